// Stand-in for SQLCipher for Android's SQLiteOpenHelper.
package net.zetetic.database.sqlcipher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

public abstract class SQLiteOpenHelper {
    /**
     * All arguments are dropped, whereas SQLCipher's helper keeps them to open the database later.
     */
    public SQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
