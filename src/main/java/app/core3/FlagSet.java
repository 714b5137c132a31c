package app.core3;

/** The fourteen feature switches of {@link FeatureFlags}. */
public interface FlagSet {
    void initialize();

    boolean isFlagOneEnabled();

    boolean isFlagTwoEnabled();

    boolean isFlagThreeEnabled();

    boolean isFlagFourEnabled();

    boolean isFlagFiveEnabled();

    boolean isFlagSixEnabled();

    boolean isFlagSevenEnabled();

    boolean isFlagEightEnabled();

    boolean isFlagNineEnabled();

    boolean isFlagTenEnabled();

    boolean isFlagElevenEnabled();

    boolean isFlagTwelveEnabled();

    boolean isFlagThirteenEnabled();

    boolean isFlagFourteenEnabled();
}
