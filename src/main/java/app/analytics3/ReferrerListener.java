/*
 * Defines callbacks that deliver either a referrer string or a resource key result.
 */
package app.analytics3;

import app.analytics.ResourceKey;

public interface ReferrerListener {
   void onReferrerReceived(String referrer);

   void onReferrerResult(ResourceKey key);
}
