/*
 * Runs downloads in a service that talks to its client only through Messenger messages. The client
 * first sets the pool size (what 0) and its reply Messenger (what 1), then sends task commands
 * whose Bundle carries a parcelled DownloadTask. Each started task gets a DownloadWorker in the
 * workers map and runs on the fixed thread pool. The service is the workers' listener, so state
 * changes arrive here on worker threads, are recorded in the task and are sent to the client with
 * the task attached. runningCount decides whether a pause request holds or stops a task.
 */
package com.privetix.base.tools.download;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.privetix.base.log.Logger;
import com.privetix.base.tools.download.util.DownloadTaskCopier;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 远程服务
 */
public class RemoteDownloadService extends Service implements DownloadTaskListener {

    /** 客户端的 Messenger */
    private Messenger clientMessenger;
    private Messenger serviceMessenger;
    /**
     * A Handler built without arguments binds to the looper of the thread that constructs the
     * service, so client commands are handled one at a time there.
     */
    private Handler handler = new ServiceHandler();
    /**
     * Keys are found through DownloadTask's equals and url-only hashCode, so a task's url must not
     * change while it is a key. The key is the same instance its worker updates.
     */
    private HashMap<DownloadTask, DownloadWorker> workers = new HashMap<>();

    /** 最大并发数 */
    private int maxConcurrent = 3;
    /** 当前下载线程数 */
    private int runningCount;

    private ExecutorService threadPool;

