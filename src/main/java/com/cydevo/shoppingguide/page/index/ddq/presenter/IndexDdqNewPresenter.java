/*
 * Starts the flash-sale load; IndexDdqNewPresenterImpl fetches and shows the rounds.
 */
package com.cydevo.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {

    void loadData();
}
