/*
 * Builds one text row per programme on the platform's simple list item; ArrayAdapter inflates and
 * recycles the rows, and only the text is rewritten.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kookong.app.data.ProgramData;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The programmes of one day of the channel guide: start time and name.
 */
class EpgProgramAdapter extends ArrayAdapter<ProgramData.PairProgram> {

    EpgProgramAdapter(Context context, List<ProgramData.PairProgram> programs) {
        super(context, android.R.layout.simple_list_item_1, programs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView recycles the row and binds the item's toString; that text is overwritten
        // below.
        TextView view = (TextView) super.getView(position, convertView, parent);
        ProgramData.PairProgram program = getItem(position);
        // E.g. a start at 8:05 pm shows as "20:05" followed by two spaces and the name; the
        // pattern uses the default locale and time zone.
        view.setText(new SimpleDateFormat("HH:mm").format(program.cdate) + "  " + program.sn);
        return view;
    }
}
