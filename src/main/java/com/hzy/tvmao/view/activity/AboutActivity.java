/*
 * Shows the about screen: a version string, an optional new-version marker, and entries for update
 * check, help and contact, each wired to a listener object built with this activity. BaseActivity
 * runs initViews, bindListeners and loadData in that order from the setContentView call in
 * onCreate, so views exist before listeners are bound and before the version text is set. The
 * static showNewVersion flag is read once each time the screen is built, so a later change shows
 * only on the next build.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.utils.KeyboardUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

public class AboutActivity extends BaseActivity {

	TextView versionText;
	private View checkUpdateView;
	private ImageView logoImage;
	private View helpView;
    private View contactView;
    
    /**
     * Tap counter on the logo; onCreate sets it to 0 after the layout and hooks have run.
     */
    int logoTaps;
	
	View newVersionView;
	
	/**
	 * Shared by all instances; read only in initViews.
	 */
	public static boolean showNewVersion = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(TmApp.getInstance().getResources().getString(R.string.text_about_about));
		// BaseActivity wraps this layout and runs initViews, bindListeners and loadData within
		// this call. logoTaps is reset only after they have run.
		super.setContentView(R.layout.activity_about);
		logoTaps = 0;
	}
	
	@Override
	public void initViews() {
		logoImage = (ImageView) this.findViewById(R.id.about_img);
		versionText = (TextView) this.findViewById(R.id.about_version);
		checkUpdateView = this.findViewById(R.id.about_check_update);
		newVersionView = findViewById(R.id.about_check_new);
        // Created with the views, so it exists before any listener bound in bindListeners can run.
        updateDialog = DialogUtils.createProgressDialog(this);
        helpView = findViewById(R.id.about_help);
        contactView = findViewById(R.id.about_contact);
        
        // Without an IR engine the help entry is removed from the layout, and it keeps no space.
        if(IrManager.getInstance().getEngine() == null) {
            helpView.setVisibility(View.GONE);
        }
        
        // INVISIBLE rather than GONE keeps the marker's space, so the row does not shift between
        // the two states.
        if(showNewVersion){
        	newVersionView.setVisibility(View.VISIBLE);
        }else{
        	newVersionView.setVisibility(View.INVISIBLE);
        }
	}

	@Override
	public void bindListeners() {
		logoImage.setOnClickListener(new LogoClickListener(AboutActivity.this));
		
		versionText.setOnLongClickListener(new VersionLongClickListener(AboutActivity.this));
		
		checkUpdateView.setOnClickListener(new CheckUpdateListener(AboutActivity.this));
		
		helpView.setOnClickListener(new HelpClickListener(AboutActivity.this));

        contactView.setOnClickListener(new QqContactListener(AboutActivity.this));
	}

	@Override
	public void loadData() {
		// With versionName "2.1" and build number 35 this reads "v2.1-build35".
		versionText.setText("v" + AppConfig.versionName + "-build" + KeyboardUtils.getBuildNumber());
	}

    ProgressDialog updateDialog;

	
	/**
	 * Shows a short toast centred on screen whose whole content is the dialog_toast_view layout,
	 * inflated with no parent.
	 */
	final void showCustomToast() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_toast_view, null);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
