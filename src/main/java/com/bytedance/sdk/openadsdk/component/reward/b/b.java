/*
 * Builds the view for one ad and places it in a container. a(FrameLayout) first calls d(), which
 * picks and inflates one of six layouts from the landscape flag j and the style code k. It then
 * calls d(n) to fill the found views from the model s, and last adds the root i to the container.
 * The layout methods look up child views through FNpy_2.findView and pass most of them to a(View),
 * which attaches a click-and-touch handler; one separate button opens TTWebsiteActivity instead.
 * a(topBar, close) separately sets the visibility of the surrounding controls.
 */
package com.bytedance.sdk.openadsdk.component.reward.b;

import extras.AdClickExtra;
import extras.AdDeepLinkExtra;

import decoder.StringDecoder2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.component.utils.t;
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.component.reward.view.RatioImageView;
import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.core.model.k;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.core.model.p;
import com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;
import com.bytedance.sdk.openadsdk.info.d;
import com.bytedance.sdk.openadsdk.device.y;
import com.bytedance.sdk.openadsdk.device.z;

import java.util.HashMap;
import java.util.List;

/**
 * Uses the superclass fields e, a_4, b_3 and h, which are set outside this class.
 */
public class b extends a {

    /**
     * 根布局容器。
     */
    public View i;

    /**
     * Child views of i; each stays null when the chosen layout method does not look it up, so q is
     * only set by k(), and p_2 is not set by i().
     */
    private RatioImageView l;
    private TTRoundRectImageView m_3;
    private TextView n_2;
    private TextView o;
    private TextView p_2;
    private TTRatingBar2 q;
    private TextView r;

    /**
     * Landscape flag, true only when e equals 2; it is set in the constructor and again in d().
     */
    private boolean j = false;
    /**
     * Style code taken from adInfo.ad(): 33 and 3 select their own layouts and image ratios, and
     * any other value uses the default branch.
     */
    private int k = 33;
    /**
     * Computed once at construction and passed to TTWebsiteActivity.a, AdDeepLinkExtra, y.a and
     * the click handler.
     */
    private String t_2 = StringDecoder2.decodeString("");
    private n s;

    /**
     * The model is kept both in s and, through super, wherever the superclass stores it.
     */
    public b(Activity activity, n adInfo, int orientation, int style) {
        super(activity, adInfo, orientation, style);
        this.s = adInfo;
        this.k = adInfo.ad();
        this.j = this.e == 2;
    }

    /**
     * 根据横竖屏方向选择布局
     */
    private void d() {
        // Recomputed on every call, so the layout follows the value e has at that moment.
        this.j = this.e == 2;
        // Example: e = 2 and k = 3 gives f(); e = 1 and k = 3 gives e(); k = 7 gives j() in
        // landscape and i() in portrait.
        if (j) {
            switch (k) {
                case 33:
                    h();
                    break;
                case 3:
                    f();
                    break;
                default:
                    j();
                    break;
            }
        } else {
            switch (k) {
                case 33:
                    g();
                    break;
                case 3:
                    e();
                    break;
                default:
                    i();
                    break;
            }
        }
    }

    /**
     * 竖屏样式 3 布局。
     */
    private void e() {
        LayoutInflater inflater = LayoutInflater.from(a_4);
        // With a null parent the attach flag is ignored and the inflated root itself is returned;
        // the container's addView later supplies its layout params.
        this.i = inflater.inflate(t.f(a_4, StringDecoder2.decodeString("")), null, true);

        k();
    }

