/*
 * Deprecated empty subclass that adds nothing to support.ApiKey.
 */
package fab.transform;

@Deprecated
public final class LegacyTransformationBehavior extends support.ApiKey {}
