package com.hzy.tvmao.task;

import static org.junit.Assert.assertTrue;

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
    public void aPostedCommentIsReadBackAmongTheProgrammesComments() throws Exception {
        CommentControl comments = new CommentControl();
        ApiMapTaskTest.Recorder posted = new ApiMapTaskTest.Recorder();
        comments.postComment((short) 12, "tvc1001", "Great show tonight", "1", "Viewer", posted);
        posted.await();
        assertTrue(posted.result.isSuccess());

        ApiMapTaskTest.Recorder read = new ApiMapTaskTest.Recorder();
        comments.fetchComments((short) 12, "tvc1001", 1, 10, read);
        read.await();
        System.out.println("comments: " + read.result.getData());
        assertTrue(String.valueOf(read.result.getData()).contains("Great show tonight"));
    }
}
