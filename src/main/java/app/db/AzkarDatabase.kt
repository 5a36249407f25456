/*
 * Opens the bundled azkar database read-only with SQLCipher and reads categories, azkar lists and
 * single zekr entries from it. Before opening, the constructor copies the asset database in three
 * cases: the file is missing, the file is empty, or the version stored in the prayerTimes
 * preferences differs from AzkarDatabaseHelper.DATABASE_VERSION. Each query walks a cursor from
 * the first row to the last, builds model objects by column index and then closes the cursor.
 */
package app.db

import android.content.Context
import azkar.Azkar
import azkar.AzkarCategory
import azkar.AzkarData
import app.compat2.DatabaseHook
import app.settings.AppPreferences
import app.theme.DebugLog
import app.theme.UiUtils
import java.io.File
import net.zetetic.database.sqlcipher.SQLiteDatabase

class AzkarDatabase(var context: Context) {

    var database: SQLiteDatabase

    init {
        val helper = AzkarDatabaseHelper(context)
        val passphrase: String = UiUtils.combineHexChunks()

        var isDatabaseExist = helper.context.getDatabasePath(AzkarDatabaseHelper.DATABASE_NAME).exists()
        DebugLog.log("db path: " + helper.context.getDatabasePath(AzkarDatabaseHelper.DATABASE_NAME).absolutePath)
        DebugLog.log("isDatabaseExist: $isDatabaseExist")
        if (isDatabaseExist) {
            val file = File(helper.context.getDatabasePath(AzkarDatabaseHelper.DATABASE_NAME).absolutePath)
            if (file.exists()) {
                val size = file.length() / (1024.0 * 1024.0)
                val data = size.toString() + "mb"
                DebugLog.log("database size: $data")
                // A zero-length file counts as missing: 0 bytes gives 0 / 1048576.0 = 0.0, which
                // prints as "0.0mb". Any non-empty file gives a nonzero value.
                if (data == "0.0mb") {
                    isDatabaseExist = false
                }
            }
        }

        if (!isDatabaseExist) {
            AzkarDatabaseHelper.DatabaseCopier.copyDatabase(helper.context)
        } else {
            val pref = helper.context.getSharedPreferences("prayerTimes", 0)
            // The version preference defaults to 0 and is written only after a successful copy, so
            // an existing file with no stored version is copied again.
            if (pref.getInt("azkar_db_version", 0) != AzkarDatabaseHelper.DATABASE_VERSION) {
                AzkarDatabaseHelper.DatabaseCopier.copyDatabase(helper.context)
            }
        }


        val hook = DatabaseHook()

        val dbFile: File = helper.context.getDatabasePath(AzkarDatabaseHelper.DATABASE_NAME)
        // If opening with the passphrase and hook throws, the error is logged and the file is
        // opened again without them. An exception from that second attempt propagates out of the
        // constructor.
        val database: net.zetetic.database.sqlcipher.SQLiteDatabase = try {
            net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(
                dbFile.absolutePath,
                passphrase,
                null,
                net.zetetic.database.sqlcipher.SQLiteDatabase.OPEN_READONLY,
                hook
            )
        } catch (e: Exception) {
            DebugLog.log("database open error: $e")
            net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(
                dbFile.absolutePath,
                null,
                net.zetetic.database.sqlcipher.SQLiteDatabase.OPEN_READONLY,
                null
            )
        }

        this.database = database
    }

    fun getAzkars(catId: Int): ArrayList<Azkar> {

        val query = "SELECT * FROM azkar WHERE cat = '${catId}' ORDER BY sort ASC"

        val data = ArrayList<Azkar>()

        val cursor = this.database.rawQuery(query, null)

        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing and an empty list is returned.
        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            data.add(Azkar(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)))
            cursor.moveToNext()
        }

        cursor.close()
        return data
    }

    fun getCategories(context: Context): ArrayList<AzkarCategory> {

        val query = "SELECT * FROM azkar_cat ORDER BY sort ASC"

        val data = ArrayList<AzkarCategory>()

        val cursor = this.database.rawQuery(query, null)

        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            // Column 4 is skipped. The favorite flag comes from AppPreferences, keyed by the
            // category id as a string.
            data.add(AzkarCategory(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(5), cursor.getString(6), AppPreferences.isZekrFavorite(context, cursor.getInt(0).toString())))
            cursor.moveToNext()
        }

        cursor.close()
        return data
    }

    fun getZekrbyId(id: Int): AzkarData {

        val cursor = this.database.rawQuery("SELECT * FROM zekr WHERE id = ?", arrayOf(id.toString()))

        var data = AzkarData(0, "", "", "")
        // When no row matches, the placeholder with id 0 is returned instead of null.
        if (cursor.moveToFirst()) {
            data = AzkarData(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3))
        }

        cursor.close()
        return data
    }
}