    /**
     * 横屏样式 3 布局
     */
    private void f() {
        LayoutInflater inflater = LayoutInflater.from(a_4);
        this.i = inflater.inflate(t.f(a_4, StringDecoder2.decodeString("")), null, true);
        // Binds its views directly rather than through k(), and never looks up the rating bar q,
        // so l() later returns early.
        l = (RatioImageView) FNpy_2.findView("", a_4, i);
        m_3 = (TTRoundRectImageView) FNpy_2.findView("", a_4, i);
        n_2 = (TextView) FNpy_2.findView("", a_4, i);
        o = (TextView) FNpy_2.findView("", a_4, i);
        p_2 = (TextView) FNpy_2.findView("", a_4, i);
        r = (TextView) FNpy_2.findView("", a_4, i);
        TextView allClickBtn = (TextView) FNpy_2.findView("", a_4, i);
        // Final because the posted Runnable below reads it.
        final View allViewGroup = FNpy_2.findView("", a_4, i);

        // 部分绑定的View,需要提出去,进行View点击
        a((View) l);
        a((View) m_3);
        a(n_2);
        a(o);
        a(p_2);
        a(r);

        // The whole-card button opens TTWebsiteActivity, not the shared click handler; any
        // Throwable is caught and printed so a failed launch does not reach the click dispatcher.
        allClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TTWebsiteActivity.a(a_4, s, t_2);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        // 按钮宽度不超过容器宽度的一半
        r.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the widths are read after layout. Example: a 600 px container gives
                // maxWidth 300; if that passes the z.c threshold and r's width is 400, r becomes
                // 300. A width of 250 stays 250, and MATCH_PARENT or WRAP_CONTENT (negative
                // values) leave r unchanged.
                int maxWidth = allViewGroup.getWidth() / 2;
                if (maxWidth >= z.c(m.a(), 90f)) {
                    ViewGroup.LayoutParams layoutParams = r.getLayoutParams();
                    int defaultWidth = layoutParams.width;
                    if (defaultWidth > 0) {
                        maxWidth = Math.min(maxWidth, defaultWidth);
                        layoutParams.width = maxWidth;
                        r.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    /**
     * 竖屏样式 33 布局。
     */
    private void g() {
        LayoutInflater inflater = LayoutInflater.from(a_4);
        this.i = inflater.inflate(t.f(a_4, StringDecoder2.decodeString("")), null, true);

        // Shared lookup and wiring for every layout except f() and i().
        k();
    }

    /**
     * 横屏样式 33 布局。
     */
    private void h() {
        LayoutInflater inflater = LayoutInflater.from(a_4);
        this.i = inflater.inflate(t.f(a_4, StringDecoder2.decodeString("")), null, true);

        k();
    }

    /**
     * 横屏其他样式布局。
     */
    private void j() {
        LayoutInflater inflater = LayoutInflater.from(a_4);
        this.i = inflater.inflate(t.f(a_4, StringDecoder2.decodeString("")), null, true);

        k();
    }

    /**
     * 竖屏其他样式布局。
     */
    private void i() {
        LayoutInflater inflater = LayoutInflater.from(a_4);
        this.i = inflater.inflate(t.f(a_4, StringDecoder2.decodeString("")), null, true);

        // This layout skips p_2 and q, so m() and l() do nothing for it unless those fields were
        // set earlier.
        l = (RatioImageView) FNpy_2.findView("", a_4, i);
        m_3 = (TTRoundRectImageView) FNpy_2.findView("", a_4, i);
        n_2 = (TextView) FNpy_2.findView("", a_4, i);
        o = (TextView) FNpy_2.findView("", a_4, i);
        r = (TextView) FNpy_2.findView("", a_4, i);
        TextView allClickBtn = (TextView) FNpy_2.findView("", a_4, i);

        // 部分绑定的View,需要提出去,进行View点击
        a((View) l);
        a((View) m_3);
        a(n_2);
        a(o);
        a(r);

        // Same website-opening listener as in f() and k().
        allClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TTWebsiteActivity.a(a_4, s, t_2);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * UI绑定
     *
     * <p>图片、标题、描述、评分、CTA 绑定为 ClickListener
     */
    private void k() {
        // Without an inflated root there is nothing to search, so every view field keeps its
        // previous value.
        if (i == null) {
            return;
        }

        // 内容组件定义
        l = (RatioImageView) FNpy_2.findView("", a_4, i);
        m_3 = (TTRoundRectImageView) FNpy_2.findView("", a_4, i);
        n_2 = (TextView) FNpy_2.findView("", a_4, i);
        o = (TextView) FNpy_2.findView("", a_4, i);
        p_2 = (TextView) FNpy_2.findView("", a_4, i);
        q = (TTRatingBar2) FNpy_2.findView("", a_4, i);
        r = (TextView) FNpy_2.findView("", a_4, i);
        TextView allClickBtn = (TextView) FNpy_2.findView("", a_4, i);

        // 部分绑定的View,需要提出去,进行View点击
        a((View) l);
        a((View) m_3);
        a(n_2);
        a(o);
        a(p_2);
        // The rating bar also gets the shared handler, so tapping it behaves like tapping the
        // image or text.
        a((View) q);
        a(r);

        allClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TTWebsiteActivity.a(a_4, s, t_2);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定评分组件。
     */
    private void l() {
        // q is only assigned in k(), so the rating is bound only for the layouts that use k().
        if (q == null) {
            return;
        }
        z.a(null, q, b_3, a_4);
    }

    /**
     * 绑定应用名称。
     */
    private void m() {
        // Needs both the name view and the model; the i() layout leaves p_2 unset.
        if (p_2 == null || s == null) {
            return;
        }
        z.a(p_2, s, a_4, StringDecoder2.decodeString(""));
    }

    /**
     * A null model counts as false; c() and b() both report this same check.
     */
    private boolean n() {
        if (s == null) {
            return false;
        }
        return s.l() == 2;
    }

    @Override
    public boolean c() {
        return n();
    }

    @Override
    public boolean b() {
        return n();
    }

    /**
     * These static accessors read the private fields s, t_2 and r of the given instance; a null
     * argument throws NullPointerException.
     */
    public static n a(b destDrawable) {
        return destDrawable.s;
    }

    public static String b(b destDrawable) {
        return destDrawable.t_2;
    }

    public static TextView c(b destDrawable) {
        return destDrawable.r;
    }

    /**
     * 是否满分。
     */
    public static boolean c(n model) {
        // Exact float comparison: a score of 99.99F returns false, and any model for which
        // n.c(model) is true returns false regardless of its score.
        if (model == null) {
            return false;
        }
        if (n.c(model)) {
            return false;
        }

        return model.an() == 100.0F;
    }

    /**
     * 获取标题文本。
     */
    public String a(n model) {
        if (model == null) {
            return "";
        }

        // Fallback order is aa().b(), then K(), then U(). With no aa and an empty K, the title
        // shows U(), which is also the first choice for the description.
        if (model.aa() != null && !TextUtils.isEmpty(model.aa().b())) {
            return model.aa().b();
        } else if (!TextUtils.isEmpty(model.K())) {
            return model.K();
        } else if (!TextUtils.isEmpty(model.U())) {
            return model.U();
        } else {
            return "";
        }
    }

    /**
     * 获取描述文本。
     */
    public String b(n model) {
        if (model == null) {
            return "";
        }

        // Falls back from U() to V() and returns "" when both are empty.
        if (!TextUtils.isEmpty(model.U())) {
            return model.U();
        } else if (!TextUtils.isEmpty(model.V())) {
            return model.V();
        } else {
            return "";
        }
    }

    /**
     * 创建点击扩展参数。
     *
     * @param model 广告数据
     * @return 扩展参数，交互类型不为 4 时返回 null
     */
    private AdClickExtra e(n model) {
        // Only interaction type 4 gets an extra; otherwise null is handed to the click handler's
        // a(...).
        if (model.L() == 4) {
            return new AdDeepLinkExtra(m.a(), model, t_2);
        }
        return null;
    }

    /**
     * 加载首张广告图片。
     */
    private void a(ImageView imageView) {
        if (s == null) {
            return;
        }

        List<k> imgList = s.P();
        // Only the first image is loaded; a null or empty list leaves the ImageView untouched.
        if (imgList != null && imgList.size() > 0) {
            k image = imgList.get(0);
            com.bytedance.sdk.openadsdk.e.a.a(image).a(imageView);
        }
    }

    /**
     * 绑定数据到视图。
     */
    private void d(n model) {
        if (model == null) {
            return;
        }

        if (l != null) {
            // Ratio by style: 33 gives 1.0, 3 gives 1.91, and any other style gives 0.56.
            if (k == 33) {
                l.setRatio(1.0f);
            } else if (k == 3) {
                l.setRatio(1.91f);
            } else {
                l.setRatio(0.56f);
            }

            a(this.l);
        }

        // The icon is loaded only when s.M() exists and its a() string is non-empty.
        if (m_3 != null && s.M() != null && !TextUtils.isEmpty(s.M().a())) {
            d.a().a(s.M().a(), m_3);
        }

        if (n_2 != null) {
            n_2.setText(a(s));
        }

        if (o != null) {
            o.setText(b(s));
        }

        // Each of these guards its own view, so calling them for any layout is harmless.
        l();
        m();
    }

    public void a(View v) {
        if (v == null || a_4 == null || s == null) {
            return;
        }

        // h is never assigned here, so while it is null every call builds a new handler with the
        // same settings.
        com.bytedance.sdk.openadsdk.core.b.c clickHandler = this.h;
        if (clickHandler == null) {
            clickHandler = new com.bytedance.sdk.openadsdk.core.b.b(a_4, s, t_2, y.a(t_2));
            clickHandler.a(e(s));

            HashMap<String, Object> extraData = new HashMap<>();
            // The extra map gets 3 when p.i(b_3) is true and 1 otherwise, under one fixed key.
            if (p.i(b_3)) {
                extraData.put(StringDecoder2.decodeString(""), 3);
            } else {
                extraData.put(StringDecoder2.decodeString(""), 1);
            }

            clickHandler.a(extraData);
        }

        if (a_4 != null) {
            clickHandler.a(a_4);
        }

        // The same object serves as both the touch and the click listener.
        v.setOnTouchListener(clickHandler);
        v.setOnClickListener(clickHandler);
    }

    @Override
    public void a(FrameLayout container) {
        // d() must run first: d(s) writes into the view fields it fills, and addView needs the
        // inflated root i.
        d();
        d(s);
        container.addView(i);
    }

    @Override
    public void a(com.bytedance.sdk.openadsdk.component.reward.a.c topBarController,
                  com.bytedance.sdk.openadsdk.component.reward.view.d closeController) {
        // Both close-controller items and both top-bar flags are hidden before the branch below.
        closeController.b(View.GONE);
        closeController.a(View.GONE);

        topBarController.c(false);
        topBarController.d(false);

        // When b_3.l() is 2, topBarController.a gets false and the third close item is hidden.
        // Otherwise topBarController.a gets b_3.ap(), that item is shown, and topBarController.d()
        // runs.
        boolean isVideoAd = b_3.l() == 2;
        if (isVideoAd) {
            topBarController.a(false);
            closeController.d(View.GONE);
        } else {
            topBarController.a(b_3.ap());
            closeController.d(View.VISIBLE);
            topBarController.d();
        }
    }

}
