package com.privetix.xifenapp.data.wall.entity;

/**
 * One "who exchanged what" line of the wall's record list (WallInfo.record); time is in
 * seconds.
 */
public class CreditsHintEntity {
    private String description;
    /**
     * In seconds, so multiply by 1000 before building a Date or comparing with
     * System.currentTimeMillis().
     */
    private long time;

    public String getDescription() {
        return description;
    }

    public long getTime() {
        return time;
    }
}
