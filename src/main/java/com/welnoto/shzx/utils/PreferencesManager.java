/*
 * Wraps one private SharedPreferences file in a process-wide singleton that stores and reads
 * values by their runtime type. init must run before instance is used, since instance returns
 * whatever the last init created, or null before any init. Every write goes through the single
 * editor and is committed at once.
 */
package com.welnoto.shzx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferencesManager {
    private String FILE_NAME="finance";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static PreferencesManager manager;

    /**
     * Private, so instances come only from init. The editor is created once and reused for all
     * writes.
     */
    private PreferencesManager(Context context){
        sharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static void init(Context context){
        manager = new PreferencesManager(context);
    }

    public static PreferencesManager instance(){
        return manager;
    }

    /**
     * Stores value under the type that matches it. Any other type is saved as its toString text,
     * and a null value throws at that call.
     */
    public void put(String key,Object value) {
        if (value instanceof  String){
            editor.putString(key, (String) value);
        }else if (value instanceof  Integer){
            editor.putInt(key, (Integer) value);
        }else if (value instanceof  Boolean){
            editor.putBoolean(key, (Boolean) value);
        }else if (value instanceof  Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof  Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // commit writes synchronously before it returns. Its success flag is ignored.
        editor.commit();
    }

    /**
     * The default's type picks the reader, so it must match how put stored the key, or
     * SharedPreferences throws ClassCastException. Any other default, including null, reads the
     * key as a string with null as the fallback.
     */
    public Object get(String key,Object defaultValue) {
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            return sharedPreferences.getString(key, null);
        }
    }

    public void remove(String key){
        editor.remove(key);
        editor.commit();
    }

    public void clear(){
        editor.clear();
        editor.commit();
    }

    public Boolean contain(String key){
        return sharedPreferences.contains(key);
    }

    public Map<String,?> getAll(){
        return sharedPreferences.getAll();
    }
}
