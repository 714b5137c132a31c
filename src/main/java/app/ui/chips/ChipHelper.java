/*
 * Fills a flexbox container with label chips looked up by id in the database, pushes lists into
 * binding adapters and works out a flag that depends on debug mode, next to a set of shared
 * attribute-id arrays built once at class load. populateChips reads records through the DAO held
 * by DatabaseManager's holder, builds one styled TextView per record it finds and shows or hides
 * the container by how many it added. The class also serves as a stateless implementation of three
 * callbacks: a value provider that reads a flag from ProviderHolder, a Gson object constructor
 * that returns new ArrayLists, and a callback that pauses video listeners.
 */
package app.ui.chips;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import app.base.BindingRecyclerAdapter;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core3.ProviderHolder;
import app.db.RecordDao3;
import app.model.LabelItem;
import app.ads4.Callback2;
import ads.DebugMode;
import app.health.db.DatabaseManager;
import app.sync2.CacheSettings;
import app.sync2.DebugLog;
import app.sync2.ServiceSupplier;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.ads.VideoController;
import com.google.gson.internal.ObjectConstructor;

import core.util.UnitValue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Has no instance fields, so every instance behaves the same and the three static instances can be
 * used interchangeably as provider, constructor or callback.
 */
public final class ChipHelper implements ServiceSupplier, ObjectConstructor, Callback2 {
    public static final ChipHelper defaultHelper;
    public static final int[] anchorAttrs;
    public static final int[] anchorOnlyAttrs;
    public static final int[] buttonAttrs;
    public static final int[] buttonTintAttrs;
    public static final ChipHelper cachedHelper;
    public static final int[] checkableAttrs;
    public static final int[] chipAttrs;
    public static final int[] chipGroupAttrs;
    public static final int[] compoundButtonAttrs;
    public static final int[] dialogAttrs;
    public static final int[] drawableAttrs;
    public static final int[] drawableContainerAttrs;
    public static final int[] drawableItemAttrs;
    public static final int[] drawableTransitionAttrs;
    public static final int[] editTextAttrs;
    public static final int[] elevationAttrs;
    public static final int[] emptyAttrs;
    public static final int[] extraTextAttrs;
    public static final int[] frameAttrs;
    public static final int[] gradientAttrs;
    public static final int[] groupItemAttrs;
    public static final int[] indicatorAttrs;
    public static final int[] indicatorOnlyAttrs;
    public static final int[] inputAttrs;
    public static final int[] insetAttrs;
    public static final int[] labelAttrs;
    public static final int[] lineHeightAttrs;
    public static final int[] panelAttrs;
    public static final ChipHelper sharedHelper;
    public static final int[] spacingAttrs;
    public static final int[] stateAttrs;
    public static final int[] textAppearanceAttrs;
    public static final int[] textAppearanceLineAttrs;
    public static final int[] textViewAttrs;

