/*
 * Applies the app language stored as selectedLanguage in the prayerTimes preferences. wrap(base)
 * builds a new Context carrying that locale and its layout direction. setLocale changes the given
 * context's resources in place, and both also set the JVM default locale. persist only stores the
 * code, which a later wrap(base) picks up.
 */
package app.locale

import android.content.Context
import java.util.Locale

object LocaleContextWrapper {
    /**
     * Falls back to en when nothing is stored.
     */
    private fun savedLanguage(context: Context): String =
        context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE).getString("selectedLanguage", "en")!!

    @JvmStatic
    fun persist(context: Context, language: String) {
        context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE).edit().putString("selectedLanguage", language).apply()
    }

    @JvmStatic
    fun wrap(base: Context): Context {
        val locale = Locale(savedLanguage(base))
        Locale.setDefault(locale)
        // Works on a copy, so base keeps its own configuration.
        val config = android.content.res.Configuration(base.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return base.createConfigurationContext(config)
    }

    @JvmStatic
    fun wrap(context: Context, language: String): Context {
        setLocale(context, language)
        return context
    }

    @JvmStatic
    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    @JvmStatic
    fun applyLocale(context: Context, language: String) = setLocale(context, language)
}
