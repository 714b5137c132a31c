/*
 * Maps a numeric slot to the display data for that slot, and also acts as a Gson object
 * constructor that produces empty ordered sets. createOption compares the argument with each Slot
 * constant's value in turn. It returns a SlotInfo built from three strings read through
 * AppContext, one drawable and the matching Slot. Gson calls construct whenever it needs a fresh
 * collection instance.
 */
package app.core2;

import app.model3.Slot;
import app.model3.SlotInfo;

import com.pritevik.healthly.lifestyle.R;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashSet;

public final class CacheDir implements ObjectConstructor {

    /**
     * Shared instance; the class keeps no per-object state, so one object can be registered with
     * Gson and reused.
     */
    public static final CacheDir instance = new CacheDir();

    // Values that match no slot fall back to the first slot.
    public static SlotInfo createOption(Integer slot) {
        // Every branch checks for null first, so a null slot skips all comparisons and reaches the
        // final branch.
        if (slot != null && slot == Slot.FIRST.value) {
            String title = AppContext.getString(R.string.kq);
            String subtitle = AppContext.getString(R.string.kr);
            String detail = AppContext.getString(R.string.ks);
            return new SlotInfo(title, R.drawable.oe, subtitle, detail, Slot.FIRST);
        } else if (slot != null && slot == Slot.SECOND.value) {
            String title2 = AppContext.getString(R.string.kn);
            String subtitle2 = AppContext.getString(R.string.ko);
            String detail2 = AppContext.getString(R.string.kp);
            return new SlotInfo(title2, R.drawable.oc, subtitle2, detail2, Slot.SECOND);
        } else if (slot != null && slot == Slot.THIRD.value) {
            String title3 = AppContext.getString(R.string.kb);
            String subtitle3 = AppContext.getString(R.string.kc);
            String detail3 = AppContext.getString(R.string.kd);
            return new SlotInfo(title3, R.drawable.o5, subtitle3, detail3, Slot.THIRD);
        } else if (slot != null && slot == Slot.FOURTH.value) {
            String title4 = AppContext.getString(R.string.ke);
            String subtitle4 = AppContext.getString(R.string.kf);
            String detail4 = AppContext.getString(R.string.kg);
            return new SlotInfo(title4, R.drawable.o7, subtitle4, detail4, Slot.FOURTH);
        } else if (slot != null && slot == Slot.FIFTH.value) {
            String title5 = AppContext.getString(R.string.kh);
            String subtitle5 = AppContext.getString(R.string.ki);
            String detail5 = AppContext.getString(R.string.kj);
            return new SlotInfo(title5, R.drawable.o9, subtitle5, detail5, Slot.FIFTH);
        } else if (slot != null && slot == Slot.SIXTH.value) {
            String title6 = AppContext.getString(R.string.kk);
            String subtitle6 = AppContext.getString(R.string.kl);
            String detail6 = AppContext.getString(R.string.km);
            return new SlotInfo(title6, R.drawable.oa, subtitle6, detail6, Slot.SIXTH);
        } else {
            String title7 = AppContext.getString(R.string.kq);
            String subtitle7 = AppContext.getString(R.string.kr);
            String detail7 = AppContext.getString(R.string.ks);
            return new SlotInfo(title7, R.drawable.oe, subtitle7, detail7, Slot.FIRST);
        }
    }

    @Override
    public Object construct() {
        // A LinkedHashSet keeps elements in the order they are added and drops duplicates, so a
        // deserialized collection keeps the order of the JSON array, minus repeats.
        return new LinkedHashSet<>();
    }
}
