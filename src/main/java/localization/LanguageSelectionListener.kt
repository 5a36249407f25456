/*
 * Reacts to a language choice by storing it, applying its locale to the default locale and the
 * activity's resources, then scheduling a restart of MainActivity. The position must be a valid
 * index into AppConfig.supportedLanguages.
 */
package localization

import android.content.res.Configuration
import android.os.Handler

import app.config.AppConfig
import app.settings.AppPreferences
import theme.LanguageSelector
import app.locale.LocaleContextWrapper

import com.valnozo.lite.main.MainActivity

import java.util.Locale

class LanguageSelectionListener(val activity: MainActivity) : LanguageSelector.Listener {

    override fun onLanguageSelected(position: Int) {
        val lang = AppConfig.supportedLanguages[position]
        AppPreferences.setSelectedLanguage(this.activity, lang)

        // The locale is built from the code read back from preferences, not from lang directly.
        val langCode = AppPreferences.getSelectedLanguage(this.activity)
        val locale = Locale(langCode)
        Locale.setDefault(locale)
        val configuration: Configuration = this.activity.resources.configuration
        configuration.locale = locale
        configuration.setLayoutDirection(locale)
        this.activity.resources.updateConfiguration(
            configuration, this.activity.resources.displayMetrics
        )
        LocaleContextWrapper.wrap(this.activity, langCode)
        // Handler() binds to the calling thread's Looper; the restart runs 200 ms later, after
        // onLanguageChanged below has already returned.
        Handler().postDelayed({ MainActivity.restart(this.activity) }, 200)
        MainActivity.onLanguageChanged(this.activity)
    }
}
