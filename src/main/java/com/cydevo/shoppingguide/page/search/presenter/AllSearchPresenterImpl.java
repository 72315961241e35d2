/*
 * Wires the view's search icon and the keyboard search action to one shared path, searchTyped,
 * which reads and trims the keyword box and opens SearchResultActivity only when something
 * remains. Hot-word entries skip that blank check and open the result list with their name
 * directly. The confirmed-word path behaves exactly like the keyword path. init reads the widgets
 * through the view, so it must run once those widgets exist.
 */
package com.cydevo.shoppingguide.page.search.presenter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cydevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydevo.shoppingguide.page.search.AllSearchView;
import com.cydevo.shoppingguide.page.search.SearchResultActivity;

/**
 * The whole-web search page: its keyword box and search button open the result list.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions, such as done or next, to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTyped();
                    return true;
                }
                return false;
            }
        });
    }

    private void searchTyped() {
        String keyword = view.getEdtSearchKeyword().getText().toString().trim();
        // A blank box opens nothing: for example, three spaces trim to an empty keyword here.
        if (!keyword.isEmpty()) {
            SearchResultActivity.open(view.getCurrentActivity(), keyword);
        }
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New searchHot) {
        SearchResultActivity.open(view.getCurrentActivity(), searchHot.getName());
    }

    @Override
    public void searchConfirmedWord(Goods_Search_Hot_New searchHot) {
        searchKeyword(searchHot);
    }
}
