/*
 * Groups a user's basic profile, zone data and balances into one holder. Each part is a separate
 * object, set and read through its own getter and setter pair, and any part left unset reads back
 * as null.
 */
package com.privetix.aipaibase.account.domain.entity;

public class AccountInfo {
    private UserBasicInfo mUserBasicInfo;
    private UserZoneInfo mUserZoneInfo;
    private FinancialInfo mFinancialInfo;

    public UserBasicInfo getUserBasicInfo() {
        return mUserBasicInfo;
    }

    public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
        this.mUserBasicInfo = userBasicInfo;
    }

    public UserZoneInfo getUserZoneInfo() {
        return mUserZoneInfo;
    }

    public void setUserZoneInfo(UserZoneInfo userZoneInfo) {
        this.mUserZoneInfo = userZoneInfo;
    }

    public FinancialInfo getFinancialInfo() {
        return mFinancialInfo;
    }

    public void setFinancialInfo(FinancialInfo financialInfo) {
        this.mFinancialInfo = financialInfo;
    }
}
