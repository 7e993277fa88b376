/*
 * Checks the percentage a VoteItemView shows for an option: its vote count over the total given to
 * the view, as a percentage with one decimal place. percent builds the view for one option and
 * reads its percent label.
 */
package com.hzy.tvmao.utils.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.kookong.app.data.ObjectVoteData;
import com.kookong.app.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoteItemViewTest {

    private static String percent(int votes, int total) {
        ObjectVoteData.VoteItem item = new ObjectVoteData.VoteItem();
        item.op = "Li";
        item.vn = votes;
        VoteItemView view = new VoteItemView(TmApp.getInstance(), item, total);
        return ((TextView) view.getView().findViewById(R.id.votedetail_item_percent)).getText().toString();
    }

    @Test
    public void percentageIsTheOptionsShareOfAllVotesToOneDecimal() {
        // 12 of 19 is 0.6316, shown as "63.2%". 7 of 7 is "100.0%". A total of 0 shows "0.0%"
        // instead of failing on the division.
        assertEquals("63.2%", percent(12, 19));
        assertEquals("100.0%", percent(7, 7));
        assertEquals("0.0%", percent(0, 0));
    }
}