    /**
     * Each callback first checks that the task is still in the map, so a worker that keeps running
     * after removeTask or shutdown changes no state and sends no reply.
     */
    @Override
    public void onPrepared(DownloadTask task) {
        Logger.trace();
        if (hasWorker(task)) {
            task.setState(2); // 下载中

            Message message = handler.obtainMessage();
            message.what = 16;
            message.setData(createTaskBundle(task));
            sendReply(message);

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.trace();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.trace();
        super.onRebind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.trace();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.trace();
        shutdown();
    }

    /**
     * sendReply sends nothing until both this Messenger and the client's are set.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.trace();
        serviceMessenger = new Messenger(handler);
        return serviceMessenger.getBinder();
    }

    @Override
    public void onWaiting(DownloadTask task) {
        Logger.trace();
        if (hasWorker(task)) {
            task.setState(4); // 等待

            Message message = handler.obtainMessage();
            message.what = 9;
            message.setData(createTaskBundle(task));
            sendReply(message);
        }
    }

    @Override
    public void onStarted(DownloadTask task) {
        Logger.trace();
        if (hasWorker(task)) {
            task.setState(2); // 下载中

            Message message = handler.obtainMessage();
            message.what = 8;
            message.setData(createTaskBundle(task));
            sendReply(message);
        }
    }

    @Override
    public void onCancelled(DownloadTask task) {
        Logger.trace();
        if (hasWorker(task)) {
            task.setState(8); // 取消
            runningCount--;

            Message message = handler.obtainMessage();
            message.what = 7;
            message.setData(createTaskBundle(task));
            sendReply(message);
        }
    }

    @Override
    public void onProgress(DownloadTask task, long downloadedSize, long trafficSpeed) {
        Logger.trace();
        if (hasWorker(task)) {
            task.setState(2); // 下载中

            Message message = handler.obtainMessage();
            message.what = 6;
            Bundle bundle = createTaskBundle(task);
            // The totalSize entry carries the downloadedSize argument, and trafficSpeed is in
            // bytes per second.
            bundle.putLong("totalSize", downloadedSize);
            bundle.putLong("trafficSpeed", trafficSpeed);
            message.setData(bundle);
            sendReply(message);
        }
    }

    @Override
    public void onCompleted(DownloadTask task) {
        Logger.trace();
        if (hasWorker(task)) {
            task.setState(16); // 完成
            // runningCount is decremented on completion, failure, cancel and removal, not on
            // pause-after-retries.
            runningCount--;

            Message message = handler.obtainMessage();
            message.what = 5;
            message.setData(createTaskBundle(task));
            sendReply(message);
        }
    }

    @Override
    public void onPaused(DownloadTask task) {
        Logger.trace();
        if (hasWorker(task)) {
            task.setState(32); // 暂停

            Message message = handler.obtainMessage();
            message.what = 4;
            message.setData(createTaskBundle(task));
            sendReply(message);
        }
    }

    @Override
    public void onFailed(DownloadTask task) {
        Logger.trace();
        if (hasWorker(task)) {
            task.setState(64); // 失败
            runningCount--;

            Message message = handler.obtainMessage();
            message.what = 3;
            message.setData(createTaskBundle(task));
            sendReply(message);
        }
    }

    class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Logger.log(msg.toString());
            switch (msg.what) {
                case 0:
                    Logger.log("设置pool的最大线程数");
                    maxConcurrent = msg.arg1;
                    // Each what 0 message replaces threadPool with a new pool of arg1 threads.
                    // startTask submits to threadPool, so this message must come before the first
                    // what 17.
                    threadPool = Executors.newFixedThreadPool(msg.arg1);
                    break;
                case 1:
                    Logger.log("设置remoteMessenger"+msg.replyTo.toString());
                    clientMessenger = msg.replyTo;
                    break;
                case 2:
                    Logger.log("关闭线程池，清除数据");
                    shutdown();
                    break;
                case 17: {
                    Bundle data = msg.getData();
                    Logger.log("//添加下载任务");
                    if (data != null) {
                        // The class loader lets the Bundle unparcel DownloadTask. retryTime
                        // becomes the worker's maxRetries and downloadPath its save folder.
                        data.setClassLoader(getClass().getClassLoader());
                        Logger.log(data.toString());
                        int maxRetries = data.getInt("retryTime");
                        String downloadSavePath = data.getString("downloadPath");
                        startTask(maxRetries,downloadSavePath,getTaskFromMessage(msg));
                    }
                    break;
                }
                case 18:
                    Logger.log("//暂停下载任务");
                    pauseTask(getTaskFromMessage(msg));
                    break;
                case 19:
                    Logger.log("//恢复下载任务");
                    resumeTask(getTaskFromMessage(msg));
                    break;
                case 20:
                    Logger.log("//从暂停状态来恢复");
                    stopExcessWaitingTask(getTaskFromMessage(msg));
                    break;
                case 21:
                    Logger.log("//取消下载任务");
                    cancelTask(getTaskFromMessage(msg));
                    break;
                case 22:
                    Logger.log("//移除下载任务");
                    removeTask(getTaskFromMessage(msg));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each worker is asked to stop and then terminated, which also wakes paused ones. shutdownNow
     * interrupts pool threads and drops queued workers, and the cleared map silences callbacks
     * from workers still running.
     */
    private void shutdown() {
        Logger.trace();
        for(DownloadTask task:workers.keySet()) {
            if (workers.get(task) != null) {
                workers.get(task).requestStop();
                workers.get(task).terminate();
            }
        }
        clientMessenger = null;
        serviceMessenger = null;

        if(threadPool!=null)
            threadPool.shutdownNow();
        synchronized (workers) {
            workers.clear();
        }
    }

    private void removeTask(DownloadTask task) {
        Logger.trace();
        DownloadWorker removed;
        synchronized (workers) {
            removed = workers.remove(task);
        }
        // States 8, 16 and 64 come from onCancelled, onCompleted and onFailed, which already
        // lowered runningCount, so only a task removed in another state is counted down here. A
        // task not in the map changes nothing.
        if (removed != null && task.getState() != 8 && task.getState() != 16
                && task.getState() != 64) {
            runningCount--;
        }
    }

    private void cancelTask(DownloadTask task) {
        Logger.trace();
        DownloadWorker worker = workers.get(task);
        if (worker != null) {
            // A cancel command goes through abortWithError, so the task ends in onFailed and
            // reaches the client with what 3.
            worker.abortWithError();
        }
    }

    /**
     * Counts tasks in state 4 or 2 in the map's iteration order, which HashMap does not define,
     * and remembers the last waiting one seen. When the count reaches maxConcurrent, that waiting
     * task is force-stopped and ends cancelled. For example, with maxConcurrent 3 and states 2, 4,
     * 2, the third task hits the limit and the second is stopped; if none seen was waiting,
     * nothing stops.
     */
    private void stopExcessWaitingTask(DownloadTask task) {
        Logger.trace();
        int maxRun = maxConcurrent;
        int count = 0;
        DownloadTask lastWaitingTask = null;
        for(DownloadTask workerTask:workers.keySet()) {
            int state = workerTask.getState();
            // 只统计等待中(4)和下载中(2)的任务
            if (state == 4
                    || state == 2) {
                if (state == 4) {
                    lastWaitingTask = workerTask;
                }
                if (++count >= maxRun) {
                    if (lastWaitingTask != null) {
                        workers.get(lastWaitingTask).forceStop();
                    }
                    break;
                }
            }
        }
    }

    private void resumeTask(DownloadTask task) {
        Logger.trace();
        DownloadWorker worker = workers.get(task);
        if (worker != null) {
            worker.resume();
        }
    }

    private void startTask(int maxRetries, String downloadSavePath, DownloadTask task) {
        Logger.trace();
        DownloadWorker worker = new DownloadWorker(maxRetries, this, downloadSavePath,task);
        // Raised on submission, so the count also includes workers still queued behind the pool's
        // fixed thread count.
        runningCount++;
        synchronized (workers) {
            workers.put(task,worker);
        }
        threadPool.submit(worker);

    }

    private void pauseTask(DownloadTask task) {
        DownloadWorker worker = workers.get(task);
        if (worker != null) {
            // The worker is held only while the count is within the limit. With maxConcurrent 3
            // and four counted tasks, the task is stopped instead and reported cancelled, freeing
            // its thread.
            if (runningCount > maxConcurrent) {
                worker.requestStop();
            } else {
                worker.pause();
            }
        }
    }

    private boolean hasWorker(DownloadTask task) {
        synchronized (workers) {
            return workers.containsKey(task);
        }
    }

    private Bundle createTaskBundle(DownloadTask task) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("downloadTask", task);
        return bundle;
    }

