package state;

/**
 * Blood-pressure levels; the rank is the app.model3.Slot value CacheDir.createOption shows (0 normal, 1 low, ...). A pair
 * of values belongs to a level when either value lies in that level's range (normal needs both); the highest matching rank wins.
 */
public enum RankLevel {
    NORMAL(0, 90, 119, 60, 79),
    LOW(1, 0, 89, 0, 59),
    ELEVATED(2, 120, 129, 0, 79),
    STAGE_ONE(3, 130, 139, 80, 89),
    STAGE_TWO(4, 140, 179, 90, 119),
    CRISIS(5, 180, Integer.MAX_VALUE, 120, Integer.MAX_VALUE);

    public static final RankLevel DEFAULT = NORMAL;

    public final int rank;
    public final int systolicMin;
    public final int systolicMax;
    public final int diastolicMin;
    public final int diastolicMax;

    RankLevel(int rank, int systolicMin, int systolicMax, int diastolicMin, int diastolicMax) {
        this.rank = rank;
        this.systolicMin = systolicMin;
        this.systolicMax = systolicMax;
        this.diastolicMin = diastolicMin;
        this.diastolicMax = diastolicMax;
    }

    public boolean matches(int systolic, int diastolic) {
        boolean systolicIn = systolic >= systolicMin && systolic <= systolicMax;
        boolean diastolicIn = diastolic >= diastolicMin && diastolic <= diastolicMax;
        if (this == NORMAL || this == ELEVATED) {
            return systolicIn && diastolicIn;
        }
        return systolicIn || diastolicIn;
    }
}
