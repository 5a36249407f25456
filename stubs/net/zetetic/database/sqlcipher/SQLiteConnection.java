// Stand-in for SQLCipher for Android's SQLiteConnection: runs statements on the android.database.sqlite database.
package net.zetetic.database.sqlcipher;

import android.os.CancellationSignal;

public final class SQLiteConnection {
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteConnection(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The cancellation signal is ignored here, unlike SQLCipher, which can cancel the statement.
     */
    public void execute(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        db.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }
}
