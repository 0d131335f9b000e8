/*
 * Holds one download's identity, source, destination, progress and state, and carries it between
 * the client and the download service as a Parcelable. A worker thread updates the same instance
 * while it downloads. The service's worker map finds tasks through equals and a url-only hashCode,
 * while tasks arriving in messages are matched by taskId. copy and clone make a shallow duplicate
 * that keeps the same taskId.
 */
package com.privetix.base.tools.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a download task.
 *
 * 此类声明添加了Parcelable 接口，表示支持非序列化跨进程传递数据，而是通过读写的方式来传递实例数据.
 * 而Serializable是java中的序列化接口，使用简便但开销很大，序列化和反序列化过程需要大量的IO操作.
 * Parcelable则是android中的产物，将对象进行分解，而分解后的每一个部分都是Intent所支持的数据类型，可以直接进行数据传递.
 */

public class DownloadTask implements Parcelable, Cloneable {

    /** 任务id */
    private String taskId;
    /** 下载链接 */
    private String url;
    /** 文件名 */
    private String name;
    /** 内容类型 */
    private String contentType;
    /** 本地路径 */
    private String localPath;
    /** 已下载大小 */
    private long downloadedSize = 0;
    /** 总大小 */
    private long totalSize = 0;
    /** 创建时间 */
    private long createdTime;
    /** 任务状态 */
    private volatile int state = 1;

    /** 复写克隆方法，使之可以调用 {@link #copy()} */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // copy catches CloneNotSupportedException, but this class implements Cloneable, so
        // super.clone there succeeds and clone returns a full duplicate.
        return copy();
    }

    /** A new task gets its own id, by which the service finds it again in later messages. */
    public DownloadTask() {
        taskId = java.util.UUID.randomUUID().toString();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: taskId, name, url,
     * contentType, localPath, then the three longs and the state. Changing one side without the
     * other mixes up the fields.
     */
    protected DownloadTask(Parcel in) {
        taskId = in.readString();
        name = in.readString();
        url = in.readString();
        contentType = in.readString();
        localPath = in.readString();
        downloadedSize = in.readLong();
        totalSize = in.readLong();
        createdTime = in.readLong();
        state = in.readInt();
    }

    /**
     * Android unparcels this type through this public static CREATOR field; newTask and
     * newTaskArray only do the work for the two overrides.
     */
    public static final Creator<DownloadTask> CREATOR = new Creator<DownloadTask>() {
        public DownloadTask newTask(Parcel in) {
            return new DownloadTask(in);
        }

        public DownloadTask[] newTaskArray(int size) {
            return new DownloadTask[size];
        }

        @Override
        public DownloadTask createFromParcel(Parcel in) {
            return newTask(in);
        }

        @Override
        public DownloadTask[] newArray(int size) {
            return newTaskArray(size);
        }
    };

    /**
     * Which rule applies depends on this task alone. With name and localPath set, name, url and
     * localPath must all match; otherwise only the url decides, so a task built from just a url
     * equals any task with that url. url is dereferenced on this object in both cases, so equals
     * expects it to be set.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof DownloadTask) {
            DownloadTask task2 = (DownloadTask) other;
            if (this.name != null && this.localPath != null) {
                // 若 task.name, url, localPath 都相等，则认为两个任务是同一个
                result = (this.name.equals(task2.name)) &&
                        (this.url.equals(task2.url)) &&
                        (this.localPath.equals(task2.localPath));
            } else {
                // 若 url相等，则认为两个任务是同一个
                result = this.url.equals(task2.url);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: tasks equal under either rule share a url, so the hash uses
        // the url alone.
        return this.url.hashCode();
    }

    /** 任务id */
    public String getTaskId() {
        return taskId;
    }

    /** 文件名 */
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /** 下载url */
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    /** 文件类型 */
    public String getContentType() {
        return contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
    /** 本地路径 */
    public String getLocalPath() {
        return localPath;
    }
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    /** 已下载的大小 */
    public long getDownloadedSize() {
        return downloadedSize;
    }
    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }
    /** 文件总大小 */
    public long getTotalSize() {
        return totalSize;
    }
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
    /** 创建时间 */
    public long getCreatedTime() {
        return createdTime;
    }
    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
    /** 任务状态 */
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }


    /**
     * super.clone copies each field as is. The duplicate shares the same String objects and taskId
     * and holds the state read at that moment; later changes to either object do not reach the
     * other.
     */
    public DownloadTask copy() {
        DownloadTask task = null;
        try {
            // clone运行时先构造一个新的DownloadTask，再将原对象的内容复制进来
            task = (DownloadTask)super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        return task;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * name is written before url, and the Parcel constructor reads them in that order; a new field
     * must be added to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(contentType);
        dest.writeString(localPath);
        dest.writeLong(downloadedSize);
        dest.writeLong(totalSize);
        dest.writeLong(createdTime);
        dest.writeInt(state);
    }
}
