package app.appset;

import app.sync2.StringDecoder.DebugLog;

public abstract class AppSetIdCallbackBase extends AppSetIdCallbackStub {

    public AppSetIdCallbackBase() {
        super();
        DebugLog.decodeString("");
    }

}
