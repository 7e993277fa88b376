/*
 * Turns a remote's list of supported IR keys into enabled or disabled states on the buttons of the
 * remote-control screen. The constructor indexes the keys by their fkey name. Each update method
 * looks up fixed key names such as "navigate_up", "0" to "9", "channel_up" or "volume_down", and
 * from them enables a button, greys out its label, or disables or hides a whole group. The map is
 * filled once and never changed afterwards, so the update methods can be called in any order and
 * repeated.
 */
package com.hzy.tvmao.utils.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.util.HashMap;
import java.util.List;

public class RemoteKeyEnabler{

	/**
	 * Maps each key's fkey to the key object; only membership is ever read.
	 */
	private HashMap<String, IrData.IrKey> keyMap = new HashMap<String, IrData.IrKey>();

	public RemoteKeyEnabler(List<IrData.IrKey> keys){
		loadKeys(keys);
	}

	/**
	 * The list must not be null. Keys that share an fkey overwrite each other, so the last one is
	 * kept.
	 */
	private void loadKeys(List<IrData.IrKey> keys){
		for(int i = 0; i < keys.size(); i++){
			IrData.IrKey key = keys.get(i);
			this.keyMap.put(key.fkey, key);
		}
	}

	public void updateViewEnabled(View view){
		// The view's tag is the key name looked up here. For example, a button tagged "power" is
		// enabled only if a key with fkey "power" was loaded, and a view whose tag matches no fkey
		// is disabled.
		if(this.keyMap.containsKey(view.getTag())){
			view.setEnabled(true);
			Log.d("test", view.getTag() + " enable");
		}else{
			view.setEnabled(false);
			Log.d("test", view.getTag() + " disable");
		}
	}

	public void updateNavEnabled(NavView view){
		// If none of the five navigation keys exists, the whole pad is disabled in one call.
		// Otherwise it is enabled as a whole, and then each arrow and OK is switched separately;
		// these later calls override the blanket enable. For example, a remote with only "ok" ends
		// with OK enabled and all four arrows disabled.
		if(this.keyMap.containsKey("navigate_right") || this.keyMap.containsKey("navigate_left") || this.keyMap.containsKey("ok") || this.keyMap.containsKey("navigate_down")
				|| this.keyMap.containsKey("navigate_up")){
			view.setAllEnable(true);
			if(this.keyMap.containsKey("navigate_left"))
				view.setLeftEnable(true);
			else
				view.setLeftEnable(false);
			
			if(this.keyMap.containsKey("navigate_right"))
				view.setRightEnable(true);
			else
				view.setRightEnable(false);
		
			if(this.keyMap.containsKey("navigate_up"))
				view.setUpEnable(true);
			else
				view.setUpEnable(false);
			
			
			if(this.keyMap.containsKey("navigate_down"))
				view.setDownEnable(true);
			else
				view.setDownEnable(false);

			if(this.keyMap.containsKey("ok"))
				view.setOkEnable(true);
			else
				view.setOkEnable(false);
			
		}else{
			view.setAllEnable(false);
		}
	}

	/**
	 * Returns true if at least one digit key from "0" to "9" is present; "dot_dash" does not
	 * count.
	 */
	public boolean hasNumberKey(){

		return this.keyMap.containsKey("0") || this.keyMap.containsKey("1") || this.keyMap.containsKey("2") || this.keyMap.containsKey("3") || this.keyMap.containsKey("4")
				|| this.keyMap.containsKey("5") || this.keyMap.containsKey("6") || this.keyMap.containsKey("7") || this.keyMap.containsKey("8") || this.keyMap.containsKey("9");
	}

