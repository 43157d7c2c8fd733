/*
 * Names server endpoints by serial number and relative path. BASE_URL holds a full https address
 * ending in a slash, while every other constant holds a path with no leading slash.
 */
package com.alrelix.qingxinwallpaper.common.enums;

public enum HttpUrlEnum {

    /**
     * Serials are not unique and skip values: COLLECT_GOODS and CANCEL_COLLECT both use 12, and 2
     * and 24 are unused, so a serial cannot pick out one constant.
     */
    FRONT_PAGE(1,"goods/index"),
    LIST_GOODS(3,"goods/listGoods"),

    CLIENT_REGISTER(4,"client/register"),
    CLIENT_LOGIN(5,"client/login"),

    INIT_START(6,"init"),
    MY_ADDRESS(7, "address/listUserAddress"),
    DEFAULT_ADDRESS(8, "address/setDefaultAddress"),
    SAVE_ADDRESS(9, "address/saveUserAddress"),
    CITY_LIST(10, "system/listDistrict"),

    ITEMS_DETAIL(11, "goods/getDetail"),
    COLLECT_GOODS(12, "goods/addStore"),
    CANCEL_COLLECT(12, "goods/delStore"),
    MY_STORE(13, "goods/listMyStore"),

    SAVE_CART(14, "cart/saveCart"),
    CART_LIST(15, "cart/listCart"),
    DELETE_CART(16, "cart/delCart"),
    GET_DEFAULT(17, "address/getDefaultAddr"),

    SUBMIT_ORDER(18, "order/submitOrder"),
    PREPAY_ORDER(19, "order/prepareAliPay"),
    ORDER_LIST(20, "order/listMyOrder"),

    ORDER_DETAIL(21, "order/getDetail"),
    CANCEL_ORDER(22, "order/saveStatus"),
    DELETE_ORDER(23, "order/delOrder"),

    LIST_BLOG(25, "blog/listBlog"),
    LIST_CATEGORY(26, "blog/listCategory"),

    BASE_URL(0,"https://wallpaper-api.example/smart-api/"),

    ;

    private int serial;

    /**
     * Despite its name, method holds a path or, for BASE_URL, an address, not an HTTP verb.
     */
    private String method;

    HttpUrlEnum(int serial, String method) {
        this.serial = serial;
        this.method = method;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
