package com.privetix.xifenapp.data.wall.entity;

import java.util.List;

/**
 * The explore-task page: its hint text and the apps to try.
 */
public class ExploreTaskInfo {
    private String content;
    /**
     * This field has no initializer and no setter here, so it is null unless filled from outside.
     * Check it before iterating.
     */
    private List<ExploreTaskEntity> apkList;

    public String getContent() {
        return content;
    }

    public List<ExploreTaskEntity> getApkList() {
        return apkList;
    }
}
