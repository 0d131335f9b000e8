/*
 * Settings row that inflates a title and a subtitle into itself. It fills both from XML attributes
 * when the row comes from a layout, and exposes setters that write straight to the two text views.
 */
package com.privetix.universaltemplate.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.universaltemplate.R;

public class SettingTextItem extends FrameLayout {
    private TextView titleView;
    private TextView subtitleView;

    public SettingTextItem(Context context) {
        super(context);
        init(context, null);
    }

    public SettingTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public SettingTextItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true adds the children to this FrameLayout, so findViewById
        // on this can find them.
        LayoutInflater.from(context).inflate(R.layout.ut_item_setting_text, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_sub_title);

        // Rows built in code pass null attrs and keep the layout's own texts until setTitle or
        // setSubtitle is called.
        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingTextItem, 0, 0);
            String title = arr.getString(R.styleable.SettingTextItem_settingItem_title);
            // A missing or empty attribute blanks the view rather than leaving the layout's text;
            // the subtitle below follows the same rule.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
            String subTitle = arr.getString(R.styleable.SettingTextItem_settingItem_subTitle);
            if (!TextUtils.isEmpty(subTitle)) {
                subtitleView.setText(subTitle);
            } else {
                subtitleView.setText("");
            }
            // Recycled only after both strings are read; the array is not used afterwards.
            arr.recycle();
        }
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }


    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }
}
