/*
 * Extends the base keyboard view with a face button whose icon switches between two drawables, an
 * optional cover view, and a faceClicked flag that decides whether e() resets. addView records the
 * first added child as keyboardView and the second as panelView, and a() depends on that:
 * inflating the layout adds the first child, so keyboardView is set before findViewById runs.
 * b(int) marks the keyboard shown, picks the icon and shows the cover; d() undoes all of that and
 * clears faceClicked.
 */
package com.privetix.aipaikeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.utils.b_2;

public class PrivetixEmoticonsKeyBoard extends XhsEmoticonsKeyBoard {

    protected boolean keyboardShown;
    protected View keyboardView;
    protected View panelView;
    /**
     * Set by a face button click and cleared by d() and a(int); while it is set, e() may skip its
     * reset.
     */
    protected boolean faceClicked = false;
    private ImageView ibFace;
    private View vCover;

    public PrivetixEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void a() {
        e.inflate(getKeyBoardLayout(), this);
        // keyboardView must already have been set by addView during the inflate above, or this
        // call has no view to search.
        ibFace = (ImageView) keyboardView.findViewById(R.id.img_face);
        ibFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceClicked = true;
                c(-1);
            }
        });
    }

    protected int getKeyBoardLayout() {
        return R.layout.keyboard_privetix;
    }

    @Override
    public void b(int position) {
        super.b(position);
        keyboardShown = true;
        // Only -1 shows the active icon; any real position, such as 0 or 3, shows the normal one.
        if (position == -1) {
            showActiveIcon();
        } else {
            showNormalIcon();
        }
        if (vCover != null) {
            // A fresh listener replaces the old one on every call, and a cover click resets
            // through this class's d().
            vCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.a("reset");
                    PrivetixEmoticonsKeyBoard.this.d();
                }
            });
            vCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Counted before adding, so the value is the number of earlier children whatever the
        // index: the first call sees 0, the second sees 1, and later calls change nothing.
        int count = getChildCount();
        super.addView(child, index, params);
        if (count == 0) {
            if (keyboardView == null) {
                keyboardView = child;
            }
        } else if (count == 1) {
            if (panelView == null) {
                panelView = child;
            }
        }
    }

    @Override
    public void d() {
        b_2.a("reset");
        super.d();
        keyboardShown = false;
        faceClicked = false;
        getEtChat().clearFocus();
        showNormalIcon();
        if (vCover != null) {
            vCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void e() {
        super.e();
        // Resets unless faceClicked and n() are both true.
        if (!faceClicked || !n()) {
            d();
        }
    }

    @Override
    public void a(int index) {
        super.a(index);
        faceClicked = false;
    }

    private void showNormalIcon() {
        ibFace.setImageResource(R.drawable.ic_key_broad_b);
    }

    private void showActiveIcon() {
        ibFace.setImageResource(R.drawable.ic_key_broad_j);
    }

    public View getKeyBoardView() {
        return keyboardView;
    }

    public View getCoverView() {
        return vCover;
    }

    public void setCoverView(View vCover) {
        // A newly set cover starts hidden until the next b(int) call shows it.
        this.vCover = vCover;
        if (vCover != null) {
            vCover.setVisibility(View.GONE);
        }
    }
}
