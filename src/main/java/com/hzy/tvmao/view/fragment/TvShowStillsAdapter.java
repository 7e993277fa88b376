/*
 * Feeds the horizontal stills strip. The count and the items come from the StillsData list, and
 * each row shows one still loaded by ImageLoader, or the default picture when the still has no
 * url.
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
import com.kookong.app.data.StillsData.Stills;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the horizontal stills list. It keeps data.list itself, so the item count and the
 * images come from the same list.
 */
class TvShowStillsAdapter extends BaseAdapter {
    final TvShowDetailFragment fragment;
    /**
     * The constructor replaces this with data.list, so data.list must not be null; the empty list
     * is only the starting value.
     */
    private List<Stills> items = new ArrayList<Stills>();

    private StillsData data;

    public TvShowStillsAdapter(TvShowDetailFragment fragment, StillsData data) {
        this.fragment = fragment;
        this.data = data;
        items = data.list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, since the adapter does not claim stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup p) {

        // Inflates only when there is no view to reuse.
        if (convertView == null) {
            // The view is inflated without a parent, so the layout params written on the item root
            // in XML are not applied.
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.adapter_still_item, null);
        }
        // The image view is looked up on every call, because no holder is kept in the view's tag.
        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.adapter_sills_image);
        // The url goes through ImageUrlUtil before loading. An empty url sets the placeholder, so
        // a recycled view never keeps the previous still.
        if (!TextUtils.isEmpty(data.list.get(position).url)) {
            ImageLoader
                    .getInstance()
                    .display(
                            imageView,
                            ImageUrlUtil.toImageUrl(data.list.get(position).url),
                            R.drawable.default_tv_picture);
        } else {
            imageView.setImageResource(R.drawable.default_tv_picture);
        }
        return convertView;
    }
}
