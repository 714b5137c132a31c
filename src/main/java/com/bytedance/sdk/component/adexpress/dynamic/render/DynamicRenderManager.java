/*
 * Drives one dynamic render of a template into a DynamicRootView and reports the outcome.
 * onRenderStart stores the callback, arms a timeout on the scheduled pool and, after the
 * configured delay, runs doRender on the main handler. doRender checks the template JSON and has
 * the model load it. On load it cancels the timeout, sorts children by content width, makes
 * positions parent-relative and binds the tree on the main looper. Only the first result from the
 * root view reaches the callback. destroy releases every Releasable in the tree.
 */
package com.bytedance.sdk.component.adexpress.dynamic.render;

import strings.StringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.ClickEvent;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.dynamic.callback.DynamicOptions;
import com.bytedance.sdk.component.adexpress.dynamic.callback.TemplateListener;
import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicConfig;
import com.bytedance.sdk.component.adexpress.dynamic.config.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.Releasable;
import com.bytedance.sdk.component.adexpress.dynamic.layout.TemplateCallback;
import com.bytedance.sdk.component.adexpress.dynamic.layout.TemplateLoader;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.timeout.ClickListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderCallback;
import com.bytedance.sdk.component.adexpress.timeout.RenderEventListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderParams;
import com.bytedance.sdk.component.adexpress.timeout.RenderResult;
import com.bytedance.sdk.component.adexpress.timeout.RenderView;
import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DynamicRenderManager implements RenderView, RenderEventListener {

    /**
     * Created in the constructor and never replaced, so getView, getRootView and
     * getDynamicRootView all return this same instance.
     */
    private DynamicRootView rootView;
    /**
     * Whether this is a TemplateLoader decides the render type, 3 or 2. It also decides which code
     * of each error pair is shown: the first for a TemplateLoader, the second otherwise.
     */
    private TemplateCallback dynamicModel;
    private RenderParams renderParams;
    private RenderCallback renderCallback;
    private Context context;
    /**
     * Set in onRenderStart and cleared by cancelTimeout once the layout loads.
     */
    private ScheduledFuture<?> timeoutFuture;
    /**
     * Only the first onRenderResult call flips this, and later calls are ignored.
     */
    private AtomicBoolean renderStarted = new AtomicBoolean(false);
    private ClickListener clickListener;

    /**
     * The root view registers this manager as its render listener, so its results and clicks come
     * back through onRenderResult and onClick.
     */
    public DynamicRenderManager(Context context, ThemeStatusBroadcastReceiver receiver, boolean lazyExpressRender, TemplateCallback dynamicModel, RenderParams renderParams, DynamicOptions options) {
        this.context = context;
        rootView = new DynamicRootView(context, receiver, lazyExpressRender, renderParams, options);
        this.dynamicModel = dynamicModel;
        this.renderParams = renderParams;
        rootView.setRenderListener(this);
        this.renderParams = renderParams;
    }

    /**
     * Runs on the main handler after the render delay. When the template JSON has no cached
     * content, the root shows 123 or 113 and returns without cancelling the timeout.
     */
    private void doRender() {
        renderParams.getMonitor().recordStart(getRenderType());

        if (!ResourceCache.hasContent(renderParams.getTemplateJson())) {
            int errorCode = dynamicModel instanceof TemplateLoader ? 123 : 113;
            rootView.showError(errorCode);
            return;
        }

        // The listener is registered before load is called, so onLoaded has a target when the
        // layout arrives.
        dynamicModel.setListener(new TemplateListener() {
            @Override
            public void onLoaded(final LayoutNode layout) {
                cancelTimeout();
                renderParams.getMonitor().recordLoaded(getRenderType());
                sortSubTree(layout);
                adjustOffsets(layout);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindView(layout);
                    }
                });

                if (rootView != null && layout != null) {
                    rootView.setBgColor(layout.getLabel());
                }
            }
        });
        dynamicModel.load(renderParams);
    }

    /**
     * Lets onRenderResult report a success that drew nothing as a failure. Returns false when
     * rootView is null or has no children.
     */
    private boolean hasChildViews() {
        if (rootView == null) {
            return false;
        }
        return rootView.getChildCount() != 0;
    }

    /**
     * cancel(false) lets a timeout task that is already running finish. Any throwable is caught
     * and printed, so a failure here cannot stop onLoaded. The log call runs whether or not a
     * future was pending.
     */
    private void cancelTimeout() {
        try {
            if (timeoutFuture != null && !timeoutFuture.isCancelled()) {
                timeoutFuture.cancel(false);
                timeoutFuture = null;
            }
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    public View getView() {
        return getRootView();
    }

    // Converts absolute positions into offsets relative to the parent node
    private void adjustOffsets(LayoutNode rootNode) {
        if (rootNode == null) {
            return;
        }

        List<LayoutNode> children = rootNode.getChildren();
        if (children != null && children.size() > 0) {
            for (LayoutNode node : children) {
                adjustOffsets(node);
            }
        }

        // Children are processed before their parent, while the parent still holds its absolute
        // position. The root has no parent and keeps its absolute values.
        LayoutNode parent = rootNode.getParent();
        if (parent == null) {
            return;
        }
        // Example: a parent at left 100, top 40 and a child at left 130, top 50 give the child
        // left 30, top 10.
        float left = rootNode.getLeft() - parent.getLeft();
        float top = rootNode.getTop() - parent.getTop();
        rootNode.setLeft(left);
        rootNode.setTop(top);
    }

    @Override
    public void onRenderStart(final RenderCallback callback) {
        renderCallback = callback;
        // A negative timeout shows 127 or 117 at once and skips rendering. Zero is accepted and
        // fires the timeout almost immediately.
        int timeout = renderParams.getTimeout();
        if (timeout < 0) {
            int errorCode = dynamicModel instanceof TemplateLoader ? 127 : 117;
            rootView.showError(errorCode);
            return;
        }

        // The timeout is armed before the delayed render, so the delay counts against it. For
        // example, a timeout of 3000 ms with a 500 ms delay leaves about 2500 ms to load.
        timeoutFuture = ExecutorManager.getScheduledPool().schedule(new RenderTimeoutTask(2), timeout, TimeUnit.MILLISECONDS);
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doRender();
            }
        }, renderParams.getDelay());
    }

    @Override
    public int getRenderType() {
        if (dynamicModel instanceof TemplateLoader) {
            return 3;
        }
        return 2;
    }

    /**
     * Runs on the main looper. A null layout shows 123 or 113. recordEnd is called before render,
     * so it is recorded even when render throws. An exception from render is caught and shows 128
     * or 118.
     */
    private void bindView(LayoutNode rootNode) {
        if (rootNode == null) {
            int errorCode = dynamicModel instanceof TemplateLoader ? 123 : 113;
            rootView.showError(errorCode);
            return;
        }
        renderParams.getMonitor().recordEnd(getRenderType());

        try {
            rootView.render(rootNode, getRenderType());
        } catch (Exception e) {
            int errorCode = dynamicModel instanceof TemplateLoader ? 128 : 118;
            rootView.showError(errorCode);
        }
    }

    /**
     * Sorts each node's children in place by ascending content width, then recurses into each
     * non-null child. For example, widths 300, 100, 200 become 100, 200, 300. A pair where either
     * source has no config compares as equal.
     */
    private void sortSubTree(LayoutNode rootNode) {
        if (rootNode == null) {
            return;
        }

        List<LayoutNode> children = rootNode.getChildren();
        if (children == null || children.size() <= 0) {
            return;
        }

        Collections.sort(children, new Comparator<LayoutNode>() {
            @Override
            public int compare(LayoutNode node1, LayoutNode node2) {
                DynamicConfig config1 = node1.getSource().getConfig();
                DynamicConfig config2 = node2.getSource().getConfig();
                if (config1 == null || config2 == null) {
                    return 0;
                }

                int val1 = config1.getContentWidth();
                int val2 = config2.getContentWidth();

                if (val1 >= val2) {
                    return 1;
                }
                return -1;
            }
        });

        for (LayoutNode child : children) {
            if (child == null) {
                continue;
            }

            sortSubTree(child);
        }
    }

    /**
     * Releases every Releasable in the root view's tree. No view is removed from the hierarchy.
     */
    public void destroy() {
        destroyViews(getRootView());
    }

    /**
     * Depth first, so each child is released before its parent. Views that are not Releasable are
     * only walked through.
     */
    private void destroyViews(View view) {
        if (view == null) {
            return;
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                destroyViews(child);
            }
        }

        if (view instanceof Releasable) {
            ((Releasable) view).release();
        }
    }

    public DynamicRootView getDynamicRootView() {
        return rootView;
    }

    public DynamicRootView getRootView() {
        return getDynamicRootView();
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * Forwards only the first result. A success with at least one child view sets MATCH_PARENT
     * params on the root and passes the root with the result. Otherwise only the failure is
     * passed. renderCallback is set in onRenderStart, which must run first.
     */
    @Override
    public void onRenderResult(RenderResult result) {
        if (renderStarted.get()) {
            return;
        }
        renderStarted.set(true);
        if (result.isSuccess() && hasChildViews()) {
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(lp);
            renderCallback.onResult(getRootView(), result);
        } else {
            renderCallback.onResult(result.getFailure());
        }
    }

    /**
     * Clicks from the root view are dropped until setClickListener supplies a listener.
     */
    @Override
    public void onClick(View view, int type, ClickEvent extra) {
        if (clickListener != null) {
            clickListener.onClick(view, type, extra);
        }
    }

    /**
     * Runs on the scheduled pool when the timeout elapses, unless cancelTimeout stopped it. Only
     * type 2 acts, and onRenderStart always passes 2. It logs, then shows 127 or 117 on the root
     * view from the pool thread.
     */
    public class RenderTimeoutTask implements Runnable {

        private int type;

        public RenderTimeoutTask(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            if (type == 2) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                int errorCode = dynamicModel instanceof TemplateLoader ? 127 : 117;
                rootView.showError(errorCode);
            }
        }
    }
}
