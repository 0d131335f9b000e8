package com.privetix.xifen;

import android.graphics.Bitmap;

/**
 * 统计资料发送线程
 *
 */
class ReportSenderThread extends Thread {

    final DeferredReportTask task;

    ReportSenderThread(DeferredReportTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 当前容器视图离开显示区域
            if (task.container == null || !task.container.isShown()) {
                break;
            }
        }
        if (task.owner.packageNames != null && !task.owner.packageNames.isEmpty()) {// 列表非空时才发送统计
            try {
                // 图片列表非空时才进行回收处理
                if (task.owner.iconBitmaps != null && !task.owner.iconBitmaps.isEmpty()) {
                    Bitmap bit;
                    // 回收图片资源
                    for (int i = 0; i < task.owner.iconBitmaps.size(); i++) {
                        if (task.owner.iconBitmaps.get(i) == null) {
                            continue;
                        }
                        bit = task.owner.iconBitmaps.get(i);
                        if (!bit.isRecycled()) {
                            bit.recycle();
                        }
                    }
                    task.owner.iconBitmaps.clear();
                    task.owner.iconBitmaps = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 内置插件标记为空或不在列表中时，移除列表末尾的一项
            if (PrefHelper.isEmpty(task.owner.builtInPackage) || task.owner.packageNames.lastIndexOf(task.owner.builtInPackage) == -1) {
                if (task.owner.packageNames.size() > 1) {
                    task.owner.packageNames.remove(task.owner.packageNames.size() - 1);
                }
            }
            String temp = "";
            for (String pkg : task.owner.packageNames) {
                temp += pkg + ";";
            }

            if (temp.lastIndexOf(";") != -1) {
                temp = temp.substring(0, temp.length() - 1);
            }

            // 加入统计
            String paramName = StringTable.secondaryChars[1] + StringTable.secondaryChars[4] + StringTable.extraChars[1] + StringTable.secondaryChars[9] + StringTable.secondaryChars[4] + StringTable.secondaryChars[19];
            temp = "&" + paramName + "=" + temp + "&" + StringTable.primaryStatKey + "="

            + task.owner.primaryStatValue + "&" + StringTable.secondaryStatKey + "=" + task.owner.secondaryStatValue + "&" + task.owner.extraQuery;

            task.owner.reporter.sendReport(task.url, temp);
        }
    }
}
