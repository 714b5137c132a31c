package tordeLor;

public interface Handle {
}
