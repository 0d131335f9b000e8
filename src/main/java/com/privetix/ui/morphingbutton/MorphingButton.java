package com.privetix.ui.morphingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the morphing-button widget set; the app uses it as a plain button.
 */
public class MorphingButton extends Button {

    /**
     * Adds nothing to Button. Both constructors pass straight through, so layouts inflate it like
     * a Button.
     */
    public MorphingButton(Context context) {
        super(context);
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
