/*
 * Lists conversion records under a points header in a RecyclerView. Adapter position 0 is a
 * WallPointHolder showing WallManager's current points with its bottom line hidden, and positions
 * 1 to records.size() map to records at position minus one. The item count is one more than the
 * list size, so an empty list still shows the header.
 */
package com.privetix.xifenapp.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.data.wall.entity.ConvertRecordEntity;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.show.wall.WallPointHolder;
import com.welretra.kit.net.TimeUtils;

import java.util.List;

public class ConvertRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ConvertRecordEntity> records;
    /**
     * These codes only need to differ from each other; getItemViewType returns them and the create
     * and bind callbacks branch on them.
     */
    private final int headViewType = 100;
    private final int recordViewType = 101;

    public ConvertRecordAdapter(List<ConvertRecordEntity> records, Context context) {
        this.context = context;
        this.records = records;
    }

    class ConvertRecordHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView cardNumberView;
        public TextView passwordView;
        public TextView timeView;
        private LinearLayout itemLayout;

        public ConvertRecordHolder(ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_convert_record, parent, false));

            titleView = (TextView) itemView.findViewById(R.id.tv_record_title);
            cardNumberView = (TextView) itemView.findViewById(R.id.tv_card_number);
            passwordView = (TextView) itemView.findViewById(R.id.tv_psd);
            timeView = (TextView) itemView.findViewById(R.id.convert_time);
            itemLayout= (LinearLayout) itemView.findViewById(R.id.rl_convert_item);
        }

        public void bind(ConvertRecordEntity entity, int position) {
            applyMargins(position);
            // The stored time is multiplied by 1000L, which turns it from seconds into
            // milliseconds in long arithmetic before it is formatted with a 24-hour clock.
            timeView.setText(TimeUtils.format(entity.getTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            passwordView.setText(entity.getPassword());
            cardNumberView.setText(entity.getCode());
            titleView.setText(entity.getName());
        }

        /**
         * Every record gets 20dp side margins. Position 1 gets no top margin, the position equal
         * to records.size() gets 10dp top and bottom, and all others get 10dp top only. With three
         * records, position 1 has top 0, position 2 has top 10dp, and position 3 has 10dp top and
         * bottom. With a single record the first branch wins, so that record has no bottom margin.
         */
        private void applyMargins(int position) {

            // The cast holds only when rl_convert_item is the inflated root, because only direct
            // children of the RecyclerView carry RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
            if (position==1){
                params.setMargins(DensityUtil.dp2px(context,20f),0,DensityUtil.dp2px(context,20f),0);
            }else if (position==records.size()){
                params.setMargins(DensityUtil.dp2px(context,20f),DensityUtil.dp2px(context,10f),DensityUtil.dp2px(context,20f),DensityUtil.dp2px(context,10f));
            }else {
                params.setMargins(DensityUtil.dp2px(context,20f),DensityUtil.dp2px(context,10f),DensityUtil.dp2px(context,20f),0);
            }
            itemLayout.setLayoutParams(params);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any other type, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == headViewType) {
            holder = new WallPointHolder(context, parent);
        } else if (viewType == recordViewType) {
            holder = new ConvertRecordHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case headViewType:
                ((WallPointHolder) holder).setPointCount(WallManager.getInstance().getPoints()+"");
                ((WallPointHolder) holder).bottomLine.setVisibility(View.GONE);
                break;
            case recordViewType:
                ((ConvertRecordHolder) holder).bind(records.get(position - 1), position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headViewType;
        } else {
            return recordViewType;
        }
    }

    @Override
    public int getItemCount() {
        return records.size() + 1;
    }
}
