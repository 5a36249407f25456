/*
 * Keeps a reciters database on disk and looks up one reciter row by language and folder. The
 * constructor decides whether the file must be copied again: when it is absent, when it is empty,
 * or when the version stored in shared preferences differs from the helper's version. It then
 * opens the file with SQLCipher using a computed passphrase, and falls back to an open without a
 * passphrase if that throws. queryReciter normalizes the language, runs a parameterized query and
 * maps columns 2 to 7 into a ReciterModel. The two methods share the open handle through the
 * database field.
 */
package ads.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.io.File;

import app.util.Checks;

import app.collections.ArrayUtils;
import app.config.AppConfig;
import app.theme.DebugLog;
import app.theme.UiUtils;

import database.ReciterDatabaseHelper;

import models.ReciterModel;

/**
 * The {@link Context} constructor opens the reciters database, kept in {@code database}.
 */
public final class ReciterDatabase {
    /**
     * Declared as Object, so callers have to cast it back to ReciterDatabaseHelper.
     */
    public final Object helper;
    /**
     * Typed as Object and not final; queryReciter casts it to the SQLCipher SQLiteDatabase on
     * every call.
     */
    public Object database;

    /**
     * Returns str when AppConfig.iso639LanguageCodesAlt contains it and "en" otherwise, so an
     * unlisted code silently falls back to English rows.
     */
    public final String getLanguageOrDefault(String str) {
        return ArrayUtils.contains(AppConfig.iso639LanguageCodesAlt, str) ? str : "en";
    }

    /**
     * Needs database to hold the database opened by the Context constructor. Returns the first
     * matching row only. Returns null when no row matches or reading the row throws.
     */
    public final ReciterModel queryReciter(String lang, String reciterFolder) {
        Checks.checkParameterNotNull("reciterFolder", reciterFolder);
        // Because the language is normalized here, an unsupported language returns the English row
        // for the folder rather than no row.
        lang = getLanguageOrDefault(lang);
        net.zetetic.database.sqlcipher.SQLiteDatabase db = (net.zetetic.database.sqlcipher.SQLiteDatabase) this.database;
        Checks.checkNotNull(db);
        // Bound parameters keep lang and folder out of the SQL text.
        Cursor cursor = db.rawQuery("SELECT * FROM reciters WHERE lang = ? AND folder = ?", new String[]{lang, reciterFolder});
        try {
            // On an empty result the cursor counts as after the last row, so the check below skips
            // to the null return.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                // Columns are read by position, so the table must keep these fields at indexes 2
                // to 7 in this order; columns 0 and 1 are not read.
                String string = cursor.getString(2);
                Checks.checkExpressionNotNull("cursor.getString(2)", string);
                String string2 = cursor.getString(3);
                Checks.checkExpressionNotNull("cursor.getString(3)", string2);
                String string3 = cursor.getString(4);
                Checks.checkExpressionNotNull("cursor.getString(4)", string3);
                String string4 = cursor.getString(5);
                Checks.checkExpressionNotNull("cursor.getString(5)", string4);
                // Column 6 is the only integer field and has no null check.
                int i = cursor.getInt(6);
                String string5 = cursor.getString(7);
                Checks.checkExpressionNotNull("cursor.getString(7)", string5);
                // The last constructor argument is always false for rows read here.
                ReciterModel reciterModel = new ReciterModel(string, string2, string3, string4, i, string5, false);
                // Closed here because this path returns before reaching the shared close below.
                cursor.close();
                return reciterModel;
            }
        } catch (Exception e) {
            // Any exception while reading the row is logged and leads to a null result instead of
            // propagating.
            DebugLog.log(new StringBuilder("error: ").append(e.getMessage()).toString());
        }
        // Reached both when no row matched and after a caught exception.
        cursor.close();
        return null;
    }

    /**
     * Makes sure a current database file exists, then opens it. Keeps the ReciterDatabaseHelper in helper,
     * and keeps the open database that queryReciter reads in database.
     */
    public ReciterDatabase(Context context) {
        Checks.checkParameterNotNull("context", context);
        ReciterDatabaseHelper databaseHelper = new ReciterDatabaseHelper(context);
        helper = databaseHelper;
        // The passphrase is computed once up front and used only by the keyed open attempt below.
        String combineHexChunks = UiUtils.combineHexChunks();
        Context helperContext = databaseHelper.context;
        Checks.checkParameterNotNull("context", helperContext);
        String databaseName = ReciterDatabaseHelper.databaseName;
        // At this point exists only means the path is present; the size check below can still
        // clear it.
        boolean exists = helperContext.getDatabasePath(databaseName).exists();
        DebugLog.log(new StringBuilder("db path: ").append(helperContext.getDatabasePath(databaseName).getAbsolutePath()).toString());
        String existsLabel = "isDatabaseExist: ";
        DebugLog.log(existsLabel + exists);

        // An existing file of 0.0 MB counts as missing.
        if (exists) {
            // Worked size check: 524288 bytes gives "0.5mb" and 0 bytes gives exactly "0.0mb".
            // Even a 1-byte file gives "9.5367431640625E-7mb", so only a truly empty file is
            // treated as missing.
            File file = new File(helperContext.getDatabasePath(databaseName).getAbsolutePath());
            if (file.exists()) {
                double length = (double) file.length();
                String sizeText = (length / 1048576) + "mb";
                DebugLog.log("database size: ".concat(sizeText));
                if (Checks.areEqual(sizeText, "0.0mb")) {
                    exists = false;
                }
            }
        }

        // A missing or empty file is always copied again before opening.
        if (!exists) {
            ReciterDatabaseHelper.DatabaseCopier.INSTANCE.copyDatabase(databaseHelper.context);
        } else {
            Context prefsContext = databaseHelper.context;
            Checks.checkParameterNotNull("context", prefsContext);
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("prayerTimes", 0);
            Checks.checkExpressionNotNull("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", sharedPreferences);
            // An existing file is copied again only when the stored reciters_db_version, 0 if none
            // is stored, differs from ReciterDatabaseHelper.databaseVersion.
            if (sharedPreferences.getInt("reciters_db_version", 0) != ReciterDatabaseHelper.databaseVersion) {
                ReciterDatabaseHelper.DatabaseCopier.INSTANCE.copyDatabase(databaseHelper.context);
            }
        }

        // The hook is passed only to the keyed open attempt.
        app.compat2.DatabaseHook hook = new app.compat2.DatabaseHook();
        File databasePath = databaseHelper.context.getDatabasePath(databaseName);
        net.zetetic.database.sqlcipher.SQLiteDatabase openDatabase;

        try {
            openDatabase = net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(databasePath.getAbsolutePath()
                    , combineHexChunks, null, 1, hook);
            Checks.checkExpressionNotNull("openDatabase(\n          \u2026tabase hook\n            )", openDatabase);
        } catch (Exception e) {
            DebugLog.log("database open error: " + e);
            // If the keyed open throws, the same file is opened again without a passphrase or
            // hook; an exception from this second open is not caught and escapes the constructor.
            openDatabase = net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(databasePath.getAbsolutePath()
                    , null, 1, null);
            Checks.checkExpressionNotNull("openDatabase(\n          \u2026       null\n            )", openDatabase);
        }

        // Assigned only after one of the two opens returns, so a constructed instance holds an
        // open database.
        database = openDatabase;
    }

}
