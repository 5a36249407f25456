/*
 * Opens an encrypted, read-only SQLCipher dreams database and queries it for dream entries by
 * book, exact name, letter or keyword. The constructor first makes sure the database file exists,
 * is non-empty and matches the current version, copying it in through the helper's copier
 * otherwise, then opens it and stores the handle that the query methods use. Each query binds the
 * comma-separated book ids, the match value and a resolved language as arguments, and maps every
 * cursor row into a DreamModel.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import app.config.AppConfig;
import app.dreams.db.DreamsDbHelper;
import app.models.DreamModel;
import app.theme.DebugLog;
import app.theme.UiUtils;
import app.collections.ArrayUtils;
import app.util.Checks;
import app.compat2.DatabaseHook;

public final class DreamDatabase {
    /**
     * Holds the opened SQLiteDatabase; typed as Object, so each query casts it.
     */
    public Object database;
    public final Object dbHelper;

    /**
     * Exact-name lookup across the listed books, returning matches ordered by book. dreamName must
     * be non-null, and single quotes are stripped from it before it is bound.
     */
    public final ArrayList<DreamModel> findDreams(String bookIds, String dreamName, String language) {
        Checks.checkParameter("dream_", dreamName);
        String lang = resolveLanguage(language);
        final String dreamText = dreamName.replace("'", "");
        ArrayList<DreamModel> dreams = new ArrayList<>();
        SQLiteDatabase db = (SQLiteDatabase) this.database;
        Checks.checkNotNull(db);
        // Example: "3, 5" splits into {"3", " 5"}, giving placeholders "?,?" and args {"3", "5",
        // dreamText, lang}; an empty string still yields one placeholder bound to "".
        String[] ids = bookIds.split(",");
        StringBuilder placeholders = new StringBuilder();
        // The two slots after the ids hold the dream text and the language, in the same order as
        // the last two ? marks in the query.
        String[] args = new String[ids.length + 2];
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
            args[i] = ids[i].trim();
        }
        args[ids.length] = dreamText;
        args[ids.length + 1] = lang;
        Cursor cursor = db.rawQuery("SELECT * FROM dreams WHERE book IN(" + placeholders + ") AND dream=? AND lang=? ORDER BY book", args);
        // moveToFirst followed by the isAfterLast test visits every row; an empty result is
        // already after the last row, so an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int book = cursor.getInt(cursor.getColumnIndex("book"));
            String letter = cursor.getString(cursor.getColumnIndex("letter"));
            // Each text column is checked before it goes into the model.
            Checks.checkValue("cursor.getString(cursor.getColumnIndex(\"letter\"))", letter);
            String chapter = cursor.getString(cursor.getColumnIndex("chapter"));
            Checks.checkValue("cursor.getString(cursor.getColumnIndex(\"chapter\"))", chapter);
            String dream = cursor.getString(cursor.getColumnIndex("dream"));
            Checks.checkValue("cursor.getString(cursor.getColumnIndex(\"dream\"))", dream);
            String tafsir = cursor.getString(cursor.getColumnIndex("tafsir"));
            Checks.checkValue("cursor.getString(cursor.getColumnIndex(\"tafsir\"))", tafsir);
            String rowLang = cursor.getString(cursor.getColumnIndex("lang"));
            Checks.checkValue("cursor.getString(cursor.getColumnIndex(\"lang\"))", rowLang);
            DreamModel dreamModel = new DreamModel(id, book, letter, chapter, dream, tafsir, rowLang, cursor.getInt(cursor.getColumnIndex("sort")));
            StringBuilder logBuilder = DebugLog.buffer;
            // Each model is logged before it is added to the result.
            DebugLog.log(dreamModel.toString());
            dreams.add(dreamModel);
            cursor.moveToNext();
        }
        cursor.close();
        return dreams;
    }

    /**
     * Entries whose letter column equals the given letter, one per distinct dream text, ordered by
     * sort.
     */
    public final ArrayList<DreamModel> getDreamsByLetter(String letter, String language, String bookIds) {
        return listDreams("letter=?", letter, language, bookIds);
    }

    /**
     * Substring search: keyword "rain" becomes the LIKE pattern "%rain%".
     */
    public final ArrayList<DreamModel> getDreamsByKeyword(String keyword, String language, String bookIds) {
        return listDreams("dream LIKE ?", "%" + keyword + "%", language, bookIds);
    }

    /**
     * Shared query for letter and keyword lookups: match is spliced into the SQL as a condition
     * with one ? that value fills. GROUP BY dream collapses rows with the same dream text into a
     * single entry.
     */
    private ArrayList<DreamModel> listDreams(String match, String value, String language, String bookIds) {
        String[] ids = bookIds.split(",");
        String[] args = new String[ids.length + 2];
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            placeholders.append(i > 0 ? ",?" : "?");
            args[i] = ids[i].trim();
        }
        args[ids.length] = value;
        args[ids.length + 1] = resolveLanguage(language);
        Cursor cursor = ((SQLiteDatabase) this.database).rawQuery("SELECT * FROM dreams WHERE book IN(" + placeholders + ") AND " + match + " AND lang=? GROUP BY dream ORDER BY sort", args);
        ArrayList<DreamModel> dreams = new ArrayList<>();
        // The cursor starts before the first row, so moveToNext alone walks every row and stops
        // when it returns false.
        while (cursor.moveToNext()) {
            dreams.add(new DreamModel(cursor.getInt(cursor.getColumnIndex("id")), cursor.getInt(cursor.getColumnIndex("book")),
                    cursor.getString(cursor.getColumnIndex("letter")), cursor.getString(cursor.getColumnIndex("chapter")),
                    cursor.getString(cursor.getColumnIndex("dream")), cursor.getString(cursor.getColumnIndex("tafsir")),
                    cursor.getString(cursor.getColumnIndex("lang")), cursor.getInt(cursor.getColumnIndex("sort"))));
        }
        cursor.close();
        return dreams;
    }

    public DreamDatabase(Context context) {
        Checks.checkParameter("context", context);

        // The helper supplies the context, the database name and version, and the copier used
        // below.
        this.dbHelper = new DreamsDbHelper(context);

        // Password for the encrypted file, passed to openDatabase below.
        String passwordHex = UiUtils.combineHexChunks();
        Context helperContext = ((DreamsDbHelper) dbHelper).getContext();
        Checks.checkParameter("context", helperContext);
        String dbName = DreamsDbHelper.DATABASE_NAME;

        // First existence test; the size check below can still turn it to false.
        boolean isDatabaseExist = helperContext.getDatabasePath(dbName).exists();
        StringBuilder logBuilder = DebugLog.buffer;
        DebugLog.log("db path: " + helperContext.getDatabasePath(dbName).getAbsolutePath());
        DebugLog.log("isDatabaseExist: " + isDatabaseExist);

        // an empty database file counts as missing
        if (isDatabaseExist) {
            File dbFile = new File(helperContext.getDatabasePath(dbName).getAbsolutePath());
            if (dbFile.exists()) {
                long sizeBytes = dbFile.length();
                // Example: 0 bytes gives 0.0 and the text "0.0mb", while even 1 byte gives
                // "9.5367431640625E-7mb", so only an empty file matches the test below.
                double mb = sizeBytes / (1024.0 * 1024.0);
                String dbSize = mb + "mb";

                DebugLog.log("database size: " + dbSize);

                if (dbSize.equals("0.0mb")) {
                    isDatabaseExist = false;
                }
            }
        }

        // Any copy has to finish before openDatabase below, which opens the file read-only and so
        // cannot create it.
        if (!isDatabaseExist) {
            DreamsDbHelper.DatabaseCopier.INSTANCE.copyDatabase(((DreamsDbHelper) dbHelper).getContext());
        } else {
            Context ctx = ((DreamsDbHelper) dbHelper).getContext();
            Checks.checkParameter("context", ctx);
            SharedPreferences prefs = ctx.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE);
            Checks.checkValue("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", prefs);
            String[] languages = AppConfig.supportedLanguages;

            // The stored version defaults to 0 when the key is missing, which then differs from
            // any nonzero DATABASE_VERSION and triggers a copy.
            int currentVersion = prefs.getInt("dreams_db_version", 0);

            // Any mismatch, older or newer, replaces the file with a fresh copy.
            if (currentVersion != DreamsDbHelper.DATABASE_VERSION) {
                DreamsDbHelper.DatabaseCopier.INSTANCE.copyDatabase(((DreamsDbHelper) dbHelper).getContext());
            }
        }

        DatabaseHook databaseHook = new DatabaseHook();
        // Opened read-only with the password and the hook, so the query methods can only read.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                ((DreamsDbHelper) dbHelper)
                        .getContext()
                        .getDatabasePath(dbName)
                        .getAbsolutePath(),
                passwordHex,
                null,
                SQLiteDatabase.OPEN_READONLY,
                databaseHook
        );

        Checks.checkValue("database", db);
        this.database = db;
    }

    /**
     * Returns the language unchanged only when AppConfig.fallbackLanguages contains it; any other
     * value becomes "en".
     */
    public final String resolveLanguage(String language) {
        return !ArrayUtils.contains(AppConfig.fallbackLanguages, language) ? "en" : language;
    }
}
