/*
 * Binds NormGoodsBean items to cards in a RecyclerView and, in manage mode, tracks the checked
 * items by id. setData and setManageMode both clear the selection, so a new list or a mode switch
 * starts with nothing checked. select checks or clears items in bulk, and each checkbox toggle
 * updates the same id set and then runs onSelectionChanged. getData and getSelectedIds return the
 * live collections, so callers see later changes, and their edits act on the adapter directly.
 */
package com.cydevo.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydevo.shoppingguide.model.NormGoodsBean;
import com.dataoke.shoppingguide.app826237.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The one adapter of every goods list. In manage mode each item shows a checkbox, and the ids
 * of the checked items are kept.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {

    private final List<NormGoodsBean> data = new ArrayList<>();
    /**
     * Insertion-ordered, so ids come back in the order they were checked. Because it is a set,
     * checking the same id twice keeps one entry, and goods that share an id show as checked
     * together.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    private boolean manageMode = false;
    /**
     * Runs after each checkbox toggle by the user and may stay null; the bulk select method does
     * not run it.
     */
    private Runnable onSelectionChanged;

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;
        TextView coupon;
        TextView invalid;
        CheckBox select;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            invalid = (TextView) itemView.findViewById(R.id.tv_goods_invalid);
            select = (CheckBox) itemView.findViewById(R.id.checkbox_goods_select);
        }
    }

    public void setData(List<NormGoodsBean> goods) {
        data.clear();
        // A null list leaves the adapter empty instead of failing.
        if (goods != null) {
            data.addAll(goods);
        }
        // Ids of goods no longer shown must not stay selected, so the selection is reset together
        // with the data.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Entering or leaving manage mode starts with nothing checked.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public boolean isManageMode() {
        return manageMode;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    /** Checks or clears every item, or with onlyInvalid the invalid ones alone. */
    public void select(boolean checked, boolean onlyInvalid) {
        for (NormGoodsBean goods : data) {
            // With onlyInvalid, only goods whose invalid flag is 1 are touched. For example,
            // select(true, true) on three goods with one invalid adds just that one's id and
            // leaves the others as they were.
            if (!onlyInvalid || goods.getInvalid() == 1) {
                if (checked) {
                    selectedIds.add(goods.getId());
                } else {
                    selectedIds.remove(goods.getId());
                }
            }
        }
        // Redraws the checkboxes. onSelectionChanged is not run here, so callers refresh their own
        // counts after a bulk change.
        notifyDataSetChanged();
    }

    public void setOnSelectionChanged(Runnable onSelectionChanged) {
        this.onSelectionChanged = onSelectionChanged;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NormGoodsBean goods = data.get(position);
        holder.name.setText(goods.getTitle());
        holder.price.setText("¥" + goods.getPrice());
        holder.coupon.setText(holder.itemView.getContext().getString(R.string.goods_coupon, "" + goods.getCoupon_value()));
        holder.invalid.setVisibility(goods.getInvalid() == 1 ? View.VISIBLE : View.GONE);
        // Every card has a checkbox, but it is visible only in manage mode; its checked state is
        // still applied while hidden.
        holder.select.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // The old listener is removed first because a recycled holder still carries the listener
        // of the item it showed before; setChecked would otherwise fire it and add or remove that
        // earlier item's id.
        holder.select.setOnCheckedChangeListener(null);
        holder.select.setChecked(selectedIds.contains(goods.getId()));
        holder.select.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                // goods is the item bound now, captured as final, so a toggle changes this item's
                // id.
                if (isChecked) {
                    selectedIds.add(goods.getId());
                } else {
                    selectedIds.remove(goods.getId());
                }
                if (onSelectionChanged != null) {
                    onSelectionChanged.run();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
