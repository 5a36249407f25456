/*
 * Installs the bundled Quran database by copying it from the app's assets into the database path,
 * for a helper built on SQLCipher's open helper. The copy runs when the helper sees a stored
 * schema version below DATABASE_VERSION; onCreate makes no tables. After a successful copy, the
 * installed version is saved in the "prayerTimes" preferences.
 */
package app.database

import android.content.Context
import android.content.SharedPreferences
import app.theme.DebugLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

class QuranDatabaseHelper(val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        DebugLog.log("database onCreate")
    }

    /**
     * SQLiteOpenHelper calls this when the file's stored version is below DATABASE_VERSION, for
     * example 1 on a device that now expects 2.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        DebugLog.log("database onUpgrade")
        DatabaseCopier.copyDatabase(context) // Trigger database copy on upgrade
    }

    object DatabaseCopier {
        @JvmStatic
        fun copyDatabase(context: Context) {
            DebugLog.log("copyDatabase")
            val dbFile = File(context.getDatabasePath(DATABASE_NAME).path)
            val copyFile = File(dbFile.path + ".copy")
            try {
                // FileOutputStream cannot create missing parent directories, so they are made
                // first.
                if (!dbFile.parentFile.exists()) {
                    dbFile.parentFile.mkdirs()
                }

                // The copy is written beside the database and renamed over it only once complete, so
                // a failed copy leaves the previous file, and an open connection keeps its own file.
                FileOutputStream(copyFile).use { outputStream ->
                    val buffer = ByteArray(1024 * 6)
                    context.assets.open("databases${File.separator}$DATABASE_NAME").use { inputStream ->
                        var length: Int
                        // The loop ends when read returns -1 at end of stream.
                        while (inputStream.read(buffer).also { length = it } > 0) {
                            outputStream.write(buffer, 0, length)
                        }
                    }
                }
                // renameTo reports failure by returning false, so it is turned into an IOException
                // to reach the cleanup in the catch block.
                if (!copyFile.renameTo(dbFile)) throw IOException("unable to replace $dbFile")
                val version = DATABASE_VERSION
                val preferences = context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = preferences.edit()
                // The version is saved only after the rename succeeds; apply writes it in the
                // background.
                editor.putInt("quran_db_version", version).apply()
            } catch (ex: IOException) {
                // Removes any partial copy so that no stale ".copy" file is left beside the
                // database.
                copyFile.delete()
                ex.printStackTrace()
                DebugLog.log("Quran: unable to copy database")
            }

        }
    }

    companion object {
        const val DATABASE_NAME = "quran.db"
        /**
         * Raising this number makes the next open of an older installed file run onUpgrade and
         * copy the asset again.
         */
        const val DATABASE_VERSION = 2
    }
}
