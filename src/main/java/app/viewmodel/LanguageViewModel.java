/*
 * Backs the language picker screen. The constructor fills a header LiveData with two string
 * resources and sets up a string preference for the chosen language code. applyLanguage saves the
 * code, switches the app's locale and then asks the monitoring service to start.
 */
package app.viewmodel;

import app.sync2.DebugLog;
import android.content.res.Configuration;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;
import app.base.NavigationViewModel;
import app.core2.AppContext;
import app.core2.PrefValue;
import app.launcher.ServiceLauncher;
import app.model3.AppLanguage;
import app.model3.ItemHolder;
import app.model3.LocaleInfo;
import com.pritevik.healthly.lifestyle.R;

import java.util.List;
import java.util.Locale;

public final class LanguageViewModel extends NavigationViewModel {

    public int selectedPosition;
    public boolean languageChanged;
    public int actionType;
    public ItemHolder currentItem;

    /**
     * Holds the list of choices and has no value until something sets it.
     */
    public MutableLiveData<List<ItemHolder>> languageOptions = new MutableLiveData<>();
    public MutableLiveData<LocaleInfo> languageHeader;
    public final PrefValue<String> languageCode$delegate;

    public LanguageViewModel() {
        MutableLiveData<LocaleInfo> header = new MutableLiveData<>();
        String title = AppContext.getString(R.string.jp);
        String subtitle = AppContext.getString(R.string.cu);
        header.setValue(new LocaleInfo(title, subtitle));
        this.languageHeader = header;
        String key = DebugLog.decodeString("");
        this.languageCode$delegate = new PrefValue<>(key, "");
    }

    public final void applyLanguage(AppLanguage language) {
        // A null language is ignored entirely: there is no preference write, no locale change and
        // no service start.
        if (language != null) {
            String code = language.code;
            // The code is saved before the configuration is touched, so it stays saved even if a
            // later step throws.
            this.languageCode$delegate.write(code);
            Locale locale = new Locale(language.language, language.country);

            Configuration configuration = AppContext.requireContext().getResources().getConfiguration();
            configuration.setLocale(locale);
            // Below API 28 the current Resources are updated in place; from 28 on, a new context
            // carrying the configuration replaces AppContext.appContext instead.
            if (Build.VERSION.SDK_INT < 28) {
                AppContext.requireContext().getResources().updateConfiguration(configuration,
                        AppContext.requireContext().getResources().getDisplayMetrics());
            } else {
                AppContext.appContext = AppContext.requireContext().createConfigurationContext(configuration);
            }

            ServiceLauncher launcher = ServiceLauncher.Holder.getInstance();
            // Any failure to start the service is swallowed, so it never aborts the language
            // change.
            try {
                launcher.startMonitoringService();
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
