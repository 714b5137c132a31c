package app.model3;

import app.sync2.DebugLog;

/**
 * Unit a blood-sugar value is shown and stored in. The code is what the preferences and the
 * readings keep; 18 mg/dL make 1 mmol/L (see GlucoseAdvisor.adjustForUnit).
 */
public enum GlucoseUnit {
    MG_DL(0),
    MMOL_L(1);

    public final int code;
    public final String label = DebugLog.decodeString("");
    public final String suffix = DebugLog.decodeString("");

    GlucoseUnit(int code) {
        this.code = code;
    }
}
