/*
 * Deprecated empty subclass that adds nothing to base.BindTargetContinuation.
 */
package fab.transform;

@Deprecated
public final class LegacyExpandableBehavior extends base.BindTargetContinuation {}
