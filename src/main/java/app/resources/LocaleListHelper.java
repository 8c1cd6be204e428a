package app.resources;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Builds a {@link LocaleList} from an array of locales.
 */
public final class LocaleListHelper {

    /**
     * @param rawLocales array of {@link Locale}.
     * @return the locale list.
     */
    public static LocaleList toLocaleList(final Locale[] rawLocales) {
        // Order sets preference; a null or repeated locale makes the constructor throw.
        return new LocaleList(rawLocales);
    }
}
