/*
 * Opens the app's SQLCipher database named in the companion object and, on upgrade, replaces its
 * file with the copy bundled in the assets under databases/. onCreate only logs, and onUpgrade
 * hands off to DatabaseCopier. The copier streams the asset into a sibling .copy file, renames
 * that over the database path, and only then records DATABASE_VERSION in the prayerTimes shared
 * preferences under dreams_db_version.
 */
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
        // SQLiteOpenHelper calls this when the version stored in the file is lower than
        // DATABASE_VERSION; the bundled asset replaces the file and no rows are migrated.
        DatabaseCopier.copyDatabase(context)
    }

    object DatabaseCopier {
        fun copyDatabase(context: Context) {
            DebugLog.log("copyDatabase")
            val databasePath = context.getDatabasePath(DATABASE_NAME)
            // The copy is written beside the database and renamed over it only once complete, so a
            // failed copy leaves the previous file, and an open connection keeps its own file.
            val copyFile = File(databasePath.path + ".copy")
            try {
                val path = context
                    .getDatabasePath(DATABASE_NAME)
                    .path
                val dbFile = File(path)
                // The databases directory may not exist before the first copy, and
                // FileOutputStream cannot create missing parent directories.
                if (!dbFile.parentFile!!.exists()) {
                    dbFile.parentFile!!.mkdirs()
                }

                FileOutputStream(copyFile).use { dbOutputStream ->
                    val buffer = ByteArray(6 * 1024)
                    val assets = context.assets
                    val databasesDir = "databases" + File.separator
                    val dbName = databasesDir + DATABASE_NAME
                    // Both streams are closed on every path, an IOException mid-copy included.
                    assets.open(dbName).use { dbInputStream ->
                        var read: Int
                        // read returns -1 at end of stream, which ends the loop; each pass writes
                        // only the bytes actually read, so a short last chunk is not padded.
                        while (dbInputStream.read(buffer).also { read = it } > 0) {
                            dbOutputStream.write(buffer, 0, read)
                        }
                    }
                }
                // renameTo reports failure by returning false rather than throwing, so it is
                // turned into an IOException to reach the cleanup below.
                if (!copyFile.renameTo(databasePath)) throw IOException("unable to replace $databasePath")

                val pref = context.getSharedPreferences(
                    "prayerTimes", Context.MODE_PRIVATE
                )
                // Reached only after a successful rename, so the stored version always describes a
                // completed copy.
                pref.edit().putInt("dreams_db_version", DATABASE_VERSION)
                    .apply()
            } catch (e: IOException) {
                // Removes a partial or unrenamed copy; the existing database file stays as it was.
                copyFile.delete()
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
