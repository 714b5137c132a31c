/*
 * Supplies rows for an Android list widget from a list of c objects. getView either reuses a
 * recycled row through the ViewHolder stored in its tag or inflates a fresh row from layoutKey and
 * finds four of its views. It then looks up six more views and fills each one that exists with
 * images, a rating, fixed border and rotation settings, and texts taken from the element at that
 * position. The adapter keeps the holder of the row it touched last in the shared holder field,
 * which getHolder hands out, so that value depends on which getView call ran most recently.
 */
package com.anythink.expressad.video.dynview.ordercamp.adapter;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.common.config.n;
import com.anythink.expressad.foundation.model.c;
import com.anythink.expressad.foundation.util.i;
import com.anythink.expressad.foundation.util.o;
import com.anythink.expressad.video.dynview.render.b;
import com.anythink.expressad.video.dynview.widget.ATRotationView;
import com.anythink.expressad.video.dynview.widget.AnyThinkImageView;
import com.anythink.expressad.video.dynview.widget.AnyThinkLevelLayoutView;
import com.anythink.expressad.video.dynview.widget.AnyThinkTextView;
import com.anythink.expressad.videocommon.view.RoundImageView;

import java.util.List;
import java.util.Locale;

/**
 * Extends BaseAdapter, so the host widget drives it through getCount, getItem, getItemId and
 * getView; the private helpers below repeat single stages of getView's steps as separate methods.
 */
