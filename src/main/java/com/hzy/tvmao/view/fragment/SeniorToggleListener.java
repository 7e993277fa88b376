/*
 * Switches the camera remote's flipper between its first page and the next one, and swaps the
 * toggle's background to match the page now shown.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.kookong.app.play.R;

class SeniorToggleListener implements android.view.View.OnClickListener {
    final SlrCameraFragment fragment;

    SeniorToggleListener(SlrCameraFragment slrcamerafragment) {
        this.fragment = slrcamerafragment;
    }

    @Override
    public void onClick(View v)
    {
    	// Child index 0 moves forward; any other index moves back one page.
    	if(fragment.flipper.getDisplayedChild() == 0)
    	{
    		fragment.flipper.showNext();
    		fragment.seniorToggle.setBackgroundResource(R.drawable.remote_opennum_expend);
    	}
    	else
    	{
    		fragment.flipper.showPrevious();
    		fragment.seniorToggle.setBackgroundResource(R.drawable.remote_opensenior_normal);    	}
    }
}
