package app.model3;

/**
 * Prompt the blood-sugar record screen shows (BloodSugarRecordViewModel.navigationEvent): the first and the
 * second confirmation, or the choice between replacing and adding when records of the same time exist.
 */
public enum GlucoseStatus {
    FIRST_PROMPT(1),
    SECOND_PROMPT(2),
    CHOICE_PROMPT(3);

    public final int id;

    GlucoseStatus(int id) {
        this.id = id;
    }
}
