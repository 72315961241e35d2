/*
 * Drives the search page through its view. Each way to search (keyboard action, search icon,
 * related-word row, or a tag in the hot, category or history lists) funnels into searchWord, which
 * drops blank words, wraps the word in a Goods_Search_Hot_New and hands it to searchKeyword.
 * searchKeyword records the word in SearchPrefs history, redraws the history tags and opens
 * SearchResultActivity. While the user types, each text change asks the server for suggestions and
 * shows them under the box. loadData issues the hot-word and category requests and then draws
 * history from local prefs.
 */
package com.cydevo.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.data.prefs.SearchPrefs;
import com.cydevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydevo.shoppingguide.model.db.Today_Classify;
import com.cydevo.shoppingguide.page.search.DtkSearchView;
import com.cydevo.shoppingguide.page.search.SearchResultActivity;
import com.dataoke.shoppingguide.app826237.R;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page: hot words, categories and history as tags, related words while typing; a
 * search adds its word to the history and opens the result list.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke sends its own suggestion request; an
                // empty trimmed text hides the panel without any request.
                showRelativeWords(s.toString().trim());
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Uses the trimmed text of the box that raised the action; searchWord ignores
                    // it if blank.
                    searchWord(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWord(view.getEdtSearchKeyword().getText().toString().trim());
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The clicked row's string comes from the ArrayAdapter set in showRelativeWords.
                searchWord((String) parent.getItemAtPosition(position));
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, refresh reads the now empty history and hides the history
                // section.
                SearchPrefs.clearHistory();
                refresh();
            }
        });
    }

    private void showRelativeWords(final String keyword) {
        if (keyword.isEmpty()) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        // The keyword is URL-encoded so that spaces or symbols stay inside the kw parameter.
        ApiClient.get("search_suggest?kw=" + ApiClient.encode(keyword), new TypeToken<List<String>>() {
        }.getType(), new ApiClient.Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // A reply can arrive after the user has typed more. For example, a reply for "sh"
                // that arrives once the box holds "shoe" no longer matches and is dropped rather
                // than shown over the current text.
                if (!keyword.equals(view.getEdtSearchKeyword().getText().toString().trim())) {
                    return;
                }
                view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getCurrentActivity(),
                        android.R.layout.simple_list_item_1, data));
                // An empty suggestion list hides the panel instead of showing a blank list.
                view.getLayoutSearchWordRelative().setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                // A failed request hides the panel, including any suggestions still shown for an
                // earlier keyword.
                view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
        ApiClient.get("search_hot", new TypeToken<List<Goods_Search_Hot_New>>() {
        }.getType(), new ApiClient.Callback<List<Goods_Search_Hot_New>>() {
            @Override
            public void onSuccess(List<Goods_Search_Hot_New> data) {
                // Only the names are kept, so a tap on a hot tag runs a fresh search by name
                // through searchWord rather than reusing the server's entry.
                List<String> words = new ArrayList<>();
                for (Goods_Search_Hot_New hot : data) {
                    words.add(hot.getName());
                }
                setTags(view.getFlowlayoutSearchHot(), words);
                // The section is hidden when the server returns no hot words; onFailure hides it
                // as well.
                view.getLinearHotList().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                view.getLinearHotList().setVisibility(View.GONE);
            }
        });
        ApiClient.get("classify", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                // Category names become plain search words; the Today_Classify entries themselves
                // are not kept.
                List<String> names = new ArrayList<>();
                for (Today_Classify classify : data) {
                    names.add(classify.getName());
                }
                setTags(view.getFlowlayoutSearchCategory(), names);
                view.getLinearCategoryList().setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                view.getLinearCategoryList().setVisibility(View.GONE);
            }
        });
        // History comes from local prefs, so it is drawn here without waiting for either request.
        refresh();
    }

    @Override
    public void refresh() {
        // Called after each search and after clearing, so the history tags follow SearchPrefs
        // after each change made here.
        List<String> history = SearchPrefs.getHistory();
        setTags(view.getFlowlayoutSearchHistory(), history);
        view.getLinearHistoryList().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shared by the hot, category and history lists. It replaces the layout's adapter and tag
     * listener, and the listener indexes the same words list, so a tap on the tag at position 2
     * searches words.get(2).
     */
    private void setTags(TagFlowLayout layout, final List<String> words) {
        layout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                // Each tag is inflated from item_search_tag without attaching it to the parent;
                // the cast requires that layout's root to be a TextView.
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                searchWord(words.get(position));
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    /**
     * Builds a Goods_Search_Hot_New from a plain word so that typed, suggested and tag words share
     * searchKeyword with entry-based searches; name and describe both hold the word, and act is
     * set to 1.
     */
    private void searchWord(String word) {
        // Blank words stop here, so an empty word is never added to history through this path.
        if (word.isEmpty()) {
            return;
        }
        Goods_Search_Hot_New searchHot = new Goods_Search_Hot_New();
        searchHot.setAct(1);
        searchHot.setName(word);
        searchHot.setDescribe(word);
        searchKeyword(searchHot);
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New searchHot) {
        // History is updated and redrawn before the result page opens. A caller passing an entry
        // directly skips the blank check in searchWord.
        SearchPrefs.addHistory(searchHot.getName());
        refresh();
        SearchResultActivity.open(view.getCurrentActivity(), searchHot.getName());
    }
}
