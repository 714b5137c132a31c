package api.manager;

public final class ScopeUtils {
}
