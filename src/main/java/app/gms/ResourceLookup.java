/*
 * Looks up strings by resource name inside the package that owns a known library string resource.
 */
package app.gms;

import app.sync2.DebugLog;
import android.content.Context;
import android.content.res.Resources;

import com.applovin.sdk.R;

public final class ResourceLookup {
   public final String packageName;
   public final Resources resources;

   public ResourceLookup(Context context) {
      Preconditions.checkNotNull(context);
      this.resources = context.getResources();
      this.packageName = this.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
   }

   public final String getStringByName(String name) {
      int resId = this.resources.getIdentifier(name, DebugLog.decodeString(""), this.packageName);
      // getIdentifier returns 0 for an unknown name, so a missing string yields null instead of
      // throwing.
      return resId == 0?null:this.resources.getString(resId);
   }
}