	/**
	 * view holds the buttons num_0 to num_9 and remoter_num_dot, and viewHider is the element
	 * hidden when the remote has no digit.
	 */
	public void updateNumPadEnabled(View view, View viewHider){

		if(hasNumberKey()){
			// Each button is enabled with the remote_text_include_color label when its key exists,
			// and disabled with the remote_text_enble_color label when it does not. The ten digits
			// and the dot all follow this pattern.
			if(this.keyMap.containsKey("0")){
				view.findViewById(R.id.num_0).setEnabled(true);
				((TextView) view.findViewById(R.id.num_0)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));   
				}
			else {
				view.findViewById(R.id.num_0).setEnabled(false);
				((TextView) view.findViewById(R.id.num_0)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				} 

			if(this.keyMap.containsKey("1")){
				view.findViewById(R.id.num_1).setEnabled(true);
				((TextView) view.findViewById(R.id.num_1)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
			}else {
				view.findViewById(R.id.num_1).setEnabled(false);
				((TextView) view.findViewById(R.id.num_1)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}

			if(this.keyMap.containsKey("2")){
				view.findViewById(R.id.num_2).setEnabled(true);
				((TextView) view.findViewById(R.id.num_2)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
				}
			else {
				view.findViewById(R.id.num_2).setEnabled(false);
				((TextView) view.findViewById(R.id.num_2)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}
			 
			if(this.keyMap.containsKey("3")){
				view.findViewById(R.id.num_3).setEnabled(true);
				((TextView) view.findViewById(R.id.num_3)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
				} 
			else {
				view.findViewById(R.id.num_3).setEnabled(false);
				((TextView) view.findViewById(R.id.num_3)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}

			if(this.keyMap.containsKey("4")){
				view.findViewById(R.id.num_4).setEnabled(true);
				((TextView) view.findViewById(R.id.num_4)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
				}
			else {
				view.findViewById(R.id.num_4).setEnabled(false);
				((TextView) view.findViewById(R.id.num_4)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}

			if(this.keyMap.containsKey("5")){
				view.findViewById(R.id.num_5).setEnabled(true);
				((TextView) view.findViewById(R.id.num_5)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
				}
			else {
				view.findViewById(R.id.num_5).setEnabled(false);
				((TextView) view.findViewById(R.id.num_5)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}

			if(this.keyMap.containsKey("6")){
				view.findViewById(R.id.num_6).setEnabled(true);
				((TextView) view.findViewById(R.id.num_6)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
				}
			else {
				view.findViewById(R.id.num_6).setEnabled(false);
				((TextView) view.findViewById(R.id.num_6)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}

			if(this.keyMap.containsKey("7")){
				view.findViewById(R.id.num_7).setEnabled(true);
				((TextView) view.findViewById(R.id.num_7)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
				}
			else {
				view.findViewById(R.id.num_7).setEnabled(false);
				((TextView) view.findViewById(R.id.num_7)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}

			if(this.keyMap.containsKey("8")){
				view.findViewById(R.id.num_8).setEnabled(true);
				((TextView) view.findViewById(R.id.num_8)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
				}
			else {
				view.findViewById(R.id.num_8).setEnabled(false);
				((TextView) view.findViewById(R.id.num_8)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}

			if(this.keyMap.containsKey("9")){
				view.findViewById(R.id.num_9).setEnabled(true);
				((TextView) view.findViewById(R.id.num_9)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
				}
			else  {
				view.findViewById(R.id.num_9).setEnabled(false);
				((TextView) view.findViewById(R.id.num_9)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}

			// The dot button is judged by its own key but is only reached when some digit exists.
			// A remote with "dot_dash" alone therefore gets the pad hidden.
			if(this.keyMap.containsKey("dot_dash")){
				view.findViewById(R.id.remoter_num_dot).setEnabled(true);
				((TextView) view.findViewById(R.id.remoter_num_dot)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
				}
			else {
				view.findViewById(R.id.remoter_num_dot).setEnabled(false);
				((TextView) view.findViewById(R.id.remoter_num_dot)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
				}

		}else{
			// INVISIBLE keeps the pad's space in the layout, and the button states inside are left
			// unchanged.
			viewHider.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The up and down buttons are switched separately. The background and title stay in the active
	 * style if either key exists, so with only "channel_up" the down button is disabled but the
	 * group still looks active.
	 */
	public void updateChannelKeysEnabled(TwoKeyView view){

		if(this.keyMap.containsKey("channel_up")){
			view.findViewById(R.id.remoter_twokey_up).setEnabled(true); 
		}else {
			view.findViewById(R.id.remoter_twokey_up).setEnabled(false); 
		}
		
		if(this.keyMap.containsKey("channel_down")){
			view.findViewById(R.id.remoter_twokey_down).setEnabled(true);
		}else {
			view.findViewById(R.id.remoter_twokey_down).setEnabled(false);
		}

		if(this.keyMap.containsKey("channel_up") || this.keyMap.containsKey("channel_down")){
			 view.setBackgroundResource(R.drawable.remoter_ch_vol_bkg); 
			 ((TextView)view.findViewById(R.id.remoter_twokey_title)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));
		}else{
			 view.setBackgroundResource(R.drawable.remoter_ch_vol_bkg_disable);
			 ((TextView)view.findViewById(R.id.remoter_twokey_title)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));
		}
	}

	/**
	 * Uses the same scheme as updateChannelKeysEnabled, driven by "volume_up" and "volume_down".
	 */
	public void updateVolumeKeysEnabled(TwoKeyView view){

		if(this.keyMap.containsKey("volume_up")){
			view.findViewById(R.id.remoter_twokey_up).setEnabled(true); 
		}else {
			view.findViewById(R.id.remoter_twokey_up).setEnabled(false); 
		}

		if(this.keyMap.containsKey("volume_down")){
			view.findViewById(R.id.remoter_twokey_down).setEnabled(true);
		}else {
			view.findViewById(R.id.remoter_twokey_down).setEnabled(false);
		}

		if(this.keyMap.containsKey("volume_up") || this.keyMap.containsKey("volume_down")){

			 view.setBackgroundResource(R.drawable.remoter_ch_vol_bkg); 
			((TextView)view.findViewById(R.id.remoter_twokey_title)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));

		}else{
    
			view.setBackgroundResource(R.drawable.remoter_ch_vol_bkg_disable);
			((TextView)view.findViewById(R.id.remoter_twokey_title)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));

		}
	}

	/**
	 * Uses the same scheme again, driven by "zoom_up" and "zoom_down". All three groups share the
	 * remoter_ch_vol_bkg backgrounds and the same title colours.
	 */
	public void updateZoomKeysEnabled(TwoKeyView view){
		if(this.keyMap.containsKey("zoom_up")){
			view.findViewById(R.id.remoter_twokey_up).setEnabled(true);
			
		}else {
			view.findViewById(R.id.remoter_twokey_up).setEnabled(false); 
		}

		if(this.keyMap.containsKey("zoom_down")){
			view.findViewById(R.id.remoter_twokey_down).setEnabled(true);
			
		}else {
			view.findViewById(R.id.remoter_twokey_down).setEnabled(false);
		}

		if(this.keyMap.containsKey("zoom_up") || this.keyMap.containsKey("zoom_down")){

			 view.setBackgroundResource(R.drawable.remoter_ch_vol_bkg); 
			((TextView)view.findViewById(R.id.remoter_twokey_title)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_include_color));

		}else{
			
			view.setBackgroundResource(R.drawable.remoter_ch_vol_bkg_disable);
			((TextView)view.findViewById(R.id.remoter_twokey_title)).setTextColor(TmApp.getInstance().getResources().getColor(R.color.remote_text_enble_color));

		}
		
	}
}
