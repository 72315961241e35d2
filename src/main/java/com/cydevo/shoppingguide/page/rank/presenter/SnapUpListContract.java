package com.cydevo.shoppingguide.page.rank.presenter;

public interface SnapUpListContract {

    void initList();

    /** 70004: the first load, with the loading layout; 70001: a refresh. */
    void loadData(int type);

    void updatePosition(int position);
}
