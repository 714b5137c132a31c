package app.model3;

/**
 * Prompt the blood-sugar record screen shows (BloodSugarRecordViewModel.navigationEvent): saving before leaving, the
 * choice between replacing and adding beside when readings of the same time exist, or the delete choice.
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
