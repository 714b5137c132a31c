/*
 * Abstract DialogLifecycleCallback specialization that adds no members of its own.
 */
package api.manager;

public abstract class ErrorDialogFragment extends DialogLifecycleCallback {
}
