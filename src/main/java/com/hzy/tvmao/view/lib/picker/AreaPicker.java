/*
 * Builds three single-line text fields stacked vertically with province, city and district hints.
 * setLocation fills them from a BDLocation, and getCurrentLocation reads them back into a new one.
 */
package com.hzy.tvmao.view.lib.picker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.kookong.app.play.R;

/**
 * Manual choice of the area: province, city and district.
 */
public class AreaPicker extends LinearLayout {
    /**
     * Index 0 is the province, 1 the city and 2 the district; the hints array and both methods use
     * this order.
     */
    private final EditText[] fields = new EditText[3];

    public AreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int[] hints = {R.string.stb_province, R.string.stb_city, R.string.stb_district};
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new EditText(context);
            fields[i].setSingleLine(true);
            fields[i].setHint(hints[i]);
            addView(fields[i]);
        }
    }

    /**
     * Presets the fields; a null location leaves them as they are.
     */
    public void setLocation(BDLocation location) {
        if (location != null) {
            fields[0].setText(location.getProvince());
            fields[1].setText(location.getCity());
            fields[2].setText(location.getDistrict());
        }
    }

    /**
     * The chosen area, or null while no province is given.
     */
    public BDLocation getCurrentLocation() {
        String province = fields[0].getText().toString().trim();
        if (TextUtils.isEmpty(province)) {
            return null;
        }
        // Each field is trimmed. The city and district may be empty strings; only the province is
        // required.
        return new BDLocation(province, fields[1].getText().toString().trim(), fields[2].getText().toString().trim());
    }
}
