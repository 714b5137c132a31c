/*
 * Runs one navigation request on the given activity. When a target class is set, it starts that
 * activity. When the finish flag is set, it finishes the current one, first setting its result if
 * a result is given. Both steps can apply to one request, and the new screen is then started
 * before the current one finishes.
 */
package app.base;

import core.util.UnitValue;
import kotlin.jvm.functions.Function1;
import app.model3.IntentRequest;
import kotlin.jvm.internal.Lambda;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.databinding.ViewDataBinding;

/**
 * Carries out a navigation request: starts the target activity if one is
 * given, and finishes the current activity, optionally with a result.
 */
public final class NavigationAction extends Lambda implements Function1 {

    public final BaseActivity<ViewDataBinding, NavigationViewModel> activity;

    @Override
    public final Object invoke(Object o) {
        IntentRequest data = (IntentRequest) o;

        Class targetActivity = data.targetClass;
        if (targetActivity != null) {
            Context ctx = activity;
            Intent intent = data.intent;
            if (intent == null) {
                intent = new Intent();
            }
            // The component is set on the request's own intent when there is one, so that intent
            // object is changed; otherwise a fresh empty intent is used.
            intent.setComponent(new ComponentName(ctx, targetActivity));
            ctx.startActivity(intent);
        }

        if (data.flag) {
            ActivityResult res = data.options;
            if (res != null) {
                activity.setResult(res.getResultCode(), res.getData());
            }
            activity.finish();
        }

        return UnitValue.INSTANCE;

    }

    public NavigationAction(BaseActivity<ViewDataBinding, NavigationViewModel> activity) {
        // The arity 1 matches the single IntentRequest argument taken by invoke.
        super(1);
        this.activity = activity;
    }
}
