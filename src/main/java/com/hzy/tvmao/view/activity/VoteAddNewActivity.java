/*
 * Builds a form for creating a poll about the program passed in the intent: a title, option inputs
 * that can be added and cleared, and category and deadline spinners. submitVote packs these into a
 * VoteConfig with the program's resId and typeId and sends it through VoteApi, with this activity
 * as the ResultCallback. onResult closes the screen and posts VOTE_CREATED on success. Option
 * views also report clear taps back through VoteItemListener, which renumbers the rest.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.VoteApi;
import com.hzy.tvmao.model.legacy.api.program.VoteAddItemView;
import com.hzy.tvmao.model.legacy.api.program.VoteItemListener;
import com.hzy.tvmao.model.legacy.api.program.VoteConfig;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.view.details.DetailLauncher;
import com.kookong.app.data.ProgramData;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 	新建投票页面
 */
public class VoteAddNewActivity extends BaseActivity implements ResultCallback, VoteItemListener {

    private LinearLayout optionsContainer;
    private EditText	titleEdit;
    /**
     * Kept in the same order as the views in optionsContainer; that order supplies the hint
     * numbers and the submitted option order.
     */
    private List<VoteAddItemView> optionViews = new ArrayList<VoteAddItemView>();

    private Spinner 			categorySpinner;
    private Spinner 			deadlineSpinner;

    private VoteApi voteSubmitter = new VoteApi();
    private ProgramData.PairProgram programData;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voteaddnew);
    }

    @Override
    public void initViews() {
        // Requires the launching intent to carry a ProgramData.PairProgram under programDataKey;
        // its sn becomes the title and its resId and typeId go into the vote.
        programData = (ProgramData.PairProgram) getIntent().getExtras()
				.getSerializable(DetailLauncher.programDataKey);
        setActionBarTitle(programData.sn);
        optionsContainer = (LinearLayout) findViewById(R.id.vote_options_container);
        titleEdit = (EditText) findViewById(R.id.voteaddnew_et_title);
        // Two inputs start the form, and with fewer than three options their clear buttons stay
        // hidden.
        addOptionView(); // 2个输入框
        addOptionView();
        titleEdit.requestFocus();
        titleEdit.requestFocus();

        categorySpinner = (Spinner) this.findViewById(R.id.voteaddnew_votecategory);
        deadlineSpinner = (Spinner) this.findViewById(R.id.voteaddnew_deadline);
        //适配器
        ArrayAdapter<String> categoryAdapter= new ArrayAdapter<String>(VoteAddNewActivity.this,
                R.layout.voteaddnew_spinner_item, getResources().getStringArray(R.array.vote_addnew_spinner_array_btn));
        //设置样式
        categoryAdapter.setDropDownViewResource(R.layout.voteaddnew_spinner_dropdown);
        //加载适配器
        categorySpinner.setAdapter(categoryAdapter);
        ArrayAdapter<String> deadlineAdapter = new ArrayAdapter<String>(VoteAddNewActivity.this,
                R.layout.voteaddnew_spinner_item, getResources().getStringArray(R.array.vote_addnew_spinner_array_time));
        deadlineAdapter.setDropDownViewResource(R.layout.voteaddnew_spinner_dropdown);
        deadlineSpinner.setAdapter(deadlineAdapter);
    }

    /**
     * Appends an input, focuses it, then renumbers every option from 1. With two options both
     * clear buttons are hidden; adding a third shows the clear button on all three, the first two
     * included.
     */
    final void addOptionView() {
    	VoteAddItemView addItemView = new VoteAddItemView(this, this);
    	optionViews.add(addItemView);
    	optionsContainer.addView(addItemView.getRoot());
    	addItemView.requestInputFocus();
        for (int i = 0; i < optionViews.size(); i++) {
            VoteAddItemView option = optionViews.get(i);
            option.setOptionHint(i + 1); 	
            if(optionViews.size() < 3){
                option.hideClearButton(); //不可以删除项目
            }else{
                option.showClearButton(); //最前面2个不能删除，多出来可以删除
            }
        }
    }
    
    /**
     * Returns null only when there are no options; otherwise it returns every input's text in
     * display order, blank entries included.
     */
    private List<String> collectOptions() {
        List<String> items;
        if (optionViews.size() == 0) {
            items = null;
        } else {
            items = new ArrayList<String>();
            for (int i = 0; i < optionViews.size(); i++) {
                VoteAddItemView itemView = optionViews.get(i);
                items.add(itemView.getInputText());
            }
        }
        return items;
    }

    @Override
    public void initListeners() {
    	findViewById(R.id.voteaddnew_addoptions).setOnClickListener(new AddOptionListener(this));
    	findViewById(R.id.voteaddnew_submit).setOnClickListener(new SubmitListener(this));
    }

    // 用户点击发布
    final void submitVote() {
        // Title and option texts are sent as typed; the outcome of addNewVote comes back to
        // onResult.
        String title = titleEdit.getText().toString();
        List<String> itemTitleList = collectOptions();
        boolean isAnonymous = categorySpinner.getSelectedItemPosition() == 0;
        String deadline = this.getDeadlineCode();
        VoteConfig config = new VoteConfig();
        config.setDeadline(deadline);
        config.setTitle(title);
        config.setAnonymous(isAnonymous);
        // The option count always equals the size of the submitted list.
        config.setOptionCount(itemTitleList.size());
        config.setOptions(itemTitleList);
        config.setResId(programData.resId);
        config.setTypeId(programData.typeId);
        config.setClosed(false);
        voteSubmitter.addNewVote(config, this);
    }

	/**
	 * Spinner positions 0 to 5 map to "1W", "2W", "3W", "1M", "3M" and "6M"; any other position,
	 * such as -1 when nothing is selected, falls back to "1W".
	 */
	private String getDeadlineCode() {
		String deadline;
		switch (deadlineSpinner.getSelectedItemPosition()) {
		case 0:
			deadline = "1W";
			break;

		case 1:
			deadline = "2W";
			break;

		case 2:
			deadline = "3W";
			break;

		case 3:
			deadline = "1M";
			break;

		case 4:
			deadline = "3M";
			break;

		case 5:
			deadline = "6M";
			break;
		default:
			deadline = "1W";
			break;
		}
		return deadline;
	}

	// 提交结果响应
    @Override
	public void onResult(TaskResult result) {
        // Success shows a toast, finishes and posts VOTE_CREATED; failure shows the message only
        // when it is non-empty, otherwise nothing is shown.
        if (result.isSuccess()) { //成功
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_voteadd_create_suc));
            finish();
            NotificationCenter.getInstance().post(NotificationType.VOTE_CREATED);

        } else if (!TextUtils.isEmpty(result.getMessage())) {
            DialogUtils.showToast(result.getMessage());
        }
    }

	/**
	 * All setup happens in initViews, so nothing is left to load here.
	 */
	@Override
	public void initData() {

	}

	// 删除选项后重新编号
	@Override
	public void onClearClicked(VoteAddItemView item) {
		// Removes the view and its entry, then renumbers the rest. With four options, clearing the
		// second renumbers the others 1 to 3 and keeps clear buttons shown; clearing one more
		// leaves two with clear buttons hidden.
		optionsContainer.removeView(item.getRoot());
		optionViews.remove(item);
        for (int i = 0; i < optionViews.size(); i++) { 
            VoteAddItemView option = optionViews.get(i);
            option.setOptionHint(i + 1);
            if(optionViews.size() < 3){
                option.hideClearButton(); //不可以删除项目
            }else{
                option.showClearButton(); //最前面2个不能删除，多出来可以删除
            }
        }
	}

}
