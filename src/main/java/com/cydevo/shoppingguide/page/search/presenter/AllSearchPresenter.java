/*
 * Presenter contract for a search page: setup, then searches that take a Goods_Search_Hot_New
 * entry.
 */
package com.cydevo.shoppingguide.page.search.presenter;

import com.cydevo.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {

    void init();

    void searchKeyword(Goods_Search_Hot_New searchHot);

    void searchConfirmedWord(Goods_Search_Hot_New searchHot);
}
