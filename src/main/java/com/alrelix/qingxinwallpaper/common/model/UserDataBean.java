/*
 * User record in which account and password can be set by code. userCode has no setter, so it
 * stays null on an instance built in code.
 */
package com.alrelix.qingxinwallpaper.common.model;

/**
 * 用户信息
 */
public class UserDataBean {

    private String account;
    private String password;
    private String userCode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserCode() {
        return userCode;
    }
}
