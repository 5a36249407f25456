package app.dreams.db

import android.content.Context
import app.theme.DebugLog
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DreamsDbHelper(val context: Context) : SQLiteOpenHelper(
    context,
    DATABASE_NAME,
    null,
    DATABASE_VERSION
) {


    override fun onCreate(db: SQLiteDatabase) {
        DebugLog.log("database onCreate")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        DebugLog.log("database onUpgrade")
        // Upgrading replaces the whole file from the bundled asset, so any data written locally is
        // lost.
        DatabaseCopier.copyDatabase(context)
    }

    object DatabaseCopier {
        fun copyDatabase(context: Context) {
            DebugLog.log("copyDatabase")
            try {
                val path = context
                    .getDatabasePath(DATABASE_NAME)
                    .path
                val dbFile = File(path)
                // The databases directory may not exist yet on first run; FileOutputStream fails
                // without it.
                if (!dbFile.parentFile!!.exists()) {
                    dbFile.parentFile!!.mkdirs()
                }
                val databasePath = context.getDatabasePath(DATABASE_NAME)

                val dbOutputStream = FileOutputStream(databasePath)
                val buffer = ByteArray(6 * 1024)
                val am = context.assets
                val databasesDir = "databases" + File.separator
                val dbName = databasesDir + DATABASE_NAME
                val dbInputStream = am.open(dbName)
                var read: Int
                // A read of 0 or -1 ends the loop; only the bytes actually read are written.
                while (dbInputStream.read(buffer).also { read = it } > 0) {
                    dbOutputStream.write(buffer, 0, read)
                }
                // Streams are closed only on success; an IOException mid-copy leaves them open and
                // the file partly written.
                dbInputStream.close()
                dbOutputStream.flush()
                dbOutputStream.close()

                val databaseVersion = DATABASE_VERSION

                val pref = context.getSharedPreferences(
                    "prayerTimes", Context.MODE_PRIVATE
                )
                val prefKey = "dreams_db_version"
                // Records which bundled version was copied, under the shared "prayerTimes"
                // preferences.
                pref.edit().putInt(prefKey, databaseVersion)
                    .apply()
            } catch (e: IOException) {
                e.printStackTrace()
                DebugLog.log("DreamsDb: unable to copy database")
            }
        }
    }

    companion object {
        const val DATABASE_VERSION: Int = 1

        const val DATABASE_NAME = "dreams.db"
    }
}
