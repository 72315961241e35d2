package com.cydevo.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {

    /** 70002: the first load, with the loading layout. */
    void loadData(int type);

    void refreshData();
}
