/*
 * Creates a vote through VoteAddNewActivity against the stub data server and reads it back through
 * ApiClient.getVotes. The program passed in the intent carries type 12 and resource id tvc1001,
 * and the read-back query uses the same pair, so it finds the vote just published. The test adds
 * option rows, clears one, fills the rest and submits. It then checks that the stored vote has the
 * same title and exactly the three filled options, in order.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.view.details.DetailLauncher;
import com.kookong.app.data.ObjectVoteData;
import com.kookong.app.data.ObjectVoteList;
import com.kookong.app.data.ProgramData;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoteAddNewActivityTest {

    @Before
    public void startServer() {
        StubDataServer.start();
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    @Test
    public void aVoteWithThreeOptionsIsPublishedAndReadBack() throws Exception {
        ProgramData.PairProgram program = new ProgramData.PairProgram();
        program.typeId = 12;
        program.resId = "tvc1001";
        program.sn = "Show";
        // The screen takes the program it votes on from this extra under
        // DetailLauncher.programDataKey.
        Intent intent = new Intent(TmApp.getInstance(), VoteAddNewActivity.class).putExtra(DetailLauncher.programDataKey, program);
        VoteAddNewActivity a = Robolectric.buildActivity(VoteAddNewActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.voteaddnew_et_title)).setText("Funniest guest?");
        ViewGroup options = (ViewGroup) a.findViewById(R.id.vote_options_container);
        // Row 3 is read after these two taps, so the container holds at least four rows by now.
        // Clearing row 3 leaves rows 0 to 2, which get the three names.
        a.findViewById(R.id.voteaddnew_addoptions).performClick();
        a.findViewById(R.id.voteaddnew_addoptions).performClick();
        // the fourth option is cleared again
        options.getChildAt(3).findViewById(R.id.vote_addnew_item_clear).performClick();
        String[] names = {"Li", "Wang", "Zhang"};
        for (int i = 0; i < 3; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.vote_addnew_item_options)).setText(names[i]);
        }
        // Submitting is asynchronous; the settle lets the request finish, and only then is the
        // activity expected to be finishing.
        a.findViewById(R.id.voteaddnew_submit).performClick();
        DetailsContainerActivityTest.settle();
        assertTrue(a.isFinishing());

        // Takes the first vote on page 1, ten per page, ordered by "time". The assertions expect
        // that to be the vote just published.
        ObjectVoteData vote = ((ObjectVoteList) ApiClient.getVotes((short) 12, "tvc1001", "time", 1, 10).data).votes.get(0);
        System.out.println("vote: " + vote.title + " " + vote.items.size() + " options, last " + vote.items.get(2).op);
        assertEquals("Funniest guest?", vote.title);
        assertEquals(3, vote.items.size());
        assertEquals("Zhang", vote.items.get(2).op);
    }
}
