/*
 * Shows the header of a program detail page from one shared instance, whose inflated view is
 * reused and moved into whichever root show is given. show binds a PairProgram: it resets the
 * views, fills the channel row and the watch button, and requests head data that comes back
 * through onResult(TaskResult). When the program has no schedule times, the channel row is filled
 * later from the head data's EPG list. The constructor subscribes to channel-number and lineup
 * notifications, which send a channel through the current remote or redraw the channel row.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationListener;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.hzy.tvmao.model.legacy.api.ProgramProgress;
import com.hzy.tvmao.model.legacy.api.program.ProgramInfo;
import com.hzy.tvmao.model.legacy.api.program.ProgramMatcher;
import com.hzy.tvmao.model.legacy.api.program.ProgramSlot;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.task.ProgramDataService;
import com.hzy.tvmao.task.ReminderManager;
import com.hzy.tvmao.task.MediaDataService;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.UserApi;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.ImageLoader;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.view.widget.PopMenuChannels;
import com.kookong.app.data.FavObjectData;
import com.kookong.app.data.ObjectHeadData;
import com.kookong.app.data.ProgramData;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 头部控件
 */
public class ProgramHeaderView
	implements ResultCallback, NotificationListener {
	
	/**
	 * updateProgramInfo replaces this with the channel provider's programs. More than one entry
	 * shows the more button and makes the channel row clickable.
	 */
	List<ProgramData.PairProgram> programList = new ArrayList<ProgramData.PairProgram>();
	
	PopMenuChannels channelsMenu;
	
	/**
	 * Holds the last bound program. bindProgram skips a program equal to it, leaving the views as
	 * they are.
	 */
	ProgramData.PairProgram program;
	
	/* 通道 */
	ChannelItem channelInfo;
	
	/* 头信息 */
	ObjectHeadData headData;
	
	/**
	 * Inflated once in inflateViews and reused by every later show.
	 */
	View headerView;
	
	ReminderManager reminderManager;
	
	Context context;
	
	ChannelNumberLayer channelNumberLayer;
	
	private ImageView thumbView; // 图片
	private View likeButton;
	private TextView channelView; // 频道
	private View channelClickView;
	private TextView programNameView; // 视频名字
	ImageView watchTvButton; // 看电视按钮
	ProgressBar progressBar;
	
	TextView likeCountView; // 喜欢人数
	private View moreButton;
	
	private MediaDataService dataLoader = new MediaDataService();
	
	private ProgramSlot channelProvider;

	private UserApi favoriteRequester = new UserApi();
	
	private IrItem irController;
	
	private void inflateViews(ViewGroup root) {
		
		// Inflated with no parent so that show can add it to any root.
		headerView = LayoutInflater.from(root.getContext()).inflate(R.layout.detailhome_headerview, null, false);
		
		thumbView = (ImageView) headerView.findViewById(R.id.dramadetail_thumb);
		likeButton = headerView.findViewById(R.id.dramadetail_like_bt);
		programNameView = (TextView) headerView.findViewById(R.id.dramadetail_program_name);
		watchTvButton = (ImageView) headerView.findViewById(R.id.dramadetail_watchtv);
		channelView = (TextView) headerView.findViewById(R.id.dramadetail_channel);
		channelClickView = headerView.findViewById(R.id.dramadetail_channel_click);
		likeCountView = (TextView) headerView.findViewById(R.id.dramadetail_headerview_like_count);
		moreButton = headerView.findViewById(R.id.dramadetail_channel_more);
		progressBar = (ProgressBar) headerView.findViewById(R.id.dramadetail_progress);
		TvShowInfoPanel.getInstance().setView(headerView);
		
	}
	
	/**
	 * Registers only once, since getInstance is the only place an instance is built.
	 */
	private ProgramHeaderView() {
		NotificationCenter.getInstance().register(this, NotificationType.CHANNEL_NUMBER);
		NotificationCenter.getInstance().register(this, NotificationType.LINEUP_CHANGED);
	}
	
	private static ProgramHeaderView sInstance;
	
	/**
	 * Created lazily on the first call, with no locking.
	 */
	public static ProgramHeaderView getInstance() {
		if (null == sInstance) {
			sInstance = new ProgramHeaderView();
		}
		return sInstance;
	}
	
	public void setChannelProvider (ProgramSlot channelProvider) {
		this.channelProvider = channelProvider;
	}
	
	/**
	 * context must be set before bindProgram, which reads strings through it, and the views must
	 * exist, which is why the inflate step comes first.
	 */
	public void show(final ViewGroup root, ProgramData.PairProgram program, Context context) {
		this.context = context;
		
		if (headerView == null) {
			inflateViews(root);
		}
		
		// Read again on every show; applyChannelIndex sends through whichever remote is current at
		// that point.
		irController = DeviceManager.getInstance().getCurrentRemote();
		
		if (reminderManager == null) {
			reminderManager = new ReminderManager();
		}
		
		// A view can have only one parent, so it is removed from its old parent before being
		// added. If root already holds it, nothing changes.
		if (headerView.getParent() != null) {
			if (!headerView.getParent().equals(root)) {
				((ViewGroup)headerView.getParent()).removeView(headerView);
				root.addView(headerView);
			}
		} else {
			root.addView(headerView);
		}
		
		bindProgram(program); // 绑定视频
		
		// root's context is cast to Activity, so root must belong to an Activity. A new layer is
		// made on each show.
		channelNumberLayer = new ChannelNumberLayer((Activity)root.getContext());
	}
	
	/**
	 * True when the bound program lacks cdate or ndate; onResult, updateChannelView and refresh
	 * branch on it.
	 */
	private boolean noSchedule = false;
	
	private void bindProgram(final ProgramData.PairProgram program) {
		// Cleared even when the early return below fires.
		channelInfo = null;
		
		Logger.log("====----PairProgram");
		if (program == null || program.equals(this.program)) {
			return;
		}
		
		this.program = program;
		
		likeCountView.setText("0");
		programNameView.setText("");
		
		likeCountView.setContentDescription(context.getString(R.string.zero_people_collect));
		
		thumbView.setImageDrawable(null);
		
		if (this.program.cdate == null || this.program.ndate == null) {
			noSchedule = true;
		} else {
			noSchedule = false;
		}
		
		if(!noSchedule) {
			Logger.log("====----setHeaderViewData");
			// With schedule times, the channel comes from the lineup at once. Without them, it is
			// hidden here and resolved from the head data in onResult. The two branches pass 0 and
			// 1 as the third fetch argument.
			final ChannelItem channelItem = LineupManager.getInstance().findLineupForProgram(this.program);
            updateChannelView(this.program.cdate, this.program.ndate, channelItem);
            dataLoader.fetchDetailHead(this.program.resId, this.program.typeId, 0, this);
		} else {
			channelView.setText("");
    		channelView.setCompoundDrawables(null, null, null, null);
    		watchTvButton.setVisibility(View.INVISIBLE);
    		
    		dataLoader.fetchDetailHead(this.program.resId, this.program.typeId, 1, this);
		}
		
		// Both branches then set the name line and report the program through openProgram.
		updateProgramInfo(program);
		openProgram(program);
	}
	
	private void applyChannelIndex(int number) {
		// Nothing is sent or tracked when no remote is current.
		if (null != irController) {
			irController.sendChannelNumber(number);

			// 电视墙-直接发送-输入数字按钮（包括“确定”按钮）
			AnalyticsHelper.trackEvent(TrackingKeys.tvDetailIrPage);

			this.channelNumberLayer.showChannelNumber(number, null);
		}
	}
	
	final void openProgram(ProgramData.PairProgram program) {
		ProgramDataService.getInstance().collectProgram(program, null);
	}
	
	void requestResourceInfo(final short typeId, final String resId, final boolean fav) {
		// The result comes back through onResult(TaskResult), with this as the callback.
		favoriteRequester.getResourceInfo(typeId, resId, null, fav, null, this);
	}
	
	private void bindHeadData(ObjectHeadData headData) {
		
        likeCountView.post(new LikeCountUpdater(this, headData));
        
        // An empty or null pic falls back to the default picture.
        if (!TextUtils.isEmpty(headData.pic)) 
        	ImageLoader.getInstance().displayDrawables(thumbView, ImageUrlUtil.toImageUrl(headData.pic), null, null);
        else 
        	thumbView.setImageResource(R.drawable.default_bjg_picture);
        
        if (headData.liked) 
        	likeButton.setBackgroundResource(R.drawable.like);
        else
        	likeButton.setBackgroundResource(R.drawable.no_like);
		
	}
	
	@Override
	public void onResult(TaskResult taskResult) {
		// The two keys are tested by separate ifs; a result matching neither is ignored.
		if (taskResult == null) {
			return;
		}
		
		String markId = taskResult.getKey();
		if (MediaDataService.DETAIL_HEAD_KEY.equals(markId)) { // 电视剧头信息请求返回
			
			// A failed head request leaves headData and the views as they were.
			if (taskResult.isSuccess()) {
				this.headData = (ObjectHeadData) taskResult.getData();
				bindHeadData(headData);
				
				// Without schedule times, the channel row is filled from the EPG entries in the
				// head data.
				if(noSchedule) {
					ProgramData.PairProgram matched = new ProgramData.PairProgram();
	                // matched is filled by findMatch. The channel view is updated only if both its
	                // times were set.
	                ChannelItem matchedChannel = ProgramMatcher.findMatch(this.headData.epgs, matched);
	                if (matched.cdate != null && matched.ndate != null)
	                	updateChannelView(matched.cdate, matched.ndate, matchedChannel);
				}				
			}
		}
		
		// This branch reads headData, so a head-data result must have arrived first. On success,
		// liked is flipped and ilike moves by one. FAVORITE_CHANGED then carries "add" when liked,
		// or a FavObject naming typeId and resId when not.
		if (UserApi.updateUserFavEpgKey.equals(markId)) { // 用户喜欢
			
			if (taskResult.isSuccess()) {
				headData.liked = !headData.liked;
				if(headData.liked) {
					// 电视墙-直接发送-收藏按钮
					AnalyticsHelper.trackEvent(TrackingKeys.tvDetailFavPage);

					likeButton.setBackgroundResource(R.drawable.like);
					headData.ilike++;
					
					NotificationEvent event = new NotificationEvent(NotificationType.FAVORITE_CHANGED, "add"); // 添加到收藏夹
					NotificationCenter.getInstance().post(event);
					
				} else {
					headData.ilike--;
					likeButton.setBackgroundResource(R.drawable.no_like);
					
					FavObjectData.FavObject fav = new FavObjectData.FavObject();
					fav.typeId = headData.typeId;
					fav.resId =headData.resId;
					
					NotificationEvent event = new NotificationEvent(NotificationType.FAVORITE_CHANGED, fav); // 从收藏夹移除
					NotificationCenter.getInstance().post(event);
				}
				
				// For example, ilike 12 becoming liked shows "13".
				likeCountView.setText(headData.ilike+"");
				likeCountView.setContentDescription(headData.ilike+context.getString(R.string.collect));
				
			} else {
				// liked is not flipped on failure, so the chosen message reflects the state before
				// the attempt.
				DialogUtils.showToastWithDuration(headData.liked ? TmApp.getInstance().getResources().getString(R.string.text_headerview_qxscsb) : TmApp.getInstance().getResources().getString(R.string.text_headerview_c_failed), Toast.LENGTH_SHORT);
			}
			
		}
	}
	
	/**
	 * 5 minutes, or 300000 ms: the cutoff between showing the current and the next program name.
	 */
	private long staleMillis = 5 * 60 * 1000;
	
	private void updateProgramInfo(ProgramData.PairProgram program) {
		
		// Needs cdate, cedate and nn; otherwise only the sn name is shown.
		if(program.cdate != null && program.cedate != null && program.nn != null) {
			long now = DateUtil.now();
            // untilEnd is the time until cedate and untilStart the time until cdate. A negative
            // untilStart means the slot has started.
            long untilEnd = program.cedate.getTime() - now;
            long untilStart = program.cdate.getTime() - now;
			
            // If the slot has started and 20 minutes (1200000 ms) remain, which is over
            // staleMillis, the playing prefix and sn are shown. With 3 minutes (180000 ms) left,
            // the next name nn is shown instead. A slot not yet started or already ended shows sn
            // alone.
            if(untilEnd > staleMillis && untilStart < 0) {
            	programNameView.setText(TmApp.getInstance().getResources().getString(R.string.text_headerview_playing)+program.sn);
            }else if(untilEnd > 0 && untilStart < 0) {
	            programNameView.setText(TmApp.getInstance().getResources().getString(R.string.text_headerview_next_p)+program.nn);
            }else {
            	programNameView.setText(program.sn);
            }
		} else {
			programNameView.setText(program.sn);
		}
		
		ProgramProgress.bind(progressBar, program, new Date());
		
		// 获取剧集列表
		programList = new ArrayList<ProgramData.PairProgram>();
		if (channelProvider != null) {
			programList = channelProvider.getPrograms();
		}
		
		if (programList.size() > 1) {
			moreButton.setVisibility(View.VISIBLE);
			channelClickView.setClickable(true);
		} else {
			moreButton.setVisibility(View.INVISIBLE);
			channelClickView.setClickable(false);
		}
	}
	
	/**
	 * 展示频道信息
	 */
	private void showChannelInfo (ChannelItem channelItem) {
		
		if (null != channelItem) {
			Logger.log("====----showChannelInfo"+channelItem.number);
			// A number of -1 shows only the name. Otherwise the text is the name, a dash, the
			// number and the channel suffix, such as "name-5" plus the suffix.
			if (channelItem.number == -1) {
				channelView.setText(channelItem.name);
			} else {
				channelView.setText(channelItem.name + "-" + channelItem.number + TmApp.getInstance().getResources().getString(R.string.text_headerview_channel));
			}
			
			/* 是否是高清 */
			if (channelItem.hd == 1) {
				Drawable pic = TmApp.getInstance().getResources().getDrawable(R.drawable.tvwall_hd);
				// setCompoundDrawables uses the drawable's own bounds, so they are set here,
				// shifted down by 5 px.
				pic.setBounds(0, 5, pic.getMinimumWidth(), pic.getMinimumHeight()+5);
				channelView.setCompoundDrawables(null, null, pic, null);
			} else {
				channelView.setCompoundDrawables(null, null, null, null);
			}
		}
		
	}
	
	/**
	 * A null channel hides the channel text and the watch button. If the start is still ahead, the
	 * button toggles a reminder; if it has passed, the button sends the channel by IR. When the
	 * start equals now, neither branch runs and the button keeps its earlier icon and listener.
	 * The like and channel-menu listeners are set on every call.
	 */
	private void updateChannelView(Date channelStartTime, Date channelEndTime, ChannelItem channelItem) {
		if (channelItem != null) {
			showChannelInfo(channelItem);
			watchTvButton.setVisibility(View.VISIBLE);
			
			Logger.log("====----updateChannelInfo");
			long currentTime = System.currentTimeMillis();
			if (currentTime < channelStartTime.getTime()) {
				final ProgramInfo program = new ProgramInfo();
				program.startTime = channelStartTime;
				program.endTime = channelEndTime;
				
				// Without schedule times the HD flag comes from the channel; otherwise it comes
				// from the program.
				if (noSchedule) {
					program.hd = channelItem.hd;
				} else {
					program.hd = this.program.ishd;
				}
				
				program.channelId = this.program.cid;
				program.tid = this.program.typeId;
				program.rid = this.program.resId;
				program.name = this.program.sn;
				program.channelName = channelItem.name;
				program.thumb = this.program.thumb;
				
        		// The icon shows whether ReminderManager already holds a reminder for this slot.
        		if (reminderManager.findReminder(program) == null) {
        			watchTvButton.setImageResource(R.drawable.detail_ring_normal);
        		} else {
        			watchTvButton.setImageResource(R.drawable.detail_ring_pressed);
        		}
				
				watchTvButton.setOnClickListener(new ReminderClickListener(this, program));
			} else if (currentTime > channelStartTime.getTime()) {
				watchTvButton.setImageResource(R.drawable.detail_sendir_bt);
				watchTvButton.setOnClickListener(new SendIrClickListener(this, channelItem));
			}
		} else {
			channelView.setText("");
    		channelView.setCompoundDrawables(null, null, null, null);
    		watchTvButton.setVisibility(View.INVISIBLE);
		}
		
		likeButton.setOnClickListener(new LikeClickListener(this));

		channelClickView.setOnClickListener(new ChannelMenuClickListener(this));
	}
	
	private void refresh() {
		// Only scheduled programs are redrawn, since a no-schedule program's channel comes from
		// the head data, not from the lineup.
		if (program != null && !noSchedule) {
        	final ChannelItem channel = LineupManager.getInstance().findLineupForProgram(program);
            updateChannelView(program.cdate, program.ndate, channel);
        }
	}
	
	@Override
	public void onResult(NotificationEvent event) {
		if (event.type == NotificationType.CHANNEL_NUMBER) {
			// The event data is unboxed as an Integer channel number.
			applyChannelIndex((Integer) event.data);
		}
		if (event.type == NotificationType.LINEUP_CHANGED) {
			refresh();
		}
	}

}
