/*
 * Keeps search words for each type as a JSON list under a preference key made of the prefix plus
 * the type number, such as searchHistory2. loadHistory parses that list. saveHistory reloads,
 * appends and rewrites the list once for each word. Duplicates are kept, and words of mixed types
 * each go to their own type's list.
 */
package store;

import android.content.Context;

import app.util.PreferenceStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbetec.zfengche.entry.SearchWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：按类型保存在偏好设置中，顺序即保存时的顺序
 */
public class SearchHistoryStore {

    /** 偏好设置中的键前缀，后接类型 */
    private static final String KEY = "searchHistory";

    /** 偏好设置 */
    private final PreferenceStore store;
    /** JSON 转换 */
    private final Gson gson = new Gson();

    public SearchHistoryStore(Context context) {
        store = new PreferenceStore(context);
    }

    /**
     * @return 该类型的历史词，可修改
     */
    public List<SearchWord> loadHistory(int type) {
        List<SearchWord> words = gson.fromJson(store.getString(KEY + type),
                new TypeToken<ArrayList<SearchWord>>() {
                }.getType());
        // Gson returns null for a missing or empty stored value, which becomes a fresh empty list
        // that the caller may modify.
        return words == null ? new ArrayList<SearchWord>() : words;
    }

    public void clearHistory(int type) {
        store.remove(KEY + type);
    }

    /**
     * 追加到各词所属类型的历史之后
     */
    public void saveHistory(List<SearchWord> words) {
        for (SearchWord word : words) {
            List<SearchWord> history = loadHistory(word.getType());
            history.add(word);
            store.putString(KEY + word.getType(), gson.toJson(history));
        }
    }
}
