package app.core2;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.model3.AppLanguage;
import app.sync2.DebugLog;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

    /** Values under the hidden key ("") would reach later tests: the app's singletons (ServiceLauncher's ConfigManager)
     *  keep the preferences of the first Application they saw. */
    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    /** Every screen's context (BaseActivity.attachBaseContext) gets the locale of the chosen language. */
    @Test
    public void screensGetTheLocaleOfTheAppLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        // No choice stored: the system language is looked up among the app's languages (their names are hidden).
        assertSame(AppLanguage.DEFAULT, AndroidUtils.detectAppLanguage());
        new PrefValue<>(DebugLog.decodeString(""), "").write("de");
        AppLanguage language = AndroidUtils.detectAppLanguage();
        assertSame(AppLanguage.DEFAULT, language);

        Context localized = AndroidUtils.withAppLocale(app);
        assertEquals(new Locale(language.language, language.country),
                localized.getResources().getConfiguration().getLocales().get(0));
    }

    /** The language key is hidden (""), the one other preferences use: after a Boolean there, the lookup fails. */
    @Test
    public void aBooleanUnderTheHiddenKeyBreaksTheLanguageLookup() {
        new PrefValue<>(DebugLog.decodeString(""), true).write(false);
        assertThrows(ClassCastException.class, AndroidUtils::detectAppLanguage);
    }

    @Test
    public void linksOpenInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidUtils.launchUri("https://example.org/privacy");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/privacy"), intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpFollowTheScreenDensity() {
        assertEquals(36f, AndroidUtils.dpToPx(RuntimeEnvironment.getApplication(), 12f), 0.001f);
    }
}
