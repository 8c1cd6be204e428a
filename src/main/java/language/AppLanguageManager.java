package language;

import android.content.Context;

import java.util.Locale;

import app.preferences.LocalePreferences;

/**
 * The app language chosen by the user, stored in LocalePreferences; the screens apply it to their
 * configuration and LocaleSwitcher to the process.
 */
public final class AppLanguageManager {
    private final LocalePreferences preferences;

    private AppLanguageManager(LocalePreferences preferences) {
        this.preferences = preferences;
    }

    public static AppLanguageManager from(Context context) {
        LocalePreferences preferences = LocalePreferences.from(context);
        return preferences == null ? null : new AppLanguageManager(preferences);
    }

    /** Null while the user has chosen no language. */
    public Locale getLocale() {
        return preferences.getLocale();
    }

    public void setLocale(Locale locale) {
        preferences.setLocale(locale);
    }

    /** Forgets the choice, as at sign-out. */
    public void reset() {
        preferences.clearAll();
    }
}
