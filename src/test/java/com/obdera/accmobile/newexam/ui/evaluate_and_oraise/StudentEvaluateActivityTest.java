package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.exam.adapter3.ReplyAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The students' comments on a question are listed (a comment with more replies than shown links
 * to them), a comment typed in is posted for that question (an empty one is refused), and a comment can
 * be liked once.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentEvaluateActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private StudentEvaluateActivity<?> activity;

    @Before
    public void startServer() throws Exception {
        servers.answer("GET_MORE_COMMENT_LIST", "{\"code\":\"1\",\"commentList\":["
                + "{\"commentID\":1,\"fromName\":\"Li\",\"content\":\"Watch the dates\",\"replyCount\":0},"
                + "{\"commentID\":2,\"fromName\":\"Wang\",\"content\":\"Option C is a trap\",\"replyCount\":5,"
                + "\"fabulousCount\":3,\"isFabulous\":0,\"startReplies\":[{\"commentID\":21,\"fromID\":\"7\","
                + "\"fromName\":\"Zhao\",\"toID\":\"\",\"toName\":\"Wang\",\"content\":\"Agreed\"}]}]}");
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                StudentEvaluateActivity.class).putExtra("questionID", "9001");
        activity = Robolectric.buildActivity(StudentEvaluateActivity.class, intent).setup().get();
        waitFor("/GET_MORE_COMMENT_LIST", 1);
    }

    @Test
    public void aTypedCommentIsPostedForTheQuestion() throws Exception {
        assertEquals("9001", servers.request("/GET_MORE_COMMENT_LIST").param("questionID"));
        assertEquals(2, activity.comments.size());
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.commentListView.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(activity.commentListView, rows.getItemViewType(1));
        rows.bindViewHolder(row, 1);
        assertEquals("Option C is a trap", ((TextView) row.itemView.findViewById(R.id.content_view)).getText().toString());
        // More replies than shown: the link under the shown ones opens the comment with all its replies.
        TextView more = (TextView) row.itemView.findViewById(R.id.more_replies_text);
        assertEquals("查看更多回复", more.getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.replies_layout).getVisibility());
        more.performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("commentID"));

        servers.answer("QBANK_PUBLISH_COMMENT", "{\"code\":1}");
        activity.inputEditText.setText("Remember the exception");
        StartUser.tapShown(activity, "发送");
        waitFor("/GET_MORE_COMMENT_LIST", 2);

        StubServer.Request post = servers.request("/QBANK_PUBLISH_COMMENT");
        assertNotNull(servers.requests().toString(), post);
        assertEquals("POST", post.method);
        JSONObject body = new JSONObject(post.body);
        assertEquals("9001", body.getString("questionID"));
        assertEquals("Remember the exception", body.getString("content"));
        assertEquals("", activity.inputEditText.getText().toString());
        assertEquals("发表成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRepliesOfACommentOpenedFromItsLinkShowTheirText() throws Exception {
        servers.answer("QBANK_COMMENT_DETAILS", "{\"code\":\"1\",\"commentReplyDetail\":{\"commentID\":2,\"fromName\":\"Wang\","
                + "\"content\":\"Option C is a trap\",\"replyCount\":1,\"newReplies\":[{\"replyID\":21,\"fromName\":\"Zhao\",\"content\":\"Agreed\"}]}}");
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.commentListView.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(activity.commentListView, rows.getItemViewType(1));
        rows.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.more_replies_text).performClick();
        StudentEvaluateDetailActivity<?> detail = Robolectric.buildActivity(StudentEvaluateDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> detail.detailAdapter.getItemCount() > 0);

        assertEquals("2", servers.request("/QBANK_COMMENT_DETAILS").param("commentID"));
        ReplyAdapter.ReplyViewHolder reply = detail.detailAdapter.createViewHolder(
                (RecyclerView) detail.findViewById(R.id.rv_evaluate_detail), 0);
        detail.detailAdapter.bindViewHolder(reply, 0);
        assertEquals("Zhao", ((TextView) reply.itemView.findViewById(R.id.tv_reply_fromname)).getText().toString());
        assertEquals("Agreed", ((TextView) reply.itemView.findViewById(R.id.tv_reply_content)).getText().toString());
    }

    @Test
    public void aLikedCommentCountsOneMoreAndCannotBeLikedAgain() throws Exception {
        servers.answer("GET_COMMENT_THEMD", "{\"code\":\"1\",\"msg\":\"ok\"}");
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.commentListView.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(activity.commentListView, rows.getItemViewType(1));
        rows.bindViewHolder(row, 1);
        TextView praise = (TextView) row.itemView.findViewById(R.id.praise_count_view);
        assertTrue(praise.isEnabled());

        praise.performClick();
        ServerStandIn.runUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.Request like = servers.request("/GET_COMMENT_THEMD");
        assertNotNull(servers.requests().toString(), like);
        assertEquals("2", like.param("commentID"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        rows.bindViewHolder(row, 1);
        assertEquals("4", praise.getText().toString());
        assertFalse(praise.isEnabled());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        activity.inputEditText.setText("");
        activity.findViewById(R.id.tv_question_bank_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("输入内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, servers.request("/QBANK_PUBLISH_COMMENT"));
    }

    @Test
    public void aRefusedCommentKeepsTheTextAndSaysSo() throws Exception {
        servers.answer("QBANK_PUBLISH_COMMENT", "{\"code\":0}");
        activity.inputEditText.setText("Remember the exception");
        activity.findViewById(R.id.tv_question_bank_send).performClick();
        ServerStandIn.runUntil(() -> "发表失败！code=0".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("发表失败！code=0", ShadowToast.getTextOfLatestToast());
        assertEquals("Remember the exception", activity.inputEditText.getText().toString());
    }

    @Test
    public void anUnreadableAnswerToACommentSaysItFailedAndEndsTheWait() throws Exception {
        servers.answer("QBANK_PUBLISH_COMMENT", "Service Unavailable");
        activity.inputEditText.setText("Remember the exception");
        activity.findViewById(R.id.tv_question_bank_send).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ServerStandIn.runUntil(() -> "发表失败！code=0".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("发表失败！code=0", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Remember the exception", activity.inputEditText.getText().toString());
    }

    private void waitFor(String path, int count) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            int seen = 0;
            for (StubServer.Request received : servers.requests()) {
                seen += received.path.equals(path) ? 1 : 0;
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (seen >= count && !activity.comments.isEmpty()) {
                break;
            }
            Thread.sleep(20);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
