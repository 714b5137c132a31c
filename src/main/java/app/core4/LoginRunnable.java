/*
 * Defers one of two actions selected by kind, with target, request and extra serving as the
 * receiver and arguments. Any kind other than 0 treats them as a login manager, a request and a
 * Bundle: it checks all three for null, runs two handling steps on the manager with the bundle and
 * request, and turns service failures into an error callback on the manager instead of letting
 * them escape run.
 */
package app.core4;

import android.os.Bundle;

import app.check.Preconditions;
import app.prefs.RequestError;
import app.prefs.ServiceErrorException;
import app.prefs.ServiceException;
import app.sql.SqlQuery;
import app.text.StringDecoder;

public final class LoginRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object request;
    public final Object extra;

    public LoginRunnable(int kind, Object target, Object request, Object extra) {
        this.kind = kind;
        this.target = target;
        this.request = request;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                NoopCallback target = (NoopCallback) this.target;
                SqlQuery req = (SqlQuery) request;
                EmptyTransactionListener wk = (EmptyTransactionListener) extra;
                target.getClass();
                req.getSql();
                wk.getClass();
                throw null;
            }
            default: {
                com.facebook.login.lTqGMF_2 manager = (com.facebook.login.lTqGMF_2) this.target;
                com.facebook.login.krYx_2.Kpw_2 req = (com.facebook.login.krYx_2.Kpw_2) request;
                Bundle bundle = (Bundle) extra;
                int requestCode = com.facebook.login.lTqGMF_2.teEQx;
                // These checks run before the try block, so a null argument is raised by
                // Preconditions rather than being turned into an error callback.
                Preconditions.checkParameterNotNull(manager, StringDecoder.decodeString(""));
                Preconditions.checkParameterNotNull(req, StringDecoder.decodeString(""));
                Preconditions.checkParameterNotNull(bundle, StringDecoder.decodeString(""));
                // If the first step throws, the second is skipped and the failure goes to the
                // matching catch clause below.
                try {
                    manager.lTqGMF(bundle, req);
                    manager.MC(bundle, req);
                } catch (ServiceErrorException ex) {
                    RequestError info = ex.error;
                    manager.h3xrz9(req, info.type, info.getErrorMessage(),
                            String.valueOf(info.code));
                } catch (ServiceException ex) {
                    // Other service failures carry no RequestError, so only the exception message
                    // is passed, with null for both the type and the code.
                    manager.h3xrz9(req, null, ex.getMessage(), null);
                }
                break;
            }
        }
    }
}
