/* Stand-in for SQLCipher for Android's SQLiteDatabaseHook: the type of openOrCreateDatabase's hook. */
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
}
