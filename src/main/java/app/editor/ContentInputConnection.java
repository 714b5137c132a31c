/*
 * Intercepts content-commit private commands sent to an editor's InputConnection and hands them to
 * a handler, while other calls pass through to the wrapped connection. performPrivateCommand
 * recognises two action names, a primary and a legacy one, and each selects its own set of Bundle
 * keys for the same six values. When a content URI and its description are both present they are
 * packed into an ActivityHandler and given to the handler's commitContent. The outcome goes back
 * to the sender's ResultReceiver as 1 or 0.
 */
package app.editor;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final AlarmSettings.ApiKey commitHandler;

    public ContentInputConnection(InputConnection target, BindTargetContinuation commitContentHandler) {
        // Passing false as the mutable flag to InputConnectionWrapper fixes the wrapped target for
        // the lifetime of this wrapper.
        super(target, false);
        commitHandler = commitContentHandler;
    }

    /**
     * Returns true only when the handler reports a successful commit. In every other case,
     * including null data or an unrecognised action, the call falls through to the wrapped
     * connection.
     */
    @Override
    public final boolean performPrivateCommand(String action, Bundle data) {
        AlarmSettings.ApiKey handler = this.commitHandler;
        boolean committed = false;
        label42: {
            if (data != null) {
                boolean isLegacy;
                // The action name picks which key set is read. Any action other than the two
                // commit actions jumps past the extraction straight to the delegate call.
                if (TextUtils.equals(
                        AlarmSettings.commitActionPrimary,
                        action
                )) {
                    isLegacy = false;
                } else {
                    if (!TextUtils.equals(
                            AlarmSettings.commitActionLegacy,
                            action
                    )) {
                        break label42;
                    }

                    isLegacy = true;
                }

                // Declared outside the try so that the catch block can still notify the sender if
                // a later read or the handler itself throws.
                ResultReceiver receiver = null;

                try {
                    receiver = (ResultReceiver) data.getParcelable(
                            isLegacy
                                    ? AlarmSettings.receiverKeyLegacy
                                    : AlarmSettings.receiverKeyPrimary
                    );
                    Uri contentUri = (Uri) data.getParcelable(
                            isLegacy
                                    ? AlarmSettings.contentUriLegacy
                                    : AlarmSettings.contentUriPrimary
                    );
                    ClipDescription description = (ClipDescription) data.getParcelable(
                            isLegacy
                                    ? AlarmSettings.descriptionLegacy
                                    : AlarmSettings.descriptionPrimary
                    );
                    Uri linkUri = (Uri) data.getParcelable(
                            isLegacy
                                    ? AlarmSettings.linkUriLegacy
                                    : AlarmSettings.linkUriPrimary
                    );
                    // A missing flags entry yields 0 from Bundle.getInt.
                    int flags = data.getInt(
                            isLegacy
                                    ? AlarmSettings.flagsLegacy
                                    : AlarmSettings.flagsPrimary
                    );
                    Bundle opts = (Bundle) data.getParcelable(
                            isLegacy
                                    ? AlarmSettings.extrasLegacy
                                    : AlarmSettings.extrasPrimary
                    );
                    // Both the content URI and its description are required, while the link URI
                    // may be null. If either required value is missing, nothing is committed,
                    // committed stays false and the sender receives 0.
                    if (contentUri != null && description != null) {
                        ActivityHandler activityHandler = new ActivityHandler(
                                contentUri,
                                description,
                                linkUri
                        );
                        committed = ((BindTargetContinuation) handler).commitContent(activityHandler, flags, opts);
                    }
                } catch (Throwable e) {
                    // Report failure to the sender before propagating the error
                    if (receiver != null) {
                        receiver.send(0, null);
                    }
                    throw e;
                }

                if (receiver != null) {
                    // 1 signals success and 0 failure. For example, a handler returning false
                    // sends 0, and the command is then still offered to the wrapped connection.
                    receiver.send(committed ? 1 : 0, null);
                }
            }
        }

        if (committed) {
            return true;
        }

        // An uncommitted command, even one already answered with 0, is still passed to the wrapped
        // connection.
        return super.performPrivateCommand(action, data);
    }
}
