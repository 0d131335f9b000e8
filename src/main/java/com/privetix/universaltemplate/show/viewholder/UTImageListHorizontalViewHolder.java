/*
 * Binds a horizontally scrolling row of named images. The constructor builds the inner
 * RecyclerView once, with a horizontal linear layout and a decoration that spaces items. The inner
 * adapter is created on the first bind; later binds swap the adapter's list and notify a full data
 * change. The nested adapter inflates one view per image item, loads its thumbnail and name, and
 * forwards item clicks to an optional listener.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTImageListViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.domain.model.pojo.UTImageItem;

import java.util.ArrayList;
import java.util.List;

public class UTImageListHorizontalViewHolder extends UTViewHolder<UTImageListViewModel> {

    private Context context;
    private RecyclerView recyclerView;
    private ImageViewListAdapter adapter;

    public UTImageListHorizontalViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //设置横向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Adds 25dp to the right of every item except the last, so spacing appears only between
        // items. For example, with 3 items, positions 0 and 1 get the gap and position 2 gets
        // none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                boolean isLastView = childAdapterPosition == parent.getAdapter().getItemCount() - 1;
                if (!isLastView) {
                    outRect.right = DensityUtil.dp2px(context, 25.0F);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // false tells RecyclerView that its size can change with adapter content, so data changes
        // can trigger a relayout.
        recyclerView.setHasFixedSize(false);
    }


    @Override
    public void bind(UTImageListViewModel viewModel, int position, UTViewModel prevViewModel, UTViewModel nextViewModel) {
        super.bind(viewModel, position, prevViewModel, nextViewModel);
        // The first bind creates the adapter, and the adapter falls back to an empty list when
        // items are null. Later binds replace the list only when it is non-null, so a model
        // without items keeps showing the previous list.
        if (this.adapter == null) {
            this.adapter = new ImageViewListAdapter(context, viewModel.getImageItems());
            recyclerView.setAdapter(adapter);
        } else if (viewModel.getImageItems() != null) {
            this.adapter.iamgeViewEntityList = viewModel.getImageItems();
            this.adapter.notifyDataSetChanged();
        }
    }

    class ImageViewListAdapter extends RecyclerView.Adapter {

        Context context;
        private List<UTImageItem> iamgeViewEntityList;
        private OnItemClickListener mOnItemClickListener;

        /**
         * A null list becomes an empty one, so getItemCount and get never see null.
         */
        ImageViewListAdapter(Context context, final List<UTImageItem> iamgeViewEntityList) {
            this.context = context;
            if (null != iamgeViewEntityList) {
                this.iamgeViewEntityList = iamgeViewEntityList;
            } else {
                this.iamgeViewEntityList = new ArrayList<>();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.ut_item_image_list_horizontal, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            UTImageItem iamgeViewEntity = iamgeViewEntityList.get(position);
            imageViewHolder.mName.setText(iamgeViewEntity.getName());
            ActivityComponents.getComponent().getImageDisplayer().display(iamgeViewEntity.getThumb(), imageViewHolder.mPic);
            // The image has its own click listener, which takes taps on the image, so the item
            // listener below fires only for taps outside it.
            imageViewHolder.mPic.setOnClickListener(v -> ActivityComponents.getComponent().getUiHelper().show(context, "游戏点击 TODO"));
            imageViewHolder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return iamgeViewEntityList.size();
        }

        /**
         * Optional; while no listener is set, item clicks do nothing.
         */
        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        private class ImageViewHolder extends RecyclerView.ViewHolder {
            private ImageView mPic;
            private TextView mName;

            public ImageViewHolder(View view) {
                super(view);
                mPic = (ImageView) view.findViewById(R.id.image);
                mName = (TextView) view.findViewById(R.id.textview);
            }
        }
    }

    /**
     * Callback for item taps, given the tapped view and its adapter position at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
