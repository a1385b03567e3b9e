/*
 * Keeps the search history as one JSON text under a single key in the app's settings store,
 * through one lazily made shared instance. Saving writes the whole list, reading parses it back
 * with Gson, and clearing writes null under the key.
 */
package com.jallavik.pocketbook.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;

import java.util.List;

/** The search history, kept in the settings store. */
public class CacheManager {

    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static CacheManager sInstance;
    private final Gson mGson = new Gson();

    /**
     * The instance is made on the first call, with no locking.
     */
    public static CacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new CacheManager();
        }
        return sInstance;
    }

    /** The saved searches, newest first, or null when there are none. */
    public List<String> getSearchHistory() {
        String json = SharedPreferencesUtil.getInstance().getString(KEY_SEARCH_HISTORY);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<String> element type that erasure would
        // otherwise lose, so Gson yields a list of strings.
        return mGson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void saveSearchHistory(List<String> history) {
        SharedPreferencesUtil.getInstance().putString(KEY_SEARCH_HISTORY, mGson.toJson(history));
    }

    public void clearSearchHistory() {
        SharedPreferencesUtil.getInstance().putString(KEY_SEARCH_HISTORY, null);
    }
}
