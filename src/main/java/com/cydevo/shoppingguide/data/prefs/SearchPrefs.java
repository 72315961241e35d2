/*
 * Keeps search state in the private "search" preferences. The history is stored as one
 * newline-joined string with the newest word first, beside the last clipboard word.
 */
package com.cydevo.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cydevo.shoppingguide.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search history, newest first, and the last clipboard word offered for search.
 */
public class SearchPrefs {

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    public static String getLastSearchWord() {
        return prefs().getString("last_search_word", "");
    }

    public static void setLastSearchWord(String word) {
        prefs().edit().putString("last_search_word", word).apply();
    }

    public static List<String> getHistory() {
        String history = prefs().getString("history", "");
        // An empty stored string gives an empty list rather than one empty entry. The result is a
        // new modifiable list, which addHistory edits.
        return TextUtils.isEmpty(history) ? new ArrayList<String>()
                : new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    public static void addHistory(String word) {
        List<String> history = getHistory();
        // Removing an equal entry first moves a repeated word to the front instead of duplicating
        // it: "b\na" plus "a" becomes "a\nb".
        history.remove(word);
        history.add(0, word);
        prefs().edit().putString("history", TextUtils.join("\n", history)).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove("history").apply();
    }
}
