/*
 * Turns throwables and 1-based error codes into zze responses that carry an error type, a message
 * and a fixed table string. fromThrowable dispatches on the exception class: AdFailure goes
 * through createWithResponse, AdRequestException goes to create with its message, and zzay is
 * built directly. Anything else becomes code 1. create fills in a default message when none is
 * given and maps the code to a type through the zero-based index. Two feature flags change its
 * behaviour: one for code 13 and one for code 8 in createWithResponse.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.zzay;

public final class ErrorResponses {

    public static zze fromThrowable(Throwable error) {
        if (error instanceof AdFailure) {
            return createWithResponse(((AdFailure) error).errorCode, ((AdFailure) error).response);
        }
        if (error instanceof AdRequestException) {
            // Both branches pass the exception's message. A null message lets create choose the
            // default text for the code.
            return error.getMessage() == null
                ? create(((AdRequestException) error).errorCode, null, null)
                : create(((AdRequestException) error).errorCode, error.getMessage(), null);
        }
        if (error instanceof zzay) {
            zzay utilError = (zzay) error;
            // This path bypasses create, so zza() is used directly as the type and the message is
            // passed through Base64Encoder.encode.
            return new zze(utilError.zza(), Base64Encoder.encode(utilError.getMessage()), StringTable.StringLookup.decodeString(""), null, null);
        }
        // Unrecognised throwables, including plain runtime exceptions, are reported as code 1.
        return create(1, null, null);
    }

    public static zze fromThrowableWithListener(Throwable error, AdStateStore listener) {
        zze response = fromThrowable(error);
        // When zza is 3 or 0, a non-null zzd is cleared unless its zzc equals the table string
        // checked here.
        if (response.zza == 3 || response.zza == 0) {
            if (response.zzd != null && !response.zzd.zzc.equals(StringTable.StringLookup.decodeString(""))) {
                response.zzd = null;
            }
        }
        if (listener != null) {
            // The attached info uses the listener's response id, details and extras, with an empty
            // string as its second argument.
            response.zze = new AdResponseInfo(listener.responseId, "", listener, listener.responseDetails, listener.responseExtras);
        }
        return response;
    }

    public static zze create(int errorCode, String message, zze response) {
        if (errorCode == 0) {
            // Code 0 is rejected: throw null raises a NullPointerException.
            throw null;
        }
        // A default text is filled in only when message is null. Codes with no case here, such as
        // 1 (index 0) and 12 (index 11), fall to the default text.
        if (message == null) {
            // Codes are 1-based; the switch works on the zero-based index.
            switch (errorCode - 1) {
                case 1:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 2:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 3:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 4:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 5:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 6:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 7:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 8:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 9:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 10:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 12:
                    // For code 13 the default text depends on errorCodeRemapFlag: one string when
                    // the flag is above 0, the other otherwise.
                    message = ((Integer) zzba.zzc().getFlag(FeatureFlags.errorCodeRemapFlag)).intValue() > 0 ? StringTable.StringLookup.decodeString("") : StringTable.StringLookup.decodeString("");
                    break;
                case 13:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 14:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 15:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 16:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 17:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                case 18:
                    message = StringTable.StringLookup.decodeString("");
                    break;
                default:
                    message = StringTable.StringLookup.decodeString("");
                    break;
            }
        }
        int errorType;
        // Worked examples: code 4 gives index 3 and type 8. Code 2 gives index 1 and type 1. Code
        // 13 gives index 12, which becomes type 9 when errorCodeRemapFlag is 0 or less and type 3
        // otherwise.
        switch (errorCode - 1) {
            case 0:
            case 11:
            case 15:
                errorType = 0;
                break;
            case 1:
            case 5:
            case 6:
            case 9:
            case 16:
                errorType = 1;
                break;
            case 12:
                if (((Integer) zzba.zzc().getFlag(FeatureFlags.errorCodeRemapFlag)).intValue() <= 0) {
                    errorType = 9;
                    break;
                }
                // falls through when the flag is enabled
            case 2:
            case 10:
            case 18:
                errorType = 3;
                break;
            case 3:
                errorType = 8;
                break;
            case 4:
            case 8:
            case 17:
                errorType = 2;
                break;
            case 7:
                errorType = 4;
                break;
            case 13:
                errorType = 10;
                break;
            case 14:
                errorType = 11;
                break;
            // Codes above 19 and negative codes land here and fail with an AssertionError.
            // codeName switches on the raw code, not the index, so it names the code that failed.
            default: {
                String codeName;
                switch (errorCode) {
                    case 1:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 2:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 3:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 4:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 5:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 6:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 7:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 8:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 9:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 10:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 11:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 12:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 13:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 14:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 15:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 16:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 17:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    case 18:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                    default:
                        codeName = StringTable.StringLookup.decodeString("");
                        break;
                }
                throw new AssertionError(StringTable.StringLookup.decodeString("").concat(codeName));
            }
        }
        // The third zze argument is the same table string for every code.
        String errorString = StringTable.StringLookup.decodeString("");
        return new zze(errorType, message, errorString, response, null);
    }

    public static zze createWithResponse(int errorCode, zze response) {
        int errorType = errorCode;
        if (errorType == 0) {
            throw null;
        }
        // With responsePassThroughFlag above 0, code 8 returns the given response unchanged, even
        // if it is null. No new zze is built.
        if (errorType == 8 && ((Integer) zzba.zzc().getFlag(FeatureFlags.responsePassThroughFlag)).intValue() > 0) {
            return response;
        }
        // All other codes are wrapped by create with a null message, so they get the default text
        // for their code.
        return create(errorType, null, response);
    }
}
