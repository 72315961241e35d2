/*
 * Pairs a list of goods beans with a long saving value; the list stays null and the saving 0 until
 * their setters run, and getList returns the very list that was set.
 */
package com.cydevo.shoppingguide.page.index.home.bean;

import com.cydevo.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }


}
