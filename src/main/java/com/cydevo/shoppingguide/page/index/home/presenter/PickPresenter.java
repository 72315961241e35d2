/*
 * Loads the home pick goods and passes list positions on.
 */
package com.cydevo.shoppingguide.page.index.home.presenter;

public interface PickPresenter {

    void loadGoodsList();

    void updatePosition(int position);
}
