package app.sync2;

import java.util.Map;

public interface ResultCallback {
    void onResult(String path, int statusCode, Throwable error, byte[] body, Map headers);
}
