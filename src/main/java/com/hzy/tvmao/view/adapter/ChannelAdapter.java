/*
 * Lists default channels by name, each row with an optional letter header taken from the channel's
 * fl field. A header shows only on the first row whose fl starts with that letter, found by a scan
 * from the top for each bound row. setChannels also records the index of the first channel whose
 * fl is exactly "C". markColorChanged makes the next header drawn appear red, once. Each bound row
 * gets a new click listener holding this adapter and its channel.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.DefaultChannelList;
import com.kookong.app.play.R;

import java.util.List;

public class ChannelAdapter extends BaseAdapter{
	
	Context context;
	List<? extends DefaultChannelList.DefaultChannel> channels;
	private int selectedIndex;
	
	private boolean markChangedColor = false;
	

	public ChannelAdapter(Context ctx) {
		this.context = ctx;
	}
	
	public void setChannels(List<? extends DefaultChannelList.DefaultChannel> list) {
		this.channels = list;
		for(int i=0;i<channels.size();i++){
			if(TextUtils.equals(channels.get(i).fl, "C")){
				// If no entry matches, selectedIndex keeps its earlier value, 0 for a new adapter.
				selectedIndex = i;
				Logger.debug(">>>>>>>>  "+selectedIndex);
				break;
			}
		}
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		// Zero when no list has been set, so the list asks for no rows.
		if(channels!=null && channels.size()>0){
			return channels.size(); 
		}
		return 0;
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, not the channel.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	@Override
	public View getView(int position, View convert, ViewGroup parent) {
		ChannelViewHolder holder;
		final DefaultChannelList.DefaultChannel item = channels.get(position);
		if (convert == null) {
			holder = new ChannelViewHolder();
			convert = View.inflate(context, R.layout.adapter_createnewchannel_list_nothave, null);
			holder.haveAdd = (LinearLayout) convert.findViewById(R.id.have_add);
			holder.title = (TextView) convert.findViewById(R.id.title);
			holder.content = (TextView) convert.findViewById(R.id.content);
			holder.divider = convert.findViewById(R.id.devider_title);
			convert.setTag(holder);
		} else {
			holder = (ChannelViewHolder) convert.getTag();
		}
		holder.content.setText(item.name);
		// Example: fl values [A, A, B] give header A on row 0, none on row 1 and header B on row
		// 2.
		int fl = getFirstLetterCode(position);
		if (fl != -1) {
			int firstPosition = findPositionByLetter(fl);
			if(position==firstPosition){
				holder.title.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
				holder.title.setTextColor(Color.BLACK);
				// One-shot: the first header drawn after markColorChanged turns red and clears the
				// flag, whichever row that is.
				if(markChangedColor){
					Logger.debug("改变颜色");
					holder.title.setTextColor(Color.RED);
					markChangedColor = false;
				}
				holder.title.setText(item.fl);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
			}
		} else {
			holder.title.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		}
		
		holder.content.setOnClickListener(new ChannelItemClickListener(this, item));
		return convert;
	}
	
	/**
	 * Character code of fl's first character, or -1 when fl is null or empty.
	 */
	public int getFirstLetterCode(int pos) {
		int first = -1;
		if (!TextUtils.isEmpty(channels.get(pos).fl)) {
			first = channels.get(pos).fl.charAt(0);
		}
		return first;
	}
	
	/**
	 * Compares against the upper-cased first character and returns -1 when nothing matches; every
	 * call scans from row 0.
	 */
	public int findPositionByLetter(int code) {
		int firstIndex = -1;
		for (int i = 0; i < getCount(); i++) {
			String letters = channels.get(i).fl;
			if (!TextUtils.isEmpty(letters)) {
				if (letters.toUpperCase().charAt(0) == code) {
					firstIndex = i;
					break;
				}
			}
		}
		return firstIndex;
	}
	
	/**
	 * Copies six fields into a new ChannelItem; its other fields keep their defaults.
	 */
	public ChannelItem toChannelInfo(DefaultChannelList.DefaultChannel def){
		ChannelItem item = new ChannelItem();
		item.channelId = def.cid;
		item.controlId = def.ctrid;
		item.fee = def.fee;
		item.logo = def.logo;
		item.name = def.name;
		item.type = def.type;
		return item;
	}

	public void markColorChanged() {
		markChangedColor = true;
	}
	
}
