/*
 * Runs the points wall screen: a pull-to-refresh scroll view holding the user's points count, a
 * sorted list of wall tasks and an optional list of credit hints. loadWallInfo fetches the wall
 * info, hands its rule value to the WallManager singleton, then fills both lists from it. Tapping
 * a task reports a click event and, depending on its id or name, either verifies and opens one of
 * three wall SDKs, opens the explore activity, or opens a web page. The presenter is on the Bus
 * from construction until onDestroy, and points change events rewrite the count text.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.privetix.aipaibase.webViewModule.launcher.WebViewLauncher;
import com.privetix.base.log.Logger;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.bus.Bus;
import com.privetix.integralwall.wall.AppConnectWall;
import com.privetix.integralwall.wall.DevInitWall;
import com.privetix.integralwall.wall.XzWall;
import com.privetix.integralwall.widget.CreditsView;
import com.privetix.ui.recyclerview.adapter.CommonAdapter;
import com.privetix.ui.recyclerview.adapter.base.ViewHolder;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.data.wall.entity.CreditsHintEntity;
import com.privetix.xifenapp.data.wall.entity.WallInfo;
import com.privetix.xifenapp.data.wall.entity.WallTaskEntity;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.show.activity.ExploreTaskActivity;
import com.privetix.xifenapp.show.view.credits.CreditsHintView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * 积分墙
 */
public class IntegralWallPresenter extends BasePresenter<CreditsHintView, Object> {

    /**
     * Replaced by the server list in showTasks; TaskAdapter reads this field on every bind and
     * count.
     */
    private List<WallTaskEntity> tasks = new ArrayList<>();
    /**
     * Created for the first non-null task list and only notified after that.
     */
    private TaskAdapter taskAdapter;
    @Inject Activity activity;

    @Inject
    public IntegralWallPresenter() {
        // Registering in the constructor means a PointsChangedEvent can arrive before present
        // runs.
        Bus.register(this);
    }

