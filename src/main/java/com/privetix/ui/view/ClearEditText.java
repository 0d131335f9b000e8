/*
 * Compound text field: a horizontal layout holds an EditText that fills the free width and a
 * fixed-size clear icon after it. Some text attributes from the layout tag are copied onto the
 * inner field at construction. Text changes and focus changes both run one check, which shows the
 * icon only while the field is focused and not empty. Tapping the icon empties the field, which
 * runs that check again and hides the icon. Callers reach the text through getText and setText, or
 * through the field itself.
 */
package com.privetix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A text field with a clear button at its end. The button shows while the field has focus and
 * holds text, and empties the field when tapped.
 */
public class ClearEditText extends LinearLayout {

    /** Text attributes of the layout tag handed to the inner field (sorted by attribute id). */
    private static final int[] TEXT_ATTRS = {
            android.R.attr.textSize, android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType
    };

    private final EditText editText;
    private final ImageView clearView;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        // The field draws no background of its own: the container's background frames both.
        editText.setBackground(null);
        editText.setSingleLine(true);
        // The indices 0 to 3 read below are positions in TEXT_ATTRS, so reordering that array
        // means changing every index here.
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        if (a.hasValue(0)) {
            // getDimensionPixelSize already converts the value to pixels, so it is applied with
            // COMPLEX_UNIT_PX to avoid scaling an sp size a second time.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
        }
        if (a.hasValue(1)) {
            editText.setHint(a.getText(1));
        }
        if (a.hasValue(2)) {
            // Replaces any filters the field had with a single length limit. For example,
            // maxLength 11 stops input at 11 characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(2, 0))});
        }
        if (a.hasValue(3)) {
            editText.setInputType(a.getInt(3, 0));
        }
        // Returns the array for reuse, so it must not be read after this line.
        a.recycle();
        // Width 0 with weight 1 lets the field take all the width that the icon leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        clearView = new ImageView(context);
        clearView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon starts hidden because a new field has neither focus nor text.
        clearView.setVisibility(GONE);
        // 24dp converted to pixels, for example 72 px at density 3, used as both width and height
        // of the icon.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(clearView, new LayoutParams(size, size));

        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides the icon again.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearVisibility();
            }
        });
        // The field holds only one focus listener, so one set later through getEditText replaces
        // this one, and the icon would then stop following focus.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearVisibility();
            }
        });
    }

    private void updateClearVisibility() {
        boolean show = editText.hasFocus() && editText.length() > 0;
        clearView.setVisibility(show ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
