/*
 * Evaluator for boxed floats that interpolates linearly through FloatEvaluator and then zeroes
 * small results.
 */
package fab.impl;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ClampedFloatEvaluator implements TypeEvaluator {

    public FloatEvaluator evaluator = new FloatEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both endpoints must be Float. From 0 to 1 at fraction 0.05 the result is 0.05, which
        // then becomes 0; negative results become 0 too.
        float resultValue = evaluator.evaluate(fraction, (Float) startValue, (Float) endValue);
        // Values below 0.1 snap to zero
        float clampedValue = resultValue < 0.1F ? 0 : resultValue;
        return clampedValue;
    }

}
