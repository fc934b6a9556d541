package com.welnoto.shzx.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welnoto.shzx.App;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A persistent key to JSON text store for cached screen content, kept in SQLite, with the entries
 * already read held in memory.
 */
public class FinanceCacheManager {

    private static final String DB_NAME = "finance_cache.db";
    private static final String TABLE = "cache";
    private static final String COL_KEY = "cache_key";
    private static final String COL_VALUE = "cache_value";

    private static FinanceCacheManager manager;

    private final Context context;
    private final SQLiteOpenHelper helper;
    private final Map<String, String> memory = new ConcurrentHashMap<>();

    private FinanceCacheManager(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + COL_KEY + " TEXT PRIMARY KEY, "
                        + COL_VALUE + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized FinanceCacheManager instance() {
        // One store per application instance.
        if (manager == null || manager.context != App.get()) {
            manager = new FinanceCacheManager(App.get());
        }
        return manager;
    }

    /**
     * The stored text, or null when the key has none.
     */
    public String get(String key) {
        String value = memory.get(key);
        return value != null ? value : loadCache(key);
    }

    /**
     * Reads the key's entry from the database into memory and returns it (null when absent).
     */
    public String loadCache(String key) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{COL_VALUE},
                COL_KEY + " = ?", new String[]{key}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                String value = cursor.getString(0);
                if (value != null) {
                    memory.put(key, value);
                }
                return value;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public void insertOrReplace(String key, String value) {
        if (value == null) {
            delete(key);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COL_KEY, key);
        values.put(COL_VALUE, value);
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        memory.put(key, value);
    }

    /**
     * Replaces the key's text, inserting it when the key is not stored yet.
     */
    public void update(String key, String value) {
        insertOrReplace(key, value);
    }

    public void delete(String key) {
        helper.getWritableDatabase().delete(TABLE, COL_KEY + " = ?", new String[]{key});
        memory.remove(key);
    }
}
