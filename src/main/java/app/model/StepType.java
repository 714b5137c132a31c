package app.model;

/**
 * Step of the blood-pressure record screen, held by HomeViewModel.stepIndex: the form, waiting for
 * the measurement, the measurement loaded, or the wait timed out.
 */
public enum StepType {
    INITIAL(0),
    WAITING(1),
    LOADED(2),
    TIMEOUT(3),
    DELETE(4);

    public final int value;

    StepType(int value) {
        this.value = value;
    }
}
