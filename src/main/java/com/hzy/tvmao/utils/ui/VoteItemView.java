/*
 * Wraps one vote option row. The constructor inflates it, and bind shows the option text, its
 * share of the total as a percentage, and a progress bar. setOnSelectListener makes a click
 * anywhere on the row toggle the checkbox.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kookong.app.data.ObjectVoteData;
import com.kookong.app.play.R;

import java.text.DecimalFormat;

/**
 * 用于展示投票选项的封装类
 */
public class VoteItemView {

	private TextView optionText;
	
	private TextView percentText;
	
	private ProgressBar progressBar;
	
	private ObjectVoteData.VoteItem voteItem;
	
	CheckBox checkBox;
	
	/**
	 * Set once in the constructor; bind uses it for any item passed later.
	 */
	private int totalVotes = 0;
	
	private View itemView;
	
	public VoteItemView (Context context, ObjectVoteData.VoteItem voteItem, int total) {
		
		this.totalVotes = total;
		// Inflated without a parent; callers add getView to their layout.
		itemView = LayoutInflater.from(context).inflate(R.layout.adapter_votedetail_header_choice_item, null);
		checkBox = (CheckBox)itemView.findViewById(R.id.votedetail_item_cb);
		percentText = (TextView)itemView.findViewById(R.id.votedetail_item_percent);
		optionText = (TextView)itemView.findViewById(R.id.votedetail_item_option);
		progressBar = (ProgressBar)itemView.findViewById(R.id.votedetail_item_progressbar);
		
		bind(voteItem);
	}
	
	public View getView () {
		return itemView;
	}
	
	public void bind(ObjectVoteData.VoteItem voteItem) {
		
		this.voteItem = voteItem;
		
		DecimalFormat df = new DecimalFormat("0.0");
		// A zero total shows "0.0%" and avoids dividing by zero.
		if (totalVotes == 0) {
			percentText.setText("0.0%");
		} else {
			// Shows one decimal place: 7 votes of 40 gives 17.5%, and 1 of 3 gives 33.3%.
			percentText.setText(df.format(100.0 * voteItem.vn / totalVotes) + "%");
		}
		
		// The bar is scaled to the total, so its fill shows the same share as the text.
		progressBar.setMax(totalVotes);
		progressBar.setProgress(voteItem.vn);
		
		
		optionText.setText("" + voteItem.op);
	}
	
	public void uncheck () {
		checkBox.setChecked(false);
	}
	
	public boolean isChecked () {
		return checkBox.isChecked();
	}
	
	public void setOnSelectListener (OnVoteItemSelectedListener listener) {
		itemView.setOnClickListener(new VoteItemClickListener(this, listener));
	}
	
	public ObjectVoteData.VoteItem getVoteItem () {
		return voteItem;
	}
	
	public void hideCheckBox () {
		// INVISIBLE, so the checkbox still takes up its layout space.
		checkBox.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * True only for View.VISIBLE. INVISIBLE and GONE give false.
	 */
	public boolean isCheckBoxVisible () {
		int visibility = checkBox.getVisibility();
		if (View.INVISIBLE == visibility) {
			return false;
		} else {
			return visibility == View.VISIBLE;
		}
	}
}
