/*
 * Reads a stored integer setting and maps it to one of three states. Only in the third state does
 * it send a command through the controller found for the activity. It returns true in that state
 * and false otherwise.
 */
package com.ironsource.sdk.orientation;

import decoder.StringDecoder2;

import android.app.Activity;
import android.content.Context;

import com.ironsource.sdk.controller.x;
import com.ironsource.sdk.model.d;
import com.ironsource.sdk.utils.b;

public final class a {
    public static boolean a(Activity activity) {
        // A stored value that is not numeric makes parseInt throw NumberFormatException, which is
        // not caught here.
        int value = Integer.parseInt(b.a().a.getString(StringDecoder2.decodeString(""), StringDecoder2.decodeString("")));
        // 0 selects d.a.a and 1 selects d.a.b; any other value, such as 5, selects d.a.c. The next
        // line subtracts 1, so states are expected to start at 1.
        int state = value == 0 ? d.a.a : value == 1 ? d.a.b : d.a.c;
        switch (a$FNpy.FNpy[state - 1]) {
            case 3:
                try {
                    // A missing controller still returns true; an exception during the lookup or
                    // the send returns false.
                    x controller = (x) com.ironsource.sdk.d.b.a((Context) activity).a_4.a_4;
                    if (controller != null) {
                        String argument = StringDecoder2.decodeString("");
                        // Only the first two arguments are set, with the rest null and false. The
                        // result is then wrapped by x.b under another decoded name before it is
                        // sent.
                        String params = x.a(StringDecoder2.decodeString(""), argument, null, null, null, null, null, null, null, false);
                        controller.b(x.b(StringDecoder2.decodeString(""), params));
                    }
                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            default:
                return false;
        }
    }
}
