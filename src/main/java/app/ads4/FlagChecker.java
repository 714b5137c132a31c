/*
 * Accepts exactly the codes 0 through 11, each of which maps to a FlagType constant. Any other
 * code, such as -1 or 12, leaves flagType null, and test returns false.
 */
package app.ads4;

public final class FlagChecker implements FlagCheck {
    public static final FlagChecker instance = new FlagChecker();

    @Override // app.ads4.FlagCheck
    public final boolean test(int i) {
        // Null survives only when no numbered case matches, and that null check alone decides the
        // result.
        FlagType flagType = null;
        switch (i) {
            case 0:
                flagType = FlagType.FLAG_0;
                break;
            case 1:
                flagType = FlagType.FLAG_1;
                break;
            case 2:
                flagType = FlagType.FLAG_2;
                break;
            case 3:
                flagType = FlagType.FLAG_3;
                break;
            case 4:
                flagType = FlagType.FLAG_4;
                break;
            case 5:
                flagType = FlagType.FLAG_5;
                break;
            case 6:
                flagType = FlagType.FLAG_6;
                break;
            case 7:
                flagType = FlagType.FLAG_7;
                break;
            case 8:
                flagType = FlagType.FLAG_8;
                break;
            case 9:
                flagType = FlagType.FLAG_9;
                break;
            case 10:
                flagType = FlagType.FLAG_10;
                break;
            case 11:
                flagType = FlagType.FLAG_11;
                break;
            default:
                FlagType flagType2 = FlagType.FLAG_0;
                break;
        }
        return flagType != null;
    }
}
