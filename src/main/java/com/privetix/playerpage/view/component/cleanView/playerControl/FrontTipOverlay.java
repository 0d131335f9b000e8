/*
 * Puts a loading view and a tip card over the player container, inflating each once and reusing
 * it. Show adds a view only while it is detached and hide removes it, so repeated calls are
 * harmless. The tip card's progress timer starts when the card is attached and stops when it is
 * removed. The card shows one line: a randomly kept entry when the list has two or more, the sole
 * entry, or a built-in fallback.
 */
package com.privetix.playerpage.view.component.cleanView.playerControl;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.playerpage.R;
import com.privetix.playerpage.view.component.cleanView.customview.VideoFrontProgress;

import java.util.ArrayList;
import java.util.Random;

public class FrontTipOverlay extends FrontOverlay {

    private VideoFrontProgress progressBar;
    private FrameLayout textBox;
    private TextView firstLine;
    private TextView secondLine;

    private LayoutInflater inflater;
    private Handler handler = new Handler();
    private Runnable hideTask;
    private int index = 0;
    private ArrayList<String> tips;

    private View loadingView;
    private View tipView;

    public FrontTipOverlay(FrameLayout container, FrontLayoutIds layouts) {
        super(container, layouts);
        inflater = LayoutInflater.from(container.getContext());
    }

    public FrontTipOverlay(FrameLayout container) {
        this(container, new FrontLayoutIds());
    }

    @Override
    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflater.inflate(layouts.loadingControlLayout, container, false);
        }

        if (loadingView.getParent() == null) {
            container.addView(loadingView);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            container.removeView(loadingView);
        }
    }

    @Override
    public void showTips(ArrayList<String> tipText) {
        // 请使用 inflate(int, ViewGroup ,boolean)
        // 避免直接调用 inflater.inflate(layouts.tipLayout, container)自动添加了 ViewGroup
        if (tipView == null) {
            tipView = inflater.inflate(layouts.tipLayout, container, false);
            progressBar = (VideoFrontProgress) tipView.findViewById(R.id.vfp_progress);
            textBox = (FrameLayout) tipView.findViewById(R.id.fl_text_box);
            firstLine = (TextView) tipView.findViewById(R.id.tv_item_1);
            secondLine = (TextView) tipView.findViewById(R.id.tv_item_2);
            // The list is captured only on the first call; tipText passed on later calls is
            // ignored.
            this.tips = tipText;
        }
        // 展示提示信息
        if (tipView.getParent() == null) {
            progressBar.startTimer();

            if (tips != null && tips.size() >= 2) {
                // This shrinks the list to one entry, so later shows take the single-entry branch
                // and repeat the same tip.
                pickRandomTip();
                textBox.setVisibility(View.VISIBLE);
                firstLine.setText(tips.get(0));
            } else if (tips != null && tips.size() == 1) {
                textBox.setVisibility(View.VISIBLE);
                firstLine.setText(tips.get(0));
            } else {
                textBox.setVisibility(View.VISIBLE);
                firstLine.setText("打赏和收藏，会让作者更有动力哟~");
            }
            container.addView(tipView);
        }
    }

    // 随机保留一条提示，其余移除
    private void pickRandomTip() {
        Random random = new Random();
        int lastIndex = tips.size() - 1;
        int size = tips.size();
        // nextInt(size) yields an index from 0 to size-1; for example, 3 tips give index 0, 1 or
        // 2.
        int tipOne = random.nextInt(size);
        String tipOneTxt = tips.get(tipOne);
        // This empties the list in place, which also clears the caller's list, since it is the
        // same reference; the chosen text is then re-added as the only entry.
        tips.removeAll(tips);
        tips.add(tipOneTxt);
    }

    @Override
    public void hideTips() {
        if (tipView != null) {
            // progressBar is bound together with tipView, so it is non-null whenever tipView is.
            progressBar.stopTimer();
            if (handler != null && hideTask != null) {
                handler.removeCallbacks(hideTask);
            }
            container.removeView(tipView);
        }
    }
}
