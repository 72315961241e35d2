/*
 * Starts the rankings screen's category load with its single call.
 */
package com.cydevo.shoppingguide.page.rank.presenter;

public interface SnapUpActivityContract {

    void init();
}
