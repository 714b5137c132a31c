/*
 * Handles the install referrer connection for ConfigManager. On a successful setup it reads the
 * referrer, stores it only when none is stored yet, and then triggers fetchConfig. The connection
 * is ended on both the normal path and the exception path.
 */
package app.analytics3;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import prefs.SharedPref;

public final class InstallReferrerHandler implements InstallReferrerStateListener {
   public final ConfigManager configManager;
   public final InstallReferrerClient referrerClient;

   public InstallReferrerHandler(InstallReferrerClient referrerClient, ConfigManager configManager) {
      this.referrerClient = referrerClient;
      this.configManager = configManager;
   }

   /**
    * A disconnect is ignored; nothing retries the connection.
    */
   @Override
   public final void onInstallReferrerServiceDisconnected() {
   }

   @Override
   public final void onInstallReferrerSetupFinished(int responseCode) {
      // Zero is InstallReferrerResponse.OK; any other code returns without reading the referrer or
      // ending the connection.
      if (responseCode == 0) {
         try {
            final ReferrerDetails referrerDetails = this.referrerClient.getInstallReferrer();
            String referrer = referrerDetails.getInstallReferrer();
            boolean flag = false;
            // A null or empty referrer is treated as absent and changes nothing.
            if (referrer != null && referrer.length() > 0) {
               flag = true;
            }

            if (flag) {
               ConfigManager configManager = this.configManager;
               // Only store the referrer once
               if (((String)configManager.installReferrer.get()).length() == 0) {
                  configManager = this.configManager;
                  SharedPref installReferrer = configManager.installReferrer;
                  String value = referrerDetails.getInstallReferrer();
                  installReferrer.set(value);
                  this.configManager.fetchConfig();
               }
            }

            // The connection is ended whether or not a new referrer was stored.
            this.referrerClient.endConnection();
         } catch (Exception e) {
            e.printStackTrace();
            this.referrerClient.endConnection();
         }

      }
   }
}
