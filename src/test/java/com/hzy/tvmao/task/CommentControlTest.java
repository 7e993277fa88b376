/*
 * Posts comments on programme 12, tvc1001, through CommentControl against the stub server and
 * reads them back, waiting on each call with ApiMapTaskTest.Recorder.
 */
package com.hzy.tvmao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.stubs.server.StubDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentControlTest {

    @Before
    public void startServer() {
        StubDataServer.start();
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    @Test
    public void aPostedCommentIsReadBackUnderTheCallersNicknameAndAnEmptyOneIsRefused() throws Exception {
        CommentControl comments = new CommentControl();
        ApiMapTaskTest.Recorder empty = new ApiMapTaskTest.Recorder();
        // Empty content must be refused, and the server's message names the content field.
        comments.postComment((short) 12, "tvc1001", "", "7", "Viewer", empty);
        empty.await();
        System.out.println("empty comment: " + empty.result.getMessage());
        assertFalse(empty.result.isSuccess());
        assertTrue(empty.result.getMessage().contains("content"));

        ApiMapTaskTest.Recorder posted = new ApiMapTaskTest.Recorder();
        comments.postComment((short) 12, "tvc1001", "Great show tonight", "7", "Viewer", posted);
        posted.await();
        assertTrue(posted.result.isSuccess());
        // The result is the poster's profile: the id 7 and the nickname passed to postComment.
        assertEquals(7, ((ProfileInfo) posted.result.getData()).id);
        assertEquals("Viewer", ((ProfileInfo) posted.result.getData()).name);

        ApiMapTaskTest.Recorder read = new ApiMapTaskTest.Recorder();
        // Reads page 1 with ten per page; the raw data is checked as text for the poster's user
        // name.
        comments.fetchComments((short) 12, "tvc1001", 1, 10, read);
        read.await();
        System.out.println("comments: " + read.result.getData());
        assertTrue(String.valueOf(read.result.getData()).contains("\"userName\":\"Viewer\""));
    }
}
