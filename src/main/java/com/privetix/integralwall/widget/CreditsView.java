/*
 * Compound row for one wall task: it inflates a fixed layout into itself, keeps references to its
 * icon, title, description, reward and line views, and forwards clicks on the inner root layout to
 * an optional OnTaskClickListener. Text setters write into the found views, while the icon and
 * line view are handed out for the caller to fill or adjust.
 */
package com.privetix.integralwall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.integralwall.R;

/**
 * 积分墙项目控件
 *
 */
public class CreditsView extends LinearLayout {
    private ImageView icon;
    private TextView descView;
    private TextView rewardView;
    private TextView titleView;
    private RelativeLayout rootLayout;
    
    private View line;
    
    private OnTaskClickListener taskClickListener;

    public CreditsView(Context context) {
        super(context);
        initView(context);
    }

    public CreditsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CreditsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context){
        // Inflating with this as parent and attachToRoot true adds the layout as a child of this
        // LinearLayout, which is what lets the findViewById calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.layout_credits_view, this, true);
        icon = (ImageView) findViewById(R.id.task_icon);
        descView = (TextView) findViewById(R.id.tv_task_des);
        rewardView = (TextView) findViewById(R.id.tv_task_reward);
        titleView = (TextView) findViewById(R.id.tv_task_type);
        rootLayout = (RelativeLayout) findViewById(R.id.task_root_layout);
        line = findViewById(R.id.credits_view_line);
        // The listener field is read at click time, so it can be set or replaced after
        // construction; with none set, clicks do nothing. The view passed on is the clicked root
        // layout, not this CreditsView.
        rootLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(taskClickListener != null){
                    taskClickListener.onTaskClick(v);
                }
            }
        });
    }
    
    /**
     * 设置标题
     */
    public void setTaskTitle(String title){
        // The null check skips the update when the layout has no view with this id.
        if(titleView != null){
            titleView.setText(title);
        }
    }
    
    /**
     * 设置任务说明
     */
    public void setTaskDes(String des){
        if(descView != null){
            descView.setText(des);
        }
    }
    
    /**
     * 设置任务奖励
     */
    public void setTaskReword(String reword){
        if(rewardView != null){
            rewardView.setText(reword);
        }
    }
    
    /**
     * 获取任务icon
     */
    public ImageView getTaskIcon(){
        return icon;
    }
    
    public void setOnTaskClickListener(OnTaskClickListener listener){
        this.taskClickListener = listener;
    }
    
    public View getLine(){
        return line;
    }
    
    
    
    /**
     * 任务点击事件回调
     *
     */
    public interface OnTaskClickListener{
        void onTaskClick(View v);
    }

}
