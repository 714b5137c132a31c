/*
 * Shows a modal two-button dialog for an offer and reports each button press. The offer is kept in
 * the inherited field c_3, and a(Activity) builds the title from the offer's text, wires both
 * buttons, then shows the dialog. Every failure is caught silently, so a failed setup shows
 * nothing.
 */
package com.anythink.basead.ui2;

import app.sync2.DebugLog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.basead.tracking.b;
import com.anythink.core.common.config.n;
import com.anythink.core.common.bidding.i;
import com.anythink.core.common.bidding.x;
import com.anythink.core.common.bidding.z;
import com.anythink.core.common.report.c;
import com.anythink.core.common.stats.h;

public final class ExitDialog extends x {

    public String requestId;
    public String placementId;

    /**
     * Stores the offer in c_3, which both click handlers read later.
     */
    public ExitDialog(i offer, String requestId, String placementId) {
        this.requestId = requestId;
        this.placementId = placementId;
        this.c_3 = offer;
    }

    @Override
    public final void a(Activity activity) {
        try {
            String logo = "";
            // For a z offer, Y() is tried first; s() is used when that is null or empty, and also
            // for any other kind of offer.
            if (this.c_3 instanceof z) {
                logo = ((z) this.c_3).Y();
            }

            if (TextUtils.isEmpty(logo)) {
                logo = this.c_3.s();
            }

            // Layout, view and theme ids are looked up against this context, and it is also passed
            // to b.a, while the view itself is inflated with the activity.
            final Context context = n.a().f();
            View contentView = LayoutInflater.from(activity)
                    .inflate(h.a(context,
                            DebugLog.decodeString(""), DebugLog.decodeString("")), null, false);
            TextView msgTitle = (TextView) contentView.findViewById(h.a(context,
                    DebugLog.decodeString(""), DebugLog.decodeString("")));
            TextView msgClose = (TextView) contentView.findViewById(h.a(context,
                    DebugLog.decodeString(""), DebugLog.decodeString("")));
            TextView msgExit = (TextView) contentView.findViewById(h.a(context,
                    DebugLog.decodeString(""), DebugLog.decodeString("")));
            StringBuilder msgSb = new StringBuilder(DebugLog.decodeString(""));
            msgSb.append(logo).append(DebugLog.decodeString(""));
            msgTitle.setText(msgSb.toString());
            msgClose.setText(DebugLog.decodeString(""));
            msgExit.setText(DebugLog.decodeString(""));

            final Dialog dialog = new Dialog(activity, h.a(context,
                    DebugLog.decodeString(""), DebugLog.decodeString("")));
            dialog.setContentView(contentView);
            // Back and outside taps cannot close it, so only the two buttons dismiss it.
            dialog.setCancelable(false);
            msgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Reports code 7 before dismissing; a dismiss failure is ignored.
                    c.a(ExitDialog.this.placementId, ExitDialog.this.c_3.q(),
                            ExitDialog.this.requestId, 7, null, 0L, 0L);
                    try {
                        dialog.dismiss();
                    } catch (Throwable t) {
                    }
                }
            });

            msgExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        // Reports code 8, then code 9 only when b.a returns true; if any of these
                        // calls throws, dismiss is skipped and the dialog stays open.
                        c.a(ExitDialog.this.placementId, ExitDialog.this.c_3.q(),
                                ExitDialog.this.requestId, 8, null, 0L, 0L);
                        if (b.a(context, ExitDialog.this.c_3)) {
                            c.a(ExitDialog.this.placementId, ExitDialog.this.c_3.q(),
                                    ExitDialog.this.requestId, 9, null, 0L, 0L);
                        }
                        dialog.dismiss();
                    } catch (Throwable t) {
                    }
                }
            });
            dialog.show();
        } catch (Throwable throwable) {
        }
    }
}
