/*
 * Loads ads through the com.anythink.expressad classes and reports each result through the
 * callback interface a. The public a(adInfo, cacheItem, campaign, callback) entry sets up the SDK
 * when needed, then picks a path by the string form of cacheItem.j: a b$4 task, an inline banner
 * build, a b$1 task, or the reward video path in d. The banner and reward paths store the pending
 * ad in a_4 under cacheItem.b + cacheItem.a before loading. Their listeners remove that entry on
 * success and hand the ad over, and the static a(loader, message, ...) removes it on failure.
 * Static helpers rewrite campaign URLs and copy campaign data onto ad info objects.
 */
package com.anythink.basead.d.a;

import strings.StringDecoder2;
import text.BindTargetContinuation;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.basead.ui2.e;
import com.anythink.basead.ui2.f;
import com.anythink.core.common.cache.g;
import com.anythink.core.common.config.n;
import com.anythink.core.common.bidding.ab;
import com.anythink.core.common.bidding.j;
import com.anythink.core.common.bidding.k;
import com.anythink.core.common.bidding.z;
import com.anythink.core.common.stats.h;
import com.anythink.expressad.b_2;
import com.anythink.expressad.foundation.model.d;
import com.anythink.expressad.out.TemplateBannerView;
import com.anythink.expressad.out.i;
import com.anythink.expressad.videocommon.setting.c;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class b {
    /**
     * Single shared instance, built lazily by a(). The field is volatile so that the unlocked
     * first check in a() sees a fully constructed object.
     */
    private static volatile b c_3;
    private final String b_3 = getClass().getSimpleName();
    // ads that are still loading, keyed by placement id + unit id
    public ConcurrentHashMap<String, g> a_4 = new ConcurrentHashMap<>(2);

    private b() {}

    /**
     * Public entry to c(url, enabled), the marker rewrite used on campaign URLs.
     */
    public static String a(String url, boolean enabled) {
        return c(url, enabled);
    }

    /**
     * Runs the load as a b$1 task through n.a().a, the same step a(adInfo, ...) takes on its third
     * format match.
     */
    private void b(com.anythink.core.common.e.g adInfo, j cacheItem, d campaign, a callback) {
        n.a().a(new b$1(this, adInfo, cacheItem, campaign, callback));
    }

    /**
     * Builds and loads a TemplateBannerView: it picks a banner type and a height, stores the view
     * in a_4, then calls load. It gives the same type and height as the inline banner branch of
     * a(adInfo, ...). For example, an unmatched size name gives type 4 with the 50.0F height in
     * both.
     */
    private void c(com.anythink.core.common.e.g adInfo, j cacheItem, d campaign, a callback) {
        k settings = cacheItem.m;
        int height = h.a(n.a().f(), 50.0F);
        int configuredHeight = settings.b();
        boolean defaultAllowClose = false;
        int bannerType = 2;
        // A positive configured height wins: type 5 is used, and the raw value is taken without
        // passing it through h.a.
        if (configuredHeight > 0) {
            bannerType = 5;
            height = settings.b();
        } else {
            // map the configured size name to a banner type and height
            String sizeName = settings.r();
            // Each hash check is confirmed with equals, so a different name that shares a hash
            // still ends up at -1.
            int hashCode = sizeName.hashCode();
            int sizeIndex;
            if (hashCode != -559799608) {
                if (hashCode != 1507809854) {
                    if (hashCode == 1622564786 && sizeName.equals(StringDecoder2.decodeString(""))) {
                        sizeIndex = 1;
                    } else {
                        sizeIndex = -1;
                    }
                } else if (sizeName.equals(StringDecoder2.decodeString(""))) {
                    sizeIndex = 0;
                } else {
                    sizeIndex = -1;
                }
            } else if (sizeName.equals(StringDecoder2.decodeString(""))) {
                sizeIndex = 2;
            } else {
                sizeIndex = -1;
            }
            // Index 0 or 1 gives height h.a(context, 90.0F) and type 1. Index 2 keeps type 2 with
            // the 250.0F height. Index -1 keeps the 50.0F height and sets type 4.
            if (sizeIndex != 0 && sizeIndex != 1) {
                if (sizeIndex != 2) {
                    bannerType = 4;
                } else {
                    height = h.a(n.a().f(), 250.0F);
                }
            } else {
                height = h.a(n.a().f(), 90.0F);
                bannerType = 1;
            }
        }
        TemplateBannerView bannerView = new TemplateBannerView(n.a().f());
        // The unit id falls back to cacheItem.c when adInfo.Q() is empty.
        bannerView.init(new i(bannerType, settings.b()), "", TextUtils.isEmpty(adInfo.Q()) ? cacheItem.c : adInfo.Q());
        // The close button is allowed only when s() returns 0.
        bannerView.setAllowShowCloseBtn(settings.s() == 0 ? true : defaultAllowClose);
        // Width -1 is ViewGroup.LayoutParams.MATCH_PARENT. A non-positive height leaves the view's
        // layout params unset.
        if (height > 0) {
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        }
        bannerView.setBannerAdListener(new b$2(this, cacheItem, callback));
        // The view is stored before load, so any listener call, even one made during load, finds
        // the entry to remove.
        a_4.put(cacheItem.b + cacheItem.a, bannerView);
        bannerView.load(campaign);
    }

    /**
     * Reward video path: configures a reward.b.a object from cacheItem.j and the settings in
     * cacheItem.m, then rewrites campaign URLs. It then registers an inline listener, stores the
     * object in a_4 and loads the campaign.
     */
    private void d(com.anythink.core.common.e.g adInfo, j cacheItem, d campaign, a callback) {
        com.anythink.expressad.reward.b.a rewardAd = new com.anythink.expressad.reward.b.a();
        String unitId;
        if (TextUtils.isEmpty(adInfo.Q())) {
            unitId = cacheItem.c;
        } else {
            unitId = adInfo.Q();
        }
        int format = cacheItem.j;
        // Format 1 passes false and format 3 passes true to both the video setting and
        // rewardAd.a(boolean). Other formats leave both unchanged.
        if (format == 1) {
            c.a().a(com.anythink.expressad.foundation.b.a.b().e(), unitId, false);
            rewardAd.a(false);
        } else if (format == 3) {
            c.a().a(com.anythink.expressad.foundation.b.a.b().e(), unitId, true);
            rewardAd.a(true);
        }
        // A y() of 0 selects mode 1; any other value selects mode 2.
        rewardAd.a(cacheItem.m.y() == 0 ? 1 : 2);
        rewardAd.a("", unitId);
        com.anythink.expressad.videocommon.e.d videoSetting = c.a().a(com.anythink.expressad.foundation.b.a.b().e(), unitId, false);
        // A negative z() keeps the setting's existing value.
        if (cacheItem.m.z() >= 0) {
            videoSetting.a(cacheItem.m.z());
        }
        if (cacheItem.j == 1) {
            videoSetting.l();
        }
        // rewrite the urls of every campaign item with the placement settings
        List campaigns = campaign.J;
        // A null or empty campaign list skips all rewriting, and null items are passed over.
        if (campaigns != null && campaigns.size() > 0) {
            for (com.anythink.expressad.foundation.d.c campaignItem : (List<com.anythink.expressad.foundation.d.c>) campaigns) {
                if (campaignItem != null) {
                    boolean shakeEnabled;
                    // Shake applies only when the shake module's b() is true and M() is 1.
                    if (com.anythink.expressad.shake.a.a().b() && cacheItem.m.M() == 1) {
                        shakeEnabled = true;
                    } else {
                        shakeEnabled = false;
                    }
                    boolean urlFlag;
                    if (cacheItem.m.x() == 0) {
                        urlFlag = true;
                    } else {
                        urlFlag = false;
                    }
                    String primaryUrl = campaignItem.I();
                    // Primary and secondary URLs first go through c with the x() flag, then
                    // through the four-argument b with N() and O(). Empty URLs are left as they
                    // are.
                    if (!TextUtils.isEmpty(primaryUrl)) {
                        campaignItem.k(b(c(primaryUrl, urlFlag), shakeEnabled, cacheItem.m.N(), cacheItem.m.O()));
                    }
                    String secondaryUrl = campaignItem.P();
                    if (!TextUtils.isEmpty(secondaryUrl)) {
                        campaignItem.n(b(c(secondaryUrl, urlFlag), shakeEnabled, cacheItem.m.N(), cacheItem.m.O()));
                    }
                    com.anythink.expressad.foundation.d.c.c_2 detail = campaignItem.M();
                    // The detail URL gets only the c rewrite, and its flag comes from u() instead
                    // of x().
                    boolean detailUrlFlag = cacheItem.m.u() == 1;
                    if (detail != null) {
                        String detailUrl = detail.e();
                        if (!TextUtils.isEmpty(detailUrl)) {
                            detail.a(c(detailUrl, detailUrlFlag));
                        }
                    }
                }
            }
        }
        // In this listener b() is the success event and a(String) is the failure event.
        rewardAd.a(new com.anythink.expressad.videocommon.d.a() {
            @Override
            public final void b() {
                com.anythink.expressad.reward.b.a loadedAd = (com.anythink.expressad.reward.b.a) b.this.a_4.remove(cacheItem.b + cacheItem.a);
                // An ad that is present but not ready is reported as an error, the same as a
                // missing one; it has already been removed from a_4 either way.
                if (loadedAd != null && loadedAd.isReady()) {
                    a listener = callback;
                    if (listener != null) {
                        listener.a(loadedAd);
                        return;
                    }
                } else if (callback != null) {
                    e error = f.a(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                    callback.a(error);
                }
            }

            @Override
            public final void a() {}

            @Override
            public final void a(com.anythink.expressad.foundation.d.c campaignItem) {}

            @Override
            public final void a(String message) {
                com.anythink.basead.d.a.b.a(b.this, message, cacheItem, callback);
            }

            @Override
            public final void a(boolean rewarded, String name, float amount) {}

            @Override
            public final void b(String message) {}

            @Override
            public final void c() {}

            @Override
            public final void d() {}

            @Override
            public final void e() {}

            @Override
            public final void f() {}
        });
        // Stored before load, as in the banner path.
        a_4.put(cacheItem.b + cacheItem.a, rewardAd);
        rewardAd.a(campaign);
    }

    /**
     * Public entry to the four-argument b URL rewrite.
     */
    public static String a(String url, boolean enabled, int number, long timeMillis) {
        return b(url, enabled, number, timeMillis);
    }

    /**
     * Three rewrite steps run in a row. The first matches c(url, enabled). The second puts
     * timeMillis / 1000 in place of a marker, or appends it after a fixed piece of text; for
     * example, 12345 gives 12. The third does the same with number.
     */
    private static String b(String url, boolean enabled, int number, long timeMillis) {
        String replaced;
        if (enabled) {
            if (url.contains(StringDecoder2.decodeString(""))) {
                replaced = url.replace(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            } else {
                replaced = ufoLg_2.OJoNCH("", FNpy_2.ufoLg(url));
            }
        } else if (url.contains(StringDecoder2.decodeString(""))) {
            replaced = url.replace(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        } else {
            replaced = ufoLg_2.OJoNCH("", FNpy_2.ufoLg(url));
        }
        // the time is added in seconds
        String withTime;
        // replaceAll reads its first argument as a regular expression, unlike the literal replace
        // used in the first step.
        if (replaced.contains(StringDecoder2.decodeString(""))) {
            withTime = replaced.replaceAll(StringDecoder2.decodeString(""),
                    new StringBuilder(StringDecoder2.decodeString("")).append(timeMillis / 1000L).toString());
        } else {
            withTime = FNpy_2.ufoLg(replaced).append(StringDecoder2.decodeString("")).append(timeMillis / 1000L).toString();
        }
        return withTime.contains(StringDecoder2.decodeString(""))
                ? withTime.replaceAll(StringDecoder2.decodeString(""),
                StringDecoder2.decodeString("").concat(String.valueOf(number)))
                : BindTargetContinuation.appendInt("", FNpy_2.ufoLg(withTime), number);
    }

    /**
     * Double-checked locking: the lock is taken only while c_3 is still null, and the second check
     * stops two threads from both constructing an instance.
     */
    public static b a() {
        if (c_3 == null) {
            synchronized (b.class) {
                if (c_3 == null) {
                    c_3 = new b();
                }
            }
        }
        return c_3;
    }

    /**
     * Entry point for a load. It sets the static expressad.out.b.a from adInfo.m() when that is
     * non-empty, and sets up the SDK on first use. It then compares String.valueOf(cacheItem.j)
     * with three fixed values in order. The first match picks its path and returns; no match falls
     * through to the reward path d.
     */
    public final void a(com.anythink.core.common.e.g adInfo, j cacheItem, d campaign, a callback) {
        if (!TextUtils.isEmpty(adInfo.m())) {
            com.anythink.expressad.out.b.a = adInfo.m();
        }
        // initialize the sdk once with the app credentials
        if (com.anythink.expressad.foundation.b.a.b().d() == null) {
            com.anythink.expressad.foundation.b.a.b().a(n.a().f());
            b_2 sdk = com.anythink.expressad.out.g.a();
            // Capacity 3 leaves room for the two entries put below, whose values are adInfo.O()
            // and adInfo.P().
            HashMap<String, String> params = new HashMap<>(3);
            params.put(StringDecoder2.decodeString(""), adInfo.O());
            params.put(StringDecoder2.decodeString(""), adInfo.P());
            sdk.a(params, n.a().f());
        }
        if (String.valueOf(cacheItem.j).equals(StringDecoder2.decodeString(""))) {
            // Same step as e(...).
            n.a().a(new b$4(this, adInfo, cacheItem, callback, campaign));
            return;
        }
        if (String.valueOf(cacheItem.j).equals(StringDecoder2.decodeString(""))) {
            // Inline copy of the banner build in c(...). Here the default type starts at 4 and
            // index 2 sets type 2 explicitly, yet every size index ends with the same type and
            // height as there.
            k settings = cacheItem.m;
            int bannerType = 4;
            int height = h.a(n.a().f(), 50.0F);
            int configuredHeight = settings.b();
            boolean defaultAllowClose = false;
            if (configuredHeight > 0) {
                bannerType = 5;
                height = settings.b();
            } else {
                // map the configured size name to a banner type and height
                String sizeName = settings.r();
                int hashCode = sizeName.hashCode();
                int sizeIndex;
                if (hashCode != -559799608) {
                    if (hashCode != 1507809854) {
                        if (hashCode == 1622564786 && sizeName.equals(StringDecoder2.decodeString(""))) {
                            sizeIndex = 1;
                        } else {
                            sizeIndex = -1;
                        }
                    } else if (sizeName.equals(StringDecoder2.decodeString(""))) {
                        sizeIndex = 0;
                    } else {
                        sizeIndex = -1;
                    }
                } else if (sizeName.equals(StringDecoder2.decodeString(""))) {
                    sizeIndex = 2;
                } else {
                    sizeIndex = -1;
                }
                if (sizeIndex != 0 && sizeIndex != 1) {
                    if (sizeIndex == 2) {
                        height = h.a(n.a().f(), 250.0F);
                        bannerType = 2;
                    }
                } else {
                    height = h.a(n.a().f(), 90.0F);
                    bannerType = 1;
                }
            }
            TemplateBannerView bannerView = new TemplateBannerView(n.a().f());
            bannerView.init(new i(bannerType, settings.b()), "", TextUtils.isEmpty(adInfo.Q()) ? cacheItem.c : adInfo.Q());
            bannerView.setAllowShowCloseBtn(settings.s() == 0 ? true : defaultAllowClose);
            if (height > 0) {
                bannerView.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
            }
            bannerView.setBannerAdListener(new b$2(this, cacheItem, callback));
            a_4.put(cacheItem.b + cacheItem.a, bannerView);
            bannerView.load(campaign);
            return;
        }
        if (String.valueOf(cacheItem.j).equals(StringDecoder2.decodeString(""))) {
            // Same step as b(...).
            n.a().a(new b$1(this, adInfo, cacheItem, campaign, callback));
            return;
        }
        d(adInfo, cacheItem, campaign, callback);
    }

    /**
     * Rewrites url in one of two ways. When url contains a marker, the marker is replaced;
     * otherwise OJoNCH builds a new string from a builder that starts with url. The enabled flag
     * selects which pair of these branches runs.
     */
    private static String c(String url, boolean enabled) {
        return enabled
                ? url.contains(StringDecoder2.decodeString(""))
                ? url.replace(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""))
                : ufoLg_2.OJoNCH("", FNpy_2.ufoLg(url))
                : url.contains(StringDecoder2.decodeString(""))
                ? url.replace(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""))
                : ufoLg_2.OJoNCH("", FNpy_2.ufoLg(url));
    }

    /**
     * Failure handler: drops the pending entry even when there is no callback, then reports the
     * message wrapped by f.a.
     */
    private void a(String message, j cacheItem, a callback) {
        a_4.remove(cacheItem.b + cacheItem.a);
        if (callback != null) {
            callback.a(f.a(StringDecoder2.decodeString(""), message));
        }
    }

    /**
     * Same branch shape as c(url, enabled).
     */
    public static String b(String url, boolean enabled) {
        return enabled
                ? url.contains(StringDecoder2.decodeString(""))
                ? url.replace(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""))
                : ufoLg_2.OJoNCH("", FNpy_2.ufoLg(url))
                : url.contains(StringDecoder2.decodeString(""))
                ? url.replace(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""))
                : ufoLg_2.OJoNCH("", FNpy_2.ufoLg(url));
    }

    /**
     * Same branch shape as c(url, enabled).
     */
    private static String d(String url, boolean enabled) {
        return enabled
                ? url.contains(StringDecoder2.decodeString(""))
                ? url.replace(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""))
                : ufoLg_2.OJoNCH("", FNpy_2.ufoLg(url))
                : url.contains(StringDecoder2.decodeString(""))
                ? url.replace(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""))
                : ufoLg_2.OJoNCH("", FNpy_2.ufoLg(url));
    }

    /**
     * Copies campaign fields onto adInfo, and creates and attaches an ab when adInfo has none. It
     * fills the ab from L() when that is non-null, then adds tracking URLs through the i overload.
     */
    public static void a(com.anythink.core.common.e.g adInfo, com.anythink.expressad.foundation.d.c campaignItem) {
        adInfo.w(campaignItem.ba());
        adInfo.n(campaignItem.bd());
        adInfo.l(campaignItem.bb());
        adInfo.m(campaignItem.bc());
        adInfo.v(campaignItem.ad());
        adInfo.u(campaignItem.af());
        ab source = adInfo.V();
        if (source == null) {
            source = new ab();
            adInfo.a(source);
        }
        com.anythink.expressad.foundation.d.n sourceInfo = campaignItem.L();
        if (sourceInfo != null) {
            source.b(sourceInfo.a());
            source.c(sourceInfo.b());
            source.d(sourceInfo.c());
        }
        a((com.anythink.core.common.e.i) adInfo, campaignItem);
    }

    /**
     * Stamps adInfo.w() onto every campaign; a null or empty list changes nothing.
     */
    public static void a(com.anythink.core.common.e.g adInfo, List<com.anythink.expressad.foundation.d.c> campaigns) {
        if (campaigns != null && campaigns.size() > 0) {
            for (com.anythink.expressad.foundation.d.c item : campaigns) {
                item.t(adInfo.w());
            }
        }
    }

    /**
     * For formats 1 and 3 only the first campaign gets z(). The list must therefore hold at least
     * one item in those cases, or get(0) throws.
     */
    public static void a(j cacheItem, List<com.anythink.expressad.foundation.d.c> campaigns) {
        int format = cacheItem.j;
        if (format == 1 || format == 3) {
            campaigns.get(0).a(cacheItem.m.z());
        }
    }

    /**
     * When the campaign id equals the current info's q(), this refreshes that info and returns the
     * same request. Otherwise it builds a new g from the campaign and wraps it in a new request
     * for the same cache item.
     */
    public static com.anythink.basead.a.c a(com.anythink.basead.a.c request, com.anythink.expressad.foundation.d.c campaignItem) {
        k settings = request.b().l();
        // the same campaign only refreshes the existing info
        if (request.b().q().equals(campaignItem.aZ())) {
            a(request.b(), campaignItem);
            return request;
        }
        com.anythink.core.common.e.g newInfo = new com.anythink.core.common.e.g();
        a(newInfo, campaignItem);
        newInfo.j(campaignItem.aZ());
        int offerType = campaignItem.Q();
        // Maps the offer type to the value passed to e: 0, 5 and 9 give 2; 1 and 2 give 1; 3 gives
        // 4; 4 and 8 give 3; 12 gives 6. Any other type leaves the value unset. For example, offer
        // type 8 leads to e(3).
        if (offerType != 0) {
            if (offerType != 1 && offerType != 2) {
                if (offerType != 3) {
                    if (offerType != 4) {
                        if (offerType == 5) {
                            newInfo.e(2);
                        } else if (offerType != 8) {
                            if (offerType != 9) {
                                if (offerType == 12) {
                                    newInfo.e(6);
                                }
                            } else {
                                newInfo.e(2);
                            }
                        } else {
                            newInfo.e(3);
                        }
                    } else {
                        newInfo.e(3);
                    }
                } else {
                    newInfo.e(4);
                }
            } else {
                newInfo.e(1);
            }
        } else {
            newInfo.e(2);
        }
        // The five config values are copied only when aG() returns a config.
        com.anythink.expressad.foundation.d.a config = campaignItem.aG();
        if (config != null) {
            newInfo.N(config.b());
            newInfo.y(config.f());
            newInfo.z(config.e());
            newInfo.A(config.c());
            newInfo.B(config.a());
        }
        j cacheItem = request.c();
        com.anythink.basead.a.c newRequest = new com.anythink.basead.a.c(n.a().f(), cacheItem, newInfo);
        // The old request's settings are attached to newInfo only after the new request has been
        // constructed.
        newInfo.a(settings);
        return newRequest;
    }

    /**
     * Sets campaign values on baseInfo and replaces its ab tracking array. The first entry is ah()
     * with a fixed suffix, followed by any URLs from L().l() in their order. Nothing happens when
     * either argument is null.
     */
    public static void a(com.anythink.core.common.e.i baseInfo, com.anythink.expressad.foundation.d.c campaignItem) {
        z info;
        if (baseInfo instanceof com.anythink.core.common.e.g) {
            info = (com.anythink.core.common.e.g) baseInfo;
        } else {
            info = null;
        }
        if (baseInfo != null && campaignItem != null) {
            baseInfo.v(campaignItem.ad());
            baseInfo.d(campaignItem.aO());
            baseInfo.c(campaignItem.aN());
            ArrayList trackingList = new ArrayList<>();
            trackingList.add(campaignItem.ah() + StringDecoder2.decodeString(""));
            com.anythink.expressad.foundation.d.n sourceInfo = campaignItem.L();
            if (sourceInfo != null) {
                String[] urls = sourceInfo.l();
                if (urls != null) {
                    for (String url : urls) {
                        trackingList.add(url);
                    }
                }
            }
            // The ab object is created and attached the first time it is needed.
            ab source = info.V();
            if (source == null) {
                source = new ab();
                info.a(source);
            }
            source.a((String[]) trackingList.toArray(new String[trackingList.size()]));
        }
    }

    /**
     * Shared failure path for the listeners. The entry is removed even when callback is null, so a
     * later success call finds nothing.
     */
    public static void a(b loader, String message, j cacheItem, a callback) {
        loader.a_4.remove(cacheItem.b + cacheItem.a);
        if (callback != null) {
            callback.a(f.a(StringDecoder2.decodeString(""), message));
        }
    }

    /**
     * Runs the load as a b$4 task, the same step a(adInfo, ...) takes on its first format match.
     */
    private void e(com.anythink.core.common.e.g adInfo, j cacheItem, d campaign, a callback) {
        n.a().a(new b$4(this, adInfo, cacheItem, callback, campaign));
    }

    /**
     * Receives either an error built by f.a or the loaded ad, typed as the common g.
     */
    public interface a {
        void a(e error);

        void a(g ad);
    }
}
