/*
 * Shows a goods list from the API in the shared goods-list layout, with a title and an empty note.
 * When signed out, initData shows the not-login note and sends no request. Otherwise, load fetches
 * the footprint path with the URL-encoded token. Every outcome goes through showGoods, which fills
 * the adapter and sets the note. load and the views are protected so that another path and note
 * can reuse them.
 */
package com.cydevo.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.model.NormGoodsBean;
import com.cydevo.shoppingguide.ui.activity.base.BaseActivity;
import com.cydevo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.dataoke.shoppingguide.app826237.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The footprint: the goods the signed-in user has looked at. A signed-out user gets an empty list
 * with a note.
 */
public class BrowseGoodsActivity extends BaseActivity {

    protected final GoodsListAdapter adapter = new GoodsListAdapter();
    protected TextView tvTitle;
    protected TextView tvEmpty;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.tv_goods_list_title);
        tvEmpty = (TextView) findViewById(R.id.tv_goods_list_empty);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_goods_list);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        tvTitle.setText(R.string.footprint_title);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (!LoginChecker.isLoggedIn(this)) {
            showGoods(null, R.string.footprint_not_login);
            return;
        }
        load("footprint?token=" + ApiClient.encode(LoginChecker.getToken(this)), R.string.footprint_empty);
    }

    /**
     * emptyNote is shown for a successful but empty result; a failure uses load_failed instead.
     */
    protected void load(String path, final int emptyNote) {
        ApiClient.get(path, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> data) {
                showGoods(data, emptyNote);
            }

            @Override
            public void onFailure(String message) {
                showGoods(null, R.string.load_failed);
            }
        });
    }

    private void showGoods(List<NormGoodsBean> goods, int emptyNote) {
        adapter.setData(goods);
        tvEmpty.setText(emptyNote);
        // Decided from the adapter's count after setData, so the note is visible only when the
        // adapter has no items.
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is given this listener, so a click here closes the screen.
        finish();
    }
}
