/*
 * A reducer that, on each apply, creates a new child of the stored scope, puts the given value
 * under the fixed feature key and returns that child.
 */
package app.core3;

import app.ads4.ChildDelegate;

public final class FeatureProvider implements Reducer {
    public final ChildDelegate _gate_;
    public final String _feature_;

    public FeatureProvider(ChildDelegate gate, String feature) {
        this._gate_ = gate;
        this._feature_ = feature;
    }

    @Override
    public final ChildDelegate apply(Value value) {
        ChildDelegate gate = this._gate_.createChild();
        gate.put(this._feature_, value);
        return gate;
    }
}
