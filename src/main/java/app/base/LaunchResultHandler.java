/*
 * Function taking an IntentRequest that a fragment uses to start activities and close its host
 * activity. When targetClass is set it starts that activity with the request's intent, or a new
 * empty one. When flag is set it passes the optional result to the host and finishes it. Both
 * steps can run for one request, launch first.
 */
package app.base;

import kotlin.jvm.functions.Function1;
import app.model3.IntentRequest;
import kotlin.jvm.internal.Lambda;

import android.content.ComponentName;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import core.util.UnitValue;

/**
 * super(1) declares the lambda's arity as one argument.
 */
public final class LaunchResultHandler extends Lambda implements Function1 {
    public final BindingFragment<ViewDataBinding, NavigationViewModel> callback;

    @Override
    public final Object invoke(Object obj) {
        // Anything other than an IntentRequest throws ClassCastException here.
        IntentRequest intentRequest = (IntentRequest) obj;
        Class<?> cls = intentRequest.targetClass;
        if (cls != null) {
            Fragment fragment = this.callback;
            Intent intent = intentRequest.intent;
            if (intent == null) {
                intent = new Intent();
            }
            // Replaces any component already on the supplied intent, changing that intent object
            // itself.
            intent.setComponent(new ComponentName(fragment.requireActivity(), cls));
            fragment.startActivity(intent);
        }
        if (intentRequest.flag) {
            androidx.activity.result.ActivityResult result = intentRequest.options;
            if (result != null) {
                // The result is set before finish so the calling activity receives this code and
                // data.
                this.callback.requireActivity().setResult(result.getResultCode(), result.getData());
            }
            this.callback.requireActivity().finish();
        }
        // Returns Unit, as a Kotlin Function1 must.
        return UnitValue.INSTANCE;
    }

    public LaunchResultHandler(BindingFragment<ViewDataBinding, NavigationViewModel> bindingFragment) {
        super(1);
        this.callback = bindingFragment;
    }
}