    /**
     * A null ids array leaves the current children in place and only hides the container. Any
     * other array first clears the container, so a repeated call replaces the chips rather than
     * adding to them.
     */
    public static final void populateChips(FlexboxLayout container, long[] ids) {
        UnitValue unitValue2;
        if (ids != null) {
            container.removeAllViews();
            AndroidUtils androidUtils = AndroidUtils.INSTANCE;
            Context context = container.getContext();
            androidUtils.getClass();
            // Horizontal padding of 12dp and vertical padding of 4dp are converted to pixels once
            // and reused for every chip.
            int iDpToPx = (int) AndroidUtils.dpToPx(context, 12.0f);
            int iDpToPx2 = (int) AndroidUtils.dpToPx(container.getContext(), 4.0f);
            DatabaseManager.lock.getClass();
            records.DaoHolder appEventsHandlerSubscriptionDao = DatabaseManager.Holder.getManager().subscriptionDao;
            appEventsHandlerSubscriptionDao.getClass();
            List<LabelItem> list = new ArrayList<>();
            // Each id is looked up on its own, in array order. Ids with no record are skipped
            // without error, and a duplicate id yields a duplicate chip. For ids {5, 9, 12} where
            // 9 has no record, the list holds the records for 5 and 12.
            for (long j : ids) {
                LabelItem labelItemFindById = ((RecordDao3) appEventsHandlerSubscriptionDao.dao).findById(j);
                if (labelItemFindById != null) {
                    list.add(labelItemFindById);
                }
            }
            int i = 0;
            for (LabelItem labelItem : list) {
                // Counts the chips actually added. Ids that were skipped are not counted, so this
                // can be smaller than ids.length.
                i++;
                TextView textView2 = new TextView(container.getContext());
                textView2.setText(labelItem.getDisplayLabel());
                textView2.setTextSize(12.0f);
                AppContext.INSTANCE.getClass();
                // The text colour is resolved through the application-wide context from
                // AppContext, not the container's own context.
                textView2.setTextColor(ContextCompat.getColor(AppContext.requireContext(), R.color.dg));
                textView2.setBackgroundResource(R.drawable.fy);
                textView2.setPadding(iDpToPx, iDpToPx2, iDpToPx, iDpToPx2);
                AndroidUtils androidUtils2 = AndroidUtils.INSTANCE;
                Context context2 = container.getContext();
                androidUtils2.getClass();
                // A fresh 4dp margin is converted for each chip. With the 12dp by 4dp padding this
                // spaces neighbouring chips 8dp apart in each direction.
                int iDpToPx3 = (int) AndroidUtils.dpToPx(context2, 4.0f);
                // Both dimensions are wrap-content (-2), so each chip is sized to its label and
                // the flexbox decides the wrapping.
                ViewGroup.MarginLayoutParams marginLayoutParams = new FlexboxLayout.LayoutParams(-2, -2);
                marginLayoutParams.setMargins(iDpToPx3, iDpToPx3, iDpToPx3, iDpToPx3);
                container.addView(textView2, marginLayoutParams);
            }
            // 0 is VISIBLE and 8 is GONE. An empty array, or one whose ids all miss, removes the
            // old chips and hides the container. With the 5, 9, 12 example two chips are added and
            // the container is shown.
            if (i > 0) {
                container.setVisibility(0);
            } else {
                container.setVisibility(8);
            }
            // A non-null marker means the branch ran. The null case from a null ids array falls
            // through to the hide below.
            unitValue2 = UnitValue.INSTANCE;
        } else {
            unitValue2 = null;
        }
        if (unitValue2 == null) {
            container.setVisibility(8);
        }
    }

