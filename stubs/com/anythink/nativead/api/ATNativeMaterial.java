// Stand-in for the AnyThink (TopOn) SDK (not served): no ad is ever served; loads end in the no-fill failure.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    View getAdIconView();

    String getIconImageUrl();

    View getAdMediaView(ViewGroup parent);

    String getVideoUrl();

    String getMainImageUrl();

    String getAdChoiceIconUrl();

    View getAdLogoView();
}
