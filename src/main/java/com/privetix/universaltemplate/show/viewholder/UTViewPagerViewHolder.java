/*
 * Shows a model's image list as an auto-playing banner with a circle page indicator. Each bind
 * builds a new BannerAdapter over the list, links the indicator to the pager and lets one
 * BannerAutoPlayer, kept for the life of the holder, listen for page changes and start playing for
 * the item count. The adapter makes one ImageView per page and wires its tap to the same action
 * split that the base holder uses.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privetix.ui.view.viewPagerIndicator.CirclePageIndicator;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.banner.BannerAutoPlayer;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.TemplateActionProvider;
import com.privetix.universaltemplate.domain.model.itemview.UTImageListViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.domain.model.pojo.UTImageItem;
import com.privetix.universaltemplate.widget.BannerPlayViewPager;

import java.util.ArrayList;
import java.util.List;

public class UTViewPagerViewHolder extends UTViewHolder<UTImageListViewModel> {

    private BannerPlayViewPager viewPager;
    private CirclePageIndicator indicator;
    private BannerAutoPlayer bannerHandler;

    public UTViewPagerViewHolder(View itemView) {
        super(itemView);
        viewPager = (BannerPlayViewPager) itemView.findViewById(R.id.viewPager);
        indicator = (CirclePageIndicator) itemView.findViewById(R.id.pager_indicator);
    }

    @Override
    public void bind(UTImageListViewModel viewModel, int position, UTViewModel prev, UTViewModel next) {
        super.bind(viewModel, position, prev, next);

        viewPager.setAdapter(new BannerAdapter(viewModel.getImageItems()));
        indicator.setViewPager(viewPager);
        // Created only on the first bind and reused afterwards, so the same player receives page
        // changes for every later model.
        if (bannerHandler == null) {
            bannerHandler = new BannerAutoPlayer();
        }
        indicator.setOnPageChangeListener(bannerHandler);

        if (viewModel.getImageItems() != null) {
            // start receives the item count, for example 3 for three banners, and a null list
            // skips the start.
            bannerHandler.start(itemView.getContext(), viewPager, viewModel.getImageItems().size());
        }

    }

    class BannerAdapter extends PagerAdapter {

        private List<UTImageItem> bannerItems;

        BannerAdapter(List<UTImageItem> bannerItems) {
            this.bannerItems = bannerItems;
        }

        public void setData(ArrayList<UTImageItem> bannerItems) {
            this.bannerItems = bannerItems;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the pager shows no pages instead of failing
            // on null.
            return (bannerItems != null && bannerItems.size() > 0) ? bannerItems.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(itemView.getContext());
            // position is within bannerItems because the pager only asks for positions below
            // getCount.
            ActivityComponents.getComponent().getImageDisplayer().display(bannerItems.get(position).getThumb(), imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (!TextUtils.isEmpty(bannerItems.get(position).getClick())) {
                // The list and position are read again at tap time, so the action comes from
                // whatever list the adapter holds at that moment.
                imageView.setOnClickListener(v -> {
                    String[] temp = bannerItems.get(position).getClick().split("::", 2);
                    String action = temp[0];
                    String value = null;
                    if (temp.length > 1) {
                        value = temp[1];
                    }
                    TemplateActionProvider.getInstance().handle(itemView.getContext(), action, value);
                });
            } else {
                imageView.setOnClickListener(null);
            }
            // The pager expects the page to be added to the container here and removed again in
            // destroyItem.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