public final class OrderCampAdapter extends BaseAdapter {
    /**
     * Tag passed to o.d together with the message of each caught exception.
     */
    private static final String TAG = DebugLog.decodeString("");
    /**
     * Keys that getResourceId or resolveId turn into view ids; all are static final, so they stay
     * fixed for every adapter instance.
     */
    private static final String containerIdKey = DebugLog.decodeString("");
    private static final String coverIdKey = DebugLog.decodeString("");
    private static final String avatarIdKey = DebugLog.decodeString("");
    private static final String titleIdKey = DebugLog.decodeString("");
    private static final String descIdKey = DebugLog.decodeString("");
    private static final String ratingIdKey = DebugLog.decodeString("");
    private static final String labelIdKey = DebugLog.decodeString("");
    private static final String rotationIdKey = DebugLog.decodeString("");
    private static final String creativeIdKey = DebugLog.decodeString("");
    private static final String iconIdKey = DebugLog.decodeString("");
    private static final String tipIdKey = DebugLog.decodeString("");
    /**
     * Key from which the row layout id is obtained before inflation in getView, createHolderView
     * and createItemView.
     */
    private static final String layoutKey = DebugLog.decodeString("");
    private static final String shadowKey = DebugLog.decodeString("");
    private static final String trackKey = DebugLog.decodeString("");
    private static final String slotKey = DebugLog.decodeString("");
    private static final String pidKey = DebugLog.decodeString("");
    private static final String extraKey = DebugLog.decodeString("");
    /**
     * Holder of the row most recently created or reused; every getView call overwrites it and
     * getHolder returns it, so its views belong to the last row bound rather than to any chosen
     * position.
     */
    private ViewHolder holder;
    /**
     * Chooses resolveId's path; it is set false in the constructor and never changed in this
     * class, so resolveId always goes through getResourceId here.
     */
    private boolean hashKeysEnabled;
    /**
     * Elements shown one per row, in list order; it is the reference given to the constructor, so
     * getCount and getItem read the caller's list directly.
     */
    private List<c> campaigns;

    
    /**
     * Takes the list as given; a null list makes getCount return zero.
     */
    public OrderCampAdapter(List<c> list) {
        this.hashKeysEnabled = false;
        this.campaigns = list;
    }

    
    /**
     * Inflates a row from layoutKey with no parent, fills a new ViewHolder with the cover, avatar,
     * rating and rotation views found through getResourceId, and stores it as the row's tag so a
     * recycled row can hand it back; it also replaces the holder field.
     */
    private View createHolderView() {
        Context context = n.a().f();
        int identifier2 = i.a(n.a().f().getApplicationContext(), layoutKey, DebugLog.decodeString(""));
        View inflate = LayoutInflater.from(context).inflate(identifier2, (ViewGroup) null);
        this.holder = new ViewHolder();
        this.holder.coverImage = (AnyThinkImageView) inflate.findViewById(
                getResourceId(coverIdKey));
        this.holder.avatarImage = (RoundImageView) inflate.findViewById(
                getResourceId(avatarIdKey));
        this.holder.ratingView = (AnyThinkLevelLayoutView) inflate.findViewById(
                getResourceId(ratingIdKey));
        this.holder.rotationView = (ATRotationView) inflate.findViewById(
                getResourceId(rotationIdKey));
        inflate.setTag(this.holder);
        return inflate;
    }

    
    /**
     * Passes the application Context from n.a().f(), the key and a fixed string to i.a and returns
     * the int it gives.
     */
    private static int getResourceId(String str) {
        return i.a(
                n.a().f().getApplicationContext(), str,
                DebugLog.decodeString(""));
    }

    
    /**
     * Same steps as createHolderView: inflate the layoutKey row, find the four views, tag the row
     * and replace holder.
     */
    private View createItemView() {
        View inflate = LayoutInflater.from(n.a().f()).inflate(
                i.a(n.a().f().getApplicationContext(),
                        layoutKey, DebugLog.decodeString("")), (ViewGroup) null);
        this.holder = new ViewHolder();
        this.holder.coverImage = (AnyThinkImageView) inflate.findViewById(
                getResourceId(coverIdKey));
        this.holder.avatarImage = (RoundImageView) inflate.findViewById(
                getResourceId(avatarIdKey));
        this.holder.ratingView = (AnyThinkLevelLayoutView) inflate.findViewById(
                getResourceId(ratingIdKey));
        this.holder.rotationView = (ATRotationView) inflate.findViewById(
                getResourceId(rotationIdKey));
        inflate.setTag(this.holder);
        return inflate;
    }

    
    /**
     * Static access to the adapter's holder field, which is null until a row has been built.
     */
    public static ViewHolder getHolder(OrderCampAdapter orderCampAdapter) {
        return orderCampAdapter.holder;
    }

    
    /**
     * Null or empty gives -1; otherwise String.hashCode, so any non-empty key maps to its hash,
     * which may be negative.
     */
    private static int hashOf(String str) {
        return !TextUtils.isEmpty(str) ? str.hashCode() : -1;
    }

    
    // Uses the key's hash as the view id when hash keys are enabled, otherwise looks it up as a resource.
    private int resolveId(String str) {
        return this.hashKeysEnabled ? hashOf(str) : getResourceId(str);
    }

    
    /**
     * A null view does nothing. An empty str hides the view (View.GONE) when z is true and
     * otherwise leaves it as is. A non-empty str goes to com.anythink.expressad.foundation.g.d.b
     * with a callback whose bitmap branch sets the image and whose two-string branch hides the
     * view when z is true.
     */
    private void loadImage(final ImageView imageView, String str, final boolean z) {
        if (imageView != null) {
            if (TextUtils.isEmpty(str)) {
                if (z) {
                    imageView.setVisibility(8);
                    return;
                }
                return;
            }
            com.anythink.expressad.foundation.g.d.b.a(imageView.getContext()).a(str,
                    new com.anythink.expressad.foundation.g.d.c() {
                        @Override
                        public final void a(Bitmap bitmap, String str2) {
                            try {
                                // A recycled bitmap is skipped, leaving the earlier content; the
                                // call sits in try so any throw only reaches o.d.
                                if (!bitmap.isRecycled()) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            } catch (Throwable th) {
                                o.d(DebugLog.decodeString(""), th.getMessage());
                            }
                        }

                        @Override
                        public final void a(String str2, String str3) {
                            // Hides the view only when z is true, as for the avatar; with z false,
                            // as for the cover, the view keeps its place.
                            if (z) {
                                imageView.setVisibility(8);
                            }
                        }
                    });
        }
    }

    
    /**
     * Same computation as getResourceId.
     */
    private static int lookupResourceId(String str) {
        return i.a(
                n.a().f().getApplicationContext(), str,
                DebugLog.decodeString(""));
    }

    
    /**
     * Writes the texts, logo and tip of element i into the current holder; nothing happens when
     * holder is null, and each view is touched only if it was found.
     */
    private void updateRow(int i) {
        if (this.holder != null) {
            c campaign = this.campaigns.get(i);
            if (this.holder.titleText != null) {
                String title = campaign.bb();
                this.holder.titleText.setText(title);
            }
            if (this.holder.descText != null) {
                String desc = campaign.bc();
                this.holder.descText.setText(desc);
            }
            if (this.holder.animatedText != null) {
                String str = campaign.cU;
                // Only an AnyThinkTextView takes an animator; the object b.c returns for this view
                // is attached before the text is set.
                if (this.holder.animatedText instanceof AnyThinkTextView) {
                    new b();
                    ((AnyThinkTextView) this.holder.animatedText).setObjectAnimator(
                            b.c(this.holder.animatedText));
                }
                this.holder.animatedText.setText(str);
            }
            if (this.holder.logoImage != null) {
                try {
                    Locale.getDefault().getLanguage();
                    final Context context = n.a().f();
                    final ImageView logoImage = this.holder.logoImage;
                    // On success the bitmap is wrapped in a BitmapDrawable built with the
                    // Context's Resources; the failure branch leaves the view unchanged.
                    com.anythink.expressad.foundation.g.d.b.a(context).a(campaign.aE(),
                            new com.anythink.expressad.foundation.g.d.c() {
                                @Override
                                public final void a(Bitmap bitmap, String str) {
                                    try {
                                        Resources resources = context.getResources();
                                        logoImage.setImageDrawable(
                                                new BitmapDrawable(resources, bitmap));
                                    } catch (Exception e) {
                                        o.d(TAG, e.getMessage());
                                    }
                                }

                                @Override
                                public final void a(String str, String str2) {
                                }
                            });
                } catch (Exception e) {
                    o.d(TAG, e.getMessage());
                }
            }
            if (this.holder.tipText != null) {
                try {
                    // The tip string is looked up by name in the app's own package; if
                    // getIdentifier yields 0, getString throws Resources.NotFoundException, the
                    // catch takes it, and tipText keeps its old text and visibility.
                    String packageName = n.a().f().getPackageName();
                    TextView textView = this.holder.tipText;
                    textView.setText(n.a().f().getResources().getString(
                            n.a().f().getResources().getIdentifier(
                                    DebugLog.decodeString(""), DebugLog.decodeString(""),
                                    packageName)));
                    this.holder.tipText.setVisibility(0);
                } catch (Exception e2) {
                    o.d(TAG, e2.getMessage());
                }
            }
        }
    }

    
    /**
     * Binds images, rating, rotation and border for position i, but only when campaigns is
     * non-null and non-empty and holder exists.
     */
    private void bindItem(int i) {
        if (!(this.campaigns == null || this.holder == null || this.campaigns.size() == 0)) {
            if (this.holder.coverImage != null) {
                loadImage(this.holder.coverImage, this.campaigns.get(i).be(), false);
            }
            if (this.holder.avatarImage != null) {
                this.holder.avatarImage.setBorderRadius(25);
                loadImage(this.holder.avatarImage, this.campaigns.get(i).bd(), true);
            }
            // A rating of zero or less becomes 5.0, so aX() of 0.0 or -2.0 shows 5.0 while 3.5 is
            // shown as is.
            double rating = this.campaigns.get(i).aX();
            if (rating <= 0.0d) {
                rating = 5.0d;
            }
            if (this.holder.ratingView != null) {
                this.holder.ratingView.setRatingAndUser(rating, this.campaigns.get(i).aY());
                this.holder.ratingView.setOrientation(0);
            }
            if (this.holder.rotationView != null) {
                this.holder.rotationView.setWidthRatio(1.0f);
                this.holder.rotationView.setHeightRatio(1.0f);
                this.holder.rotationView.setAutoscroll(false);
            }
            if (this.holder.coverImage != null) {
                // Border values are fixed and identical for every row.
                this.holder.coverImage.setCustomBorder(30, 30, 30, 30, 10, -1728053248);
            }
        }
    }

