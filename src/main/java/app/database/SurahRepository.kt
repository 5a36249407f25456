/*
 * Opens the encrypted Quran database, first re-copying the file through DatabaseCopier when it is
 * missing, empty or carries a different stored version, and reads surah names by language. A
 * nested background task removes ten listed Arabic marks from verses and hands the new list to a
 * callback. The constructor does every file check and leaves db open, so getSurah can rely on it.
 */
package app.database

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import app.config.AppConfig
import app.theme.DebugLog
import app.theme.ResultCallback
import app.theme.UiUtils
import app.compat2.DatabaseHook
import java.io.File
import models.Ayah
import models.Surah
import net.zetetic.database.sqlcipher.SQLiteDatabase

class SurahRepository(context: Context) {
    var context: Context = context
    var db: SQLiteDatabase? = null

    init {
        val quranDatabaseHelper = QuranDatabaseHelper(this.context)
        val password = UiUtils.combineHexChunks()
        val helperContext = quranDatabaseHelper.context
        val databaseName = QuranDatabaseHelper.DATABASE_NAME
        var databaseExists = helperContext.getDatabasePath(databaseName).exists()
        val logBuffer = DebugLog.buffer
        DebugLog.log("db path: " + helperContext.getDatabasePath(databaseName).absolutePath)
        DebugLog.log("isDatabaseExist: $databaseExists")
        if (databaseExists) {
            val file = File(helperContext.getDatabasePath(databaseName).absolutePath)
            // Only a 0-byte file formats as "0.0mb". A 512-byte file gives "4.8828125E-4mb", so
            // any non-empty file counts as present.
            if (file.exists()) {
                // size in megabytes
                val size = (file.length().toDouble() / 1048576.0).toString() + "mb"
                DebugLog.log("database size: $size")
                if (size == "0.0mb") {
                    databaseExists = false
                }
            }
        }
        if (!databaseExists) {
            QuranDatabaseHelper.DatabaseCopier.copyDatabase(quranDatabaseHelper.context)
        } else {
            // An existing file is copied again when the quran_db_version stored in the
            // "prayerTimes" preferences differs from DATABASE_VERSION. A missing key reads as 0.
            val sharedPreferences = quranDatabaseHelper.context.getSharedPreferences("prayerTimes", 0)
            if (sharedPreferences.getInt("quran_db_version", 0) != QuranDatabaseHelper.DATABASE_VERSION) {
                QuranDatabaseHelper.DatabaseCopier.copyDatabase(quranDatabaseHelper.context)
            }
        }
        val hook = DatabaseHook()
        // If the open fails, the exception leaves the constructor, so no instance is created.
        val database = SQLiteDatabase.openDatabase(
            quranDatabaseHelper.context.getDatabasePath(databaseName).absolutePath,
            password, null, 1, hook)
        this.db = database
    }

    fun getSurah(number: Int, language: String?): Surah? {
        // A null or unlisted language falls back to "en".
        val lang = if (!AppConfig.iso639LanguageCodes.contains(language)) "en" else language
        val database = this.db!!
        val query = "SELECT * FROM surah WHERE lang = '" + lang + "'"
        var surah: Surah? = null
        val cursor = database.rawQuery(query, null as Array<String?>?)
        // number is a 1-based position among the returned rows. For example, 3 reads column 2 of
        // the third row. Zero, negative or too-large numbers return null.
        cursor.moveToFirst()
        var position = 1
        while (!cursor.isAfterLast()) {
            if (position == number) {
                val name = cursor.getString(2)
                surah = Surah(number, name, false)
                break
            }
            cursor.moveToNext()
            position++
        }
        cursor.close()
        return surah
    }

    @SuppressLint("StaticFieldLeak")
    class StripDiacriticsTask(verses: ArrayList<Ayah>, callback: ResultCallback) :
        AsyncTask<String, Void, ArrayList<Ayah>>() {
        var verses: ArrayList<Ayah> = verses
        var callback: ResultCallback = callback

        /**
         * Each verse becomes a new Ayah with the ten marks removed, and the input list is left as
         * it is.
         */
        public override fun doInBackground(vararg strings: String): ArrayList<Ayah> {
            DebugLog.log("RemoveDiacritics")
            val cleaned = ArrayList<Ayah>()
            for (ayah in verses) {
                val surahNumber = ayah.surahNumber
                val ayahNumber = ayah.number
                var text = ayah.text
                val marks = arrayOf("\u0650", "\u064f", "\u0653", "\u0670", "\u0652", "\u064c", "\u064d", "\u064b", "\u0651",
                    "\u064e")
                for (i in 0 until 10) {
                    text = text.replace(marks[i], "")
                }
                cleaned.add(Ayah(surahNumber, ayahNumber, text))
            }
            return cleaned
        }

        /**
         * AsyncTask runs this on the main thread, so the callback gets the cleaned list there.
         */
        public override fun onPostExecute(models: ArrayList<Ayah>) {
            super.onPostExecute(models)
            callback.done(models)
        }

        public override fun onPreExecute() {
            super.onPreExecute()
        }
    }
}
