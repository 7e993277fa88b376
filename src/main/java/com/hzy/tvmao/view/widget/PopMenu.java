/*
 * Builds a popup that holds a list whose adapter is backed by the items list, so setItems refills
 * that list in place and notifies the adapter. Each row is the item layout's text view showing the
 * item's title, with its icon to the left. A tap dismisses the popup first and then passes the
 * tapped item to the listener, if one is set.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down menu under the action bar's right button: one row per item, icon and title; a pick
 * closes the menu and goes to the listener.
 */
public class PopMenu extends PopupWindow {

    public interface OnPopMenuItemClickListener {
        void onItemClick(PopMenuItem item);
    }

    /**
     * The id is what a listener uses to tell picks apart; rows show the title.
     */
    public static class PopMenuItem {
        private final int id;
        private final String title;
        private final int iconResId;

        public PopMenuItem(int id, String title, int iconResId) {
            this.id = id;
            this.title = title;
            this.iconResId = iconResId;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows toString as the row text, so this is what puts the title on
            // screen.
            return title;
        }
    }

    /**
     * The adapter holds this same list, so it is only ever changed in place.
     */
    private final List<PopMenuItem> items = new ArrayList<PopMenuItem>();
    private final ArrayAdapter<PopMenuItem> adapter;
    private OnPopMenuItemClickListener listener;

    public PopMenu(Context context) {
        super(context);
        ListView list = new ListView(context);
        list.setBackgroundColor(context.getResources().getColor(R.color.menu_background));
        adapter = new ArrayAdapter<PopMenuItem>(context, R.layout.layout_popmenu_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast needs layout_popmenu_item to be a single TextView, which ArrayAdapter's
                // one-layout constructor also requires.
                TextView row = (TextView) super.getView(position, convertView, parent);
                // The icon goes on the left; an icon id of 0 gives no icon.
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).iconResId, 0, 0, 0);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the listener runs, so the listener may open
                // another screen or popup.
                dismiss();
                if (listener != null) {
                    // The position indexes items directly, since the list has no header rows.
                    listener.onItemClick(items.get(position));
                }
            }
        });
        setContentView(list);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.popmenu_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background is set so touches outside close the focusable popup; colour 0 keeps it
        // fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setItems(List<PopMenuItem> itemList) {
        items.clear();
        // The given list's elements are copied, so later changes to itemList don't reach the menu
        // until setItems is called again.
        items.addAll(itemList);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnPopMenuItemClickListener listener) {
        this.listener = listener;
    }
}
