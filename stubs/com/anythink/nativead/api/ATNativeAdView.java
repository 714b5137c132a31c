// Stand-in for the AnyThink (TopOn) SDK (not served): no ad is ever served; loads end in the no-fill failure.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
