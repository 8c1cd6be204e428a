package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.preferences.LocalePreferences;

/**
 * The app language chosen by the user, stored in LocalePreferences; the screens apply it to their
 * configuration and LocaleSwitcher to the process.
 */
public final class AppLanguageManager {
    private final Context context;
    private final LocalePreferences preferences;

    private AppLanguageManager(Context context, LocalePreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public static AppLanguageManager from(Context context) {
        LocalePreferences preferences = LocalePreferences.from(context);
        return preferences == null ? null : new AppLanguageManager(context, preferences);
    }

    /** Null while the user has chosen no language. */
    public Locale getLocale() {
        return preferences.getLocale();
    }

    public void setLocale(Locale locale) {
        preferences.setLocale(locale);
    }

    /** Forgets the choice, as at sign-out: the process speaks the device's language again. */
    @SuppressWarnings("deprecation")
    public void reset() {
        preferences.clearAll();
        Locale device = Resources.getSystem().getConfiguration().getLocales().get(0);
        Locale.setDefault(device);
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(device);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
