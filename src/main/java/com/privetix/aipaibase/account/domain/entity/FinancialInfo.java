/*
 * Carries a user's account and balance fields as a plain data holder. Callers read every field
 * through getters, and the three setters let code update those balances in place after the object
 * exists.
 */
package com.privetix.aipaibase.account.domain.entity;

/**
 * Holds a user's balances. Only flower, privetixDou and starBi have setters; the other fields keep
 * their defaults unless filled by other means.
 */
public class
FinancialInfo {
    private String bid;
    private String email;
    private String type;
    private String status;
    /**
     * Marked deprecated together with its getter, so code that reads it gets a compiler warning.
     */
    @Deprecated
    private double money;
    /**
     * An int, while starBi is a double, so the two balances follow different arithmetic rules: int
     * math truncates, double math keeps fractions.
     */
    private int privetixDou;
    private double starBi;
    /**
     * Held as a String, so any numeric use needs parsing first.
     */
    private String unPayTotal;
    private int flower;//鲜花

    public String getBid() {
        return bid;
    }

    public String getEmail() {
        return email;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    @Deprecated
    public double getMoney() {
        return money;
    }

    public int getPrivetixDou() {
        return privetixDou;
    }

    public double getStarBi() {
        return starBi;
    }

    public String getUnPayTotal() {
        return unPayTotal;
    }

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public void setPrivetixDou(int privetixDou) {
        this.privetixDou = privetixDou;
    }

    public void setStarBi(double starBi) {
        this.starBi = starBi;
    }
}
