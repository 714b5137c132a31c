/*
 * Handles the outcome of building a dynamic end card view. On success it attaches the built view
 * to the wrapped end card, applies the accompanying data, stores the result of initialization and
 * then signals readiness. On failure it only logs the error message.
 */
package com.anythink.expressad.video.module;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.video.dynview.DynamicViewData;
import com.anythink.expressad.video.dynview.model.DynamicViewError;
import com.anythink.expressad.video.dynview.listener.DynamicViewListener;

final class EndCardViewCallback implements DynamicViewListener {
    public final AnythinkNativeEndCardView endCardView;

    public EndCardViewCallback(AnythinkNativeEndCardView endCardView) {
        this.endCardView = endCardView;
    }

    @Override
    public final void onSuccess(DynamicViewData viewData) {
        this.endCardView.addView(viewData.getView());
        AnythinkNativeEndCardView.applyDynamicData(this.endCardView, viewData.getData());
        AnythinkNativeEndCardView view = this.endCardView;
        // The init result is stored on the end card only after the view is attached and its data
        // applied, and before the ready notification.
        view.dynamicViewInitialized = AnythinkNativeEndCardView.initDynamicView(view, viewData.getView());
        AnythinkNativeEndCardView.onDynamicViewReady(this.endCardView);
    }

    @Override
    public final void onFailure(DynamicViewError error) {
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        sb.append(error.getMessage());
        // On failure nothing is added to the end card view.
        DebugLogger.logError(DebugLog.decodeString(""), sb.toString());
    }
}
