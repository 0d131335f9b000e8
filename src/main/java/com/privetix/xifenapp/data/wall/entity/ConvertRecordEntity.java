package com.privetix.xifenapp.data.wall.entity;

/**
 * One exchange record of the user: prize name, card number, card password and the exchange time
 * in seconds.
 */
public class ConvertRecordEntity {
    private String name;
    private String code;
    private String password;
    /**
     * Seconds, not milliseconds: 1500000000 here is 1500000000000 ms for java.util.Date.
     */
    private long time;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public long getTime() {
        return time;
    }
}
