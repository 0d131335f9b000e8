package com.privetix.xifen;

import android.widget.LinearLayout;

/**
 * 延迟统计任务，在广告容器不再显示后发送统计数据
 *
 */
class DeferredReportTask implements Runnable {

    final AdListHolder owner;
    String url;
    LinearLayout container;

    DeferredReportTask(AdListHolder owner, String url, LinearLayout container) {
        this.owner = owner;
        this.url = url;
        this.container = container;
    }

    @Override
    public void run() {
        ReportSenderThread sender = null;
        try {
            sender = new ReportSenderThread(this);
            sender.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
