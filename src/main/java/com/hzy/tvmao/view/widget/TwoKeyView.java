/*
 * Reads its own tag and text attribute while it is built, moves the tag onto the two inflated keys
 * with _up and _down suffixes, and shows the text as the title.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kookong.app.play.R;

/**
 * A pair of keys with a title between them, such as volume or channel up and down. The view's
 * android:tag is the key family ("volume", "channel", "zoom"): the upper key sends family_up and
 * the lower family_down. android:text is the title.
 */
public class TwoKeyView extends LinearLayout {

    public TwoKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_remoter_twokey, this);
        Object family = getTag();
        // Clearing it keeps this container from being handed to RemoteKeyEnabler by
        // TvRemoteController's walk over String-tagged views; only the two keys carry tags.
        setTag(null);
        // Tag volume gives volume_up and volume_down; with no tag the concatenation gives null_up
        // and null_down.
        findViewById(R.id.remoter_twokey_up).setTag(family + "_up");
        findViewById(R.id.remoter_twokey_down).setTag(family + "_down");
        // Only android:text is read, so it is index 0; the array is recycled once the title is
        // set.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.remoter_twokey_title)).setText(a.getText(0));
        a.recycle();
    }
}
