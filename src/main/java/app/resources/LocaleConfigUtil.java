package app.resources;

import android.content.res.Configuration;

import java.util.Locale;

/** Puts the app language into an activity's override configuration. */
public final class LocaleConfigUtil {
    private LocaleConfigUtil() {
    }

    /** With a null locale or configuration the configuration is returned as it is. */
    public static Configuration wrap(Locale locale, Configuration configuration) {
        if (locale != null && configuration != null) {
            configuration.setLocales(LocaleListHelper.toLocaleList(new Locale[]{locale}));
            configuration.setLayoutDirection(locale);
        }
        return configuration;
    }
}
