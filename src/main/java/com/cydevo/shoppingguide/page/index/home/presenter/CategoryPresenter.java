package com.cydevo.shoppingguide.page.index.home.presenter;

public interface CategoryPresenter {

    void initAdapter();

    void initListener();

    /** 70002: the first load, with the loading layout; 70001: a refresh. */
    void loadGoodsList(int type);

    void updatePosition(int position);
}
