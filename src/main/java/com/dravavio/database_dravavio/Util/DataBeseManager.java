/*
 * Opens one private SQLite database per process. The first init call opens or creates it, and
 * later calls change nothing, whatever name they pass.
 */
package com.dravavio.database_dravavio.Util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app's bookkeeping database once per process.
 */
public class DataBeseManager {
    private static SQLiteDatabase sDatabase;

    public static synchronized void init(Context context, String dbName) {
        if (sDatabase == null) {
            sDatabase = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        }
    }
}
