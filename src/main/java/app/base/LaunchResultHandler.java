package app.base;

import app.functions.UnaryFunction;
import app.model3.IntentRequest;
import app.runtime.Lambda;

import android.content.ComponentName;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.ROLsuT5_2;

import core.util.UnitValue;

public final class LaunchResultHandler extends Lambda implements UnaryFunction {
    public final BindingFragment<ViewDataBinding, NavigationViewModel> callback;

    @Override
    public final Object invoke(Object obj) {
        IntentRequest intentRequest = (IntentRequest) obj;
        Class<?> cls = intentRequest.targetClass;
        if (cls != null) {
            ROLsuT5_2 fragment = this.callback;
            Intent intent = intentRequest.intent;
            if (intent == null) {
                intent = new Intent();
            }
            intent.setComponent(new ComponentName(fragment.vs7IP(), cls));
            fragment.jz(intent);
        }
        if (intentRequest.flag) {
            androidx.activity.result.FNpy_2 result = intentRequest.options;
            if (result != null) {
                this.callback.vs7IP().setResult(result.nlLVWt, result.yABiriM);
            }
            this.callback.vs7IP().finish();
        }
        return UnitValue.INSTANCE;
    }

    public LaunchResultHandler(BindingFragment<ViewDataBinding, NavigationViewModel> bindingFragment) {
        super(1);
        this.callback = bindingFragment;
    }
}
