/*
 * Shows prizes beneath the points header. Position 0 is a WallPointHolder bound to WallManager's
 * current points, and each later position maps to prizes at position minus one. Prize rows load
 * their image and pass button clicks to the OnPrizeClickListener given at construction. Margins
 * alternate by list index so that neighbouring cells mirror each other. The count is one more than
 * the list size, so an empty list still shows the header.
 */
package com.privetix.xifenapp.show.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.data.wall.entity.PrizeInfo;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.show.wall.WallPointHolder;

import java.util.List;

public class PrizeAdapter extends RecyclerView.Adapter {
    private List<PrizeInfo> prizes;
    private OnPrizeClickListener listener;
    private Context context;
    /**
     * The two codes only need to differ; getItemViewType returns them and both create and bind
     * switch on them.
     */
    private final int headViewType = 100;
    private final int prizeViewType = 101;

    public PrizeAdapter(List<PrizeInfo> list, Context context, OnPrizeClickListener listener) {
        this.context = context;
        prizes = list;
        this.listener = listener;
    }


    class PrizeHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public ImageView imageView;
        public Button button;


        public PrizeHolder(ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_prize_list, parent, false));
            itemLayout= (LinearLayout) itemView.findViewById(R.id.rl_prize_item);
            imageView = (ImageView) itemView.findViewById(R.id.img_prize);
            button = (Button) itemView.findViewById(R.id.bt_prize_item);
        }

        /**
         * Takes the list index, not the adapter position, so margin parity starts at 0 for the
         * first prize. Each bind replaces the click listener, so a recycled holder reports the
         * prize it was last bound to.
         */
        public void bind(int position, final PrizeInfo info) {

            applyMargins(position);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPrizeClicked(info, v);
                }
            });
            // An empty or null image URL skips loading, and the image view keeps what it showed
            // before.
            if (!TextUtils.isEmpty(info.getImage())){
                ActivityComponents.getComponent().getImageDisplayer().display(info.getImage(), imageView, DisplayOptions.errorOptions());
            }
        }

        private void onPrizeClicked(PrizeInfo info, View view) {
            // Clicks are dropped when no listener was supplied.
            if (listener != null){
                listener.onPrizeClick(info);
            }
        }

        /**
         * Even indices get 10dp on the left and 5dp on the right, and odd indices get the reverse.
         * Index 0 is 10/5 and index 1 is 5/10, so two cells side by side have 10dp outer edges and
         * a 10dp gap between them.
         */
        private void applyMargins(int position) {
            // The cast requires the RecyclerView to use a GridLayoutManager and rl_prize_item to
            // be the root of the item view.
            GridLayoutManager.LayoutParams params=(GridLayoutManager.LayoutParams) itemLayout.getLayoutParams();
            if (position%2==1){
                params.leftMargin=DensityUtil.dp2px(context,5f);
                params.rightMargin=DensityUtil.dp2px(context,10f);
            }
            else {
                params.leftMargin=DensityUtil.dp2px(context,10f);
                params.rightMargin=DensityUtil.dp2px(context,5f);
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for unrecognised types, which getItemViewType never produces.
        RecyclerView.ViewHolder holder = null;
        if (viewType == headViewType) {
            holder = new WallPointHolder(context, parent);
        } else if (viewType == prizeViewType) {
            holder = new PrizeHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case headViewType:
                ((WallPointHolder) holder).setPointCount(WallManager.getInstance().getPoints()+"");
                break;
            case prizeViewType:
                ((PrizeHolder) holder).bind(position - 1,prizes.get(position - 1));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headViewType;
        } else {
            return prizeViewType;
        }
    }

    @Override
    public int getItemCount() {
        return prizes.size() + 1;
    }

    /**
     * Receives the PrizeInfo whose button was tapped; passing a null listener to the constructor
     * turns click handling off.
     */
    public interface OnPrizeClickListener {
        void onPrizeClick(PrizeInfo info);
    }
}
