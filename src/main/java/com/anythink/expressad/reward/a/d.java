/*
 * Drives one unit's reward-video loads and the launch of its player activity. A load enters
 * through a(campaignUnit), which clears the lists and the once-only flags, checks for a context, a
 * unit id and a setting, and runs c(campaignUnit). That method filters campaigns into aa, updates
 * the stored load count and passes the batch to reward.a.c.m with success and failure callbacks,
 * while downloads report through the nested listener classes. All outcomes meet on the main-looper
 * handler: message 3 arms a readiness check (5) after the static delay cq, 6 reports success
 * through G.a() and 4 reports failure through G.a(String), with s and t_2 letting each be reported
 * once per load. Listeners post 6 when c() finds the batch ready, and send each failed URL to the
 * accounting on R, which reports failure once no campaign is left outstanding. a(setting) and
 * a(listener) belong before a load, since a null setting fails it and a null G leaves the handler
 * with no one to tell.
 */
package com.anythink.expressad.reward.a;

import stats.AdCounters;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.anythink.core.common.config.n;
import com.anythink.expressad.a_2;
import com.anythink.expressad.advanced.preload.FNpy_2;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.model.r;
import com.anythink.expressad.foundation.util.k;
import com.anythink.expressad.foundation.util.o;
import com.anythink.expressad.foundation.util.p;
import com.anythink.expressad.foundation.util.t;
import com.anythink.expressad.foundation.util.w;
import com.anythink.expressad.reward.player.ATRewardVideoActivity;
import com.anythink.expressad.videocommon.cache.l;

import app.logging.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interface methods a(), b() and d() carry no behaviour here; the work lives in the load,
 * filtering, readiness and show methods and in the handler below.
 */
