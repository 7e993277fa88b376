/*
 * FragmentStatePagerAdapter whose pages come from the session's IR data list. The count is that
 * list's size, and each page is built fresh with its IrData and its index as arguments.
 */
package com.hzy.tvmao.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.hzy.tvmao.utils.ui.RemoteSession;
import com.hzy.tvmao.view.activity.TestACIRActivity;
import com.hzy.tvmao.view.fragment.AcRemoteFragment;
import com.hzy.tvmao.view.fragment.AirNoStateFragment;
import com.kookong.app.data.IrData;

/**
 * The pages of the AC code test, one per candidate code set: the stateful AC remote for a set with
 * state (IrData.type 2), the key grid for one without.
 */
public class RemotePagerAdapter extends FragmentStatePagerAdapter {

    private final RemoteSession session;

    public RemotePagerAdapter(FragmentManager fm, TestACIRActivity activity, RemoteSession session) {
        super(fm);
        this.session = session;
    }

    @Override
    public Fragment getItem(int position) {
        IrData irData = session.getIrDataList().get(position);
        // Any type other than 2 gets the no-state page.
        Fragment page = irData.type == 2 ? new AcRemoteFragment() : new AirNoStateFragment();
        Bundle args = new Bundle();
        // AcRemoteFragment reads "irData" from these arguments. The presence of any arguments
        // switches it into its test-page behaviour.
        args.putSerializable("irData", irData);
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return session.getIrDataList().size();
    }
}
