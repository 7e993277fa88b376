/*
 * Checks VoteApi against the stub server. A vote created with addNewVote comes back first in
 * getNewVotes for the same programme, with its title and option order. When no server answers, the
 * callback still gets a failed result carrying the create-failed string. config builds the
 * submitted VoteConfig from the programme's resId and typeId.
 */
package com.hzy.tvmao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.program.VoteConfig;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.kookong.app.data.ObjectVoteData;
import com.kookong.app.data.ObjectVoteList;
import com.kookong.app.data.ProgramData;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoteApiTest {

    @Before
    public void startServer() {
        StubDataServer.start();
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    /** Filled the way the add-vote screen fills it on submit. */
    private static VoteConfig config(ProgramData.PairProgram program) {
        // The deadline is "1W", and there are two options, "Li" then "Wang". The vote is anonymous
        // and not closed.
        VoteConfig config = new VoteConfig();
        config.setDeadline("1W");
        config.setTitle("Best guest?");
        config.setAnonymous(true);
        config.setOptionCount(2);
        config.setOptions(Arrays.asList("Li", "Wang"));
        config.setResId(program.resId);
        config.setTypeId(program.typeId);
        config.setClosed(false);
        return config;
    }

    @Test
    public void aNewVoteIsReadBackAmongTheProgrammesNewVotes() throws Exception {
        ProgramData.PairProgram program = new ProgramData.PairProgram();
        program.typeId = 12;
        program.resId = "tvc1001";
        ApiMapTaskTest.Recorder added = new ApiMapTaskTest.Recorder();
        new VoteApi().addNewVote(config(program), added);
        added.await();
        assertTrue(added.result.getMessage(), added.result.isSuccess());

        ApiMapTaskTest.Recorder read = new ApiMapTaskTest.Recorder();
        // Page 1 with size 10 is read. The new vote is at index 0, and its option at index 1 is
        // "Wang", which shows the order given in config is kept.
        new VoteApi().getNewVotes(program, 1, 10, read);
        read.await();
        ObjectVoteData newest = ((ObjectVoteList) read.result.getData()).votes.get(0);
        assertEquals("Best guest?", newest.title);
        assertEquals("Wang", newest.items.get(1).op);
    }

    @Test
    public void noReplyGivesTheCreateFailedMessage() throws Exception {
        // The stub is stopped and tvmao.server.url points to loopback port 1, where nothing
        // listens, so the request fails to connect.
        StubDataServer.stop();
        System.setProperty("tvmao.server.url", "http://127.0.0.1:1");
        ProgramData.PairProgram program = new ProgramData.PairProgram();
        program.resId = "tvc1001";
        ApiMapTaskTest.Recorder added = new ApiMapTaskTest.Recorder();
        new VoteApi().addNewVote(config(program), added);
        added.await();
        // A result must still arrive on failure: it is not null, not successful, and carries the
        // localized text_votedata_control_exception message.
        assertNotNull(added.result);
        assertFalse(added.result.isSuccess());
        assertEquals(TmApp.getInstance().getString(R.string.text_votedata_control_exception), added.result.getMessage());
    }
}
