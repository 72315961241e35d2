/*
 * Holds one list item: ids, title, price, coupon and count values kept as strings, int flags, a
 * long start time and a nested list of ListBean entries. ListBean carries the same fields except
 * type and list, so nesting stops one level down. Every member is a bare getter or setter with no
 * validation. Numeric-looking strings must be parsed by callers. A list passed to setList is
 * stored as the same reference, so later changes to that list show through getList.
 */
package com.cydevo.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {
    private String id;
    private String goods_id;
    private String title;
    /**
     * Kept as text, so a value such as "19.90" must be parsed before any sum or comparison, and a
     * non-numeric string would fail that parse.
     */
    private String price;
    private String coupon_value;
    private String quan_num;
    private String quan_over;
    private String huodong_type;
    private String image;
    /**
     * The only scalar field that ListBean lacks, so code that reads type from nested entries has
     * nothing to read.
     */
    private int type;
    private int tag;
    private String sell_num;
    private String new_words;
    /**
     * An int rather than a boolean: any value can be stored, and nothing here maps it to true or
     * false.
     */
    private int is_video;
    private int overdue;
    /**
     * No unit is fixed here; an item whose start time was never set reads 0.
     */
    private long start_time;
    /**
     * Null until setList is called, so callers that iterate it must check for null first.
     */
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public int getTag() {
        return tag;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getNew_words() {
        return new_words;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getOverdue() {
        return overdue;
    }

    public long getStart_time() {
        return start_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be created without an outer DdqNewListBean instance; the outer list
     * holds them by reference.
     */
    public static class ListBean {
        private String id;
        private String goods_id;
        private String title;
        private String price;
        private String coupon_value;
        private String quan_num;
        private String quan_over;
        private String huodong_type;
        private String image;
        /**
         * Defaults to 0 when never set, the same as the other int fields here.
         */
        private int tag;
        private String sell_num;
        private String new_words;
        private int is_video;
        private int overdue;
        /**
         * Defaults to 0 when never set, like the outer start_time.
         */
        private long start_time;

        public String getId() {
            return id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public String getImage() {
            return image;
        }

        public int getTag() {
            return tag;
        }

        public String getSell_num() {
            return sell_num;
        }

        public String getNew_words() {
            return new_words;
        }

        public int getIs_video() {
            return is_video;
        }

        public int getOverdue() {
            return overdue;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        /**
         * Stores the value as given with no range check, so 0 or a negative number is kept.
         */
        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }
}
