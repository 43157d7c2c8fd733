/*
 * Login result holding a user and a token wrapper; the token string itself is read with
 * getToken().getToken().
 */
package com.alrelix.qingxinwallpaper.common.model;

/**
 * 登录返回的用户和token
 */
public class UserLoginBean {

    private UserDataBean user;
    private TokenBean token;

    public UserDataBean getUser() {
        return user;
    }

    public TokenBean getToken() {
        return token;
    }

    public static class TokenBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
