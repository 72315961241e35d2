/*
 * Loads one category's goods with sort=1 into a single GoodsListAdapter and sets the loading,
 * error and empty layouts from the result. initList must run before loadData: it attaches the
 * adapter and the float-button helper and wires the reload button to a first load, 70004. Every
 * response goes through showResult, which hides the loading layout and stops the swipe spinner.
 */
package com.cydevo.shoppingguide.page.rank.presenter;

import android.view.View;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.model.NormGoodsBean;
import com.cydevo.shoppingguide.page.rank.SnapUpListView;
import com.cydevo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cydevo.shoppingguide.util.recycler.FloatBtnHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One category's ranking: its goods ordered by sales.
 */
public class SnapUpListPresenter implements SnapUpListContract {

    private final SnapUpListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public SnapUpListPresenter(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getRecyclerView().setAdapter(adapter);
        FloatBtnHelper.attach(view.getRecyclerView(), view.getFloatButton());
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Only 70004 shows the loading layout; 70001 and any other type load without it.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        ApiClient.get("goods?cid=" + view.getCid() + "&sort=1", new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> data) {
                // Example: an empty list clears the adapter and then shows the empty layout with
                // the error layout hidden.
                adapter.setData(data);
                showResult(false, data.isEmpty());
            }

            @Override
            public void onFailure(String message) {
                // Failure keeps the adapter's previous goods and shows the error layout with the
                // empty layout hidden.
                showResult(true, false);
            }
        });
    }

    /**
     * The callers never pass error and empty both true, so at most one of the two layouts is
     * visible.
     */
    private void showResult(boolean error, boolean empty) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(error ? View.VISIBLE : View.GONE);
        view.getEmptyBaseLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updatePosition(int position) {
        FloatBtnHelper.update(view.getRecyclerView(), view.getFloatButton(), position);
    }
}
