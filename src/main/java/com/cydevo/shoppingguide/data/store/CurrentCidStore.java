package com.cydevo.shoppingguide.data.store;

/**
 * The category id that a push asked the home page to show.
 */
public class CurrentCidStore {

    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String cid) {
        CurrentCidStore.cid = cid;
    }
}
