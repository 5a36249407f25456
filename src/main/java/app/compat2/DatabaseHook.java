/*
 * Applies SQLCipher settings through the hook's two callbacks. Before the key is applied, preKey
 * sets the key-derivation iteration count and the page size. After keying, postKey sets cipher
 * compatibility. Each callback rejects a null connection before running any statement.
 */
package app.compat2;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

import app.util.Checks;

/**
 * SQLCipher hook that sets database cipher settings.
 */
public class DatabaseHook implements SQLiteDatabaseHook {
    public DatabaseHook() {
    }

    @Override
    public void postKey(SQLiteConnection connection) {
        Checks.checkNotNull(connection);
        connection.execute("PRAGMA cipher_compatibility=3;", new Object[0], null);
    }

    @Override
    public void preKey(SQLiteConnection connection) {
        Checks.checkNotNull(connection);
        connection.execute("PRAGMA kdf_iter=64000;", new Object[0], null);
        // Sets the same count as the default, so databases attached later match the main one.
        connection.execute("PRAGMA cipher_default_kdf_iter=64000;", new Object[0], null);
        connection.execute("PRAGMA cipher_page_size = 1024;", new Object[0], null);
    }
}
