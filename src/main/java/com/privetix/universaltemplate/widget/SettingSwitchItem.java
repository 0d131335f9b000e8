/*
 * Settings row that inflates a title and a Switch into itself. It takes the initial title and
 * checked state from XML attributes, and passes later changes and listeners straight through to
 * the two child views.
 */
package com.privetix.universaltemplate.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.privetix.universaltemplate.R;

public class SettingSwitchItem extends FrameLayout {
    private TextView titleView;
    private Switch switchView;

    public SettingSwitchItem(Context context) {
        super(context);
        init(context, null);
    }

    public SettingSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingSwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public SettingSwitchItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot true makes the inflated views children of this FrameLayout, which is what
        // lets findViewById below find them.
        LayoutInflater.from(context).inflate(R.layout.ut_item_setting_switch, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);
        switchView = (Switch) findViewById(R.id.switch_push);
        // The one-argument constructor passes null attrs, so rows created in code keep the
        // layout's own title and checked state until the setters are called.
        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingSwitchItem, 0, 0);
            String title = arr.getString(R.styleable.SettingSwitchItem_settingSwitchItem_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }else {
                // A missing or empty title attribute clears the layout's text instead of keeping
                // it.
                titleView.setText("");
            }
            // An absent checked attribute means off.
            boolean checked = arr.getBoolean(R.styleable.SettingSwitchItem_settingSwitchItem_checked,false);
            switchView.setChecked(checked);
            // Recycled only after every read; the TypedArray is not touched afterwards.
            arr.recycle();
        }
    }

    public void setChecked(boolean checked){
        // Changing the state here fires any registered checked-change listener, just as a tap
        // does.
        switchView.setChecked(checked);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        // A null listener is ignored, so an existing listener cannot be removed through this
        // method; the same holds for the click listener below.
        if(listener != null)
            switchView.setOnCheckedChangeListener(listener);
    }

    public void setSwitchOnClickListener(OnClickListener listener){
        if(listener !=null){
            switchView.setOnClickListener(listener);
        }
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }
}
