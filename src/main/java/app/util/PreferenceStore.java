/*
 * Thin wrapper over one SharedPreferences file and a single Editor obtained at construction. Every
 * write method commits at once, synchronously. getEditor exposes the same shared editor, so
 * uncommitted changes made through it are written by the next commit from any method here.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

@SuppressLint("CommitPrefEdits")
public class PreferenceStore {
    private String prefName = "zfengche";
    private int prefMode = Context.MODE_PRIVATE;
    /**
     * One editor is kept for the object's lifetime and reused by every write.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(prefName, prefMode);
        editor = preferences.edit();
    }

    /**
     * The parameters shadow the fields, so the fields keep their defaults; only the other
     * constructor reads them.
     */
    public PreferenceStore(Context context, String prefName, int prefMode) {
        preferences = context.getSharedPreferences(prefName, prefMode);
        editor = preferences.edit();
    }

    public void putAll(Map<String, String> values) {
        for (String key : values.keySet()) {
            // A null value makes putString behave like remove for that key.
            editor.putString(key, values.get(key));
        }

        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);

        editor.commit();
    }

    /**
     * Callers must handle the declared checked Exception.
     */
    public void clearAll() throws Exception {
        editor.clear();
        editor.commit();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public String getString(String key) {
        if (preferences != null) {
            // A missing key yields an empty string rather than null.
            return preferences.getString(key, "");
        } else {
            return "";
        }

    }

    public SharedPreferences.Editor getEditor() {
        return this.editor;
    }

    public SharedPreferences getPreferences() {
        return this.preferences;
    }
}
