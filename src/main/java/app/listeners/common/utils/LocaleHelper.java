/*
 * Applies a chosen language in two ways. wrapContext derives a new context from the code saved in
 * preferences. setLanguage reconfigures existing resources in place and also changes the
 * process-wide default locale.
 */
package app.listeners.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Returns a context whose configuration uses the language saved under "lang" in the private
     * "lang_pref" preferences, or the base itself when none is saved.
     */
    public static Context wrapContext(Context base) {
        String lang = base.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).getString("lang", null);
        // With no saved code the base is returned untouched, so the system locale stays in effect.
        if (lang == null) {
            return base;
        }
        // Copied so that the base context's own configuration stays unchanged.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(new Locale(lang));
        return base.createConfigurationContext(config);
    }

    /**
     * Makes the language the default locale and the locale of the context's resources.
     */
    public static void setLanguage(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Unlike wrapContext, this edits the live configuration object and pushes it back through
        // updateConfiguration.
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