public final class d implements com.anythink.expressad.reward.a.a {
    /**
     * These four constants equal the codes the handler uses for download-driven messages (8, 9, 16
     * and 17), but the switch and the senders use the literal numbers, so changing a constant does
     * not change a code.
     */
    private static final int L = 8;
    private static final int M = 9;
    private static final int N = 16;
    private static final int O = 17;
    /**
     * P matches the 5000 ms that each web-view build passes to postDelayed for its retry task; the
     * builders use the literal value, not P.
     */
    private static final int P = 5000;
    private static final int Q = 30000;
    public static final int f_3 = 1;
    public static final int g = 2;
    public static final int h = 3;
    public static final int i_3 = 4;
    public static final int j_3 = 5;
    public static final int k_3 = 6;
    public static final int l_3 = 7;
    private static final String u = DebugLog.decodeString("");
    /**
     * Stored in af when d(campaignUnit) meets a campaign that passes t.a(v, ba()) with ae() not 1
     * but fails t.a(campaign); c(campaignUnit) later sends af as the failure text if nothing is
     * kept.
     */
    public static final String a_4 = DebugLog.decodeString("");
    /**
     * Fallback failure text for c(campaignUnit) when no campaign survives filtering and af is
     * still empty.
     */
    public static final String b_3 = DebugLog.decodeString("");
    public static final String d_3 = DebugLog.decodeString("");
    public static final String e_3 = DebugLog.decodeString("");
    private int A;
    private int B;
    private boolean C;
    private String D;
    private String E;
    /**
     * Show-time listener, set by the show method; it receives a(String) when the activity cannot
     * be started and plays no part in the load path.
     */
    private com.anythink.expressad.video.bt.module.b.h F;
    /**
     * Load listener: G.a() for success, G.a(String) for failure, and G.b() when message 3 arms the
     * readiness timer. It is volatile because download threads read it in the failure accounting
     * while the caller may replace it.
     */
    private volatile com.anythink.expressad.reward.a.b G;
    private Runnable H;
    /**
     * Load setting. a(campaignUnit) fails early while it is null, D() caps the load counter y, and
     * V() sets the static readiness delay.
     */
    private com.anythink.expressad.videocommon.e.d I;
    /**
     * When true, the batch goes to reward.a.c.m with type 287 instead of 94, the show intent
     * carries W, X and Y, and j.readyState takes its 287 branch.
     */
    private boolean T;
    /**
     * Passed unchanged into the readiness test e.a().b(...), the m.a().a load call and the show
     * intent.
     */
    private boolean U;
    /**
     * W, X and Y are set together by a(int, int, int) and reach the show intent only when T is
     * true.
     */
    private int W;
    private int X;
    private int Y;
    /**
     * Last campaign unit handed to a load; retry task g and the instance-id web-view builders read
     * its J list, so it must be set before those run.
     */
    private com.anythink.expressad.foundation.d.d Z;
    /**
     * Campaigns of the current load that passed d(campaignUnit); c(), message 5 and the mark
     * methods read this list, and it is replaced at each load start.
     */
    private CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> aa;
    /**
     * Same list object as the unit's J field, so clearing it at the next load also empties that
     * earlier unit's campaign list.
     */
    private List<com.anythink.expressad.foundation.d.c> ag;
    /**
     * Assigned by h(List); the handler's success path and messages 9 and 16 use it as the list
     * passed along.
     */
    private List<com.anythink.expressad.foundation.d.c> ah;
    /**
     * Running count of campaigns loaded for this unit, written to reward.b.a after each load and
     * reset to 0 once it passes I.D(); with D() of 4, a count of 3 plus 2 new campaigns gives 5,
     * which is reset to 0.
     */
    private int y;
    private int z;
    private boolean J = false;
    private boolean K = false;
    /**
     * Lock taken when clearing r, both in the load reset and in the error paths.
     */
    public Object c_3 = new Object();
    /**
     * Campaigns whose downloads are still outstanding, filled by f(List). Each failed URL removes
     * the matching campaign, and the accounting reports failure only once this list is empty.
     */
    private CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> R = new CopyOnWriteArrayList<>();
    /**
     * Type handed to every bridge object through jsObject.a(int) and to the retry tasks; it starts
     * at 2 and changes only through a(int).
     */
    private int S = 2;
    private String V = "";
    /**
     * Passed to each bridge object's b(boolean) when a web view is built.
     */
    private boolean ab = false;
    /**
     * m_3 holds Z.f() from the last load whose c(campaignUnit) call returned; n_2 caches the first
     * cached campaign's Z() and is filled by c(true) or by the show method.
     */
    public String m_3 = "";
    public String n_2 = "";
    private long ac = 0L;
    // 3 starts the load timeout, 4 reports a failure, 5 checks readiness after the timeout,
    // 6 reports success; 8, 9, 16 and 17 come from the resource downloads.
    private Handler ad = new Handler(Looper.getMainLooper()) {
        // The handler is bound to the main looper, so callbacks from download and web-view threads
        // are handled here one at a time; cases 4, 5 and 6 rely on that to test and set s and t_2
        // in sequence.
        @Override
        public final void handleMessage(Message message) {
            try {
                switch (message.what) {
                    // Cases 1 and 2 pass a text built from D and E to o.b and change no state.
                    case 1: {
                        o.b(DebugLog.decodeString(""),
                                new StringBuilder(DebugLog.decodeString(""))
                                        .append(d.a(d.this)).append(DebugLog.decodeString(""))
                                        .append(d.b(d.this)).toString());
                        return;
                    }
                    case 2: {
                        o.b(DebugLog.decodeString(""),
                                new StringBuilder(DebugLog.decodeString(""))
                                        .append(d.a(d.this)).append(DebugLog.decodeString(""))
                                        .append(d.b(d.this)).toString());
                        return;
                    }
                    // G.b() is called before the readiness check is armed; message 5 is queued
                    // even when G is null, and case 5 then does nothing.
                    case 3: {
                        if (d.c(d.this) != null) {
                            o.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            d.c(d.this).b();
                        }
                        // cq is the static value a(setting) set to V() * 1000, so a setting whose
                        // V() is 30 runs the readiness check 30000 ms after this message.
                        sendEmptyMessageDelayed(5, com.anythink.expressad.foundation.g.a_2.cq);
                        return;
                    }
                    // Failure path, which does nothing without G. Otherwise pending 5 and 6 are
                    // cancelled first, so a queued readiness check or success cannot follow, and
                    // G.a(String) runs only while t_2 is still false.
                    case 4: {
                        if (d.c(d.this) != null) {
                            o.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            d.f(d.this);
                            d.d(d.this);
                            d.h(d.this);
                            if (d.d(d.this) != null && d.d(d.this).size() > 0) {
                                d.d(d.this).get(0);
                            }
                            try {
                                // message.obj is null when b(String) got an empty error and holds
                                // the error text otherwise; a non-empty text is appended to the
                                // reported message.
                                Object error = message.obj;
                                if (error == null) {
                                    if (d.i(d.this) != null) {
                                        d.i(d.this).removeMessages(5);
                                    }
                                    removeMessages(6);
                                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                    if (!d.this.t_2) {
                                        d.this.t_2 = true;
                                        d.c(d.this).a(DebugLog.decodeString(""));
                                    }
                                } else {
                                    String errorText = (String) error;
                                    if (TextUtils.isEmpty(errorText)) {
                                        if (d.i(d.this) != null) {
                                            d.i(d.this).removeMessages(5);
                                        }
                                        removeMessages(6);
                                        o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                        if (!d.this.t_2) {
                                            d.this.t_2 = true;
                                            d.c(d.this).a(DebugLog.decodeString(""));
                                        }
                                    } else {
                                        if (d.i(d.this) != null) {
                                            d.i(d.this).removeMessages(5);
                                        }
                                        removeMessages(6);
                                        o.a(DebugLog.decodeString(""),
                                                new StringBuilder(DebugLog.decodeString(""))
                                                        .append(errorText).append(DebugLog.decodeString(""))
                                                        .append(d.this.t_2).toString());
                                        if (!d.this.t_2) {
                                            d.this.t_2 = true;
                                            d.c(d.this).a(DebugLog.decodeString("")
                                                    .concat(String.valueOf(errorText)));
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // If the cast or G itself throws, the same cleanup runs and the
                                // exception message is reported, still guarded by t_2 so a failure
                                // already reported is not repeated.
                                if (d.i(d.this) != null) {
                                    d.i(d.this).removeMessages(5);
                                }
                                removeMessages(6);
                                d.f(d.this);
                                d.d(d.this);
                                d.h(d.this);
                                o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                if (!d.this.t_2) {
                                    d.this.t_2 = true;
                                    d.c(d.this).a(new StringBuilder(DebugLog.decodeString(""))
                                            .append(ex.getMessage()).toString());
                                }
                            }
                        }
                        return;
                    }
                    // Readiness check after the delay. The first campaign of ag sets the mode,
                    // with hasAr true when its ar() is non-empty and ap taken from ap(), and b(aa,
                    // hasAr, ap) then judges the filtered list.
                    case 5: {
                        if (d.c(d.this) != null) {
                            o.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            if (d.d(d.this) != null && d.d(d.this).size() > 0) {
                                com.anythink.expressad.foundation.d.c first =
                                        (com.anythink.expressad.foundation.d.c) d.d(d.this).get(0);
                                boolean hasAr = !TextUtils.isEmpty(first.ar());
                                int ap = first.ap();
                                if (d.a(d.this, d.e(d.this), hasAr, ap)) {
                                    String unitId = d.f(d.this);
                                    d.d(d.this);
                                    List pendingCampaigns = d.g(d.this);
                                    d.h(d.this);
                                    // The static a(unitId, ah) pass runs before success is
                                    // reported.
                                    d.a(unitId, pendingCampaigns);
                                    // 6 is queued as well. When it runs, s is already true, so it
                                    // repeats only the a(unitId, ah) pass and does not call G.a()
                                    // a second time.
                                    sendEmptyMessage(6);
                                    removeMessages(5);
                                    if (!d.this.s) {
                                        d.this.s = true;
                                        TextUtils.isEmpty(d.f(d.this));
                                        d.c(d.this).a();
                                    }
                                    return;
                                }
                            }
                            // Not ready, or ag empty: both pending messages are cleared and the
                            // failure is reported once through t_2.
                            d.f(d.this);
                            d.d(d.this);
                            d.h(d.this);
                            if (d.i(d.this) != null) {
                                d.i(d.this).removeMessages(5);
                                d.i(d.this).removeMessages(6);
                            }
                            if (!d.this.t_2) {
                                d.this.t_2 = true;
                                if (d.d(d.this) != null && d.d(d.this).size() > 0) {
                                    d.d(d.this).get(0);
                                }
                                d.c(d.this).a(DebugLog.decodeString(""));
                                // Logs which resources of the loaded campaigns are still missing.
                                if (d.e(d.this) != null && d.e(d.this).size() > 0) {
                                    Iterator iterator = d.e(d.this).iterator();
                                    // Limits the a_2.a(key) == null check to the first campaign
                                    // that reaches it with no resource marked missing.
                                    boolean videoMissingLogged = false;
                                    while (iterator.hasNext()) {
                                        com.anythink.expressad.foundation.d.c campaign =
                                                (com.anythink.expressad.foundation.d.c) iterator.next();
                                        try {
                                            boolean resourceMissing;
                                            // resourceMissing starts from S() failing l.a().a and
                                            // is set again by the I(), ar() and end-card checks
                                            // that follow; later checks read it to skip campaigns
                                            // already known to lack a file.
                                            if (campaign != null && !TextUtils.isEmpty(campaign.S())
                                                    && !l.a().a(campaign.S())) {
                                                o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                resourceMissing = true;
                                            } else {
                                                resourceMissing = false;
                                            }
                                            if (campaign != null && !TextUtils.isEmpty(campaign.I())
                                                    && !l.a().b(campaign.I())) {
                                                o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                resourceMissing = true;
                                            }
                                            // For campaigns with ar(), a failed l.a().b check
                                            // marks the campaign. Otherwise the lookup key joins
                                            // the unit id, Z() and ar() with separator strings.
                                            if (campaign != null && !TextUtils.isEmpty(campaign.ar())) {
                                                if (!l.a().b(campaign.ar())) {
                                                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                    resourceMissing = true;
                                                } else if (!videoMissingLogged && !resourceMissing
                                                        && com.anythink.expressad.videocommon.a_2.a(d.f(d.this)
                                                        + DebugLog.decodeString("") + campaign.Z()
                                                        + DebugLog.decodeString("") + campaign.ar()) == null) {
                                                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                    videoMissingLogged = true;
                                                }
                                            }
                                            // The end-card URL e() is checked only when it does
                                            // not contain the marker string, and a failed l.a().b
                                            // check skips the remaining check for this campaign.
                                            if (campaign != null && campaign.M() != null
                                                    && !TextUtils.isEmpty(campaign.M().e())
                                                    && !campaign.M().e().contains(DebugLog.decodeString(""))) {
                                                if (!l.a().b(campaign.M().e())) {
                                                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                    continue;
                                                }
                                                if (TextUtils.isEmpty(campaign.ar()) && !resourceMissing
                                                        && com.anythink.expressad.videocommon.a_2.a(campaign.w(), campaign)
                                                        == null) {
                                                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                                return;
                            }
                        }
                        // Reached when G is null or a failure was already reported; nothing
                        // further happens.
                        break;
                    }
                    // Sent by case 5 and by the b, e, i and j callbacks. The a(unitId, ah) pass
                    // runs even without G, but G.a() runs once per load, guarded by s.
                    case 6: {
                        o.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        String unitId = d.f(d.this);
                        d.d(d.this);
                        List pendingCampaigns = d.g(d.this);
                        d.h(d.this);
                        d.a(unitId, pendingCampaigns);
                        if (d.c(d.this) != null) {
                            o.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            removeMessages(6);
                            if (d.i(d.this) != null) {
                                d.i(d.this).removeMessages(5);
                            }
                            if (d.c(d.this) != null && !d.this.s) {
                                d.this.s = true;
                                TextUtils.isEmpty(d.f(d.this));
                                d.c(d.this).a();
                                return;
                            }
                        }
                        break;
                    }
                    // Sent by listener f after a page download completes. It re-runs c(), but the
                    // result only gates an o.b call, so this case reports neither success nor
                    // failure.
                    case 8: {
                        if (d.c(d.this) != null) {
                            o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            if ((com.anythink.expressad.foundation.d.c) message.obj != null
                                    && !TextUtils.isEmpty(d.f(d.this))) {
                                o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                if (d.this.c()) {
                                    o.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                }
                            }
                        }
                        break;
                    }
                    // args holds the campaign, cached path, unit id, setting and resource URL in
                    // that order, plus a web view at index 6 when seven elements are sent; message
                    // 16 as built in this class carries five, so view stays null.
                    case 9:
                    case 16: {
                        try {
                            Object[] args = (Object[]) message.obj;
                            com.anythink.expressad.foundation.d.c campaign = (com.anythink.expressad.foundation.d.c) args[0];
                            String cachedPath = (String) args[1];
                            String unitId = (String) args[2];
                            com.anythink.expressad.videocommon.e.d setting = (com.anythink.expressad.videocommon.e.d) args[3];
                            String url = (String) args[4];
                            WindVaneWebView view;
                            if (args.length == 7) {
                                view = (WindVaneWebView) args[6];
                            } else {
                                view = null;
                            }
                            if (campaign != null) {
                                // R is preferred as the campaign list handed to the bridge, with
                                // ah used when R is null; the cached path becomes the page URL the
                                // new web view loads, and url stays the resource key.
                                if (d.j(d.this) == null) {
                                    if (d.g(d.this) != null) {
                                        d.a(d.this, view, url, campaign, d.g(d.this), cachedPath, unitId, setting);
                                        return;
                                    }
                                } else {
                                    d.a(d.this, view, url, campaign, d.j(d.this), cachedPath, unitId, setting);
                                }
                            }
                            return;
                        } catch (Exception ex) {
                            o.a(DebugLog.decodeString(""), ex.getLocalizedMessage());
                            if (a_2.a) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                    }
                    // Sent by b(campaign, url, ...) for URLs with the marker string. Unlike 16, it
                    // needs a non-empty cached path and builds the instance-id web view, whose
                    // bridge gets Z.J as its list.
                    case 17: {
                        o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        try {
                            Object[] args = (Object[]) message.obj;
                            com.anythink.expressad.foundation.d.c campaign = (com.anythink.expressad.foundation.d.c) args[0];
                            String cachedPath = (String) args[1];
                            String unitId = (String) args[2];
                            com.anythink.expressad.videocommon.e.d setting = (com.anythink.expressad.videocommon.e.d) args[3];
                            String url = (String) args[4];
                            if (campaign != null && !TextUtils.isEmpty(cachedPath)) {
                                o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                d.a(d.this, url, campaign, cachedPath, unitId, setting);
                            }
                            return;
                        } catch (Exception ex) {
                            o.a(DebugLog.decodeString(""), ex.getLocalizedMessage());
                            if (a_2.a) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                    }
                    default:
                        break;
                }
            } catch (Exception ex) {
                // Every exception or error from a case is caught here, so a bad message cannot
                // propagate out of handleMessage.
                ex.printStackTrace();
            } catch (Throwable ex) {
                o.a(DebugLog.decodeString(""), ex.getMessage());
            }
        }
    };
    public boolean o_2 = false;
    private long ae = 0L;
    /**
     * p_2, q and r are cleared at each load start and on load errors, with r cleared under c_3.
     */
    public volatile boolean p_2 = false;
    public volatile boolean q = false;
    public volatile boolean r = false;
    /**
     * Set once success has been reported to G for the current load; cases 5 and 6 test it before
     * calling G.a().
     */
    public volatile boolean s = false;
    /**
     * Set once failure has been reported; case 4, case 5 and the m.a() failure callbacks test it,
     * so G.a(String) runs at most once per load.
     */
    public volatile boolean t_2 = false;
    /**
     * Last reason d(campaignUnit) recorded for dropping a campaign; c(campaignUnit) sends it when
     * nothing is kept.
     */
    private String af = "";
    private Context v;
    private String w_2;
    private String x;

    /**
     * Keeps the application context, not the passed one. If context is null the exception is
     * swallowed, v and both ids stay unset, and a later load fails at its first check.
     */
    public d(Context context, String placementId, String unitId) {
        try {
            v = context.getApplicationContext();
            this.w_2 = unitId;
            this.x = placementId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static accessors through which the handler and the nested classes read private state: c
     * returns G, d returns ag, e returns aa, f returns w_2, g returns ah, h returns U, k returns Z
     * and q returns v.
     */
    public static String a(d controller) {
        return controller.D;
    }

    public static String b(d controller) {
        return controller.E;
    }

    public static com.anythink.expressad.reward.a.b c(d controller) {
        return controller.G;
    }

    public static List d(d controller) {
        return controller.ag;
    }

    public static CopyOnWriteArrayList e(d controller) {
        return controller.aa;
    }

    public static String f(d controller) {
        return controller.w_2;
    }

    public static List g(d controller) {
        return controller.ah;
    }

    public static boolean h(d controller) {
        return controller.U;
    }

    public static com.anythink.expressad.foundation.d.d k(d controller) {
        return controller.Z;
    }

    public static Context q(d controller) {
        return controller.v;
    }

    /**
     * Resets the stored load count for this unit to 0 when w.b accepts the unit id; the load error
     * paths call it.
     */
    private void r() {
        try {
            if (w.b(w_2)) {
                com.anythink.expressad.reward.b.a.a(w_2, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the shared default key held in reward.b.a.b_3, or an empty string when w.b rejects
     * it or the read throws.
     */
    private static String s() {
        String key = "";
        try {
            if (w.b(com.anythink.expressad.reward.b.a.b_3)) {
                key = com.anythink.expressad.reward.b.a.b_3;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return key;
    }

    /**
     * Clears the static map foundation.g.a.f.h when it has entries; a(campaignUnit) does the same
     * inline before each load.
     */
    private static void u() {
        try {
            Map<String, Long> timestamps = com.anythink.expressad.foundation.g.a.f.h;
            if (timestamps != null && timestamps.size() > 0) {
                com.anythink.expressad.foundation.g.a.f.h.clear();
            }
        } catch (Exception ex) {
            if (a_2.a) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Entry point for the nested listeners. It forwards to the private a(campaign, url, unitId,
     * setting), which queues message 16.
     */
    public static void a(d controller, com.anythink.expressad.foundation.d.c campaign, String url, String unitId,
            com.anythink.expressad.videocommon.e.d setting) {
        controller.a(campaign, url, unitId, setting);
    }

    private void g() {
        CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> list = R;
        if (list != null && list.size() > 0) {
            R.clear();
        }
    }

    private int h() {
        return S;
    }

    /**
     * Arms the readiness timer by sending message 3, the same step c(campaignUnit) performs
     * inline.
     */
    private void k() {
        Handler handler = this.ad;
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Reads the stored count for the unit and returns it only when a setting exists and the count
     * does not exceed D(). For example, D() of 5 with a stored 7 gives 0, and any failure also
     * gives 0.
     */
    private int q() {
        int count = 0;
        try {
            int stored;
            if (w.b(w_2)) {
                stored = com.anythink.expressad.reward.b.a.a(w_2);
            } else {
                stored = 0;
            }
            com.anythink.expressad.videocommon.e.d setting = I;
            if (setting != null && stored <= setting.D()) {
                count = stored;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    public final void b(boolean value) {
        U = value;
    }

    /**
     * With fromCache true, fills n_2 from the first campaign that e.a().a(w_2) returns, but only
     * while n_2 is empty, so later calls keep the first value; with false it returns m_3 from the
     * last load.
     */
    public final String c(boolean fromCache) {
        if (fromCache) {
            if (TextUtils.isEmpty(n_2)) {
                List<com.anythink.expressad.foundation.d.c> list = com.anythink.expressad.videocommon.b.e.a().a(w_2);
                if (list != null && list.size() > 0) {
                    com.anythink.expressad.foundation.d.c campaign = list.get(0);
                    if (campaign != null) {
                        n_2 = campaign.Z();
                    }
                }
            }
            return n_2;
        }
        return m_3;
    }

    public final void d(boolean value) {
        if (!value) {
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> campaigns = this.aa;
            if (campaigns != null && campaigns.size() > 0) {
                com.anythink.expressad.videocommon.a.a.a();
            }
        }
    }

    public final String e() {
        return w_2;
    }

    /**
     * Marks campaigns for use. pending true walks ah and false walks aa, setting l(1) on each
     * campaign and flagging its end-card key true in l.a(); it returns true only when the chosen
     * list has entries, and e(boolean) undoes this with 0 and false.
     */
    public final boolean f(boolean pending) {
        if (pending) {
            List<com.anythink.expressad.foundation.d.c> campaigns = this.ah;
            if (campaigns != null && campaigns.size() > 0) {
                for (com.anythink.expressad.foundation.d.c campaign : this.ah) {
                    if (campaign != null) {
                        campaign.l(1);
                        if (campaign.M() != null && !TextUtils.isEmpty(campaign.M().e())) {
                            // The key joins w_2, Z() and the end-card URL e() with separator
                            // strings, the same form e(boolean) uses, so the two calls address the
                            // same entry.
                            l.a().c(w_2 + DebugLog.decodeString("") + campaign.Z() + DebugLog.decodeString("") + campaign.M().e(),
                                    true);
                        }
                    }
                }
                return true;
            }
        } else {
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> campaigns = this.aa;
            if (campaigns != null && campaigns.size() > 0) {
                for (com.anythink.expressad.foundation.d.c campaign : this.aa) {
                    if (campaign != null) {
                        campaign.l(1);
                        if (campaign.M() != null && !TextUtils.isEmpty(campaign.M().e())) {
                            l.a().c(w_2 + DebugLog.decodeString("") + campaign.Z() + DebugLog.decodeString("") + campaign.M().e(),
                                    true);
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static void a(d controller, String error) {
        controller.b(error);
    }

    /**
     * Readiness test: e.a().b(...) must accept the list first, then the first campaign decides.
     * With hasAr it passes on j(), on aB() containing 3, on ar() equal to I() with aB() containing
     * 2, or on l.a().d(...) accepting the ar() key. Without hasAr it passes on j(), on aB()
     * containing 1, on a missing end-card URL, or on l.a().d(...) accepting the end-card key. A
     * null or empty list fails.
     */
    private boolean b(List<com.anythink.expressad.foundation.d.c> list, boolean hasAr, int ap) {
        if (list != null && list.size() > 0) {
            com.anythink.expressad.foundation.d.c campaign = list.get(0);
            if (com.anythink.expressad.videocommon.b.e.a().b(w_2, U, list.size(), hasAr, ap, list)) {
                if (hasAr) {
                    if (campaign.j()) {
                        return true;
                    }
                    if (campaign.aB() != null && campaign.aB().size() > 0) {
                        if (campaign.aB().contains(3)) {
                            o.b(u, DebugLog.decodeString(""));
                            return true;
                        }
                        if (campaign.ar().equals(campaign.I()) && campaign.aB().contains(2)) {
                            o.b(u, DebugLog.decodeString(""));
                            return true;
                        }
                    }
                    if (l.a().d(w_2 + DebugLog.decodeString("") + campaign.Z() + DebugLog.decodeString("") + campaign.ar())) {
                        o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        return true;
                    }
                } else {
                    if (campaign != null && campaign.j()) {
                        return true;
                    }
                    if (campaign.aB() != null && campaign.aB().size() > 0 && campaign.aB().contains(1)) {
                        o.b(u, DebugLog.decodeString(""));
                        return true;
                    }
                    if (campaign.M() == null || TextUtils.isEmpty(campaign.M().e())) {
                        o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        return true;
                    }
                    if (l.a().d(w_2 + DebugLog.decodeString("") + campaign.Z() + DebugLog.decodeString("") + campaign.M().e())) {
                        o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        return true;
                    }
                }
            }
        } else {
            o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
        return false;
    }

    private void h(List<com.anythink.expressad.foundation.d.c> campaigns) {
        this.ah = campaigns;
    }

    public final void e(boolean pending) {
        if (pending) {
            List<com.anythink.expressad.foundation.d.c> campaigns = this.ah;
            if (campaigns != null && campaigns.size() > 0) {
                for (com.anythink.expressad.foundation.d.c campaign : this.ah) {
                    if (campaign != null) {
                        campaign.l(0);
                        if (campaign.M() != null && !TextUtils.isEmpty(campaign.M().e())) {
                            l.a().c(w_2 + DebugLog.decodeString("") + campaign.Z() + DebugLog.decodeString("") + campaign.M().e(),
                                    false);
                        }
                    }
                }
            }
        } else {
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> campaigns = this.aa;
            if (campaigns != null && campaigns.size() > 0) {
                for (com.anythink.expressad.foundation.d.c campaign : this.aa) {
                    if (campaign != null) {
                        campaign.l(0);
                        if (campaign.M() != null && !TextUtils.isEmpty(campaign.M().e())) {
                            l.a().c(w_2 + DebugLog.decodeString("") + campaign.Z() + DebugLog.decodeString("") + campaign.M().e(),
                                    false);
                        }
                    }
                }
            }
        }
    }

    public static boolean a(d controller, List list, boolean hasAr, int ap) {
        return controller.b(list, hasAr, ap);
    }

    /**
     * Starts the download of the campaign's ar() URL with listener type 502. notCached records
     * whether i.a().c(url) was empty before the request, though listener i reads that flag only
     * for type 497.
     */
    private void d(com.anythink.expressad.foundation.d.c campaign) {
        if (campaign != null && !TextUtils.isEmpty(campaign.ar())) {
            String url = campaign.ar();
            boolean notCached = TextUtils.isEmpty(com.anythink.expressad.videocommon.b.i.a().c(url));
            i listener = new i(campaign, this, w_2, 502, I, notCached);
            com.anythink.expressad.videocommon.b.i.a().b(url, listener);
        }
    }

    /**
     * Same counter update c(campaignUnit) performs inline: add the list size to y, reset y to 0
     * when no setting exists or y passes D(), then store y for the unit.
     */
    private void g(List<com.anythink.expressad.foundation.d.c> list) {
        try {
            if (list != null && list.size() > 0) {
                y += list.size();
            }
            com.anythink.expressad.videocommon.e.d setting = I;
            if (setting == null || y > setting.D()) {
                o.b(u, DebugLog.decodeString(""));
                y = 0;
            }
            o.b(u, new StringBuilder(DebugLog.decodeString("")).append(y).toString());
            if (w.b(w_2)) {
                com.anythink.expressad.reward.b.a.a(w_2, y);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void a(boolean value) {
        T = value;
    }

    private void a(String value) {
        V = value;
    }

    public final void a(int type) {
        S = type;
    }

    /**
     * Builds a web view for a cached page, with a bridge object tagged by a fresh instance id from
     * video.bt.a.c.b() and given Z.J as its list when that has entries. Listener a cancels retry
     * task g on its first readyState; otherwise g runs after 5000 ms and builds a second view with
     * no further timeout.
     */
    private void a(String resourceUrl, com.anythink.expressad.foundation.d.c campaign, String pageUrl, String unitId,
            com.anythink.expressad.videocommon.e.d setting) {
        try {
            com.anythink.expressad.videocommon.a_2.a webViewHolder = new com.anythink.expressad.videocommon.a_2.a();
            WindVaneWebView view = new WindVaneWebView(n.a().f());
            webViewHolder.a(view);
            com.anythink.expressad.video.bt.a.c.a();
            String instanceId = com.anythink.expressad.video.bt.a.c.b();
            webViewHolder.a(instanceId);
            com.anythink.expressad.foundation.d.d campaignUnit = Z;
            ArrayList<com.anythink.expressad.foundation.d.c> items;
            com.anythink.expressad.video.signal.a.j jsObject;
            if (campaignUnit != null && (items = campaignUnit.J) != null && items.size() > 0) {
                jsObject = new com.anythink.expressad.video.signal.a.j(null, campaign, Z.J);
            } else {
                jsObject = new com.anythink.expressad.video.signal.a.j(null, campaign);
            }
            jsObject.a(S);
            jsObject.a(unitId);
            jsObject.c(instanceId);
            jsObject.a(setting);
            jsObject.b(ab);
            g timeoutTask = new g(unitId, campaign, pageUrl, unitId, setting, S, this);
            // The listener gets the handler ad and the retry task so it can cancel that task once
            // the page reports ready.
            view.setWebViewListener(new a(resourceUrl, unitId, webViewHolder, campaign, this, timeoutTask, ad));
            view.setObject(jsObject);
            view.loadUrl(pageUrl);
            ad.postDelayed(timeoutTask, 5000L);
        } catch (Exception ex) {
            if (a_2.a) {
                ex.printStackTrace();
            }
        } catch (Throwable ex) {
            o.a(u, ex.getMessage());
        }
    }

    /**
     * Requests each campaign's bd() and be() URLs through FNpy_2.ufoLg(). Callback c ignores both
     * outcomes, so these requests never affect readiness or failure.
     */
    private void d(List<com.anythink.expressad.foundation.d.c> list) {
        if (list != null && list.size() > 0) {
            for (com.anythink.expressad.foundation.d.c campaign : list) {
                if (!TextUtils.isEmpty(campaign.bd())) {
                    c callback = new c(this, campaign, w_2);
                    FNpy_2.ufoLg().a(campaign.bd(), callback);
                }
                if (!TextUtils.isEmpty(campaign.be())) {
                    c callback = new c(this, campaign, w_2);
                    FNpy_2.ufoLg().a(campaign.be(), callback);
                }
            }
        }
    }

    /**
     * Whether the current batch aa is ready, judged by b(...) with the first campaign's ar() and
     * ap(); it is false when aa is null or empty. The callbacks call it before posting message 6.
     */
    @Override
    public final boolean c() {
        CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> campaigns = this.aa;
        if (campaigns != null && campaigns.size() != 0) {
            com.anythink.expressad.foundation.d.c first = this.aa.get(0);
            return b(this.aa, !TextUtils.isEmpty(first.ar()), first.ap());
        }
        return false;
    }

    /**
     * Starts the batch download. R becomes a copy of the list so failures can be counted against
     * it, and l.a().a(list) receives the list. e.a() then gets the unit id, the list, type 94 and
     * a callback b bound to the first campaign, followed by e.a().d(w_2).
     */
    private void f(List<com.anythink.expressad.foundation.d.c> list) {
        try {
            o.b(u, DebugLog.decodeString(""));
            if (list != null && list.size() > 0) {
                o.b(u, new StringBuilder(DebugLog.decodeString("")).append(list.size()).toString());
                R.clear();
                R.addAll(list);
                l.a().a(list);
                if (com.anythink.expressad.videocommon.b.e.a() != null) {
                    b callback = new b(this, list.get(0));
                    com.anythink.expressad.videocommon.b.e.a().a(w_2, list, 94, callback);
                    com.anythink.expressad.videocommon.b.e.a().d(w_2);
                }
            } else {
                o.b(u, DebugLog.decodeString(""));
            }
        } catch (Exception ex) {
            o.b(u, ex.getMessage(), ex);
        }
    }

    /**
     * Core of a load. It stores the unit, filters its campaigns into aa and posts d$5. When
     * anything is kept, it arms the readiness timer, stores the unit's default key, updates the
     * load count, resets the flags and hands the batch to reward.a.c.m with a success and a
     * failure callback. When nothing is kept it reports failure with af, or b_3 if af is empty. A
     * null unit, or one without J, throws before filtering, and the callers' catch blocks handle
     * it.
     */
    private void c(com.anythink.expressad.foundation.d.d campaignUnit) {
        Z = campaignUnit;
        o.a(u, new StringBuilder(DebugLog.decodeString("")).append(campaignUnit.J.size())
                .append(DebugLog.decodeString("")).toString());
        this.aa = d(campaignUnit);
        com.anythink.core.common.k.b.a.a().a(new d$5(this, campaignUnit));
        CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> campaigns = this.aa;
        if (campaigns != null && campaigns.size() > 0) {
            o.b(u, new StringBuilder(DebugLog.decodeString("")).append(this.aa.size()).toString());
            // Message 3 is sent before the batch is handed on, so the readiness delay counts from
            // here.
            Handler handler = this.ad;
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
            // A default key that w.b accepts replaces the static reward.b.a.b_3 for every
            // controller, as c(String) does.
            String defaultKey = campaignUnit.c();
            if (w.b(defaultKey)) {
                o.b(u, DebugLog.decodeString("").concat(String.valueOf(defaultKey)));
                com.anythink.expressad.reward.b.a.b_3 = defaultKey;
            }
            List<com.anythink.expressad.foundation.d.c> loaded = this.aa;
            try {
                if (loaded != null && loaded.size() > 0) {
                    y += loaded.size();
                }
                com.anythink.expressad.videocommon.e.d setting = I;
                if (setting == null || y > setting.D()) {
                    o.b(u, DebugLog.decodeString(""));
                    y = 0;
                }
                o.b(u, new StringBuilder(DebugLog.decodeString("")).append(y).toString());
                if (w.b(w_2)) {
                    com.anythink.expressad.reward.b.a.a(w_2, y);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> current = this.aa;
            if (current != null && current.size() > 0) {
                o.b(u, new StringBuilder(DebugLog.decodeString("")).append(this.aa.size()).toString());
            }
            // aa was checked non-empty above, and its first campaign alone sets hasAr and ap for
            // the whole batch.
            final com.anythink.expressad.foundation.d.c firstCampaign = this.aa.get(0);
            final boolean hasAr = !TextUtils.isEmpty(firstCampaign.ar());
            final int ap = firstCampaign.ap();
            // The once-only guards are cleared again here because b(campaignUnit) reaches this
            // method without the resets that a(campaignUnit) performs.
            p_2 = false;
            q = false;
            synchronized (c_3) {
                if (r) {
                    r = false;
                }
            }
            t_2 = false;
            this.s = false;
            // T selects type 287 over 94. d$2 handles the success side, and the anonymous callback
            // below handles failures and posts them to the handler.
            com.anythink.expressad.reward.a.c.m.a()
                    .a(v, hasAr, ap, U, T ? 287 : 94, x, w_2, firstCampaign.Z(), this.aa, new d$2(this, hasAr, firstCampaign, ap),
                            new com.anythink.expressad.reward.a.c.i() {
                                @Override
                                public final void a(String key, String value, String extra) {
                                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                }

                                // Failure callback. Without ar, failure is posted unless aB()
                                // contains 1. With ar and ap equal to 1, it is posted unless aB()
                                // contains 3, or ar() equals I() and aB() contains 2. With ar and
                                // any other ap, nothing is reported from here and the readiness
                                // timer decides.
                                @Override
                                public final void a(String key, String message) {
                                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                    if (!hasAr && d.c(d.this) != null && d.i(d.this) != null) {
                                        o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                        if (firstCampaign.aB() != null && firstCampaign.aB().size() > 0
                                                && firstCampaign.aB().contains(1)) {
                                            o.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                            return;
                                        }
                                        // Posting to the handler makes the t_2 test run on the
                                        // main looper, in order with messages 4, 5 and 6.
                                        d.i(d.this).post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                d.d(d.this);
                                                d.h(d.this);
                                                if (d.i(d.this) != null) {
                                                    d.i(d.this).removeMessages(5);
                                                }
                                                if (!d.this.t_2 && d.c(d.this) != null) {
                                                    d.this.t_2 = true;
                                                    d.c(d.this).a(DebugLog.decodeString(""));
                                                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                }
                                            }
                                        });
                                        return;
                                    }
                                    if (ap == 1) {
                                        if (firstCampaign.aB() != null && firstCampaign.aB().size() > 0) {
                                            if (firstCampaign.aB().contains(3)) {
                                                o.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                return;
                                            }
                                            if (firstCampaign.ar().equals(firstCampaign.I()) && firstCampaign.aB().contains(2)) {
                                                o.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                return;
                                            }
                                        }
                                        if (d.c(d.this) != null && d.i(d.this) != null) {
                                            d.i(d.this).post(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    d.d(d.this);
                                                    d.h(d.this);
                                                    if (d.i(d.this) != null) {
                                                        d.i(d.this).removeMessages(5);
                                                    }
                                                    if (!d.this.t_2 && d.c(d.this) != null) {
                                                        d.this.t_2 = true;
                                                        d.c(d.this).a(DebugLog.decodeString(""));
                                                        o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
            // Campaigns with ar make a second call into reward.a.c.m for the first campaign, with
            // callback d$4.
            if (hasAr) {
                com.anythink.expressad.reward.a.c.m.a().a(v, firstCampaign, x, w_2, firstCampaign.Z(),
                        new d$4(this, firstCampaign, hasAr, ap));
            }
            return;
        }
        // Nothing survived filtering, so the failure goes out through message 4 with the last drop
        // reason.
        o.b(u, DebugLog.decodeString(""));
        if (TextUtils.isEmpty(af)) {
            af = b_3;
        }
        b(af);
    }

    /**
     * Requests every URL listed in the end-card f() items through foundation.g.d.b. Callback e
     * posts success when c() then passes, and a failed URL goes to the per-URL failure accounting;
     * any throwable stops the remaining requests.
     */
    private void e(List<com.anythink.expressad.foundation.d.c> list) {
        try {
            if (list != null && list.size() > 0) {
                for (com.anythink.expressad.foundation.d.c campaign : list) {
                    if (campaign.M() != null && campaign.M().f() != null) {
                        List<com.anythink.expressad.foundation.d.c.c_2.a> items = campaign.M().f();
                        if (items != null) {
                            for (com.anythink.expressad.foundation.d.c.c_2.a item : items) {
                                if (item != null) {
                                    List<String> urls = item.b;
                                    if (urls != null) {
                                        for (String url : urls) {
                                            if (w.b(url)) {
                                                e callback = new e(this, campaign, w_2);
                                                com.anythink.expressad.foundation.g.d.b.a(n.a().f()).a(url, callback);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            if (a_2.a) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same work as the second half of a(campaignUnit), without its resets and checks. On any
     * exception the lists and flags are cleared, failure is sent through message 4 and r() resets
     * the stored count.
     */
    private void b(com.anythink.expressad.foundation.d.d campaignUnit) {
        try {
            Z = campaignUnit;
            o.b(u, DebugLog.decodeString(""));
            o.b(DebugLog.decodeString(""),
                    new StringBuilder(DebugLog.decodeString("")).append(Z.f()).toString());
            com.anythink.expressad.foundation.d.d current = Z;
            if (current != null) {
                ArrayList<com.anythink.expressad.foundation.d.c> items = current.J;
                if (items != null) {
                    items.size();
                }
            }
            c(Z);
            m_3 = Z.f();
        } catch (Exception ex) {
            if (a_2.a) {
                ex.printStackTrace();
            }
            o.b(u, DebugLog.decodeString(""));
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> campaigns = this.aa;
            if (campaigns != null) {
                campaigns.clear();
            }
            List<com.anythink.expressad.foundation.d.c> received = this.ag;
            if (received != null) {
                received.clear();
            }
            p_2 = false;
            q = false;
            synchronized (c_3) {
                if (r) {
                    r = false;
                }
            }
            t_2 = false;
            s = false;
            b(DebugLog.decodeString(""));
            r();
        }
    }

    /**
     * Returns the aa list itself, so the clearing done at the next load start is visible to
     * callers holding it.
     */
    public final CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> f() {
        return aa;
    }

    // Keeps the campaigns of the response whose resources can be used.
    private CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> d(com.anythink.expressad.foundation.d.d campaignUnit) {
        // Each campaign is stamped with the unit id through l(w_2). Campaigns with H() need a
        // non-blank G(): a file holding a prefix, d.b.a.a().b() and G() is written and its path
        // given to j(), and the campaign is dropped when new File(G()) is not a readable file.
        // Campaigns with O() of 99 are dropped with no reason; the rest are kept unless their
        // resources are missing or the t.a checks reject them, and af records the reason.
        CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> result = new CopyOnWriteArrayList<>();
        try {
            com.anythink.expressad.videocommon.e.d setting = I;
            if (setting != null) {
                setting.A();
            }
            if (campaignUnit == null) {
                return result;
            }
            ArrayList<com.anythink.expressad.foundation.d.c> received = campaignUnit.J;
            if (received == null || received.size() <= 0) {
                return result;
            }
            ArrayList<com.anythink.expressad.foundation.d.c> items = campaignUnit.J;
            ag = items;
            if (items != null && items.size() > 0) {
                List<com.anythink.expressad.foundation.d.c> all = campaignUnit.J;
                for (int index = 0; index < all.size(); index++) {
                    com.anythink.expressad.foundation.d.c campaign = all.get(index);
                    campaign.l(w_2);
                    all.set(index, campaign);
                }
            }
            for (int index = 0; index < items.size() && index < Integer.MAX_VALUE; index++) {
                com.anythink.expressad.foundation.d.c campaign = items.get(index);
                if (campaign.H()) {
                    if (TextUtils.isEmpty(campaign.G().trim())) {
                        continue;
                    }
                    FileOutputStream stream = null;
                    if (campaign.w() != 287 && campaign.w() != 94) {
                        campaign.w();
                    }
                    try {
                        String directory = com.anythink.expressad.foundation.g.c.d.b(com.anythink.expressad.foundation.g.c.a.i);
                        // The file name comes from p.a(G()), falling back to the current time in
                        // milliseconds when that result is empty.
                        String fileName = p.a(campaign.G());
                        if (TextUtils.isEmpty(fileName)) {
                            fileName = String.valueOf(System.currentTimeMillis());
                        }
                        File file = new File(directory, fileName.concat(DebugLog.decodeString("")));
                        stream = new FileOutputStream(file);
                        stream.write((DebugLog.decodeString("")
                                + com.anythink.expressad.d.b.a.a().b()
                                + DebugLog.decodeString("") + campaign.G()).getBytes());
                        stream.flush();
                        campaign.j(file.getAbsolutePath());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A write failure leaves the campaign with an empty path from j("")
                        // instead of dropping it.
                        campaign.j("");
                    } finally {
                        if (stream != null) {
                            // If close throws, the exception leaves through the outer catch,
                            // ending the loop with the campaigns kept so far.
                            stream.close();
                        }
                    }
                    File contentFile = new File(campaign.G());
                    if (!contentFile.exists() || !contentFile.isFile() || !contentFile.canRead()) {
                        // Besides dropping the campaign, b(...) queues failure message 4 for the
                        // whole load while filtering goes on.
                        b(DebugLog.decodeString(""));
                        continue;
                    }
                }
                if (campaign.O() != 99) {
                    // When e(campaign) holds (J() equal to 2), the test is w.a(I()) together with
                    // an empty G(); otherwise it is w.a(S()).
                    boolean resourceMissing = e(campaign)
                            ? w.a(campaign.I()) && TextUtils.isEmpty(campaign.G())
                            : w.a(campaign.S());
                    if (!resourceMissing) {
                        // For campaigns t.a accepts, i() is set to 1 when t.a(v, ba()) holds and
                        // to 2 otherwise.
                        if (t.a(campaign)) {
                            campaign.i(t.a(v, campaign.ba()) ? 1 : 2);
                        }
                        // With ae() not 1 and t.a(v, ba()) true, the campaign is kept only if
                        // t.a(campaign) also holds; every other campaign with its resources
                        // present is kept.
                        if (campaign.ae() != 1 && t.a(v, campaign.ba())) {
                            if (t.a(campaign)) {
                                result.add(campaign);
                            } else {
                                af = a_4;
                            }
                        } else {
                            result.add(campaign);
                        }
                    } else {
                        af = DebugLog.decodeString("");
                    }
                }
            }
            o.b(u, new StringBuilder(DebugLog.decodeString("")).append(result.size()).toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Posts d$5 for the unit, as c(campaignUnit) does inline.
     */
    private void e(com.anythink.expressad.foundation.d.d campaignUnit) {
        com.anythink.core.common.k.b.a.a().a(new d$5(this, campaignUnit));
    }

    /**
     * True only when J() is 2; a null campaign or a throw from J() gives false.
     */
    private static boolean e(com.anythink.expressad.foundation.d.c campaign) {
        if (campaign != null) {
            try {
                if (campaign.J() == 2) {
                    return true;
                }
            } catch (Throwable ex) {
                if (a_2.a) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Instance form of the static template-page builder. A fresh view loads pageUrl with a bridge
     * over campaigns, listener j gets webView, the resource URL and retry task h, and h runs after
     * 5000 ms unless j's first readyState removes it.
     */
    private void a(WindVaneWebView webView, String resourceUrl, com.anythink.expressad.foundation.d.c campaign,
            List<com.anythink.expressad.foundation.d.c> campaigns, String pageUrl, String unitId,
            com.anythink.expressad.videocommon.e.d setting) {
        try {
            com.anythink.expressad.videocommon.a_2.a webViewHolder = new com.anythink.expressad.videocommon.a_2.a();
            WindVaneWebView view = new WindVaneWebView(n.a().f());
            webViewHolder.a(view);
            com.anythink.expressad.video.signal.a.j jsObject = campaigns != null && campaigns.size() > 0
                    ? new com.anythink.expressad.video.signal.a.j(null, campaign, campaigns)
                    : new com.anythink.expressad.video.signal.a.j(null, campaign);
            jsObject.a(S);
            jsObject.a(unitId);
            jsObject.a(setting);
            jsObject.b(ab);
            h timeoutTask = new h(webView, unitId, campaign, campaigns, pageUrl, unitId, setting, S, this);
            view.setWebViewListener(new j(webView, resourceUrl, unitId, webViewHolder, campaign, this, timeoutTask, ad));
            view.setObject(jsObject);
            view.loadUrl(pageUrl);
            ad.postDelayed(timeoutTask, 5000L);
        } catch (Exception ex) {
            if (a_2.a) {
                ex.printStackTrace();
            }
        } catch (Throwable ex) {
            o.a(u, ex.getMessage());
        }
    }

    /**
     * Turns a failure text into message 4. An empty text sends no object, so case 4 reports its
     * own text; a text containing the marker string goes to the front of the queue, ahead of
     * messages already waiting, such as a queued 6.
     */
    private void b(String error) {
        if (ad != null) {
            if (TextUtils.isEmpty(error)) {
                ad.sendEmptyMessage(4);
                return;
            }
            Message message = Message.obtain();
            message.what = 4;
            message.obj = error;
            if (error.contains(DebugLog.decodeString(""))) {
                ad.sendMessageAtFrontOfQueue(message);
                return;
            }
            ad.sendMessage(message);
        }
    }

    /**
     * Stores the setting and copies V() * 1000 into the static foundation.g.a_2.cq, which message
     * 3 uses as its delay in milliseconds. Because cq is static, the new delay applies to every
     * controller; for example, V() of 20 sets cq to 20000.
     */
    public final void a(com.anythink.expressad.videocommon.e.d setting) {
        try {
            I = setting;
            if (setting != null && setting.V() * 1000 != com.anythink.expressad.foundation.g.a_2.cq) {
                com.anythink.expressad.foundation.g.a_2.cq = I.V() * 1000;
            }
        } catch (Throwable ex) {
            o.b(u, ex.getMessage(), ex);
        }
    }

    public final boolean a(List<com.anythink.expressad.foundation.d.c> list, boolean hasAr, int ap) {
        return b(list, hasAr, ap);
    }

    /**
     * Show path. It needs v and a unit id for which w.a is false. It builds an intent for
     * ATRewardVideoActivity with the unit, the placement and the call arguments, reads the unit's
     * cached campaigns to fill n_2 and the ar flag, and starts the activity. With no cached
     * campaign, or no context or unit id, F.a(String) is called instead, and any exception is
     * reported to F as well.
     */
    public final void a(com.anythink.expressad.video.bt.module.b.h listener, String extra, String optionalExtra, int intExtra,
            String stringExtra) {
        try {
            F = listener;
            o.b(u, DebugLog.decodeString(""));
            if (v != null && !w.a(w_2)) {
                o.b(u, DebugLog.decodeString(""));
                Intent intent = new Intent(v, ATRewardVideoActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs because v
                // is an application context, not an activity.
                intent.addFlags(268435456);
                intent.putExtra(ATRewardVideoActivity.a_5, w_2);
                intent.putExtra(a_2.y, x);
                intent.putExtra(ATRewardVideoActivity.c_4, extra);
                intent.putExtra(ATRewardVideoActivity.d, intExtra);
                intent.putExtra(ATRewardVideoActivity.e_3, T);
                intent.putExtra(ATRewardVideoActivity.f, U);
                intent.putExtra(ATRewardVideoActivity.l, stringExtra);
                List<com.anythink.expressad.foundation.d.c> list = com.anythink.expressad.videocommon.b.e.a().a(w_2);
                String logTag = DebugLog.decodeString("");
                StringBuilder builder = new StringBuilder(DebugLog.decodeString(""));
                boolean hasAr = false;
                o.d(logTag, builder.append(list.get(0).Z()).toString());
                if (list.size() > 0) {
                    o.a(u, new StringBuilder(DebugLog.decodeString("")).append(list.size()).toString());
                    com.anythink.expressad.foundation.d.c campaign = list.get(0);
                    if (campaign != null) {
                        n_2 = campaign.Z();
                    }
                    if (campaign != null && !TextUtils.isEmpty(campaign.ar())) {
                        hasAr = true;
                    }
                } else {
                    o.a(u, DebugLog.decodeString(""));
                    com.anythink.expressad.video.bt.module.b.h current = F;
                    if (current != null) {
                        current.a(DebugLog.decodeString(""));
                        return;
                    }
                }
                // hasAr stays false unless the first cached campaign has a non-empty ar().
                intent.putExtra(ATRewardVideoActivity.g, hasAr);
                if (T) {
                    intent.putExtra(ATRewardVideoActivity.i_3, W);
                    intent.putExtra(ATRewardVideoActivity.j_3, X);
                    intent.putExtra(ATRewardVideoActivity.k, Y);
                }
                if (!TextUtils.isEmpty(optionalExtra)) {
                    intent.putExtra(ATRewardVideoActivity.b_4, optionalExtra);
                }
                // reward.a.e.a receives the placement, the unit and the setting before the
                // activity starts.
                com.anythink.expressad.reward.a.e.a.a().a(x, w_2, I);
                v.startActivity(intent);
                return;
            }
            com.anythink.expressad.video.bt.module.b.h current = F;
            if (current != null) {
                current.a(DebugLog.decodeString(""));
            }
            o.b(u, DebugLog.decodeString(""));
        } catch (Exception ex) {
            ex.printStackTrace();
            com.anythink.expressad.video.bt.module.b.h current = F;
            if (current != null) {
                current.a(new StringBuilder(DebugLog.decodeString("")).append(ex.getMessage()).toString());
            }
        }
    }

    /**
     * True when any campaign in aa has an aZ() equal to the given campaign's.
     */
    private boolean b(com.anythink.expressad.foundation.d.c campaign) {
        CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> campaigns = this.aa;
        if (campaigns != null && campaigns.size() > 0) {
            for (com.anythink.expressad.foundation.d.c loaded : this.aa) {
                if (loaded.aZ().equals(campaign.aZ())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the downloads for one campaign: P() with no listener, the end card's d() with
     * listener type 313 when it contains the marker string, and its e() URL with listener type 859
     * or, without the second marker, listener d_2. Type 313 returns early in both callbacks, so a
     * d() download never posts success or failure.
     */
    private void c(com.anythink.expressad.foundation.d.c campaign) {
        if (campaign == null) {
            return;
        }
        if (!TextUtils.isEmpty(campaign.P())) {
            com.anythink.expressad.videocommon.b.i.a().b(campaign.P());
        }
        if (campaign.M() != null) {
            com.anythink.expressad.foundation.d.c.c_2 endCard = campaign.M();
            if (!TextUtils.isEmpty(endCard.d())) {
                if (endCard.d().contains(DebugLog.decodeString(""))) {
                    o.a(u, DebugLog.decodeString(""));
                    i listener = new i(campaign, this, w_2, 313, I, false);
                    com.anythink.expressad.videocommon.b.i.a().b(endCard.d(), listener);
                } else {
                    o.a(u, DebugLog.decodeString(""));
                    com.anythink.expressad.videocommon.b.i.a().b(endCard.d(), null);
                }
            }
            // The e() URL is skipped when it contains the first marker, and the type 859 branch
            // returns from the method.
            if (!TextUtils.isEmpty(endCard.e()) && !endCard.e().contains(DebugLog.decodeString(""))) {
                if (endCard.e().contains(DebugLog.decodeString(""))) {
                    o.a(u, DebugLog.decodeString(""));
                    i listener = new i(campaign, this, w_2, 859, I, false);
                    com.anythink.expressad.videocommon.b.i.a().b(endCard.e(), listener);
                    return;
                }
                o.a(u, DebugLog.decodeString(""));
                d_2 listener = new d_2(this, campaign, w_2, I);
                com.anythink.expressad.videocommon.b.i.a().b(endCard.e(), listener);
            }
        }
    }

    /**
     * For each campaign with an end-card URL, calls a_2.b with a key of the unit id, aZ(), Z() and
     * e() joined by separator strings, then a_2.b(w(), campaign). The public static a(unitId,
     * list) does the same.
     */
    private static void b(String unitId, List<com.anythink.expressad.foundation.d.c> list) {
        if (list != null && list.size() > 0) {
            o.a(DebugLog.decodeString(""),
                    new StringBuilder(DebugLog.decodeString("")).append(list.size()).toString());
            for (com.anythink.expressad.foundation.d.c campaign : list) {
                if (campaign.M() != null && !TextUtils.isEmpty(campaign.M().e())) {
                    com.anythink.expressad.videocommon.a_2.b(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(unitId)
                            .append(DebugLog.decodeString("")).append(campaign.aZ()).append(DebugLog.decodeString(""))
                            .append(campaign.Z()).append(DebugLog.decodeString("")).append(campaign.M().e()).toString());
                    com.anythink.expressad.videocommon.a_2.b(campaign.w(), campaign);
                }
            }
        }
    }

    /**
     * List form of c(campaign); the continue in the 859 branch moves on to the next campaign where
     * the single-campaign form returns.
     */
    private void b(List<com.anythink.expressad.foundation.d.c> list) {
        if (list != null && list.size() > 0) {
            for (com.anythink.expressad.foundation.d.c campaign : list) {
                if (campaign != null) {
                    if (!TextUtils.isEmpty(campaign.P())) {
                        com.anythink.expressad.videocommon.b.i.a().b(campaign.P());
                    }
                    if (campaign.M() != null) {
                        com.anythink.expressad.foundation.d.c.c_2 endCard = campaign.M();
                        if (!TextUtils.isEmpty(endCard.d())) {
                            if (endCard.d().contains(DebugLog.decodeString(""))) {
                                o.a(u, DebugLog.decodeString(""));
                                i listener = new i(campaign, this, w_2, 313, I, false);
                                com.anythink.expressad.videocommon.b.i.a().b(endCard.d(), listener);
                            } else {
                                o.a(u, DebugLog.decodeString(""));
                                com.anythink.expressad.videocommon.b.i.a().b(endCard.d(), null);
                            }
                        }
                        if (!TextUtils.isEmpty(endCard.e()) && !endCard.e().contains(DebugLog.decodeString(""))) {
                            if (endCard.e().contains(DebugLog.decodeString(""))) {
                                o.a(u, DebugLog.decodeString(""));
                                i listener = new i(campaign, this, w_2, 859, I, false);
                                com.anythink.expressad.videocommon.b.i.a().b(endCard.e(), listener);
                                continue;
                            }
                            o.a(u, DebugLog.decodeString(""));
                            d_2 listener = new d_2(this, campaign, w_2, I);
                            com.anythink.expressad.videocommon.b.i.a().b(endCard.e(), listener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the page downloads for campaigns with an I() URL and H() false. URLs containing both
     * marker strings use listener type 497 and the others use listener f; each notCached flag is
     * read before the request, from i.a().c(url) or from j.a().b(url).
     */
    private void c(List<com.anythink.expressad.foundation.d.c> list) {
        if (list != null && list.size() > 0) {
            for (com.anythink.expressad.foundation.d.c campaign : list) {
                String url = campaign.I();
                if (!TextUtils.isEmpty(url) && !campaign.H()) {
                    if (url.contains(DebugLog.decodeString("")) && url.contains(DebugLog.decodeString(""))) {
                        o.a(u, DebugLog.decodeString(""));
                        boolean notCached = TextUtils.isEmpty(com.anythink.expressad.videocommon.b.i.a().c(url));
                        i listener = new i(campaign, this, w_2, 497, I, notCached);
                        com.anythink.expressad.videocommon.b.i.a().b(url, listener);
                        continue;
                    }
                    o.a(u, DebugLog.decodeString(""));
                    boolean notCached = TextUtils.isEmpty(com.anythink.expressad.videocommon.b.j.a().b(url));
                    f listener = new f(this, campaign, w_2, notCached);
                    com.anythink.expressad.videocommon.b.i.a().b(url, listener);
                }
            }
        }
    }

    /**
     * Replaces the static reward.b.a.b_3 with the unit's key when w.b accepts it, so the value is
     * shared by all controllers.
     */
    private static void c(String defaultKey) {
        if (w.b(defaultKey)) {
            o.b(u, DebugLog.decodeString("").concat(String.valueOf(defaultKey)));
            com.anythink.expressad.reward.b.a.b_3 = defaultKey;
        }
    }

    /**
     * For a URL containing the marker string, queues message 17 with the cached path from
     * i.a().c(url). An unmarked URL or a null handler sends nothing, and exceptions are dropped.
     */
    private void b(com.anythink.expressad.foundation.d.c campaign, String url, String unitId,
            com.anythink.expressad.videocommon.e.d setting) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Object[] args = new Object[5];
                if (url.contains(DebugLog.decodeString("")) && ad != null) {
                    String cachedPath = com.anythink.expressad.videocommon.b.i.a().c(url);
                    o.a(u, DebugLog.decodeString("").concat(String.valueOf(cachedPath)));
                    Message message = Message.obtain();
                    message.what = 17;
                    args[0] = campaign;
                    args[1] = cachedPath;
                    args[2] = unitId;
                    args[3] = setting;
                    args[4] = url;
                    message.obj = args;
                    ad.sendMessage(message);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Load entry point. It resets the lists and the once-only flags, then fails through message 4
     * if the context, the unit id or the setting is missing. Otherwise it clears the static f.h
     * map and runs the same body as b(campaignUnit): store the unit, call c, and keep Z.f() in
     * m_3, or on any exception clear state, send failure and reset the stored count.
     */
    public final void a(com.anythink.expressad.foundation.d.d campaignUnit) {
        z = 1;
        B = 8;
        C = true;
        CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> campaigns = this.aa;
        if (campaigns != null) {
            // aa and ag are cleared rather than replaced, so holders of the list returned by f()
            // and the previous unit's J list see them empty.
            campaigns.clear();
        }
        List<com.anythink.expressad.foundation.d.c> received = this.ag;
        if (received != null) {
            received.clear();
        }
        p_2 = false;
        q = false;
        synchronized (c_3) {
            if (r) {
                r = false;
            }
        }
        t_2 = false;
        s = false;
        // These early failures go through message 4 and reach G only if a listener has been set by
        // then.
        if (v == null) {
            b(DebugLog.decodeString(""));
            return;
        }
        if (w.a(w_2)) {
            b(DebugLog.decodeString(""));
            return;
        }
        if (I == null) {
            b(DebugLog.decodeString(""));
            return;
        }
        try {
            Map<String, Long> timestamps = com.anythink.expressad.foundation.g.a.f.h;
            if (timestamps != null && timestamps.size() > 0) {
                com.anythink.expressad.foundation.g.a.f.h.clear();
            }
        } catch (Exception ex) {
            if (a_2.a) {
                ex.printStackTrace();
            }
        }
        o.b(u, DebugLog.decodeString(""));
        try {
            // A null unit throws at Z.f(), and the catch block below reports the failure and
            // resets the stored count.
            Z = campaignUnit;
            o.b(u, DebugLog.decodeString(""));
            o.b(DebugLog.decodeString(""),
                    new StringBuilder(DebugLog.decodeString("")).append(Z.f()).toString());
            com.anythink.expressad.foundation.d.d current = Z;
            if (current != null) {
                ArrayList<com.anythink.expressad.foundation.d.c> items = current.J;
                if (items != null) {
                    items.size();
                }
            }
            c(Z);
            m_3 = Z.f();
        } catch (Exception ex) {
            if (a_2.a) {
                ex.printStackTrace();
            }
            o.b(u, DebugLog.decodeString(""));
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> loaded = this.aa;
            if (loaded != null) {
                loaded.clear();
            }
            List<com.anythink.expressad.foundation.d.c> all = this.ag;
            if (all != null) {
                all.clear();
            }
            p_2 = false;
            q = false;
            synchronized (c_3) {
                if (r) {
                    r = false;
                }
            }
            t_2 = false;
            s = false;
            b(DebugLog.decodeString(""));
            r();
        }
    }

    /**
     * Checks whether any campaign's ba() passes t.a(v, ...); the result only chooses between o.b
     * calls, and the static a(controller, list) does the same.
     */
    private void a(List<com.anythink.expressad.foundation.d.c> list) {
        o.b(u, DebugLog.decodeString(""));
        if (v != null && list != null && list.size() != 0) {
            boolean installed = false;
            for (int index = 0; index < list.size(); index++) {
                com.anythink.expressad.out.j campaign = (com.anythink.expressad.foundation.d.c) list.get(index);
                if (campaign != null && t.a(v, campaign.ba())) {
                    installed = true;
                }
            }
            if (installed) {
                o.b(u, DebugLog.decodeString(""));
            }
            return;
        }
        o.b(u, DebugLog.decodeString(""));
    }

    /**
     * Defers to videocommon.a.a.a(campaign) when a.a.a() returns non-null; otherwise, or on an
     * exception, the answer is true.
     */
    private static boolean a(com.anythink.expressad.foundation.d.c campaign) {
        try {
            if (com.anythink.expressad.videocommon.a.a.a() != null) {
                com.anythink.expressad.videocommon.a.a.a();
                return com.anythink.expressad.videocommon.a.a.a(campaign);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Replaces G; null is accepted and leaves later outcomes with no listener to receive them.
     */
    @Override
    public final void a(com.anythink.expressad.reward.a.b listener) {
        if (listener != null) {
            o.b(u, DebugLog.decodeString(""));
        } else {
            o.b(u, DebugLog.decodeString(""));
        }
        G = listener;
    }

    private void a(Runnable runnable) {
        H = runnable;
    }

    /**
     * Failure accounting for one URL. It removes from R the first campaign whose S(), I(),
     * end-card item URLs or end-card e() match url, and reports failure only when R is then empty,
     * by cancelling 5, queueing message 4 and calling G.a(error). An empty url or a null R reports
     * at once. Example: with R holding A and B, a failure on A's video leaves [B] and reports
     * nothing, and a later failure on B's page empties R and reports.
     */
    private void a(String error, String url) {
        try {
            o.d(u, DebugLog.decodeString(""));
            if (R != null && !TextUtils.isEmpty(url)) {
                // Removing inside the loop is allowed because a CopyOnWriteArrayList iterator
                // walks the snapshot taken when the loop starts.
                for (com.anythink.expressad.foundation.d.c campaign : R) {
                    if (campaign == null) {
                        continue;
                    }
                    String videoUrl = campaign.S();
                    if (!TextUtils.isEmpty(videoUrl) && url.equals(videoUrl)) {
                        R.remove(campaign);
                        break;
                    }
                    String pageUrl = campaign.I();
                    if (!TextUtils.isEmpty(pageUrl) && url.equals(pageUrl)) {
                        R.remove(campaign);
                        break;
                    }
                    com.anythink.expressad.foundation.d.c.c_2 endCard = campaign.M();
                    if (endCard == null) {
                        continue;
                    }
                    List<com.anythink.expressad.foundation.d.c.c_2.a> items = endCard.f();
                    if (items != null) {
                        for (com.anythink.expressad.foundation.d.c.c_2.a item : items) {
                            if (item != null) {
                                List<String> urls = item.b;
                                if (urls != null && urls.contains(url)) {
                                    R.remove(campaign);
                                    // This break leaves only the item loop: the campaign's e()
                                    // check still runs and the scan goes on to the next campaign.
                                    break;
                                }
                            }
                        }
                    }
                    String endCardUrl = endCard.e();
                    if (!TextUtils.isEmpty(endCardUrl) && url.equals(endCardUrl)) {
                        R.remove(campaign);
                        break;
                    }
                }
                if (G != null) {
                    CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> remaining = R;
                    if (remaining != null && remaining.size() == 0) {
                        Handler handler = this.ad;
                        if (handler != null) {
                            handler.removeMessages(5);
                        }
                        o.d(u, DebugLog.decodeString(""));
                        b(error);
                        G.a(error);
                    }
                }
                return;
            }
            if (G != null) {
                Handler handler = this.ad;
                if (handler != null) {
                    handler.removeMessages(5);
                }
                o.d(u, DebugLog.decodeString(""));
                b(error);
                G.a(error);
            }
        } catch (Throwable ex) {
            // If the accounting throws, failure is still queued through message 4 when G is set,
            // but G.a(error) is not called directly.
            o.b(u, ex.getMessage(), ex);
            try {
                if (G != null) {
                    Handler handler = this.ad;
                    if (handler != null) {
                        handler.removeMessages(5);
                    }
                    o.d(u, DebugLog.decodeString(""));
                    b(error);
                }
            } catch (Throwable inner) {
                o.b(u, inner.getMessage(), inner);
            }
        }
    }

    /**
     * Queues message 16 for each campaign's end-card e() URL and its ar() URL, so each gets a web
     * view built from its cached file; the first exception stops the rest of the list.
     */
    private void a(List<com.anythink.expressad.foundation.d.c> list, com.anythink.expressad.videocommon.e.d setting) {
        if (list != null) {
            try {
                for (com.anythink.expressad.foundation.d.c campaign : list) {
                    boolean hasEndCard = true;
                    boolean notNull = campaign != null;
                    if (campaign.M() == null) {
                        hasEndCard = false;
                    }
                    if (hasEndCard & notNull && !TextUtils.isEmpty(campaign.M().e())) {
                        a(campaign, campaign.M().e(), w_2, setting);
                    }
                    if (!TextUtils.isEmpty(campaign.ar())) {
                        a(campaign, campaign.ar(), w_2, setting);
                    }
                }
            } catch (Exception ex) {
                if (a_2.a) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Packs the campaign, the cached path from i.a().c(url), the unit id, the setting and url into
     * a five-element array for message 16; an empty url or a null handler sends nothing.
     */
    private void a(com.anythink.expressad.foundation.d.c campaign, String url, String unitId,
            com.anythink.expressad.videocommon.e.d setting) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Object[] args = new Object[5];
                String cachedPath = com.anythink.expressad.videocommon.b.i.a().c(url);
                Message message = Message.obtain();
                message.what = 16;
                args[0] = campaign;
                args[1] = cachedPath;
                args[2] = unitId;
                args[3] = setting;
                args[4] = url;
                message.obj = args;
                Handler handler = this.ad;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        } catch (Exception ex) {
        }
    }

    public final void a(int first, int second, int third) {
        W = first;
        X = second;
        Y = third;
    }

    /**
     * Handler-side twin of b(unitId, list), run by messages 5 and 6 with ah before success is
     * reported.
     */
    public static void a(String unitId, List list) {
        if (list != null && list.size() > 0) {
            o.a(DebugLog.decodeString(""),
                    new StringBuilder(DebugLog.decodeString("")).append(list.size()).toString());
            for (com.anythink.expressad.foundation.d.c campaign : (List<com.anythink.expressad.foundation.d.c>) list) {
                if (campaign.M() != null && !TextUtils.isEmpty(campaign.M().e())) {
                    com.anythink.expressad.videocommon.a_2.b(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(unitId)
                            .append(DebugLog.decodeString("")).append(campaign.aZ()).append(DebugLog.decodeString(""))
                            .append(campaign.Z()).append(DebugLog.decodeString("")).append(campaign.M().e()).toString());
                    com.anythink.expressad.videocommon.a_2.b(campaign.w(), campaign);
                }
            }
        }
    }

    /**
     * Template-page web-view build used by messages 9 and 16. The webView argument is only passed
     * on to listener j and retry task h, and a new view loads pageUrl. The retry task, an inner h
     * bound to controller, runs after 5000 ms unless j's first readyState removes it.
     */
    public static void a(d controller, WindVaneWebView webView, String resourceUrl, com.anythink.expressad.foundation.d.c campaign,
            List campaigns, String pageUrl, String unitId, com.anythink.expressad.videocommon.e.d setting) {
        try {
            com.anythink.expressad.videocommon.a_2.a webViewHolder = new com.anythink.expressad.videocommon.a_2.a();
            WindVaneWebView view = new WindVaneWebView(n.a().f());
            webViewHolder.a(view);
            // The bridge gets the campaign list only when it has entries; otherwise it sees the
            // single campaign.
            com.anythink.expressad.video.signal.a.j jsObject = campaigns != null && campaigns.size() > 0
                    ? new com.anythink.expressad.video.signal.a.j(null, campaign, campaigns)
                    : new com.anythink.expressad.video.signal.a.j(null, campaign);
            jsObject.a(controller.S);
            jsObject.a(unitId);
            jsObject.a(setting);
            jsObject.b(controller.ab);
            h timeoutTask = controller.new h(webView, unitId, campaign, campaigns, pageUrl, unitId, setting, controller.S, controller);
            view.setWebViewListener(new j(webView, resourceUrl, unitId, webViewHolder, campaign, controller, timeoutTask, controller.ad));
            view.setObject(jsObject);
            view.loadUrl(pageUrl);
            controller.ad.postDelayed(timeoutTask, 5000L);
        } catch (Exception ex) {
            if (a_2.a) {
                ex.printStackTrace();
            }
        } catch (Throwable ex) {
            o.a(u, ex.getMessage());
        }
    }

    /**
     * Instance-id variant used by message 17. The bridge carries a fresh id from video.bt.a.c.b()
     * and Z.J when that list has entries, and listener a, with retry task g, handles the page.
     */
    public static void a(d controller, String resourceUrl, com.anythink.expressad.foundation.d.c campaign, String pageUrl,
            String unitId, com.anythink.expressad.videocommon.e.d setting) {
        try {
            com.anythink.expressad.videocommon.a_2.a webViewHolder = new com.anythink.expressad.videocommon.a_2.a();
            WindVaneWebView view = new WindVaneWebView(n.a().f());
            webViewHolder.a(view);
            com.anythink.expressad.video.bt.a.c.a();
            String instanceId = com.anythink.expressad.video.bt.a.c.b();
            webViewHolder.a(instanceId);
            com.anythink.expressad.foundation.d.d campaignUnit = controller.Z;
            ArrayList<com.anythink.expressad.foundation.d.c> items;
            com.anythink.expressad.video.signal.a.j jsObject;
            if (campaignUnit != null && (items = campaignUnit.J) != null && items.size() > 0) {
                jsObject = new com.anythink.expressad.video.signal.a.j(null, campaign, controller.Z.J);
            } else {
                jsObject = new com.anythink.expressad.video.signal.a.j(null, campaign);
            }
            jsObject.a(controller.S);
            jsObject.a(unitId);
            jsObject.c(instanceId);
            jsObject.a(setting);
            jsObject.b(controller.ab);
            g timeoutTask = controller.new g(unitId, campaign, pageUrl, unitId, setting, controller.S, controller);
            view.setWebViewListener(new a(resourceUrl, unitId, webViewHolder, campaign, controller, timeoutTask, controller.ad));
            view.setObject(jsObject);
            view.loadUrl(pageUrl);
            controller.ad.postDelayed(timeoutTask, 5000L);
        } catch (Exception ex) {
            if (a_2.a) {
                ex.printStackTrace();
            }
        } catch (Throwable ex) {
            o.a(u, ex.getMessage());
        }
    }

    /**
     * Static form of the failure accounting, reached from the listeners; it works on controller's
     * R, handler and G in the same way as the private a(error, url).
     */
    public static void a(d controller, String error, String url) {
        try {
            o.d(u, DebugLog.decodeString(""));
            if (controller.R != null && !TextUtils.isEmpty(url)) {
                for (com.anythink.expressad.foundation.d.c campaign : controller.R) {
                    if (campaign == null) {
                        continue;
                    }
                    String videoUrl = campaign.S();
                    if (!TextUtils.isEmpty(videoUrl) && url.equals(videoUrl)) {
                        controller.R.remove(campaign);
                        break;
                    }
                    String pageUrl = campaign.I();
                    if (!TextUtils.isEmpty(pageUrl) && url.equals(pageUrl)) {
                        controller.R.remove(campaign);
                        break;
                    }
                    com.anythink.expressad.foundation.d.c.c_2 endCard = campaign.M();
                    if (endCard == null) {
                        continue;
                    }
                    List<com.anythink.expressad.foundation.d.c.c_2.a> items = endCard.f();
                    if (items != null) {
                        for (com.anythink.expressad.foundation.d.c.c_2.a item : items) {
                            if (item != null) {
                                List<String> urls = item.b;
                                if (urls != null && urls.contains(url)) {
                                    controller.R.remove(campaign);
                                    break;
                                }
                            }
                        }
                    }
                    String endCardUrl = endCard.e();
                    if (!TextUtils.isEmpty(endCardUrl) && url.equals(endCardUrl)) {
                        controller.R.remove(campaign);
                        break;
                    }
                }
                if (controller.G != null) {
                    CopyOnWriteArrayList<com.anythink.expressad.foundation.d.c> remaining = controller.R;
                    if (remaining != null && remaining.size() == 0) {
                        Handler handler = controller.ad;
                        if (handler != null) {
                            handler.removeMessages(5);
                        }
                        o.d(u, DebugLog.decodeString(""));
                        controller.b(error);
                        controller.G.a(error);
                    }
                }
                return;
            }
            if (controller.G != null) {
                Handler handler = controller.ad;
                if (handler != null) {
                    handler.removeMessages(5);
                }
                o.d(u, DebugLog.decodeString(""));
                controller.b(error);
                controller.G.a(error);
            }
        } catch (Throwable ex) {
            o.b(u, ex.getMessage(), ex);
            try {
                if (controller.G != null) {
                    Handler handler = controller.ad;
                    if (handler != null) {
                        handler.removeMessages(5);
                    }
                    o.d(u, DebugLog.decodeString(""));
                    controller.b(error);
                }
            } catch (Throwable inner) {
                o.b(u, inner.getMessage(), inner);
            }
        }
    }

    public static void a(d controller, List list) {
        o.b(u, DebugLog.decodeString(""));
        if (controller.v != null && list != null && list.size() != 0) {
            boolean installed = false;
            for (int index = 0; index < list.size(); index++) {
                com.anythink.expressad.out.j campaign = (com.anythink.expressad.foundation.d.c) list.get(index);
                if (campaign != null && t.a(controller.v, campaign.ba())) {
                    installed = true;
                }
            }
            if (installed) {
                o.b(u, DebugLog.decodeString(""));
            }
            return;
        }
        o.b(u, DebugLog.decodeString(""));
    }

    /**
     * Gives the nested classes the handler, which they use to post 6 and 8 and to cancel 5.
     */
    public static Handler i(d controller) {
        return controller.ad;
    }

    private static void i() {
    }

    /**
     * Returns R, which messages 9 and 16 read as the bridge's campaign list.
     */
    public static CopyOnWriteArrayList j(d controller) {
        return controller.R;
    }

    private static void j() {
    }

    private static void l() {
    }

    public static boolean l(d controller) {
        return controller.ab;
    }

    private static void m() {
    }

    public static boolean m(d controller) {
        return controller.T;
    }

    public static int n(d controller) {
        return controller.S;
    }

    private static void n() {
    }

    public static com.anythink.expressad.videocommon.e.d o(d controller) {
        return controller.I;
    }

    private static void o() {
    }

    public static String p(d controller) {
        return controller.x;
    }

    private static void p() {
    }

    private static String t() {
        return "";
    }

    private static void v() {
    }

    private static void w() {
    }

    private static void x() {
    }

    /**
     * The interface query a() always answers false, and b() and d() below do nothing.
     */
    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void d() {
    }

    /**
     * Batch download callback that f(List) gives to e.a(). On success it marks the URL through
     * l.a().a(url, true) and, under the controller's lock, posts 6 with its campaign and cancels 5
     * once c() passes, then drops the controller so this object reports once. On failure it calls
     * the per-URL accounting and drops the controller.
     */
    public static final class b implements com.anythink.expressad.videocommon.d.b {
        private d a;
        private com.anythink.expressad.foundation.d.c b;

        public b(d controller, com.anythink.expressad.foundation.d.c campaign) {
            a = controller;
            b = campaign;
        }

        @Override
        public final void a(String url) {
            try {
                l.a().a(url, true);
                o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                d controller = a;
                if (controller != null) {
                    // The lock is the controller itself, which the e, i, j and a callbacks also
                    // take, so their ready checks and posts do not interleave.
                    synchronized (controller) {
                        o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        d current = a;
                        // While c() is false the controller is kept, so a later call on this same
                        // object can still post success.
                        if (current != null && current.c()) {
                            o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            if (d.i(a) != null) {
                                Message message = Message.obtain();
                                o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                message.what = 6;
                                message.obj = b;
                                d.i(a).sendMessage(message);
                                d.i(a).removeMessages(5);
                                a = null;
                            }
                        }
                    }
                }
            } catch (Throwable ex) {
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
        }

        @Override
        public final void a(String error, String url) {
            try {
                d controller = a;
                if (controller != null) {
                    synchronized (controller) {
                        o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        d.a(a, error, url);
                        a = null;
                    }
                }
            } catch (Throwable ex) {
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
        }
    }

    /**
     * Callback for the bd() and be() image requests; both methods are empty, so neither outcome
     * affects the load.
     */
    public static final class c implements com.anythink.expressad.foundation.g.d.c {
        private d a;
        private com.anythink.expressad.foundation.d.c b;
        private String c;

        public c(d controller, com.anythink.expressad.foundation.d.c campaign, String unitId) {
            a = controller;
            b = campaign;
            c = unitId;
        }

        @Override
        public final void a(Bitmap bitmap, String url) {
        }

        @Override
        public final void a(String error, String url) {
        }
    }

    /**
     * Callback for the end-card item URLs requested in e(List). Success passes the url to l.c,
     * then posts 6 and cancels 5 under the controller's lock once c() passes; failure goes to the
     * per-URL accounting. The controller is dropped after a success post or after any failure.
     */
    public static final class e implements com.anythink.expressad.foundation.g.d.c {
        private d a;
        private com.anythink.expressad.foundation.d.c b;
        private String c;

        public e(d controller, com.anythink.expressad.foundation.d.c campaign, String unitId) {
            a = controller;
            b = campaign;
            c = unitId;
        }

        @Override
        public final void a(Bitmap bitmap, String url) {
            try {
                l.a();
                l.c(url);
                o.d(DebugLog.decodeString(""), DebugLog.decodeString("").concat(String.valueOf(url)));
                d controller = a;
                if (controller != null) {
                    synchronized (controller) {
                        o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        if (a.c() && d.i(a) != null) {
                            Message message = Message.obtain();
                            o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            message.what = 6;
                            message.obj = b;
                            d.i(a).sendMessage(message);
                            d.i(a).removeMessages(5);
                            a = null;
                        }
                    }
                }
            } catch (Throwable ex) {
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
        }

        @Override
        public final void a(String error, String url) {
            try {
                d controller = a;
                if (controller != null) {
                    synchronized (controller) {
                        o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        d.a(a, error, url);
                        a = null;
                    }
                }
            } catch (Throwable ex) {
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
        }
    }

    /**
     * Download listener for single URLs, used with four types: 497 for pages from c(List), 859 for
     * end-card e() URLs, 313 for end-card d() URLs and 502 for ar() URLs. It records its creation
     * time so the callbacks can compute elapsed milliseconds, and it builds r report objects per
     * type before the shared success or failure handling.
     */
    public static final class i implements com.anythink.expressad.videocommon.b.i.d {
        public static final int a = 497;
        public static final int b = 859;
        public static final int c = 313;
        public static final int d_3 = 502;
        private int i = 0;
        private boolean k_3 = true;
        /**
         * Start time: if the listener is built at t=1000 ms and the download finishes at t=3500
         * ms, the elapsed text passed to r is "2500".
         */
        private long g = System.currentTimeMillis();
        private String h;
        private com.anythink.expressad.foundation.d.c e;
        private com.anythink.expressad.videocommon.e.d j;
        private d f;

        public i(com.anythink.expressad.foundation.d.c campaign, d controller, String unitId, int type,
                com.anythink.expressad.videocommon.e.d setting, boolean notCached) {
            h = unitId;
            e = campaign;
            i = type;
            j = setting;
            f = controller;
            this.k_3 = notCached;
        }

        /**
         * Success: l.a().b(url, true) runs for every type. Type 859 also queues message 16 through
         * d.a(f, e, url, h, j) when the campaign has no ar(), so a web view is built from the
         * cached end card, and type 313 returns at once. The other types then post 6 and cancel 5
         * under the controller's lock once c() passes, and drop the controller.
         */
        @Override
        public final void a(String url) {
            try {
                l.a().b(url, true);
                long elapsed = System.currentTimeMillis() - g;
                int type = i;
                if (type == 497) {
                    // k_3 is the notCached flag from construction, so a page that was already
                    // cached builds no report here.
                    if (k_3) {
                        r report = new r(DebugLog.decodeString(""), 14, String.valueOf(elapsed), url, e.aZ(), h, "",
                                DebugLog.decodeString(""));
                        report.d(e.Z());
                        report.e(e.aa());
                        report.g(e.aZ());
                        report.b(e.f());
                        if (e.w() == 287) {
                            report.a(DebugLog.decodeString(""));
                        } else if (e.w() == 94) {
                            report.a(DebugLog.decodeString(""));
                        }
                    }
                } else if (type == 859) {
                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    r report = new r();
                    report.h(DebugLog.decodeString(""));
                    if (f != null) {
                        if (TextUtils.isEmpty(e.ar())) {
                            d.a(f, e, url, h, j);
                        }
                        Context context = d.q(f);
                        if (context != null) {
                            context.getApplicationContext();
                            report.c(k.a());
                        }
                    }
                    report.d(1);
                    com.anythink.expressad.out.j campaign = e;
                    if (campaign != null) {
                        report.g(campaign.aZ());
                        report.d(e.Z());
                        report.e(e.aa());
                    }
                    report.b(url);
                    report.i("");
                    report.f(h);
                } else if (type == 502) {
                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    r report = new r();
                    report.h(DebugLog.decodeString(""));
                    d controller = f;
                    if (controller != null) {
                        Context context = d.q(controller);
                        if (context != null) {
                            context.getApplicationContext();
                            report.c(k.a());
                        }
                    }
                    report.d(1);
                    com.anythink.expressad.out.j campaign = e;
                    if (campaign != null) {
                        report.g(campaign.aZ());
                        report.d(e.Z());
                        report.e(e.aa());
                    }
                    report.b(url);
                    report.i("");
                    report.f(h);
                } else if (type == 313) {
                    return;
                }
                o.d(DebugLog.decodeString(""), DebugLog.decodeString("").concat(String.valueOf(url)));
                d controller = f;
                if (controller != null) {
                    synchronized (controller) {
                        o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        if (f.c() && d.i(f) != null) {
                            o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            d.i(f).sendEmptyMessage(6);
                            d.i(f).removeMessages(5);
                            f = null;
                        }
                    }
                }
            } catch (Throwable ex) {
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
        }

        /**
         * Failure: passes the url to AdCounters.record, builds the type's r object and hands the
         * error to the per-URL accounting. Type 313 returns early and keeps f, while the other
         * types drop f at the end. If building the report throws, failure goes straight to message
         * 4 through d.a(controller, text).
         */
        @Override
        public final void a(String error, String url) {
            String value = DebugLog.decodeString("");
            AdCounters.record(url, DebugLog.decodeString(""), value);
            try {
                long elapsed = System.currentTimeMillis() - g;
                int type = i;
                if (type == 497) {
                    if (k_3) {
                        r report = new r(DebugLog.decodeString(""), 3, String.valueOf(elapsed), url, e.aZ(), h,
                                DebugLog.decodeString(""), DebugLog.decodeString(""));
                        report.d(e.Z());
                        report.e(e.aa());
                        report.g(e.aZ());
                        report.b(e.f());
                        if (e.w() == 287) {
                            report.a(DebugLog.decodeString(""));
                        } else if (e.w() == 94) {
                            report.a(DebugLog.decodeString(""));
                        }
                    }
                } else if (type == 859) {
                    r report = new r();
                    report.h(DebugLog.decodeString(""));
                    d controller = f;
                    if (controller != null) {
                        Context context = d.q(controller);
                        if (context != null) {
                            context.getApplicationContext();
                            report.c(k.a());
                        }
                    }
                    report.d(3);
                    com.anythink.expressad.out.j campaign = e;
                    if (campaign != null) {
                        report.g(campaign.aZ());
                        report.d(e.Z());
                        report.e(e.aa());
                    }
                    report.b(url);
                    report.i(error);
                    report.f(h);
                } else if (type == 313) {
                    return;
                }
                if (f != null) {
                    o.d(DebugLog.decodeString(""), DebugLog.decodeString("").concat(String.valueOf(url)));
                    d.a(f, error, url);
                }
            } catch (Exception ex) {
                try {
                    d controller = f;
                    if (controller != null) {
                        d.a(controller, DebugLog.decodeString(""));
                    }
                } catch (Throwable inner) {
                    o.b(DebugLog.decodeString(""), inner.getMessage(), inner);
                }
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
            if (f != null) {
                f = null;
            }
        }
    }

    /**
     * Page listener for the unmarked I() URLs from c(List). Success cancels the pending readiness
     * check 5 and sends message 8 with the campaign, which only re-runs c(); failure goes to the
     * per-URL accounting. This class does not drop its controller reference.
     */
    public static final class f implements com.anythink.expressad.videocommon.b.i.b {
        private boolean e = true;
        private long c = System.currentTimeMillis();
        private String d_3;
        private d a;
        private com.anythink.expressad.foundation.d.c b;

        public f(d controller, com.anythink.expressad.foundation.d.c campaign, String unitId, boolean notCached) {
            this.d_3 = unitId;
            a = controller;
            b = campaign;
            e = notCached;
        }

        @Override
        public final void a(String url) {
            try {
                if (d.i(a) != null) {
                    o.d(DebugLog.decodeString(""),
                            new StringBuilder(DebugLog.decodeString(""))
                                    .append(b.aZ()).append(DebugLog.decodeString("")).append(url).toString());
                    d.i(a).removeMessages(5);
                    Message message = Message.obtain();
                    message.what = 8;
                    message.obj = b;
                    d.i(a).sendMessage(message);
                }
            } catch (Throwable ex) {
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
        }

        @Override
        public final void a(String url, String error) {
            try {
                o.d(DebugLog.decodeString(""),
                        new StringBuilder(DebugLog.decodeString(""))
                                .append(b.aZ()).append(DebugLog.decodeString("")).append(url).toString());
                d controller = a;
                if (controller != null) {
                    d.a(controller, DebugLog.decodeString(""), url);
                }
            } catch (Throwable ex) {
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
        }
    }

    /**
     * End-card listener from c(campaign) and b(List). Success queues message 16 so the cached end
     * card is loaded into a web view, and failure goes to the per-URL accounting; neither outcome
     * drops the controller.
     */
    public static final class d_2 implements com.anythink.expressad.videocommon.b.i.b {
        private com.anythink.expressad.foundation.d.c a;
        private String b;
        private com.anythink.expressad.videocommon.e.d c;
        private d d_3;

        public d_2(d controller, com.anythink.expressad.foundation.d.c campaign, String unitId,
                com.anythink.expressad.videocommon.e.d setting) {
            a = campaign;
            b = unitId;
            c = setting;
            this.d_3 = controller;
        }

        @Override
        public final void a(String url) {
            d controller = this.d_3;
            if (controller != null) {
                d.a(controller, a, url, b, c);
            }
        }

        @Override
        public final void a(String url, String error) {
            d controller = this.d_3;
            if (controller != null) {
                d.a(controller, DebugLog.decodeString(""), url);
            }
        }
    }

    /**
     * Web-view listener for the template pages built by the message 9 and 16 path and by retry
     * task h. On its first readyState it cancels its retry task, marks the page holder ready,
     * flags the resource URL through l.a().c(f, true), registers the holder with a_2.a under 287
     * or 94, and posts 6 once c() passes.
     */
    public static final class j extends com.anythink.expressad.atsignalcommon.a.b {
        public static final int a = 0;
        public static final int b = 1;
        private boolean j_3;
        private boolean k;
        private WindVaneWebView e;
        private String f;
        private String g;
        private com.anythink.expressad.videocommon.a_2.a h;
        private d c;
        private com.anythink.expressad.foundation.d.c i;
        private h l_3;
        private Handler m;

        public j(WindVaneWebView webView, String resourceUrl, String unitId, com.anythink.expressad.videocommon.a_2.a webViewHolder,
                com.anythink.expressad.foundation.d.c campaign, d controller, h timeoutTask, Handler handler) {
            e = webView;
            f = resourceUrl;
            g = unitId;
            h = webViewHolder;
            if (controller != null) {
                c = controller;
            }
            i = campaign;
            this.l_3 = timeoutTask;
            m = handler;
        }

        /**
         * The windvane.j calls run for the first finished page only, and j_3 records that they
         * have run.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!j_3) {
                com.anythink.expressad.atsignalcommon.windvane.j.a();
                com.anythink.expressad.atsignalcommon.windvane.j.b(view);
                j_3 = true;
            }
        }

        /**
         * A load error goes to the per-URL accounting with the failing URL, then the controller is
         * dropped, so no success can follow from this listener.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            try {
                o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                d controller = c;
                if (controller != null) {
                    synchronized (controller) {
                        o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        d.a(c, description, failingUrl);
                        c = null;
                    }
                }
            } catch (Throwable ex) {
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
        }

        /**
         * Guarded by k, so a page that reports readiness several times is handled once; k is set
         * at the end even when the controller is already gone.
         */
        @Override
        public final void readyState(WebView view, int state) {
            if (!k) {
                h timeoutTask = this.l_3;
                if (timeoutTask != null) {
                    Handler handler = m;
                    if (handler != null) {
                        // Stops the 5000 ms retry task; retry listeners are built with no task or
                        // handler, so they skip this step.
                        handler.removeCallbacks(timeoutTask);
                    }
                }
                StringBuilder builder = new StringBuilder();
                LogUtils.appendText(builder, g, "");
                String key = builder.append(f).toString();
                com.anythink.expressad.videocommon.a_2.a webViewHolder = h;
                if (webViewHolder != null) {
                    webViewHolder.a(true);
                }
                JSONObject object = new JSONObject();
                try {
                    object.put(DebugLog.decodeString(""), 1);
                    object.put(DebugLog.decodeString(""), key);
                    object.put(DebugLog.decodeString(""), g);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                o.a(DebugLog.decodeString(""), DebugLog.decodeString("").concat(String.valueOf(state)));
                l.a().c(f, true);
                d controller = c;
                // When the controller's T is true, a campaign whose A() holds is registered under
                // 287; when T is false or there is no controller, it is registered under 94. The
                // holder is passed as the value.
                if (controller != null && d.m(controller)) {
                    if (i.A()) {
                        o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        com.anythink.expressad.videocommon.a_2.a(287, i.aa(), h);
                    } else {
                        o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }
                } else if (i.A()) {
                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    com.anythink.expressad.videocommon.a_2.a(94, i.aa(), h);
                } else {
                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                }
                try {
                    o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    d owner = c;
                    if (owner != null) {
                        synchronized (owner) {
                            o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            d current = c;
                            // c() is read under the controller's lock, and the controller is
                            // dropped only after success is posted.
                            if (current != null && current.c()) {
                                o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                if (d.i(c) != null) {
                                    Message message = Message.obtain();
                                    message.what = 6;
                                    o.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
                                    message.obj = i;
                                    d.i(c).sendMessage(message);
                                    d.i(c).removeMessages(5);
                                    c = null;
                                }
                            }
                        }
                    } else {
                        o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }
                } catch (Throwable ex) {
                    o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
                }
                k = true;
            }
        }
    }

    /**
     * Web-view listener for the instance-id pages from message 17 and from retry task g. On
     * readiness it cancels the retry, flags the resource URL and marks the holder ready, but posts
     * no message 6; a load error goes to the per-URL accounting.
     */
    public static final class a extends com.anythink.expressad.atsignalcommon.a.a {
        private boolean g;
        private boolean h;
        private String c;
        private String d_3;
        private com.anythink.expressad.videocommon.a_2.a e;
        private d b;
        private com.anythink.expressad.foundation.d.c f;
        private g i_3;
        private Handler j_3;

        public a(String resourceUrl, String unitId, com.anythink.expressad.videocommon.a_2.a webViewHolder,
                com.anythink.expressad.foundation.d.c campaign, d controller, g timeoutTask, Handler handler) {
            c = resourceUrl;
            this.d_3 = unitId;
            e = webViewHolder;
            if (controller != null) {
                b = controller;
            }
            f = campaign;
            this.i_3 = timeoutTask;
            this.j_3 = handler;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!g) {
                com.anythink.expressad.atsignalcommon.windvane.j.a();
                com.anythink.expressad.atsignalcommon.windvane.j.b(view);
                g = true;
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            try {
                o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                d controller = b;
                if (controller != null) {
                    synchronized (controller) {
                        o.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        d.a(b, description, failingUrl);
                        b = null;
                    }
                }
            } catch (Throwable ex) {
                o.b(DebugLog.decodeString(""), ex.getMessage(), ex);
            }
        }

        @Override
        public final void readyState(WebView view, int state) {
            if (!h) {
                g timeoutTask = this.i_3;
                if (timeoutTask != null) {
                    Handler handler = this.j_3;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                }
                o.a(DebugLog.decodeString(""), DebugLog.decodeString("").concat(String.valueOf(state)));
                l.a().c(c, true);
                DebugLog.decodeString("");
                com.anythink.expressad.videocommon.a_2.a webViewHolder = e;
                if (webViewHolder != null) {
                    webViewHolder.a(true);
                }
                h = true;
            }
        }

        /**
         * Answers each URL with the cached value from i.a().c(url).
         */
        @Override
        public final String a(String url) {
            return com.anythink.expressad.videocommon.b.i.a().c(url);
        }

        @Override
        public final void a(String unitId, int first, int second) {
        }
    }

    /**
     * Retry task for template pages, run 5000 ms after the first attempt unless its listener saw
     * readiness. It builds a fresh view and bridge from the stored arguments. The new listener j
     * gets no task or handler, so there is no second retry, and it receives the page URL f where
     * the first attempt passed the resource URL.
     */
    public final class h implements Runnable {
        private WindVaneWebView b;
        private String c;
        private com.anythink.expressad.foundation.d.c d_3;
        private List<com.anythink.expressad.foundation.d.c> e;
        private String f;
        private String g;
        private com.anythink.expressad.videocommon.e.d h;
        private int i;
        private d j;

        public h(WindVaneWebView webView, String cacheKey, com.anythink.expressad.foundation.d.c campaign,
                List<com.anythink.expressad.foundation.d.c> campaigns, String pageUrl, String unitId,
                com.anythink.expressad.videocommon.e.d setting, int type, d controller) {
            b = webView;
            c = cacheKey;
            this.d_3 = campaign;
            e = campaigns;
            f = pageUrl;
            g = unitId;
            h = setting;
            i = type;
            j = controller;
        }

        @Override
        public final void run() {
            try {
                o.b(DebugLog.decodeString(""), new StringBuilder(DebugLog.decodeString("")).append(f).toString());
                com.anythink.expressad.videocommon.a_2.a webViewHolder = new com.anythink.expressad.videocommon.a_2.a();
                WindVaneWebView view = new WindVaneWebView(n.a().f());
                webViewHolder.a(view);
                List<com.anythink.expressad.foundation.d.c> campaigns = e;
                com.anythink.expressad.video.signal.a.j jsObject;
                if (campaigns != null && campaigns.size() > 0) {
                    jsObject = new com.anythink.expressad.video.signal.a.j(null, d_3, e);
                } else {
                    jsObject = new com.anythink.expressad.video.signal.a.j(null, d_3);
                }
                jsObject.a(i);
                jsObject.a(g);
                jsObject.a(h);
                jsObject.b(d.l(d.this));
                view.setWebViewListener(new j(b, f, c, webViewHolder, d_3, j, null, null));
                view.setObject(jsObject);
                view.loadUrl(f);
            } catch (Exception ex) {
                if (a_2.a) {
                    ex.printStackTrace();
                }
            } catch (Throwable ex) {
                o.a(DebugLog.decodeString(""), ex.getMessage());
            }
        }
    }

    /**
     * Retry task for instance-id pages. It reads the enclosing controller's Z.J, so Z must be set.
     * The new listener a gets no task or handler and receives the page URL d_3 as its resource URL
     * and b as its unit id.
     */
    public final class g implements Runnable {
        private String b;
        private com.anythink.expressad.foundation.d.c c_3;
        private String d_3;
        private String e;
        private com.anythink.expressad.videocommon.e.d f;
        private int g;
        private d h;

        public g(String cacheKey, com.anythink.expressad.foundation.d.c campaign, String pageUrl, String unitId,
                com.anythink.expressad.videocommon.e.d setting, int type, d controller) {
            b = cacheKey;
            this.c_3 = campaign;
            this.d_3 = pageUrl;
            e = unitId;
            f = setting;
            g = type;
            h = controller;
        }

        @Override
        public final void run() {
            try {
                o.b(DebugLog.decodeString(""), new StringBuilder(DebugLog.decodeString("")).append(d_3).toString());
                com.anythink.expressad.videocommon.a_2.a webViewHolder = new com.anythink.expressad.videocommon.a_2.a();
                WindVaneWebView view = new WindVaneWebView(n.a().f());
                webViewHolder.a(view);
                com.anythink.expressad.video.bt.a.c.a();
                String instanceId = com.anythink.expressad.video.bt.a.c.b();
                webViewHolder.a(instanceId);
                // A null Z throws here; the exception is caught below and no view is built.
                com.anythink.expressad.video.signal.a.j jsObject = d.k(d.this).J != null && d.k(d.this).J.size() > 0
                        ? new com.anythink.expressad.video.signal.a.j(null, c_3, d.k(d.this).J)
                        : new com.anythink.expressad.video.signal.a.j(null, c_3);
                jsObject.a(g);
                jsObject.a(e);
                jsObject.c(instanceId);
                jsObject.a(f);
                jsObject.b(d.l(d.this));
                view.setWebViewListener(new a(d_3, b, webViewHolder, c_3, h, null, null));
                view.setObject(jsObject);
                view.loadUrl(d_3);
            } catch (Exception ex) {
                if (a_2.a) {
                    ex.printStackTrace();
                }
            } catch (Throwable ex) {
                o.a(DebugLog.decodeString(""), ex.getMessage());
            }
        }
    }
}
