/*
 * Holds a login's open id, access and refresh tokens, platform and expiry in public mutable fields
 * that are read and written directly. toString prints all five fields, tokens included.
 */
package com.privetix.aipaibase.account.domain.entity;

public class LoginAutoInfo {

    public String openId;
    public String accessToken;
    public String refreshToken;
    public String platform;
    public long expiresIn;


    @Override
    public String
    toString() {
        return "LoginAutoInfo{" +
                "openId='" + openId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", platform='" + platform + '\'' +
                ", expiresIn=" + expiresIn +
                '}';
    }
}