    /**
     * An unparcelled task is a new object, so it is matched to a stored task by taskId. On a
     * match, both go to DownloadTaskCopier.copyTask, and the stored instance, which is the map key
     * its worker holds, is returned. Without a match the new object is returned, which is how
     * startTask gets its key. With no Bundle or no task, it returns null.
     */
    private DownloadTask getTaskFromMessage(Message message) {
        Bundle bundle = message.getData();
        DownloadTask targetTask = null;
        if (bundle != null) {
            bundle.setClassLoader(this.getClass().getClassLoader());
            DownloadTask callbackTask = bundle.getParcelable("downloadTask");
            if (callbackTask != null) {
                targetTask = callbackTask;
                for (DownloadTask currTask : workers.keySet()) {
                    if (currTask.getTaskId().equals(callbackTask.getTaskId())) {
                        targetTask = currTask;
                        DownloadTaskCopier.copyTask(callbackTask, targetTask);
                        break;
                    }
                }
            }
        }
        return targetTask;
    }

    /**
     * Worker threads reach this concurrently through the callbacks. Replies are dropped without
     * notice when either Messenger is unset, and the service's Messenger goes in replyTo.
     */
    private synchronized void sendReply(Message reply) {
        if (reply != null && clientMessenger != null && serviceMessenger != null) {
            try {
                reply.replyTo = serviceMessenger;
                Logger.log(reply.toString());
                clientMessenger.send(reply);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
    }
}
