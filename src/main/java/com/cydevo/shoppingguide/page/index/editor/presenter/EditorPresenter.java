/*
 * init wires the listeners once; loadData and refresh load the editor page.
 */
package com.cydevo.shoppingguide.page.index.editor.presenter;

public interface EditorPresenter {

    void init();

    void loadData();

    void refresh();
}
