package api.manager;

import app.signin.api.CompatBase;
import app.sync2.StringDecoder;

public class ClientBase extends CompatBase {

    public ClientBase() {
        StringDecoder.decodeString("");
    }
}