    @Override
    public void present() {
        // The first load shows the loading state. Pull-to-refresh passes true so that the refresh
        // header is shown instead.
        // Points loaded before this presenter registered on the Bus are shown now, not lost.
        onEvent(null);
        loadWallInfo(false);
        // Retry goes through the same loading-state path as the first load.
        mView.getLoadingView().setRetryListener(this::reload);
        ((ScrollView) mView.getScrollView().getRefreshableView())
                .setVerticalScrollBarEnabled(false);
        // Pull-to-refresh reloads the wall info and also asks WallManager to reload the points.
        mView.getScrollView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadWallInfo(true);
                WallManager.getInstance().loadPoints(mView.getContext());
            }
        });
    }

    /**
     * Retry entry point; it shows the loading state just like the first load.
     */
    final void reload() {
        loadWallInfo(false);
    }

    private void loadWallInfo(boolean pullToRefresh) {
        if (!pullToRefresh) {
            mView.getLoadingView().showLoading();
        }
        // The raw ResultCallback delivers an Object, which onSuccess casts to WallInfo.
        AppInjector.getComponent().getJifenManager().getWallInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onInfoLoaded((WallInfo) o);
            }

            public void onInfoLoaded(WallInfo info) {
                // Both the loading state and the refresh header are closed before the result is
                // examined.
                mView.getLoadingView().hideLoading();
                mView.getScrollView().onRefreshComplete();
                // A null WallInfo hides the failure view and leaves the existing tasks and records
                // unchanged.
                if (info == null) {
                    mView.getLoadingView().hideFailure();
                } else {
                    // The rule value is stored in WallManager before the tasks are drawn.
                    WallManager.getInstance().setUserKey(info.getRule());
                    showTasks(info);
                    showCreditsRecords(info);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // A failed load shows the network error but keeps the tasks and records already on
                // screen.
                mView.getLoadingView().hideLoading();
                mView.getLoadingView().showNetworkError();
                mView.getScrollView().onRefreshComplete();
            }
        });
    }

    private void showTasks(WallInfo info) {
        // A null task list returns early, keeping the previous tasks and adapter contents.
        if (info.getThird() == null) {
            return;
        }
        this.tasks = info.getThird();

        // Sorts the list returned by getThird in place, ascending by getSort, so sorts 3, 1, 2
        // come out as 1, 2, 3.
        Collections.sort(info.getThird(), new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareTasks((WallTaskEntity) lhs, (WallTaskEntity) rhs);
            }

            public int compareTasks(WallTaskEntity lhs, WallTaskEntity rhs) {
                return lhs.getSort() - rhs.getSort();
            }
        });

        // The adapter is set on the list once; later loads only notify it.
        if (taskAdapter == null) {
            taskAdapter = new TaskAdapter();
            mView.getTaskList().setAdapter(taskAdapter);
        } else {
            taskAdapter.notifyDataSetChanged();
        }

    }

    private void showCreditsRecords(WallInfo info) {
        // With no records, the hint container and list are hidden. Otherwise both are shown and a
        // new CommonAdapter is built on each load, with row binding left to the view's
        // bindCredits.
        if (info.getRecord() == null) {
            mView.getContainer().setVisibility(View.GONE);
            mView.getRecordList().setVisibility(View.GONE);
        } else {
            mView.getContainer().setVisibility(View.VISIBLE);
            mView.getRecordList().setVisibility(View.VISIBLE);
            mView.getRecordList().setAdapter(new CommonAdapter<CreditsHintEntity>(activity,
                    R.layout.item_credits_hint, info.getRecord()) {
                @Override
                protected void convert(ViewHolder holder, CreditsHintEntity item, int position) {
                    mView.bindCredits(holder, item, position);
                }
            });
        }
    }

    private void openExploreTask() {
        // Launched with the injected activity as the context.
        Intent exploreIntent = new Intent(activity, ExploreTaskActivity.class);
        activity.startActivity(exploreIntent);
    }

    /**
     * The event argument is not used; the count is read from WallManager, which is why present can
     * pass null. Appending "" turns the number into text.
     */
    public void onEvent(WallManager.PointsChangedEvent event) {
        mView.getPointCountText().setText(WallManager.getInstance().getPoints() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.unregister(this);
    }

    /**
     * Holds the CreditsView found in the inflated row layout.
     */
    class CreditsViewHolder extends RecyclerView.ViewHolder {
        public CreditsView creditsView;

        public CreditsViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false because RecyclerView adds the row itself.
            super(LayoutInflater.from(mView.getContext())
                    .inflate(R.layout.item_credits_list, parent, false));
            creditsView = (CreditsView) itemView.findViewById(R.id.credits_item);
        }
    }

    /**
     * Binds rows from the enclosing presenter's tasks field, with a single row type backed by
     * CreditsViewHolder.
     */
    class TaskAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CreditsViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CreditsView v = ((CreditsViewHolder) viewHolder).creditsView;
            WallTaskEntity entity = tasks.get(position);

            // The reward text is built as "+" + count + "豆豆", so a count of 5 gives +5豆豆.
            v.setTaskDes(entity.getDescription());
            v.setTaskTitle(entity.getName());
            v.setTaskReword("+" + entity.getCount() + "豆豆");

            // The icon is chosen by realyId first (wp, ym, dl) and only then by realyName; an
            // entity that matches none of these gets no local icon here.
            if ("wp".equals(entity.getRealyId())) {
                v.getTaskIcon().setImageResource(R.drawable.credits_icon_one);
            } else if ("ym".equals(entity.getRealyId())) {
                v.getTaskIcon().setImageResource(R.drawable.credits_icon_two);
            } else if ("dl".equals(entity.getRealyId())) {
                v.getTaskIcon().setImageResource(R.drawable.credits_icon_three);
            } else if ("探索任务".equals(entity.getRealyName())) {
                v.getTaskIcon().setImageResource(R.drawable.credits_icon_explore);
            } else if ("无".equals(entity.getRealyName())) {
                v.getTaskIcon().setImageResource(R.drawable.credits_icon_h5);
            }

            // An image URL starting with http replaces the local icon through the shared image
            // displayer; for example, a ym task with an http image ends up showing the remote
            // picture.
            if (entity.getImage() != null && entity.getImage().startsWith("http")) {
                ActivityComponents.getComponent()
                        .getImageDisplayer()
                        .display(entity.getImage(), v.getTaskIcon());
            }

            // The listener captures this row's entity, so it is set again on every bind.
            v.setOnTaskClickListener(view -> onTaskClicked(entity, view));

            // The last row hides its divider line.
            if (position == tasks.size() - 1) {
                v.getLine().setVisibility(View.GONE);
            }
        }

        /**
         * Uses the same precedence as the icon choice. The three wall ids report a click event and
         * go through verifyTask, the explore name reports a click and opens ExploreTaskActivity,
         * the 无 name opens proUrl in a web view, and anything else does nothing.
         */
        private void onTaskClicked(WallTaskEntity entity, View view) {
            if ("wp".equals(entity.getRealyId())) {
                SdkInitializer.reportClickEvent("50000011");
                verifyTask(entity.getRealyName(), entity.getRealyId());
            } else if ("ym".equals(entity.getRealyId())) {
                SdkInitializer.reportClickEvent("50000012");
                verifyTask(entity.getRealyName(), entity.getRealyId());
            } else if ("dl".equals(entity.getRealyId())) {
                SdkInitializer.reportClickEvent("50000013");
                verifyTask(entity.getRealyName(), entity.getRealyId());
            } else if ("探索任务".equals(entity.getRealyName())) {
                SdkInitializer.reportClickEvent("50000014");
                openExploreTask();
            } else if ("无".equals(entity.getRealyName())) {
                WebViewLauncher.startWebView(activity, entity.getProUrl());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the current tasks field, so replacing that field has to be followed by a
            // notify.
            return tasks.size();
        }

        /**
         * 校验任务次数，通过后打开对应的积分墙
         */
        private void verifyTask(String realyName, String realyId) {
            // The wall flag is set before the check and is not reset here, whatever the result.
            WallManager.getInstance().setWallFlag(true);
            // 先校验任务次数
            AppInjector.getComponent()
                    .getJifenManager()
                    .bindThirdParty(mView.getContext(), realyName, new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // The string result is passed on but not used; only realyId decides
                            // which wall SDK is shown.
                            onVerified((String) o);
                        }

                        public void onVerified(String appId) {
                            Logger.log("任务次数校验通过");
                            if ("wp".equals(realyId)) {
                                AppConnectWall.getInstance().show(activity);
                            } else if ("ym".equals(realyId)) {
                                XzWall.getInstance().show(activity);
                            } else if ("dl".equals(realyId)) {
                                DevInitWall.getInstance().show(activity);
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            // Only error code -1 is handled, with a per-wall click event and a
                            // message; any other failure code is ignored.
                            if (errCode == -1) {
                                // 提示此任务当天的次数已用完
                                if ("wp".equals(realyId)) {
                                    SdkInitializer.reportClickEvent("50000021");
                                } else if ("ym".equals(realyId)) {
                                    SdkInitializer.reportClickEvent("50000023");
                                } else if ("dl".equals(realyId)) {
                                    SdkInitializer.reportClickEvent("50000025");
                                }
                                AppInjector.getComponent().getUiHelper()
                                        .show(mView.getContext(), "此任务当天的次数用完啦，可以去做其他哦");
                            }
                        }
                    });
        }
    }
}
