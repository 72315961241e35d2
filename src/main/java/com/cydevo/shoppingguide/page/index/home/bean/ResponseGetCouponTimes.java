/*
 * Holds one response of the coupon-times request: the envelope fields page, total, size, status,
 * cac_id and server_time sit at the top, and the payload sits in the nested DataBean. DataBean
 * carries a list of TotalSavingBean entries, each pairing a coupon count with a time, both as
 * long.
 */
package com.cydevo.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 首页--领券次数与节省总额
 */

public class ResponseGetCouponTimes {

    /**
     * Ints start at 0 and data starts null, so code reading getData().getTotal_saving() has to
     * check both levels for null before use.
     */
    private int page;
    private int total;
    private int size;
    private DataBean data;
    private int status;
    private String cac_id;
    /**
     * server_time and the entry times are long, so values beyond the int range are kept whole.
     */
    private long server_time;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested classes, so they can be created without an instance of the outer response.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {

            private long coupon_num;
            private long time;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
