package app.db

import android.content.Context
import app.theme.DebugLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

/**
 * Schema creation and upgrades are handled by copying a prebuilt file from assets instead of
 * running SQL.
 */
class AzkarDatabaseHelper(val context: Context)
    : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {

        const val DATABASE_VERSION = 1

        const val DATABASE_NAME = "azkar.db"
    }

    override fun onCreate(db: SQLiteDatabase) {

        DebugLog.log("database onCreate")

        // nothing to do here
        // copied when open instance
    }

    /**
     * Any version change overwrites the whole file with the asset copy, so data written to the old
     * file is lost.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        DebugLog.log("database onUpgrade")
        DatabaseCopier.copyDatabase(context)
    }


    object DatabaseCopier {
        fun copyDatabase(context: Context) {

            DebugLog.log("copyDatabase")

            val db = context.getDatabasePath(DATABASE_NAME)
            // The copy is written beside the database and renamed over it only once complete, so a
            // failed copy leaves the previous file, and an open connection keeps its own file.
            val copyFile = File(db.path + ".copy")
            try {
                // Parent directories must exist before FileOutputStream can create the file.
                val dbFile = File(context.getDatabasePath(DATABASE_NAME).path)

                if (!dbFile.parentFile.exists())
                    dbFile.parentFile.mkdirs()

                // Open the copy file as the output stream; both streams are closed on every path
                FileOutputStream(copyFile).use { outputStream ->

                    // Transfer bytes from the inputfile to the outputfile
                    val buffer = ByteArray(1024 * 6)
                    var length: Int

                    val assets = context.assets
                    assets.open("databases" + File.separator + DATABASE_NAME).use { inputStream ->

                        while (true) {
                            length = inputStream.read(buffer)
                            if (length <= 0)
                                break
                            outputStream.write(buffer, 0, length)
                        }
                    }
                }
                if (!copyFile.renameTo(db)) throw IOException("unable to replace $db")

                // Records the copied version so AzkarDatabase skips re-copying while it matches
                // DATABASE_VERSION.
                context.getSharedPreferences("prayerTimes", 0).edit().putInt("azkar_db_version", DATABASE_VERSION).apply()
            } catch (e: IOException) {
                copyFile.delete()
                // On failure the version is not recorded, so the copy is tried again on the next
                // open.
                e.printStackTrace()
                DebugLog.log("Azkar: unable to copy database")
            }
        }
    }
}
