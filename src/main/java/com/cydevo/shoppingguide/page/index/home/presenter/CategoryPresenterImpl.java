/*
 * Loads one home category's goods for IndexHomeListViews. Each load requests goods with the view's
 * category id and the sort bar's current sort, and the result replaces the adapter's data. A
 * changed order and the reload button both load again with 70002, which shows the loading layout;
 * other type values skip it. initAdapter and initListener wire the recycler, float button and
 * listeners.
 */
package com.cydevo.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.model.NormGoodsBean;
import com.cydevo.shoppingguide.page.index.home.IndexHomeListViews;
import com.cydevo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cydevo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cydevo.shoppingguide.util.recycler.FloatBtnHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One category's goods list on the home page, in the order its sort bar shows.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final IndexHomeListViews view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public CategoryPresenterImpl(IndexHomeListViews view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void initListener() {
        FloatBtnHelper.attach(view.getRecyclerView(), view.getRelativeFloatBtn());
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int sort) {
                loadGoodsList(70002);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoodsList(70002);
            }
        });
    }

    @Override
    public void loadGoodsList(int type) {
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // The category id and sort go into the query as they are, without encoding.
        ApiClient.get("goods?cid=" + view.getCategoryId()
                        + "&sort=" + view.getOrderByView().getSort(),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(List<NormGoodsBean> data) {
                        adapter.setData(data);
                        // An empty list shows the reload layout as well, the same as a failed
                        // request.
                        showResult(data.isEmpty());
                    }

                    @Override
                    public void onFailure(String message) {
                        showResult(true);
                    }
                });
    }

    private void showResult(boolean error) {
        view.getLinearLoading().setVisibility(View.GONE);
        // Stops a pull-to-refresh spinner whatever the outcome.
        view.getSwipeLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(error ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updatePosition(int position) {
        // Passes the position to FloatBtnHelper with the same recycler and float button that
        // initListener attached.
        FloatBtnHelper.update(view.getRecyclerView(), view.getRelativeFloatBtn(), position);
    }
}
