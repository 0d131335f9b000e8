/*
 * Shows a header followed by app tasks in a RecyclerView: position 0 is the header, and each later
 * position maps to tasks at position minus one. A task whose package name matches the host app's
 * own package gets an empty placeholder row, so the app never lists itself. Each task row's button
 * is labelled open or download depending on whether the package is installed. A click either
 * launches the app or starts an APK download, chosen by the label set during binding.
 */
package com.privetix.xifenapp.show.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.aipaibase.apkDownload.ApkDownloadHelper;
import com.privetix.ui.morphingbutton.MorphingButton;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.data.wall.entity.ExploreTaskEntity;
import com.welretra.kit.net.ApkInstaller;

import java.util.List;

public class ExploreTaskAdapter extends RecyclerView.Adapter {

    /**
     * These codes only need to be distinct; getItemViewType returns them and the create and bind
     * callbacks branch on them.
     */
    private final int headViewType = 1;
    private final int taskViewType = 2;
    private final int installedViewType = 3;
    private Context context;
    private String headerText;
    private List<ExploreTaskEntity> tasks;


    public ExploreTaskAdapter(List<ExploreTaskEntity> tasks, String headerText, Context context) {
        this.tasks = tasks;
        this.context = context;
        this.headerText = headerText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type yields null, but getItemViewType only produces the three codes.
        return viewType == headViewType ? new ExploreHeadHolder(parent) : (viewType == taskViewType ? new ExploreTaskHolder(parent) : (viewType == installedViewType ? new InstalledViewHolder(parent) : null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == headViewType) {
            ExploreHeadHolder headViewHolder = (ExploreHeadHolder) holder;
            // An empty or null header text leaves whatever the hint view already shows.
            if (!TextUtils.isEmpty(headerText)) {
                headViewHolder.getHintView().setText(headerText);
            }
        } else if (getItemViewType(position) == taskViewType) {
            final ExploreTaskHolder gameTaskHolder = (ExploreTaskHolder) holder;
            gameTaskHolder.bind(tasks.get(position - 1));
            // The listener captures the position at bind time, so onDownloadClick looks up the
            // task that was at that index when the row was bound.
            gameTaskHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownloadClick(position, gameTaskHolder, v);

                }
            });
        }
    }

    /**
     * The action follows the button's current label, not a fresh install check. The open label
     * launches the app, and any other label downloads from the task URL to a file named after the
     * task title plus .apk.
     */
    final void onDownloadClick(int position, ExploreTaskHolder gameTaskHolder, final View v) {
        String packageName = tasks.get(position - 1).getPackageName();
        String downUrl = tasks.get(position - 1).getDownUrl();
        String title = tasks.get(position - 1).getTitle();

        if ("打开".equals(gameTaskHolder.downloadButton.getText().toString())) {
            launchApp(context, packageName);
        } else {
            ApkDownloadHelper.downloadApk(context, packageName, title + ".apk", downUrl, false);
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position except 0 calls tasks.get(position - 1), so the list must hold
        // getItemCount() - 1 entries. A task with a null package name compares unequal and gets a
        // normal task row.
        return position == 0 ? headViewType : (context.getPackageName().equals(tasks.get(position - 1).getPackageName()) ? installedViewType : taskViewType);
    }

    class ExploreTaskHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView introView;
        private ImageView iconView;
        public MorphingButton downloadButton;

        public ExploreTaskHolder(ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_explore_task, parent, false));

            nameView = (TextView) itemView.findViewById(R.id.game_name);
            introView = (TextView) itemView.findViewById(R.id.game_introduce);
            iconView = (ImageView) itemView.findViewById(R.id.icon_game);
            downloadButton = (MorphingButton) itemView.findViewById(R.id.game_download);
        }

        public void bind(ExploreTaskEntity task) {
            if (task != null) {
                introView.setText(task.getDes());
                nameView.setText(task.getTitle());
                if (ApkInstaller.isInstalled(context, task.getPackageName())) {
                    downloadButton.setText("打开");
                } else {
                    downloadButton.setText("下载");
                }
                // The icon loads only when an image is set; otherwise the image view is left as it
                // was.
                if (task.getImg() != null) {
                    ActivityComponents.getComponent().getImageDisplayer().display(task.getImg(), iconView);
                }
            }
        }
    }

    private class ExploreHeadHolder extends RecyclerView.ViewHolder {
        private TextView hintView;

        public ExploreHeadHolder(ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_explore_head, parent, false));
            hintView = (TextView) itemView.findViewById(R.id.tv_explore_hint);

        }

        public TextView getHintView() {
            return hintView;
        }
    }

    private class InstalledViewHolder extends RecyclerView.ViewHolder {
        public InstalledViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_null_view, parent, false));
        }
    }

    /**
     * Nothing happens when the package manager has no launch intent, for example when the package
     * is not installed or has no launcher activity.
     */
    private static void launchApp(Context context, String packageName) {
        Intent packageIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (packageIntent != null) {
            context.startActivity(packageIntent);
        }
    }
}
