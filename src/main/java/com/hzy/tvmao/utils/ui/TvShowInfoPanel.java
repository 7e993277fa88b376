/*
 * Fills a shared panel view with a TV show's viewing and comment counts and a row of small
 * avatars: the cached current user first, then up to four other recent watchers. The singleton
 * keeps the view passed to setView and the last bound data. setView must be called before
 * bindData, and bindData redraws the previous data when it is given null.
 */
package com.hzy.tvmao.utils.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.task.UserApi;
import com.hzy.tvmao.utils.ImageLoader;
import com.kookong.app.data.RecentWatchUserData;
import com.kookong.app.data.TVShowNumberData;
import com.kookong.app.play.R;

/**
 * 用户评论及收视信息界面
 */
public class TvShowInfoPanel{
	
    private static TvShowInfoPanel instance;
	/**
	 * This field is static, so the panel view is shared by every user of the singleton and
	 * replaced by each setView call.
	 */
	private static View panelView;
	private TVShowNumberData showData;

	public static TvShowInfoPanel getInstance(){
		if(instance == null)
			instance = new TvShowInfoPanel();
		return instance;
	}

	public void setView(View view){
		panelView = view;
	}

	/**
	 * 绑定用户收视数据
	 * @param showData
	 */
	public void bindData(TVShowNumberData showData){
		// The stored data is replaced only when a view is attached and the argument is non-null;
		// otherwise the previously bound data is drawn again.
		if(panelView != null && showData != null)
			this.showData = showData;

		if(this.showData != null){
			
			TextView comment = ViewHolderUtils.findCachedView(panelView, R.id.gridview_item_comment_count);
			TextView watch = ViewHolderUtils.findCachedView(panelView, R.id.gridview_item_watch_count);
			
			comment.setText(this.showData.watchNum + TmApp.getInstance().getResources().getString(R.string.text_pselected_rzk));
			watch.setText(this.showData.commentNum + TmApp.getInstance().getResources().getString(R.string.text_pselected_tpl));
			
			LinearLayout selectUsers = ViewHolderUtils.findCachedView(panelView, R.id.gridview_item_selected_users);
			
			// Avatars are rebuilt from scratch on every bind, so repeated calls do not stack up
			// duplicate views.
			selectUsers.removeAllViews();
			
			// 添加自己
			if(UserApi.getCachedUser() != null){
				ImageView avatarView = createAvatarView(UserApi.getCachedUser().avatar);
				selectUsers.addView(avatarView, createAvatarParams());
			}
			
			// 添加其他用户
			if(this.showData.rwuList != null && !this.showData.rwuList.isEmpty()){
				for(int i = 0; i < this.showData.rwuList.size(); i++){
					RecentWatchUserData.UserInfo info = this.showData.rwuList.get(i);
					// Only list indexes 0 to 3 are considered and the current user is skipped, so
					// at most four others appear. For example, if the current user is at index 1,
					// only three avatars are added after their own.
					if((UserApi.getCachedUser() == null || info.userId != UserApi.getCachedUser().id) && i < 4){
						ImageView avatarView = createAvatarView(info.userThumb);
						selectUsers.addView(avatarView, createAvatarParams());
					}
				}
			}
		}
	}

	private ImageView createAvatarView(String avatarUri){
		ImageView imageView = new ImageView(panelView.getContext());
		imageView.setBackgroundColor(Color.WHITE);
		// The 1dp padding lets the white background show as a frame around each avatar, and
		// default_user is passed to the image loader as the fallback drawable.
		int padding = UiUtils.dpToPx(1.0F);
		imageView.setPadding(padding, padding, padding, padding);
		ImageLoader.getInstance().display(imageView, avatarUri, R.drawable.default_user);
		return imageView;
	}

	private LinearLayout.LayoutParams createAvatarParams(){
		// Avatars are 18dp squares placed 5dp apart.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dpToPx(18.0F), UiUtils.dpToPx(18.0F));
		params.rightMargin = UiUtils.dpToPx(5.0F);
		return params;
	}
}
