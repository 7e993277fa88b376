/*
 * Opens the details screen for a paired program, or shows a no-data toast when the program is null
 * or has an empty resId. The program, the requested page and the type id travel in a Bundle to
 * DetailsContainerActivity. The optional slot is handed to the ProgramHeaderView singleton before
 * the activity starts, and analytics are sent after the start request.
 */
package com.hzy.tvmao.view.details;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.program.ProgramSlot;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ProgramHeaderView;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.kookong.app.data.ProgramData;
import com.kookong.app.play.R;

public class DetailLauncher {
  /**
   * Bundle key for the serialized PairProgram; it is a mutable static, so the reading side must
   * use the same field value.
   */
  public static String programDataKey = "PROGRAM_DATA_KEY";
  
  public static String uiProgramDataKey = "UIPROGRAM_DATA_KEY";
  
  /**
   * Page indexes passed under "detail_page"; only PAGE_INFO and PAGE_REMOTE lead to tracking calls
   * below.
   */
  public static final int PAGE_INFO = 0;
  
  public static final int PAGE_SCHEDULE = 1;
  
  public static final int PAGE_REMOTE = 2;
  
  public static void open(ProgramData.PairProgram program, Context context, int page) {
    // Delegates with a null slot, which still overwrites any provider left on the header singleton
    // by an earlier open.
    open(program, context, page, null);
  }
  
  public static void open(ProgramData.PairProgram program, Context context, int page, ProgramSlot slot) {
    if (program != null && !TextUtils.isEmpty(program.resId)) {
      short typeId = program.typeId;
      // Types other than 11, 12, 13 and 51 show a category notice before the details open
      if (typeId != 11 && typeId != 12 && typeId != 51 && typeId != 13)
        DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_tvwall_cate)); 
      Bundle bundle = new Bundle();
      bundle.putInt("detail_page", page);
      bundle.putString("detail_title", "");
      bundle.putShort("detail_typeId", typeId);
      bundle.putSerializable(programDataKey, program);
      // Set before the activity starts, so the screen sees this slot (or null) rather than one
      // from a previous open.
      ProgramHeaderView.getInstance().setChannelProvider(slot);
      AppManager.getInstance().startActivity(context, DetailsContainerActivity.class, bundle);
      // Only the info page and the remote page are tracked. The schedule page sends no event.
      switch (page) {
        case PAGE_INFO:
          AnalyticsHelper.trackEvent(TrackingKeys.tvCommentPage);
          ReportManager.getInstance().reportAction("goto_detail");
          break;
        case PAGE_REMOTE:
          AnalyticsHelper.trackEvent(TrackingKeys.tvDetailPage);
          break;
        default:
          break;
      } 
    } else {
      DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.content_text_no_data));
    } 
  }
}
