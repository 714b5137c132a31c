/*
 * Step contract where subclasses supply execute, a spec, a value and listener registration, and
 * onCleared by default does nothing.
 */
package app.task;

public abstract class AbstractStep extends app.core.Step {
    // PUBLIC METHODS =========================================================

    public abstract void addListener(Preconditions2<?> listener);

    public abstract void execute();

    public abstract app.core.StepSpec getSpec();

    public void onCleared() {
    }

    public abstract Object getValue();
}
