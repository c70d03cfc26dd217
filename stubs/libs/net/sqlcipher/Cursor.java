// Stand-in for SQLCipher for Android (its native library does not load on a JVM): the cursor
// type of net.sqlcipher.database.SQLiteDatabase.rawQuery.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
