/*
 * Fetches the "pick" goods and shows them through one GoodsListAdapter that lives as long as the
 * presenter. The adapter and the float-button helper are attached only on the first successful
 * load, detected by the recycler having no adapter yet, so later refreshes replace the data
 * without attaching the helper twice. Success and failure both stop the refresh spinner.
 */
package com.cydevo.shoppingguide.page.index.home.presenter;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.page.index.home.IndexHomeRecyclerViews;
import com.cydevo.shoppingguide.page.index.home.bean.HomePickGoods;
import com.cydevo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cydevo.shoppingguide.util.log.Logger;
import com.cydevo.shoppingguide.util.recycler.FloatBtnHelper;

/**
 * The pick list of the home page.
 */
public class PickPresenterImpl implements PickPresenter {

    private final IndexHomeRecyclerViews view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public PickPresenterImpl(IndexHomeRecyclerViews view) {
        this.view = view;
    }

    @Override
    public void loadGoodsList() {
        ApiClient.get("pick", HomePickGoods.class, new ApiClient.Callback<HomePickGoods>() {
            @Override
            public void onSuccess(HomePickGoods data) {
                if (view.getRecycler().getAdapter() == null) {
                    view.getRecycler().setAdapter(adapter);
                    FloatBtnHelper.attach(view.getRecycler(), view.getRelativeFloatBtn());
                }
                adapter.setData(data.getList());
                view.getRefreshLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                Logger.error("PickPresenter-->" + message);
                view.getRefreshLayout().setRefreshing(false);
            }
        });
    }

    @Override
    public void updatePosition(int position) {
        // Uses the same recycler and float button that were attached on the first load.
        FloatBtnHelper.update(view.getRecycler(), view.getRelativeFloatBtn(), position);
    }
}
