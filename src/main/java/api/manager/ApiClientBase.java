package api.manager;

import app.signin.api.ApiSpec;
import app.sync2.StringDecoder;

public final class ApiClientBase<O extends ApiSpec.ApiOptions> extends ClientBase {

    public ApiClientBase() {
        super();
        StringDecoder.decodeString("");
    }
}
