// Stand-in for SQLCipher for Android's SQLiteDatabase: opens plain SQLite through android.database.sqlite whatever the key.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

public final class SQLiteDatabase extends SQLiteClosable {
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;
    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags, SQLiteDatabaseHook hook) {
        // The password is ignored, so the file opens as plain SQLite and the hook's preKey and
        // postKey run back to back with no key applied between them, unlike SQLCipher, which keys
        // the database with it.
        SQLiteDatabase database = openDatabase(path, factory, flags, null);
        if (hook != null) {
            SQLiteConnection connection = new SQLiteConnection(database.db);
            hook.preKey(connection);
            hook.postKey(connection);
        }
        return database;
    }

    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags, DatabaseErrorHandler errorHandler) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags, errorHandler));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    @Override
    public void close() {
        db.close();
    }
}
