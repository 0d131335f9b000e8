package com.privetix.xifenapp.data.wall.entity;

/**
 * The result of an exchange: the prize name, card key and password, a tip, and the address where
 * the prize is redeemed.
 */
public class PrizeResultInfo {
    /**
     * None of the six fields has an initializer, so any value that is never filled stays null.
     * Callers must check before display.
     */
    private String name;
    private String key;
    private String password;
    private String tip;
    private String url;
    private String realUrl;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getPassword() {
        return password;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }

    public String getRealUrl() {
        return realUrl;
    }
}
