/*
 * Drives the favourites screen through CollectView. init wires the recycler, login button, reload,
 * manage toggle, both select checkboxes and delete. loadData then fetches the signed-in user's
 * list with their token. Selection lives in the GoodsListAdapter, and showSelectedCount recomputes
 * the counts and the all checkbox from it after each change, load and mode switch. A successful
 * delete reloads the list.
 */
package com.cydevo.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.model.NormGoodsBean;
import com.cydevo.shoppingguide.page.favorite.CollectView;
import com.cydevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cydevo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.cydevo.shoppingguide.util.recycler.FloatBtnHelper;
import com.dataoke.shoppingguide.app826237.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The favourites: shown to a signed-in user; manage mode selects all or the invalid items and
 * deletes the selected ones.
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    /**
     * One adapter for the presenter's life; it holds both the goods and the selected ids that the
     * counts read.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The float button layout is found somewhere under the swipe layout's parent view, not
        // under the recycler.
        View root = (View) view.getSwipeToLoadLayout().getParent();
        FloatBtnHelper.attach(view.getRecyclerGoodsList(), (RelativeLayout) root.findViewById(R.id.relative_float_btn));
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getHostActivity();
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying uses 70002 so the loading layout shows again.
                loadData(70002);
            }
        });
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!adapter.isManageMode());
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all checkbox passes false as the second argument; the invalid checkbox below
                // passes true.
                adapter.select(view.getCheckboxCollectAll().isChecked(), false);
                showSelectedCount();
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.select(view.getCheckboxCollectInvalid().isChecked(), true);
                showSelectedCount();
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        // Selections made on the items themselves also refresh the counts.
        adapter.setOnSelectionChanged(new Runnable() {
            @Override
            public void run() {
                showSelectedCount();
            }
        });
        // Starts outside manage mode, which hides the select and delete bars and fills in the
        // counts.
        setManageMode(false);
    }

    private void setManageMode(boolean manageMode) {
        adapter.setManageMode(manageMode);
        view.getTvCollectManage().setText(manageMode ? R.string.collect_manage_done : R.string.collect_manage);
        int visibility = manageMode ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        showSelectedCount();
    }

    /**
     * Counts the selected items whose invalid is 1. The all checkbox is checked only when the list
     * is not empty and every loaded item is selected. Example: 5 items with 3 selected, 1 of them
     * invalid, give "3", "1" and an unchecked box.
     */
    private void showSelectedCount() {
        int invalid = 0;
        for (NormGoodsBean goods : adapter.getData()) {
            if (goods.getInvalid() == 1 && adapter.getSelectedIds().contains(goods.getId())) {
                invalid++;
            }
        }
        view.getTvCollectAllNum().setText("" + adapter.getSelectedIds().size());
        view.getTvCollectInvalidNum().setText("" + invalid);
        view.getCheckboxCollectAll().setChecked(!adapter.getData().isEmpty()
                && adapter.getSelectedIds().size() == adapter.getData().size());
    }

    @Override
    public void loadData(int type) {
        Activity activity = view.getHostActivity();
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getSwipeToLoadLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Signed out: no request is made and any pull-to-refresh spinner stops.
        if (!loggedIn) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Only 70002 shows the loading layout; 70001 leaves it as it is.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // The token is URL-encoded into the query.
        ApiClient.get("collect?token=" + ApiClient.encode(LoginChecker.getToken(activity)),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(List<NormGoodsBean> data) {
                        adapter.setData(data);
                        showResult(false);
                    }

                    @Override
                    public void onFailure(String message) {
                        showResult(true);
                    }
                });
    }

    private void showResult(boolean error) {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(error ? View.VISIBLE : View.GONE);
        // The invalid checkbox is cleared after each load, and the counts are recomputed from the
        // new data.
        view.getCheckboxCollectInvalid().setChecked(false);
        showSelectedCount();
    }

    private void delete() {
        // With nothing selected no request is sent.
        if (adapter.getSelectedIds().isEmpty()) {
            return;
        }
        String token = LoginChecker.getToken(view.getHostActivity());
        // Ids are comma-joined and then encoded as one value, so ids a and b go out as ids=a%2Cb.
        ApiClient.get("collect_delete?token=" + ApiClient.encode(token) + "&ids="
                        + ApiClient.encode(TextUtils.join(",", adapter.getSelectedIds())), JsonObject.class,
                new ApiClient.Callback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Reloads with 70001, so no loading layout covers the list.
                        loadData(70001);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed delete only shows the reload layout; the list and the selection
                        // stay as they were.
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }
}
