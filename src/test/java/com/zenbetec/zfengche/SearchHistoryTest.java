/*
 * Exercises SearchHistoryStore directly and through SearchActivity, both on the app context. The
 * store test saves lists for types 0 and 5. It reads type 0 back through a second store instance,
 * so the list must outlive the object that saved it, and it clears one type while the other stays.
 * The screen test submits seven words with b repeated, and expects type 0 to hold the five newest
 * with the repeat moved to the front.
 */
package com.zenbetec.zfengche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbetec.zfengche.activity.SearchActivity;
import com.zenbetec.zfengche.entry.SearchWord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import store.SearchHistoryStore;

/** Search history: newest first, five at most, one list per search type. */
public class SearchHistoryTest extends BackendTest {

    @Test
    public void storeKeepsOrderPerType() {
        SearchHistoryStore store = new SearchHistoryStore(RuntimeEnvironment.getApplication());
        store.saveHistory(words(0, "c", "b", "a"));
        store.saveHistory(words(5, "topic"));

        assertEquals(words(0, "c", "b", "a"), new SearchHistoryStore(RuntimeEnvironment.getApplication()).loadHistory(0));
        store.clearHistory(0);
        assertTrue(store.loadHistory(0).isEmpty());
        assertEquals(words(5, "topic"), store.loadHistory(5));
    }

    @Test
    public void searchScreenKeepsFiveNewestWords() {
        SearchActivity activity = start(SearchActivity.class, null);
        for (String word : Arrays.asList("a", "b", "c", "d", "e", "f", "b")) {
            type(activity, R.id.search_et_word, word);
            activity.findViewById(R.id.search_iv_search).performClick();
        }
        assertEquals(words(0, "b", "f", "e", "d", "c"),
                new SearchHistoryStore(activity).loadHistory(0));
    }

    /**
     * List equality compares elements with SearchWord.equals, so these expected words match the
     * loaded ones only through that method.
     */
    private static List<SearchWord> words(int type, String... texts) {
        List<SearchWord> list = new ArrayList<SearchWord>();
        for (String text : texts) {
            SearchWord word = new SearchWord();
            word.setSearchWord(text);
            word.setType(type);
            list.add(word);
        }
        return list;
    }
}
