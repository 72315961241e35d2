/*
 * Search page presenter contract: one-time listener setup, data loading, history redraw, and a
 * search by a Goods_Search_Hot_New entry.
 */
package com.cydevo.shoppingguide.page.search.presenter;

import com.cydevo.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void init();

    void loadData();

    void refresh();

    void searchKeyword(Goods_Search_Hot_New searchHot);
}
