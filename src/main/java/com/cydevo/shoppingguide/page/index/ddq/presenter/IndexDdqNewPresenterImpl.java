/*
 * Fetches ddq and turns each round into a labelled goods page. showRounds finds the current round,
 * builds one label per round and fills one goods adapter per round. It hands the same labels to
 * the pager adapter and the indicator so their counts match. loadData shows loading and hides the
 * error layout; on failure it shows the error layout, whose retry calls loadData again.
 */
package com.cydevo.shoppingguide.page.index.ddq.presenter;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.model.NormGoodsBean;
import com.cydevo.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cydevo.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.cydevo.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.cydevo.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.cydevo.shoppingguide.ui.adapter.GoodsPagerAdapter;
import com.dataoke.shoppingguide.app826237.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The flash-sale rounds: one indicator item and one goods page per round, the current round
 * selected.
 */
public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.get("ddq", DdqNewDataBean.class, new ApiClient.Callback<DdqNewDataBean>() {
            @Override
            public void onSuccess(DdqNewDataBean data) {
                view.getLoadingLayout().setVisibility(View.GONE);
                showRounds(data);
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    private void showRounds(DdqNewDataBean data) {
        // SimpleDateFormat uses the device's default time zone, so labels show local start times.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        List<String> labels = new ArrayList<>();
        int current = 0;
        // The current round is the last one whose start_time, as text, equals current_round. With
        // no match it stays 0, the first round.
        for (int i = 0; i < data.getList().size(); i++) {
            if (("" + data.getList().get(i).getStart_time()).equals(data.getCurrent_round())) {
                current = i;
            }
        }
        for (int i = 0; i < data.getList().size(); i++) {
            // Example: three rounds with current 1 and is_started 1 label rounds 0 and 1 started
            // and round 2 coming. When is_started is not 1, every round is labelled coming.
            boolean started = data.getIs_started() == 1 && i <= current;
            // start_time is in seconds, so it is multiplied by 1000 for Date's milliseconds.
            labels.add(format.format(new Date(data.getList().get(i).getStart_time() * 1000))
                    + "\n" + view.getActivity().getString(started ? R.string.ddq_started : R.string.ddq_coming));
        }
        ViewPager pager = view.getViewPager();
        GoodsPagerAdapter adapter = new GoodsPagerAdapter(view.getActivity(), labels, IndexDdqNewFragment.getRelativeFloatBtn());
        for (int i = 0; i < data.getList().size(); i++) {
            // Each round's goods are filled before the adapter is set on the pager.
            adapter.getGoodsAdapter(i).setData(toGoods(data.getList().get(i).getList()));
        }
        pager.setAdapter(adapter);
        // ViewPager ignores setCurrentItem while it has no adapter pages, so this must follow
        // setAdapter.
        pager.setCurrentItem(current);
        view.getRecIndicator().setViewPager(pager, labels);
    }

    /**
     * Copies the id, title, price, coupon value and sales; cid and invalid stay 0.
     */
    private static List<NormGoodsBean> toGoods(List<DdqNewListBean.ListBean> list) {
        List<NormGoodsBean> goods = new ArrayList<>();
        for (DdqNewListBean.ListBean bean : list) {
            NormGoodsBean item = new NormGoodsBean();
            item.setId(bean.getId());
            item.setTitle(bean.getTitle());
            item.setPrice(toNumber(bean.getPrice()));
            item.setCoupon_value(toNumber(bean.getCoupon_value()));
            // Sales text is parsed as a double and then truncated: "12.7" gives 12.
            item.setSell_num((int) toNumber(bean.getSell_num()));
            goods.add(item);
        }
        return goods;
    }

    private static double toNumber(String text) {
        // Null or empty text gives 0; other non-numeric text makes parseDouble throw
        // NumberFormatException.
        return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
    }
}
