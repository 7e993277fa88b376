/*
 * Fills a list of air-conditioner expand keys for AcRemoteFragment. Each row shows the key name
 * and is grayed out when the fragment's acManager says the key cannot be used; otherwise it is
 * styled from the key's state in acManager. Each button gets an AcExpandKeyClickListener, which
 * reads this adapter's fragment and calls back into getSupportModelText. The list is empty until
 * setKeys is called. The class extends ExpandKeyAdapter but replaces its key list and its getView.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.util.List;

/**
 * <P>Class AcExpandKeyAdapter.</P>
 */
class AcExpandKeyAdapter extends ExpandKeyAdapter {

    /**
     * Hides the parent's fragment field with the narrower AcRemoteFragment type; acManager, and
     * irData in the click listener, are read through it.
     */
    final AcRemoteFragment fragment;

    AcExpandKeyAdapter(AcRemoteFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * Null until setKeys is called; getCount treats null as an empty list.
     */
    private List<IrData.IrKey> keys;

    public void setKeys(List<IrData.IrKey> keys) {
        // The caller's list is kept by reference, and notifyDataSetChanged redraws the rows from
        // it.
        this.keys = keys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        IrData.IrKey key = keys.get(position);
        // Recycled rows keep their old look, so every branch below sets the background, the text
        // color and the state text again.
        if (converView == null) {
            converView = ViewHolderUtils.inflateWithParent(R.layout.layout_remote_ac_rec_btn, parent);
        }
        TouchTextView keyButton = ViewHolderUtils.findCachedView(converView, R.id.remoter_ac_rectbtn);
        keyButton.setText(key.fname);
        //状态
        TextView stateText = ViewHolderUtils.findCachedView(converView, R.id.remoter_ac_btn_state);
        // Unusable keys get the gray background and the disabled-key text color, with no state
        // text.
        if (!fragment.acManager.isExpandCanUse(key.fid)) {
            keyButton.setBackgroundResource(R.drawable.remote_bt_bg_rect_gray);
            keyButton.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_enable_color));
            stateText.setText("");
        } else {
            //绘制键的状态
            updateKeyState(key.fid, keyButton, stateText, true);
        }
        // A new listener is made on each bind, so a recycled row clicks for its current key and
        // not the one it showed before.
        keyButton.setOnClickListener(new AcExpandKeyClickListener(this, key));
        return converView;
    }

    /**
     * 获取扩展键支持的模式文本
     */
    String getSupportModelText(int keyId) {
        // Maps each supported mode number from 0 to 4 to its name and joins the names. For
        // example, [0, 2] builds 只能在制冷、自动、, the trailing 、 is cut, and the result is
        // 只能在制冷、自动模式下使用.
        List<Integer> expandKeySupportModel = fragment.acManager.getExpandKeySupportModel(keyId);
        // A null or empty list yields 不支持使用.
        if (expandKeySupportModel == null || expandKeySupportModel.size() == 0) {
            return "不支持使用";
        } else {
            StringBuffer text = new StringBuffer("只能在");
            for (int model : expandKeySupportModel) {
                if (model == 0) {
                    text.append("制冷").append("、");
                }
                if (model == 1) {
                    text.append("制热").append("、");
                }
                if (model == 2) {
                    text.append("自动").append("、");
                }
                if (model == 3) {
                    text.append("送风").append("、");
                }
                if (model == 4) {
                    text.append("除湿").append("、");
                }
            }

            // Cuts at the last separator, which drops the trailing 、 before the suffix is added.
            return text.substring(0, text.lastIndexOf("、")) + "模式下使用";
        }
    }

    /**
     * 更新按键状态
     */
    private void updateKeyState(int keyId, TouchTextView keyButton, TextView stateText, boolean reserveColor) {
        // reserveColor only controls whether the text color is reset; the one call in this class
        // passes true. Single-state keys always draw as plain keys: default background and no
        // state text.
        if (fragment.acManager.isSingleStateKey(keyId)) {
            //单态键
            if (reserveColor)
                keyButton.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_normal_color));
            stateText.setText("");
            keyButton.setBackgroundResource(R.drawable.remote_bt_bg_rect);
        } else {
            //多态键
            if (fragment.acManager.isExpandKeyCanClose(keyId)) {
                //可关闭的多态键
                int state = fragment.acManager.getExpandKeyState(keyId);
                if (state == 0) {
                    //未开启状态
                    if (reserveColor)
                        keyButton.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_normal_color));
                    stateText.setText("");
                    keyButton.setBackgroundResource(R.drawable.remote_bt_bg_rect);
                } else {
                    //开启的状态
                    if (fragment.acManager.isManyStateKey(keyId))
                        stateText.setText(state + "");
                    else
                        stateText.setText("");

                    if (reserveColor)
                        keyButton.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_normal_color));
                    keyButton.setBackgroundResource(R.drawable.remote_bt_blue_bg);
                }
            } else {
                //不可关闭的多态键
                if (reserveColor)
                    keyButton.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_normal_color));
                // A key that cannot be closed always shows its current state number on the blue
                // background.
                stateText.setText(fragment.acManager.getExpandKeyState(keyId) + "");
                keyButton.setBackgroundResource(R.drawable.remote_bt_blue_bg);
            }
        }
    }

}