    /**
     * Looks up the six per-row views of view through resolveId and stores them in holder; holder
     * must already be set, as getView ensures before the same lookups.
     */
    private void bindViewHolder(View view) {
        this.holder.rootLayout = (RelativeLayout) view.findViewById(resolveId(containerIdKey));
        this.holder.titleText = (TextView) view.findViewById(resolveId(titleIdKey));
        this.holder.animatedText = (TextView) view.findViewById(resolveId(labelIdKey));
        this.holder.descText = (TextView) view.findViewById(resolveId(creativeIdKey));
        this.holder.logoImage = (ImageView) view.findViewById(resolveId(iconIdKey));
        this.holder.tipText = (TextView) view.findViewById(resolveId(tipIdKey));
    }

    @Override
    public final int getCount() {
        // A null or empty list gives 0, so the widget asks for no rows.
        return (this.campaigns == null || this.campaigns.size() <= 0) ? 0 : this.campaigns.size();
    }

    @Override
    public final Object getItem(int i) {
        // A null list gives null; otherwise the element at i.
        return this.campaigns != null ? this.campaigns.get(i) : null;
    }

    
    /**
     * Builds or refreshes the row for position. With view null it inflates a new row and a new
     * holder; otherwise it takes the holder from the recycled row's tag, which must be a
     * ViewHolder set here. It then redoes the six later lookups, binds images and rating, and then
     * texts, logo and tip. Any exception in these steps goes to o.d, and the method returns view2
     * as it stands at that point.
     */
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View view2 = view;
        try {
            if (view2 == null) {
                Context context = n.a().f();
                int identifier2 = i.a(n.a().f().getApplicationContext(), layoutKey, DebugLog.decodeString(""));
                View inflated = LayoutInflater.from(context).inflate(identifier2, (ViewGroup) null);
                this.holder = new ViewHolder();
                this.holder.coverImage = (AnyThinkImageView) inflated.findViewById(
                        getResourceId(coverIdKey));
                this.holder.avatarImage = (RoundImageView) inflated.findViewById(
                        getResourceId(avatarIdKey));
                this.holder.ratingView = (AnyThinkLevelLayoutView) inflated.findViewById(
                        getResourceId(ratingIdKey));
                this.holder.rotationView = (ATRotationView) inflated.findViewById(
                        getResourceId(rotationIdKey));
                inflated.setTag(this.holder);
                view2 = inflated;
            } else {
                // Reuses the tag set at inflation, so the four views found then need no new
                // lookup.
                this.holder = (ViewHolder) view2.getTag();
            }
            // These six views are found again on every call, recycled or not, so the holder always
            // points at the views of the row being returned.
            this.holder.rootLayout = (RelativeLayout) view2.findViewById(resolveId(containerIdKey));
            this.holder.titleText = (TextView) view2.findViewById(resolveId(titleIdKey));
            this.holder.animatedText = (TextView) view2.findViewById(resolveId(labelIdKey));
            this.holder.descText = (TextView) view2.findViewById(resolveId(creativeIdKey));
            this.holder.logoImage = (ImageView) view2.findViewById(resolveId(iconIdKey));
            this.holder.tipText = (TextView) view2.findViewById(resolveId(tipIdKey));
            // Image, rating, rotation and border binding are skipped for a null or empty list.
            if (!(this.campaigns == null || this.holder == null || this.campaigns.size() == 0)) {
                if (this.holder.coverImage != null) {
                    loadImage(this.holder.coverImage, this.campaigns.get(position).be(), false);
                }
                if (this.holder.avatarImage != null) {
                    this.holder.avatarImage.setBorderRadius(25);
                    // The avatar passes true so an empty or failed URL hides it; the cover passes
                    // false and keeps its place.
                    loadImage(this.holder.avatarImage, this.campaigns.get(position).bd(), true);
                }
                double rating = this.campaigns.get(position).aX();
                // The floor is computed before the ratingView check, so it runs even when the row
                // has no rating view.
                if (rating <= 0.0d) {
                    rating = 5.0d;
                }
                if (this.holder.ratingView != null) {
                    this.holder.ratingView.setRatingAndUser(rating, this.campaigns.get(position).aY());
                    this.holder.ratingView.setOrientation(0);
                }
                // Each bind sets a 1:1 width and height ratio and turns autoscroll off.
                if (this.holder.rotationView != null) {
                    this.holder.rotationView.setWidthRatio(1.0f);
                    this.holder.rotationView.setHeightRatio(1.0f);
                    this.holder.rotationView.setAutoscroll(false);
                }
                if (this.holder.coverImage != null) {
                    this.holder.coverImage.setCustomBorder(30, 30, 30, 30, 10, -1728053248);
                }
            }
            // Texts, logo and tip take values from the element at position; each step runs only
            // for views found in this row.
            if (this.holder != null) {
                c campaign = this.campaigns.get(position);
                if (this.holder.titleText != null) {
                    String title = campaign.bb();
                    this.holder.titleText.setText(title);
                }
                if (this.holder.descText != null) {
                    String desc = campaign.bc();
                    this.holder.descText.setText(desc);
                }
                if (this.holder.animatedText != null) {
                    // cU is read as a field rather than through a method and is set as the label
                    // text after any animator is attached.
                    String str = campaign.cU;
                    if (this.holder.animatedText instanceof AnyThinkTextView) {
                        new b();
                        ((AnyThinkTextView) this.holder.animatedText).setObjectAnimator(
                                b.c(this.holder.animatedText));
                    }
                    this.holder.animatedText.setText(str);
                }
                if (this.holder.logoImage != null) {
                    try {
                        Locale.getDefault().getLanguage();
                        final Context context2 = n.a().f();
                        final ImageView logoImage = this.holder.logoImage;
                        // The callback keeps final copies of the Context and the logo view, so a
                        // later bitmap goes to the view captured here even if holder has since
                        // been replaced by another row.
                        com.anythink.expressad.foundation.g.d.b.a(context2).a(campaign.aE(),
                                new com.anythink.expressad.foundation.g.d.c() {
                                    @Override
                                    public final void a(Bitmap bitmap, String str) {
                                        try {
                                            Resources resources = context2.getResources();
                                            logoImage.setImageDrawable(
                                                    new BitmapDrawable(resources, bitmap));
                                        } catch (Exception e) {
                                            o.d(TAG, e.getMessage());
                                        }
                                    }

                                    // The failure branch leaves the logo view as it was.
                                    @Override
                                    public final void a(String str, String str2) {
                                    }
                                });
                    } catch (Exception e2) {
                        o.d(TAG, e2.getMessage());
                    }
                }
                if (this.holder.tipText != null) {
                    try {
                        String packageName = n.a().f().getPackageName();
                        TextView textView = this.holder.tipText;
                        textView.setText(n.a().f().getResources().getString(
                                n.a().f().getResources().getIdentifier(
                                        DebugLog.decodeString(""), DebugLog.decodeString(""),
                                        packageName)));
                        // Visibility 0 is View.VISIBLE, applied only after the text was set
                        // without an exception.
                        this.holder.tipText.setVisibility(0);
                    } catch (Exception e22) {
                        o.d(TAG, e22.getMessage());
                    }
                }
            }
        } catch (Exception e222) {
            // Catches any failure above so the widget still gets view2 back.
            o.d(TAG, e222.getMessage());
        }
        return view2;
    }

    @Override
    public final long getItemId(int i) {
        // The id follows the position rather than the element, so it changes when the list order
        // changes.
        return (long) i;
    }

    
    /**
     * Per-row view references kept as the row's tag; cover, avatar, rating and rotation are set at
     * inflation and the other six on each getView, and any may be null when the layout lacks that
     * view.
     */
    public static final class ViewHolder {
        public AnyThinkLevelLayoutView ratingView;
        public TextView tipText;
        public AnyThinkImageView coverImage;
        public ATRotationView rotationView;
        public RoundImageView avatarImage;
        public TextView titleText;
        public TextView descText;
        public TextView animatedText;
        public ImageView logoImage;
        public RelativeLayout rootLayout;
    }
}
