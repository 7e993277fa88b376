/*
 * Grid adapter for one named group of guest roles. It shows three cells while collapsed and every
 * role when expanded. Each cell shows a thumbnail, a name with an optional order prefix, and, for
 * roles with a nonzero result, a badge. The badge background comes from the fragment's
 * getResultBackground, and its label is looked up in resultMap. GuestsMoreClickListener flips the
 * expanded state through setExpanded, and the grid then rebuilds its cells. Cell views are cached
 * in a GuestsGridViewHolder kept as the view's tag.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.ImageLoader;
import com.hzy.tvmao.utils.ui.ImageUrlUtil;
import com.kookong.app.data.TvcsectionData.SimpleRole;
import com.kookong.app.play.R;

import java.util.List;
import java.util.Map;

class GuestsGridAdapter extends BaseAdapter {
    final TvShowDetailFragment fragment;
    /**
     * When false, getCount reports exactly three cells, whatever the size of roles.
     */
    private boolean expanded = false;
    private List<SimpleRole> roles;
    /**
     * The sorted result keys shared by every group; getResultBackground reads only their count,
     * first and last entries.
     */
    private List<Integer> orderIds;
    /**
     * Maps a role's result code to the label shown on its badge.
     */
    private Map<Integer, String> resultMap;

    /**
     * The raw List and Map arguments are assigned without a check, so their element types must
     * match the typed fields; the references are kept, not copied.
     */
    @SuppressWarnings("unchecked")
    public GuestsGridAdapter(TvShowDetailFragment fragment, @SuppressWarnings("rawtypes") List orderIds, Map resultMap,
                             List roles, boolean expanded) {
        this.fragment = fragment;
        this.roles = roles;
        this.expanded = expanded;
        this.orderIds = orderIds;
        this.resultMap = resultMap;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Invalidating, rather than only notifying a change, makes the grid drop its cells and ask
        // getCount again, so the cell count follows the new state.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // A collapsed grid still asks for positions 0 to 2, so collapsed use needs at least three
        // roles; the fragment collapses only groups of more than three.
        if (!(expanded)) {
            return 3;
        } else {
            return roles.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the role; the role is reached through the cell's
        // itemLayout tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuestsGridViewHolder holder;
        // Only a fresh cell is inflated and searched for its child views; a recycled cell reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = fragment.getActivity().getLayoutInflater().inflate(
                    R.layout.adapter_tvshow_guests_gridview_item, null, false);
            holder = new GuestsGridViewHolder(this);
            holder.itemLayout = (FrameLayout) convertView
                    .findViewById(R.id.tvshow_guests_add_item_layout);
            holder.thumbView = (ImageView) convertView
                    .findViewById(R.id.tvshow_guests_add_item_image);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tvshow_guests_add_item_name);
            holder.resultLayout = (LinearLayout) convertView
                    .findViewById(R.id.tvshow_guests_add_item_result_layout);
            holder.resultText = (TextView) convertView
                    .findViewById(R.id.tvshow_guests_add_item_result);

            convertView.setTag(holder);
        } else {
            holder = (GuestsGridViewHolder) convertView.getTag();
        }
        final SimpleRole role = roles.get(position);
        // Keeps the role on the cell's layout, so code that reads the tag later can find the role.
        holder.itemLayout.setTag(role);
        // A non-empty thumb is turned into a full URL and loaded with the default picture as
        // placeholder; an empty thumb shows the default picture directly.
        if (!TextUtils.isEmpty(role.thumb)) {
            ImageLoader
                    .getInstance()
                    .display(holder.thumbView,
                            ImageUrlUtil.toImageUrl(role.thumb),
                            R.drawable.default_character);
        } else {
            holder.thumbView.setImageResource(R.drawable.default_character);
        }

        // With isShowOrder set, the order number comes before the name, joined by the hao string:
        // orderId 5 and name N give "5", then hao, then "N".
        if (role.isShowOrder) {
            holder.nameView.setText(role.orderId
                    + TmApp.getInstance().getResources().getString(R.string.text_tvshow_hao)
                    + role.name);
        } else {
            holder.nameView.setText(role.name);

        }

        // A result of 0 hides the badge, and getResultBackground is not called for it. Recycled
        // cells need this else branch, because they may still show an older role's badge.
        if (role.result != 0) {
            holder.resultLayout.setBackgroundResource(fragment.getResultBackground(orderIds,
                    role.result));
            holder.resultText.setText(resultMap.get(role.result));
            holder.resultLayout.setVisibility(View.VISIBLE);
        } else {
            holder.resultLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}
