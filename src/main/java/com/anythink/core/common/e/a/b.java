/*
 * Wraps a native offer from an e object by passing its icon, rating, image, title, call-to-action,
 * description, ad-choice icon and logo values to inherited setters, plus four app-info values when
 * present. The overrides are fixed: M() is always true, d() is always 10, n() returns the constant
 * empty string a, and b(k) returns a one-item list holding v().
 */
package com.anythink.core.common.e.a;

import app.sync2.DebugLog;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.common.config.n;
import com.anythink.core.common.bidding.i;
import com.anythink.core.common.bidding.k;

import java.util.ArrayList;
import java.util.List;

public class b extends i {

    public final String a = "";

    public b(e offer) {
        this.n(offer.getIconImageUrl());
        // intValue() unboxes the star rating, so a null rating throws NullPointerException and
        // construction fails.
        this.f(offer.getStarRating().intValue());
        this.p(offer.getMainImageUrl());
        this.l(offer.getTitle());
        this.r(offer.getCallToActionText());
        this.m(offer.getDescriptionText());
        this.q(offer.getAdChoiceIconUrl());
        this.a(offer.getAdLogo());
        // The four app-info values are copied only when the offer has app info; otherwise y, z, A
        // and B are never called.
        if (offer.getAdAppInfo() != null) {
            if (n.a().z()) {
                DebugLog.decodeString("");
                offer.getAdAppInfo().toString();
            }
            ATAdAppInfo atAdAppInfo = offer.getAdAppInfo();
            this.y(atAdAppInfo.getPublisher());
            this.z(atAdAppInfo.getAppVersion());
            this.A(atAdAppInfo.getAppPrivacyUrl());
            this.B(atAdAppInfo.getAppPermissonUrl());
        }
    }

    @Override
    public final boolean M() {
        return true;
    }

    @Override
    public final int d() {
        return 10;
    }

    @Override
    public final String n() {
        return a;
    }

    @Override
    public final List<String> b(k placementConfig) {
        // The placement config is not read; the list always has exactly one element, the value of
        // v(), even when that value is null.
        List<String> trackingUrls = new ArrayList<>();
        trackingUrls.add(v());
        return trackingUrls;
    }
}
