/*
 * Builds an ad view from a layout config and reports the outcome through a DynViewCallback; the
 * work runs inside the constructor, so creating the object is the call. Both constructors end in
 * renderView. renderView checks its inputs in a fixed order: callback, config, context, then
 * layout name. It then inflates the named layout, styles it through DynViewStyler and passes it to
 * DynViewDataBinder. The binder's callback either wraps the bound root view and its tracked views
 * into a finished DynViewResult, or passes its error straight through.
 */
package com.anythink.expressad.video.dynview.render;

import decoder.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.ResourceUtil;
import com.anythink.expressad.video.dynview.DynViewConfig;
import com.anythink.expressad.video.dynview.DynViewResult;
import com.anythink.expressad.video.dynview.bind.DynViewDataBinder;
import com.anythink.expressad.video.dynview.bind.DynViewStyler;
import com.anythink.expressad.video.dynview.error.DynViewError;
import com.anythink.expressad.video.dynview.listener.DynViewCallback;
import com.anythink.expressad.video.dynview.listener.ViewBindCallback;
import com.anythink.expressad.video.dynview.layout.DynViewFactory;

import java.util.List;
import java.util.Map;

public final class DynViewBuilder {
   /**
    * The list form first turns the campaigns into a config through DynViewFactory.createListConfig
    * and then renders it exactly as the config form does.
    */
   public DynViewBuilder(Context context, List<Campaign> campaignList, final DynViewCallback callback, Map<String, Object> modelMap){
       DynViewFactory factory = new DynViewFactory();
       DynViewConfig config = factory.createListConfig(context,campaignList);
       renderView(config,callback,modelMap);

    }

    public DynViewBuilder(DynViewConfig dynViewConfig, final DynViewCallback callback, Map<String, Object> modelMap){
        renderView(dynViewConfig,callback,modelMap);
    }

    private void  renderView(DynViewConfig config,final DynViewCallback callback, Map<String, Object> map){
        // Without a callback there is nowhere to report success or failure, so nothing is inflated
        // at all.
        if(callback == null){
            return;
        }
        if(config == null){
            callback.onFailure(DynViewError.CONFIG_NULL);
            return;
        }
        if(config.getContext() == null){
            callback.onFailure(DynViewError.CONTEXT_NULL);
            return;
        }
        if(TextUtils.isEmpty(config.getLayoutName())){
            callback.onFailure(DynViewError.LAYOUT_NAME_EMPTY);
            return;
        }
        // The resource type given to the lookup comes from StringDecoder2; the layout name from
        // the config must name a resource of that type.
        final int layoutId = ResourceUtil.getIdentifier2(config.getContext(), config.getLayoutName(),  StringDecoder2.decodeString(""));
        // Inflating with a null parent gives a detached root view that carries no layout params
        // from any container.
        View rootView = LayoutInflater.from(config.getContext()).inflate(layoutId, null);
        // Styling runs on the same root view before binding starts.
        DynViewStyler.getInstance().apply(rootView, config);
        DynViewDataBinder.getInstance().bind(rootView, config, map, new ViewBindCallback() {
            @Override
            public final void onSuccess(View adView, List<View> trackViewList) {
                DynViewResult view = new DynViewResult();
                view.setRootView(adView);
                view.setViews(trackViewList);
                // The result is finished before the caller's onSuccess sees it.
                view.finish();
                callback.onSuccess(view);

            }

            @Override
            public final void onFailure(DynViewError error) {
                callback.onFailure(error);
            }
        });
    }

}
