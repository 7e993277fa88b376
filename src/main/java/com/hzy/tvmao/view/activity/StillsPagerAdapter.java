/*
 * Builds each page as a TouchImageView, adds it to the pager's container and returns that view as
 * the page key; destroyItem removes the same view. Images load through ImageLoader from the
 * still's url made into an image URL, with default_tv_picture as placeholder.
 */
package com.hzy.tvmao.view.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hzy.tvmao.utils.ImageLoader;
import com.hzy.tvmao.utils.ui.ImageUrlUtil;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.kookong.app.data.StillsData.Stills;
import com.kookong.app.play.R;

import java.util.List;

/**
 * One zoomable picture per still.
 */
class StillsPagerAdapter extends PagerAdapter {
    final StillsActivity activity;
    final List<Stills> items;

    StillsPagerAdapter(StillsActivity activity, List<Stills> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view per page; pages the pager drops are removed in destroyItem and built again
        // when scrolled back.
        ImageView image = new TouchImageView(activity, null);
        ImageLoader.getInstance().display(image, ImageUrlUtil.toImageUrl(items.get(position).url), R.drawable.default_tv_picture);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