    /**
     * Acts only when the adapter is a BindingRecyclerAdapter; any other adapter, or none, is left
     * alone. A null list fails the null check, and that exception, like any other thrown while
     * submitting, is printed and ignored, so callers never see a failure.
     */
    public static final void submitAdapterList(RecyclerView recyclerView, List list) {
        try {
            if (recyclerView.getAdapter() instanceof BindingRecyclerAdapter) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                Intrinsics.checkNotNull(adapter, DebugLog.decodeString(""));
                BindingRecyclerAdapter adapter2 = (BindingRecyclerAdapter) adapter;
                Intrinsics.checkNotNull(list, DebugLog.decodeString(""));
                // The list is viewed as a mutable list before it is handed to the adapter, which
                // expects that type.
                adapter2.submitList(TypeIntrinsics.asMutableList(list));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Option 1 returns true exactly when debug mode is off. Any other option returns true when
     * debug mode is off. When debug mode is on, it returns the result of the reflective check
     * instead. For option 2 with debug off the answer is true, and with debug on and a failing
     * lookup it is false.
     */
    public static boolean resolveFlag(int option) {
        if (option - 1 != 0) {
            if (DebugMode.isEnabled()) {
                // Reflectively invoke a static no-arg boolean method; any failure counts as false.
                Boolean result;
                try {
                    result = (Boolean) Class.forName(DebugLog.decodeString(""))
                            .getMethod(DebugLog.decodeString("")).invoke(null);
                } catch (Exception e) {
                    // The failure is logged at INFO level and then reduced to false, so a broken
                    // lookup never throws out of this method.
                    DebugMode.logger.logp(Level.INFO,
                            DebugLog.decodeString(""),
                            DebugLog.decodeString(""),
                            DebugLog.decodeString(""));
                    result = Boolean.FALSE;
                }
                if (!result) {
                    return false;
                }
            }
            return true;
        }
        return !DebugMode.isEnabled();
    }

    @Override // app.sync2.ValueProvider
    public Object provideValue() {
        // Reading the registry makes sure CacheSettings is initialized first.
        List list = CacheSettings.registry;
        // Boxes the flag read from the provider held by ProviderHolder's single instance and
        // returns it as the value.
        return ProviderHolder.INSTANCE.get().isFlagSevenEnabled();
    }

    /**
     * Throws an IllegalArgumentException with no message when the condition is false, and returns
     * quietly otherwise.
     */
    public static void requireTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    static {
        // Created before the attribute arrays and cachedHelper last, in the order the static block
        // runs. Since none holds state, the order only affects when each reference becomes
        // non-null during class initialisation.
        sharedHelper = new ChipHelper();
        defaultHelper = new ChipHelper();
        stateAttrs = new int[]{R.attr.sm, R.attr.sn, R.attr.so};
        // A zero-length array, kept as a shared constant so callers can pass an empty attribute
        // set without allocating one.
        emptyAttrs = new int[0];
        // Each array mixes platform attribute ids with app and library ids. Several ids recur
        // across arrays, so editing one array does not change the others.
        chipGroupAttrs = new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.applovin.sdk.R.attr.backgroundTint, R.attr.d1, R.attr.d2, R.attr.d3, R.attr.d4, R.attr.d5, R.attr.d7, R.attr.d8, R.attr.d9, R.attr.nx, R.attr.ty, R.attr.tz, R.attr.u0, R.attr.y5, R.attr.y7, R.attr.y8, R.attr.ya, R.attr.a0c, R.attr.a0f};
        buttonAttrs = new int[]{R.attr.ey, R.attr.fh, R.attr.fi, R.attr.fj, R.attr.a0_, R.attr.a0x, R.attr.a0y};
        checkableAttrs = new int[]{R.attr.g0, R.attr.g3};
        indicatorAttrs = new int[]{R.attr.g1, R.attr.us, R.attr.a0a};
        anchorAttrs = new int[]{R.attr.cz, R.attr.d0};
        anchorOnlyAttrs = new int[]{R.attr.cz};
        spacingAttrs = new int[]{R.attr.q1, R.attr.sv};
        frameAttrs = new int[]{android.R.attr.foreground, android.R.attr.foregroundGravity, R.attr.nu};
        inputAttrs = new int[]{android.R.attr.inputType, R.attr.a0u, R.attr.a0v};
        drawableAttrs = new int[]{android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.applovin.sdk.R.attr.backgroundTint, com.applovin.sdk.R.attr.backgroundTintMode, R.attr.iz, com.applovin.sdk.R.attr.elevation, com.applovin.sdk.R.attr.icon, R.attr.oo, R.attr.op, R.attr.oq, com.applovin.sdk.R.attr.iconTint, com.applovin.sdk.R.attr.iconTintMode, R.attr.zu, R.attr.a0c, R.attr.a0f, R.attr.a1v, R.attr.a1w};
        chipAttrs = new int[]{R.attr.ex, R.attr.a0_, R.attr.a0y};
        dialogAttrs = new int[]{android.R.attr.windowFullscreen, R.attr.jn, R.attr.jo, R.attr.jp, R.attr.jq, R.attr.wq, R.attr.zg, R.attr.a80, R.attr.a81, R.attr.a82};
        insetAttrs = new int[]{android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, R.attr.pi, R.attr.pu, R.attr.pv, R.attr.q2, R.attr.q3, R.attr.q7};
        compoundButtonAttrs = new int[]{com.applovin.sdk.R.attr.buttonTint, R.attr.eq, R.attr.a6w};
        buttonTintAttrs = new int[]{com.applovin.sdk.R.attr.buttonTint, R.attr.a6w};
        elevationAttrs = new int[]{R.attr.a0c, R.attr.a0f};
        lineHeightAttrs = new int[]{android.R.attr.letterSpacing, android.R.attr.lineHeight, com.applovin.sdk.R.attr.lineHeight};
        textAppearanceLineAttrs = new int[]{android.R.attr.textAppearance, android.R.attr.lineHeight, com.applovin.sdk.R.attr.lineHeight};
        labelAttrs = new int[]{R.attr.tc, R.attr.te, R.attr.wk, R.attr.a24, R.attr.a5m};
        indicatorOnlyAttrs = new int[]{R.attr.us};
        groupItemAttrs = new int[]{R.attr.d6};
        gradientAttrs = new int[]{R.attr.iu, R.attr.iv, R.attr.iw, R.attr.ix, R.attr.iy, R.attr.j0, R.attr.j1, R.attr.j2, R.attr.j3, R.attr.j4};
        panelAttrs = new int[]{android.R.attr.maxWidth, R.attr.a_, R.attr.bt, R.attr.ci, com.applovin.sdk.R.attr.backgroundTint, com.applovin.sdk.R.attr.backgroundTintMode, com.applovin.sdk.R.attr.elevation, R.attr.v2};
        textViewAttrs = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.applovin.sdk.R.attr.fontFamily, com.applovin.sdk.R.attr.fontVariationSettings, com.applovin.sdk.R.attr.textAllCaps, com.applovin.sdk.R.attr.textLocale};
        extraTextAttrs = new int[]{R.attr.a4n};
        // One entry is a raw integer instead of a resource reference. It is placed like any other
        // id and kept in its position among its neighbours.
        editTextAttrs = new int[]{android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, R.attr.dj, R.attr.dk, R.attr.dl, R.attr.dm, R.attr.dn, 2130968738, R.attr.dp, R.attr.dq, R.attr.dr, R.attr.ds, R.attr.dt, R.attr.j5, R.attr.j6, R.attr.j7, R.attr.j8, R.attr.j9, R.attr.j_, R.attr.lc, R.attr.ld, R.attr.le, R.attr.lf, R.attr.lg, R.attr.lh, R.attr.lm, R.attr.ln, R.attr.lo, R.attr.lp, R.attr.lq, R.attr.lr, R.attr.ls, R.attr.lv, R.attr.o6, R.attr.o7, R.attr.o8, R.attr.o9, R.attr.od, R.attr.oe, R.attr.of, R.attr.og, R.attr.ye, R.attr.yf, R.attr.yg, R.attr.yh, R.attr.yi, R.attr.yr, R.attr.ys, R.attr.yt, R.attr.z3, R.attr.z4, R.attr.z5, R.attr.a0c, R.attr.a0f, R.attr.a1g, R.attr.a1h, R.attr.a1i, R.attr.a1j, R.attr.a1k, R.attr.a28, R.attr.a29, R.attr.a2_};
        textAppearanceAttrs = new int[]{android.R.attr.textAppearance, R.attr.lj, R.attr.lk};
        drawableContainerAttrs = new int[]{android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
        drawableItemAttrs = new int[]{android.R.attr.id, android.R.attr.drawable};
        drawableTransitionAttrs = new int[]{android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible};
        cachedHelper = new ChipHelper();
    }

    /**
     * Casts the argument to a video lifecycle listener and calls its pause callback. An argument
     * of any other type fails the cast with a ClassCastException.
     */
    @Override // app.ads4.Callback2
    public void invoke(Object obj) {
        ((VideoController.VideoLifecycleCallbacks) obj).onVideoPause();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Returns a new empty ArrayList on every call, so Gson gets a separate list instance for
        // each value it builds.
        return new ArrayList();
    }
}
