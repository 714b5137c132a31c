/*
 * Declares fourteen boolean flags and one long-valued definition against the cached URI in a
 * static initializer, and exposes each boolean flag through its own FlagSet getter. Every flag
 * comes from the same FlagBuilder, so all of them share one source and its settings. Values are
 * not read at class load; each getter asks its flag for the current value when called.
 */
package app.core3;

import app.sync2.DebugLog;
public final class FeatureFlags implements FlagSet {
    /**
     * Assigned once in the static block, in declaration order, so they are set before any instance
     * method can run.
     */
    public static final BooleanFlag2 flagOne;
    public static final BooleanFlag2 flagTwo;
    public static final BooleanFlag2 flagThree;
    public static final BooleanFlag2 flagFour;
    public static final BooleanFlag2 flagFive;
    public static final BooleanFlag2 flagSix;
    public static final BooleanFlag2 flagSeven;
    public static final BooleanFlag2 flagEight;
    public static final BooleanFlag2 flagNine;
    public static final BooleanFlag2 flagTen;
    public static final BooleanFlag2 flagEleven;
    public static final BooleanFlag2 flagTwelve;
    public static final BooleanFlag2 flagThirteen;
    public static final BooleanFlag2 flagFourteen;

    static {
        DebugLog.decodeString("");
        // One builder for the whole class; the two true arguments are the same as those
        // BooleanFlag passes to its own builder.
        FlagBuilder phenotypeFlagFactory =
                new FlagBuilder(
                        UriCache.getCachedUri(),
                        true, true);




        flagOne = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        flagTwo = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        flagThree = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        flagFour = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        flagFive = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        flagSix = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);




        flagSeven = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        flagEight = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);




        flagNine = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        flagTen = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        // The only boolean flag here whose default is false; every other one defaults to true.
        flagEleven = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                false);



        flagTwelve = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        flagThirteen = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);



        flagFourteen = phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);

        // Uses the overload that takes a long default first. Its result is not kept, so no getter
        // reads it.
        phenotypeFlagFactory.define(
                0L,
                DebugLog.decodeString(""));
    }

    @Override
    public final void initialize() {}

    @Override
    public final boolean isFlagOneEnabled() {
        // Each getter casts to Boolean and unboxes, so a null or non-Boolean value throws rather
        // than reading as false.
        return (Boolean) flagOne.getValue();
    }

    @Override
    public final boolean isFlagTwoEnabled() {
        return (Boolean) flagTwo.getValue();
    }

    @Override
    public final boolean isFlagThreeEnabled() {
        return (Boolean) flagThree.getValue();
    }

    @Override
    public final boolean isFlagFourEnabled() {
        return (Boolean) flagFour.getValue();
    }

    @Override
    public final boolean isFlagFiveEnabled() {
        return (Boolean) flagFive.getValue();
    }

    @Override
    public final boolean isFlagSixEnabled() {
        return (Boolean) flagSix.getValue();
    }

    @Override
    public final boolean isFlagSevenEnabled() {
        return (Boolean) flagSeven.getValue();
    }

    @Override
    public final boolean isFlagEightEnabled() {
        return (Boolean) flagEight.getValue();
    }

    @Override
    public final boolean isFlagNineEnabled() {
        return (Boolean) flagNine.getValue();
    }

    @Override
    public final boolean isFlagTenEnabled() {
        return (Boolean) flagTen.getValue();
    }

    @Override
    public final boolean isFlagElevenEnabled() {
        return (Boolean) flagEleven.getValue();
    }

    @Override
    public final boolean isFlagTwelveEnabled() {
        return (Boolean) flagTwelve.getValue();
    }

    @Override
    public final boolean isFlagThirteenEnabled() {
        return (Boolean) flagThirteen.getValue();
    }

    @Override
    public final boolean isFlagFourteenEnabled() {
        return (Boolean) flagFourteen.getValue();
    }
}
