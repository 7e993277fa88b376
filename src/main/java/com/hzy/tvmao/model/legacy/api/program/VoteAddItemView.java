/*
 * Builds one input row for a vote option: an edit field plus a clear button. A click on the button
 * passes through VoteClearListener to the listener given at construction. Callers place getRoot in
 * their own layout and read getInputText.
 */
package com.hzy.tvmao.model.legacy.api.program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.TmApp;
import com.kookong.app.play.R;

public class VoteAddItemView{

	private View root;

	private EditText input;

	private View clear;

	VoteItemListener listener;

	public VoteAddItemView(Context context, VoteItemListener listener) {
		this.listener =listener;
		// Inflates with a null parent and no attach, so the caller must add root to a container
		// itself.
		root =   LayoutInflater.from(context).inflate(R.layout.adapter_voteaddnew_item, null, false);
		input = (EditText)root.findViewById(R.id.vote_addnew_item_options);
		clear =  root.findViewById(R.id.vote_addnew_item_clear);
		clear.setOnClickListener(new VoteClearListener(this));
	}

	public void requestInputFocus(){
		input.requestFocus();
	}

	public void hideClearButton() {
		// INVISIBLE keeps the button's space, so the row's layout does not shift when it hides.
		clear.setVisibility(View.INVISIBLE);
	}

	public void showClearButton() {
		clear.setVisibility(View.VISIBLE);
	}

	public View getRoot() {
		return root;
	}

	public String getInputText() {
		return input.getText().toString();
	}

	public void setOptionHint(int index) {
		// Appends index to the localized option text. Example: index 3 gives that text followed by
		// 3.
		input.setHint(TmApp.getInstance().getResources().getString(R.string.text_voteadd_options) + index);
	}

}
