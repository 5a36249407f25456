/*
 * Stores and reads user settings for the Quran, tafsir, dreams, zekr and audio screens in one
 * private SharedPreferences file named "prayerTimes", reached through getPrefs. Each getter
 * supplies its own default, and each setter writes with apply. Favorites are kept as
 * comma-separated strings, which the is…Favorite methods split and match entry by entry. Several
 * font-name getters clamp the stored number and write the corrected value back. Two formatting
 * helpers turn a millisecond duration into an hours:minutes:seconds string.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {
    /**
     * Every accessor below goes through here, so all keys share one file. Within a process,
     * getSharedPreferences returns the same instance for a given name, so a value one method
     * writes is visible to the others.
     */
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getLastPlayedSurah(context: Context, reciterFolder: String): Int {
        val prefs = getPrefs(context)
        // The key is prefixed with the reciter folder, so each reciter keeps its own last surah.
        // For folder "abc", the key read is "abc_last_played_surah". The result is -1 when nothing
        // has been recorded for that folder.
        return prefs.getInt(
            "${reciterFolder}_last_played_surah",
            -1
        )
    }

    @JvmStatic
    fun setSelectedLanguage(context: Context, lang: String) {
        val editor = getPrefs(context).edit()
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getSelectedLanguage call made right after already sees the new code.
        editor.putString("selectedLanguage", lang).apply()
    }

    @JvmStatic
    fun getSelectedLanguage(context: Context): String {
        val prefs = getPrefs(context)
        // The !! depends on the non-null default: getString returns "en" when the key is absent.
        return prefs.getString("selectedLanguage", "en")!!
    }

    //quran
    @JvmStatic
    fun setQuranFontName(context: Context, value: String) {
        val editor = getPrefs(context).edit()
        editor.putString("quran_font_name", value).apply()
    }

    //quran
    @JvmStatic
    fun getQuranFontName(context: Context): String {
        val prefs = getPrefs(context)
        // This value is returned as stored, with no range check like the one the tafsir, dreams
        // and zekr font getters apply.
        return prefs.getString("quran_font_name", "3")!!
    }

    //quran
    @JvmStatic
    fun setQuranFontSize(context: Context, value: String) {
        val editor = getPrefs(context).edit()
        editor.putString("quran_font_size", value).apply()
    }

    //quran
    @JvmStatic
    fun getQuranFontSize(context: Context): String {
        val prefs = getPrefs(context)
        return prefs.getString("quran_font_size", "30")!!
    }
    //dreams
    @JvmStatic
    fun setTafsirFontName(context: Context, value: String) {
        val editor = getPrefs(context).edit()
        editor.putString("dreams_font_name1", value).apply()
    }
    //dreams
    @JvmStatic
    fun getTafsirFontName(context: Context): String {
        val prefs = getPrefs(context)
        // This reads the same "dreams_font_name1" key that setTafsirFontName writes.
        val storedFontNumber = prefs.getString("dreams_font_name1", "1")!!
        // toInt throws NumberFormatException if the stored text is not an integer, so callers must
        // store digit strings only.
        val fontNumber = storedFontNumber.toInt()
        // Only an upper bound is checked. A stored "4" is rewritten to "1" and "1" is returned,
        // while "2" or "0" pass through unchanged.
        if (fontNumber >= 3) {
            setTafsirFontName(context, "1")
            return "1"
        }
        return storedFontNumber
    }
    //dreams
    @JvmStatic
    fun setTafsirFontSize(context: Context, value: String) {
        val editor = getPrefs(context).edit()
        editor.putString("dreams_font_size1", value).apply()
    }
    //dreams
    @JvmStatic
    fun getTafsirFontSize(context: Context): String {
        val prefs = getPrefs(context)
        return prefs.getString("dreams_font_size1", "30")!!
    }
    //dreams
    @JvmStatic
    fun setDreamsFontName(context: Context, value: String) {
        val editor = getPrefs(context).edit()
        editor.putString("dreams_font_name", value).apply()
    }
    //dreams
    @JvmStatic
    fun getDreamsFontName(context: Context): String {
        val prefs = getPrefs(context)
        // Same clamp as getTafsirFontName but on a separate key, so the two dreams screens keep
        // independent fonts.
        val storedFontNumber = prefs.getString("dreams_font_name", "1")!!
        // As above, a non-numeric stored value makes toInt throw before the clamp is reached.
        val fontNumber = storedFontNumber.toInt()
        if (fontNumber >= 3) {
            setDreamsFontName(context, "1")
            return "1"
        }

        return storedFontNumber
    }
    //dreams
    @JvmStatic
    fun setDreamsFontSize(context: Context, value: String) {
        val editor = getPrefs(context).edit()
        editor.putString("dreams_font_size", value).apply()
    }
    //dreams
    @JvmStatic
    fun getDreamsFontSize(context: Context): String {
        val prefs = getPrefs(context)
        return prefs.getString("dreams_font_size", "30")!!
    }

    //quran
    @JvmStatic
    fun isQuranFontArabicNumbers(context: Context): Boolean {
        val prefs = getPrefs(context)
        return prefs.getBoolean(
            "quran_font_arabic_numbers",
            true
        )
    }
    //quran
    @JvmStatic
    fun setQuranFavoriteSurahs(context: Context, s: String) {
        val editor = getPrefs(context).edit()
        editor.putString("quran_favorite_surahs", s).apply()
    }

    //quran
    @JvmStatic
    fun getQuranFavoriteSurahs(context: Context): String? {
        val prefs = getPrefs(context)
        // The default list is returned only while the key is absent. After the first
        // setQuranFavoriteSurahs call, the stored string is used even if it is empty.
        return prefs.getString(
            "quran_favorite_surahs",
            "36,18,56,67"
        )
    }
    //quran
    @JvmStatic
    fun isQuranFavoriteSurah(context: Context, ref: String): Boolean {
        var isFavorite = false
        val favoriteSurahs: String = getQuranFavoriteSurahs(context)!!
        // Matching is exact per entry. "36,18" matches ref "18" but not " 18" or "018". An empty
        // stored string splits into a single empty entry, so only an empty ref would then match.
        val separatedSurahs: Array<String> = favoriteSurahs.split(",").toTypedArray()
        for (surah in separatedSurahs) {
            if (surah == ref) {
                isFavorite = true
                break
            }
        }
        return isFavorite
    }

    //Zekr
    @JvmStatic
    fun setZekrFontName(context: Context, value: String) {
        val editor = getPrefs(context).edit()
        editor.putString("zekr_font_name", value).apply()
    }

    //Zekr
    @JvmStatic
    fun getZekrFontName(context: Context): String {
        val prefs = getPrefs(context)
        // This uses the same read-clamp-rewrite as the tafsir and dreams fonts, on its own key, so
        // a stored "3" or higher comes back as "1".
        val storedFontNumber = prefs.getString("zekr_font_name", "1")!!
        val fontNumber = storedFontNumber.toInt()
        if (fontNumber >= 3) {
            setZekrFontName(context, "1")
            return "1"
        }
        return storedFontNumber
    }

    //Zekr
    @JvmStatic
    fun setZekrFontSize(context: Context, value: String) {
        val editor = getPrefs(context).edit()
        editor.putString("zekr_font_size", value).apply()
    }

    //Zekr
    @JvmStatic
    fun getZekrFontSize(context: Context): String {
        val prefs = getPrefs(context)
        return prefs.getString("zekr_font_size", "30")!!
    }
    //Zekr
    @JvmStatic
    fun setZekrFavorites(context: Context, s: String) {
        val editor = getPrefs(context).edit()
        editor.putString("zekr_favorites", s).apply()
    }

    //Zekr
    @JvmStatic
    fun getZekrFavorites(context: Context): String? {
        val prefs = getPrefs(context)
        // These four ids are the favorites until setZekrFavorites stores a list of its own.
        return prefs.getString("zekr_favorites", "1,2,5,12")
    }
    //Zekr
    @JvmStatic
    fun isZekrFavorite(context: Context, ref: String): Boolean {
        var isFavorite = false
        val favoriteZekr: String = getZekrFavorites(context)!!
        // The split and exact comparison work as in isQuranFavoriteSurah, so ids must be stored
        // without spaces.
        val separatedZekr: Array<String> = favoriteZekr.split(",").toTypedArray()
        for (zekr in separatedZekr) {
            if (zekr == ref) {
                isFavorite = true
                break
            }
        }
        return isFavorite
    }

    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        val prefs = getPrefs(context)
        return prefs.getBoolean("night_mode", false)
    }

    @JvmStatic
    fun setNightMode(context: Context, nightMode: Boolean) {
        val editor = getPrefs(context).edit()
        editor.putBoolean("night_mode", nightMode).apply()
    }
    @JvmStatic
    fun getSelectedTheme(context: Context): Int {
        val prefs = getPrefs(context)
        // If the key has never been stored, theme 8 is returned.
        return prefs.getInt("selected_theme", 8)
    }
    @JvmStatic
    fun getQuranName(context: Context): String {
        val prefs = getPrefs(context)
        return prefs.getString("quran_name", "4")!!
    }

    //Audio Surah
    @JvmStatic
    fun setAudioFavoriteReciter(context: Context, reciterFolders: String) {
        val editor = getPrefs(context).edit()
        editor.putString("audio_favorite_reciter", reciterFolders).apply()
    }

    //Audio Surah
    @JvmStatic
    fun getAudioFavoriteReciter(context: Context): String? {
        val prefs = getPrefs(context)
        // The empty default means no reciter is a favorite. isAudioFavoriteReciter then checks
        // against one empty entry only.
        return prefs.getString(
            "audio_favorite_reciter",
            ""
        )
    }

    //Audio Surah
    @JvmStatic
    fun isAudioFavoriteReciter(context: Context, reciterFolder: String): Boolean {
        var isFavorite = false
        val favoriteReciter: String = getAudioFavoriteReciter(context)!!
        // The stored string is expected to be comma-separated folder names, such as "a,b". A
        // folder matches only if it equals one whole entry.
        val separatedReciters: Array<String> = favoriteReciter.split(",").toTypedArray()
        for (reciter in separatedReciters) {
            if (reciter == reciterFolder) {
                isFavorite = true
                break
            }
        }
        return isFavorite
    }

    //Audio Surah
    @JvmStatic
    fun setAudioFavoriteSurahs(context: Context, reciterFolder: String, surahs: String) {
        val editor = getPrefs(context).edit()
        // Favorites are kept per reciter under "<folder>_audio_favorite_surah", so the same surah
        // can be a favorite for one reciter and not for another.
        editor.putString(reciterFolder + "_audio_favorite_surah", surahs).apply()
    }

    //Audio Surah
    @JvmStatic
    fun getAudioFavoriteSurah(context: Context, reciterFolder: String): String? {
        val prefs = getPrefs(context)
        return prefs.getString(
            reciterFolder + "_audio_favorite_surah",
            ""
        )
    }

    //Audio Surah
    @JvmStatic
    fun isAudioFavoriteSurah(context: Context, reciterFolder: String, surah: String): Boolean {
        var isFavorite = false
        // For a reciter with no stored favorites, the empty default makes every non-empty surah
        // return false.
        val favoriteSurah: String = getAudioFavoriteSurah(context, reciterFolder)!!
        val separatedSurahs: Array<String> = favoriteSurah.split(",").toTypedArray()
        for (storedSurah in separatedSurahs) {
            if (storedSurah == surah) {
                isFavorite = true
                break
            }
        }
        return isFavorite
    }
    //Azkar Counter
    @JvmStatic
    fun getCount(context: Context, catId: Int, zekrId: Int): Int {
        val prefs = getPrefs(context)
        // The key joins category and zekr ids. Category 2 and zekr 7 read "count_2_7", which
        // yields 0 until a count is stored.
        return prefs.getInt(("count_" + catId.toString() + "_" + zekrId.toString()), 0)
    }

    @JvmStatic
    fun formatDuration(duration: Long): String {
        // Each field is taken separately from the total milliseconds. For 3,725,000 ms, seconds
        // are 3725 % 60 = 5 and minutes are 62 % 60 = 2. Hours are 1 % 24 = 1, giving "01:02:05".
        // Any fraction below one second is dropped. Hours wrap at 24, so 25 hours reads
        // "01:00:00".
        val seconds: Long = duration / 1000 % 60
        val minutes: Long = duration / (1000 * 60) % 60
        return (this.twoDigits(duration / (1000 * 60 * 60) % 24) + ":"
                + this.twoDigits(minutes) + ":"
                + this.twoDigits(seconds))

    }

    @JvmStatic
    fun twoDigits(value: Long): String {
        // This pads to at least two digits, so 5 becomes "05". Larger values such as 123 stay
        // "123".
        return String.format("%02d", value)
    }
}
