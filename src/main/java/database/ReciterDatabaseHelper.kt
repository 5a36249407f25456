/*
 * Replaces the reciters database file with the copy bundled in the assets under databases, using a
 * SQLCipher open helper. onCreate only logs, and within this class onUpgrade is the only caller of
 * the copier. SQLiteOpenHelper runs onUpgrade when the stored version is below databaseVersion.
 * After a successful copy, the version is recorded in the prayerTimes preferences under
 * reciters_db_version.
 */
package database

import android.content.Context
import android.content.SharedPreferences
import app.theme.DebugLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

class ReciterDatabaseHelper(@JvmField val context: Context) : SQLiteOpenHelper(context, databaseName, null, databaseVersion) {
    companion object {
        const val databaseVersion = 1
        const val databaseName = "reciters.db"
    }

    override fun onCreate(db: SQLiteDatabase) {
        DebugLog.log("database onCreate")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        DebugLog.log("database onUpgrade")
        // Nothing is migrated: the whole file is replaced by the bundled asset.
        DatabaseCopier.copyDatabase(context) // Copy the updated database
    }

    object DatabaseCopier {
        fun copyDatabase(context: Context) {
            DebugLog.log("copyDatabase")
            val outputFile = context.getDatabasePath(databaseName)
            // The copy is written beside the database and renamed over it only once complete, so a
            // failed copy leaves the previous file, and an open connection keeps its own file.
            val copyFile = File(outputFile.path + ".copy")
            try {
                val databaseFile: File = File(context.getDatabasePath(databaseName).path)
                // FileOutputStream cannot create missing parent directories, so the databases
                // directory is created first when it does not exist yet.
                if (!databaseFile.parentFile.exists()) {
                    databaseFile.parentFile.mkdirs()
                }
                FileOutputStream(copyFile).use { outputStream ->
                    val buffer = ByteArray(1024 * 6)
                    context.assets.open("databases" + File.separator + databaseName).use { inputStream ->
                        var bytesRead: Int = inputStream.read(buffer)
                        // The file is copied in 6 KiB chunks; a read returning 0 or the
                        // end-of-stream value -1 ends the loop.
                        while ((bytesRead) > 0) {
                            outputStream.write(buffer, 0, bytesRead)
                            bytesRead = inputStream.read(buffer)
                        }
                    }
                }
                // A failed rename is turned into an IOException so that the catch below deletes
                // the leftover copy.
                if (!copyFile.renameTo(outputFile)) throw IOException("unable to replace $outputFile")

                //set database version to 1
                val databaseVersion = databaseVersion
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)

                val editor = sharedPreferences.edit()

                // apply writes the preference asynchronously; the stored value is the class
                // constant, which the local name shadows.
                editor.putInt("reciters_db_version",databaseVersion).apply()

            } catch (e: IOException) {
                // Errors are only logged and swallowed, so callers get no signal that the copy
                // failed.
                copyFile.delete()
                e.printStackTrace()
                DebugLog.log("Audio: unable to copy database")
            }

        }
    }
}
