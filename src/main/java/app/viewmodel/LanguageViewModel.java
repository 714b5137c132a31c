package app.viewmodel;

import app.sync2.DebugLog;
import android.content.res.Configuration;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;
import app.base.NavigationViewModel;
import app.core2.AppContext;
import app.core2.PrefValue;
import app.launcher.ServiceLauncher;
import app.model.LanguageHeader;
import app.model.LanguageItem;
import app.model.LanguageOption;
import app.notify2.NotificationHelper;
import com.pritevik.healthly.lifestyle.R;

import java.util.List;
import java.util.Locale;

public final class LanguageViewModel extends NavigationViewModel {

    public int selectedPosition;
    public boolean languageChanged;
    public LanguageItem selectedLanguage;

    public MutableLiveData<List<LanguageItem>> languageOptions = new MutableLiveData<>();
    public MutableLiveData<LanguageHeader> languageHeader;
    public final PrefValue<String> languageCode$delegate;

    public LanguageViewModel() {
        MutableLiveData<LanguageHeader> header = new MutableLiveData<>();
        String title = AppContext.getString(R.string.jp);
        String subtitle = AppContext.getString(R.string.cu);
        header.setValue(new LanguageHeader(title, subtitle));
        this.languageHeader = header;
        String key = DebugLog.decodeString("");
        this.languageCode$delegate = new PrefValue<>(key, "");
    }

    public final void applyLanguage(LanguageOption language) {
        if (language != null) {
            String code = language.code;
            this.languageCode$delegate.setValue(code);
            Locale locale = new Locale(language.language, language.country);

            Configuration configuration = AppContext.getApp().getResources().getConfiguration();
            configuration.setLocale(locale);
            if (Build.VERSION.SDK_INT < 28) {
                AppContext.getApp().getResources().updateConfiguration(configuration,
                        AppContext.getApp().getResources().getDisplayMetrics());
            } else {
                AppContext.localizedContext = AppContext.getApp().createConfigurationContext(configuration);
            }

            ServiceLauncher launcher = ServiceLauncher.Companion.getInstance();
            try {
                NotificationHelper.refresh(launcher.getNotification());
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
