package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The app language the user chose, kept in the private "locale" prefs file as a BCP 47 tag; null
 * while none was chosen.
 */
public final class LocalePreferences {
    public static final String PreferencesName = "locale";
    private static final String KeyLocale = "locale";

    private final SharedPreferences preferences;

    private LocalePreferences(Context context) {
        preferences = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
    }

    public static LocalePreferences from(Context context) {
        return context == null ? null : new LocalePreferences(context);
    }

    public Locale getLocale() {
        String tag = preferences.getString(KeyLocale, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    public void setLocale(Locale locale) {
        preferences.edit().putString(KeyLocale, locale == null ? null : locale.toLanguageTag()).apply();
    }

    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
