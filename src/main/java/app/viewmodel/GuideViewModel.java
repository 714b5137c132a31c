/*
 * View model that reads a stored integer preference once at construction, turns it into a
 * GlucoseUnit and exposes it through LiveData. On request it either opens the guide activity with
 * the current step or finishes. The preference default is the code of MG_DL, so the initial unit
 * comes from GlucoseAdvisor.levelFor applied to that stored or default code.
 */
package app.viewmodel;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.base.NavigationViewModel;
import com.pritevik.healthly.lifestyle.view.activity.GuideActivity;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import app.model3.GlucoseUnit;
import app.sync2.DebugLog;
import app.core2.AppContext;
import app.core2.GlucoseAdvisor;
import app.core2.PrefValue;

public final class GuideViewModel extends NavigationViewModel {
    public static final KProperty<Object>[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[]{new MutablePropertyReference1Impl(GuideViewModel.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0)};
        $$delegatedProperties = properties;
    }

    public MutableLiveData<GlucoseUnit> stepLiveData;
    /**
     * Preference wrapper built with the MG_DL code as its default value. Its read() result is cast
     * to Number, so the stored value must be numeric.
     */
    public final PrefValue stepState$delegate;
    public int guideStep;
    public boolean shouldOpenGuide;

    public GuideViewModel() {
        String key = DebugLog.decodeString("");
        Integer defaultValue = GlucoseUnit.MG_DL.code;
        this.stepState$delegate = new PrefValue<>(key, defaultValue);
        MutableLiveData<GlucoseUnit> liveData = new MutableLiveData<GlucoseUnit>();
        KProperty<Object> property = $$delegatedProperties[0];
        GlucoseUnit unit;
        // The preference is read only here. Later changes to it do not reach stepLiveData unless
        // something sets the LiveData again.
        unit = GlucoseAdvisor.levelFor(((Number) this.stepState$delegate.read()).intValue());
        liveData.setValue(unit);
        this.stepLiveData = liveData;
    }

    public final void openGuide() {
        // Callers set this flag before calling openGuide. When it is false, the view model asks
        // its navigation base to finish instead of opening anything.
        if (this.shouldOpenGuide) {
            Context context = AppContext.requireContext();
            Intent intent = new Intent(context, GuideActivity.class);
            // The current guideStep travels with the intent as an int extra.
            intent.putExtra(DebugLog.decodeString(""), this.guideStep);
            this.navigate(intent, GuideActivity.class, true);
        } else {
            NavigationViewModel.requestFinish(this);
        }
    }

}
