/*
 * Backs the stills row of the sports detail page with the list held in a StillsData. getCount and
 * getItem use the stills field while getView reads data.list; both are the same list object after
 * construction. A row view is inflated once and reused, and its image is either loaded through
 * ImageLoader or set to the default picture.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hzy.tvmao.utils.ImageLoader;
import com.hzy.tvmao.utils.ui.ImageUrlUtil;
import com.kookong.app.data.StillsData;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the horizontal stills row; one image per entry in the StillsData list.
 */
class SportsStillsAdapter extends BaseAdapter {
    final SportsDetailFragment fragment;
    /**
     * This empty list is replaced by data.list in the constructor.
     */
    private List<StillsData.Stills> stills = new ArrayList<>();

    private StillsData data;

    public SportsStillsAdapter(final SportsDetailFragment fragment, StillsData data) {
        this.fragment = fragment;
        this.data = data;
        // showStills builds this adapter only after checking that list is non-null and not empty.
        this.stills = this.data.list;
    }

    @Override
    public int getCount() {
        return this.stills.size();
    }

    @Override
    public Object getItem(int position) {
        return this.stills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; the entries have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is given. With a null parent, the layout's root
            // params are not applied.
            convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.adapter_still_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.adapter_sills_image);
        // An empty URL shows the default picture, so a reused view never keeps an earlier image.
        if (!TextUtils.isEmpty(this.data.list.get(position).url)) {
            // The stored url goes through ImageUrlUtil.toImageUrl first, and default_tv_picture is
            // passed as the fallback image.
            ImageLoader.getInstance().display(imageView, ImageUrlUtil.toImageUrl(this.data.list.get(position).url),
                    R.drawable.default_tv_picture);
        } else {
            imageView.setImageResource(R.drawable.default_tv_picture);
        }
        return convertView;
    }
}
