/*
 * Keeps the stills counter in step with the ViewPager and suppresses the pager's edge glow. The
 * constructor reads ViewPager's private mLeftEdge and mRightEdge fields by reflection, and
 * onPageScrolled finishes both and shrinks them to zero on every scroll. onPageSelected stores the
 * new position as currentIndex and rebuilds the counter against totalCount.
 */
package com.hzy.tvmao.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;

import com.hzy.tvmao.TmApp;
import com.kookong.app.play.R;

import java.lang.reflect.Field;

/*
    ViewPager的页面改变监听事件
 */
class StillsPageListener implements ViewPager.OnPageChangeListener{
	final StillsActivity stills;
	int overlayState;
	private EdgeEffectCompat leftEdge;
	private EdgeEffectCompat rightEdge;

	public StillsPageListener(StillsActivity stillsActivity) {
		this.stills = stillsActivity;
		// overlayState is read from the overlay tag once, at construction, so later photo taps
		// that change the tag do not update it.
		overlayState = (Integer) stills.overlayLayout.getTag();
		 // 拉动效果的设置
        try {
            // getDeclaredField searches only the runtime class itself. A subclassed pager
            // therefore throws NoSuchFieldException here, which the catch below logs, and both
            // edges stay null.
            Field leftEdgeField = stillsActivity.viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = stillsActivity.viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);	
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(stillsActivity.viewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(stillsActivity.viewPager);
            }
        } catch (Exception e) { 
        	e.printStackTrace();
        }
	}
	
	/*
	 * 当页面选中时。
	 * 底部的计数器跟着一起变化
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		// position is zero-based, so the counter shows currentIndex + 1; for example, the third
		// page shows 3.
		stills.currentIndex = position;
		stills.counterText.setText(
			TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) + (stills.currentIndex+1) 
			+ TmApp.getInstance().getResources().getString(R.string.text_stills_zhang) + "/" 
			+ TmApp.getInstance().getResources().getString(R.string.text_stills_gong) + stills.totalCount
			+ TmApp.getInstance().getResources().getString(R.string.text_stills_zhang));
	}

	/*
	 * 当页面滚动时
	 * 将拉动的动画设置为0.这样就不会出现那个奇怪的阴影
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both edges are null when reflection failed. In that case the glow suppression is skipped
        // and the pager keeps its default edge effect.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	
	
}
