/*
 * Opens a SQLCipher-encrypted database named wcg_sqlite.db at version 1. It builds the schema from
 * DatabaseSchema scripts, whose statements are joined with "//" and run one at a time.
 */
package com.zalredor.wcg.db;

import android.content.Context;
import android.text.TextUtils;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1; raising it makes SQLiteOpenHelper call onUpgrade on databases that already
        // exist.
        this(context, "wcg_sqlite.db", null, 1);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    private void executeStatements(SQLiteDatabase sqLiteDatabase, String statements) {
        if (statements != null) {
            // Example: "DROP TABLE IF EXISTS user//CREATE TABLE user (...)" runs as two execSQL
            // calls, and empty pieces are skipped. Any "//" inside a single statement would also
            // split it.
            if (statements.contains("//")) {
                for (String statement : statements.split("//")) {
                    if (!TextUtils.isEmpty(statement)) {
                        sqLiteDatabase.execSQL(statement);
                    }
                }
            } else {
                sqLiteDatabase.execSQL(statements);
            }
        }
    }

    public SQLiteDatabase openDatabase() {
        // Every caller of openDatabase gets a writable handle keyed by this one fixed password
        // string.
        return getWritableDatabase("DATABASE_PASSWORD_PLACEHOLDER");
    }

    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        return super.getReadableDatabase(password);
    }

    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return super.getWritableDatabase(password);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Treats first creation as an upgrade from version 0, so DatabaseSchema selects the
        // user-table script.
        onUpgrade(sqLiteDatabase, 0, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        String ddl = DatabaseSchema.getUpgradeScript(oldVersion, newVersion);
        // A null script runs nothing.
        executeStatements(sqLiteDatabase, ddl);
    }
}
