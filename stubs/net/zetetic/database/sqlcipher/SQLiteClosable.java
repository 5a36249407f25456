// Stand-in for SQLCipher for Android's SQLiteClosable.
package net.zetetic.database.sqlcipher;

public abstract class SQLiteClosable {
    public abstract void close();
}
