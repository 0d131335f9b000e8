package com.privetix.base.tools.download.util;

import com.privetix.base.tools.download.DownloadTask;

/**
 * Copies download task's info from one to other, All fields, exclude taskID,
 * will be copied.
 *
 */
public class DownloadTaskCopier {

    public static void copyTask(DownloadTask source, DownloadTask dest) {
        // Copying runs only when both tasks exist and share a task id, so no field is ever moved
        // between two different tasks; a null task id on the source throws here.
        if (source == null || dest == null || !source.getTaskId().equals(dest.getTaskId())) return;
        dest.setState(source.getState());
        dest.setDownloadedSize(source.getDownloadedSize());
        dest.setLocalPath(source.getLocalPath());
        dest.setCreatedTime(source.getCreatedTime());
        dest.setContentType(source.getContentType());
        dest.setName(source.getName());
        dest.setUrl(source.getUrl());
        dest.setTotalSize(source.getTotalSize());
    }
}
