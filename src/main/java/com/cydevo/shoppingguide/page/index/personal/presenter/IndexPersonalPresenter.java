package com.cydevo.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {

    void start();

    void loadData();

    void onVisible();

    /** 20005 favourites, 20006 footprint, 20007 to 20010 suggestion, service, about, help. */
    void openPage(int code);

    /** 30002 orders, 30001 cart. */
    void openOrderPage(int code);

    void share();

    void checkOldVersionUpdate();

    void checkProVersionUpdate();
}
