/*
 * Shows one comment and its replies, with the comment itself shown in a header view above a reply
 * list. The comment id arrives as the commentID intent extra and is read in setContentView.
 * findViews looks up the header's views, wraps ReplyAdapter in an LRecyclerViewAdapter together
 * with that header, and starts the detail request. The response goes to CommentDetailCallback,
 * which is given this activity. bindDetail is package-visible and fills the header from a detail
 * bean.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.adapter3.ReplyAdapter;
import com.obdera.accmobile.newexam.entity.PraiseBean;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * 评论详情
 */

public class StudentEvaluateDetailActivity<S> extends BaseModelFragmentActivity {

    ReplyAdapter detailAdapter;// 评论详情的adapter
    private RequestTask<S> detailRequest;// 评论详情的网络请求
    private TextView nameView,// 评论者用户名
            contentView, // 评论内容
            gradeView,// 评论者级别
            timeView,// 时间
            replyCountView,// 评论数量
            praiseCountView;// 点赞数量
    private LRecyclerView detailListView;// 详情列表
    private ImageView avatarView;// 评论者头像
    private String commentId;// 点击的条目id

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_student_evaluate_detail);
        // Every detail request sends this value as commentID.
        commentId = getIntent().getStringExtra("commentID");

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void findViews() {
        // 评论列表
        detailListView = (LRecyclerView) findViewById(R.id.rv_evaluate_detail);
        detailListView.setLayoutManager(new DLLinearLayoutManager(this));
        // The header's child views are looked up in the inflated header rather than in the
        // activity layout, because the header is inflated without a parent.
        View reyclerViewHeader = View.inflate(this, R.layout.recycler_header, null);
        // 评论者头像
        avatarView = (ImageView) reyclerViewHeader.findViewById(R.id.iv5);
        // 评论者用户名
        nameView = (TextView) reyclerViewHeader.findViewById(R.id.tv_user);
        // 评论内容
        contentView = (TextView) reyclerViewHeader.findViewById(R.id.tv_content);
        // 评论者级别
        gradeView = (TextView) reyclerViewHeader.findViewById(R.id.tv_user_level);
        // 时间
        timeView = (TextView) reyclerViewHeader.findViewById(R.id.tv_time);
        // 评论数量
        replyCountView = (TextView) reyclerViewHeader.findViewById(R.id.tv_reply_count);
        // 点赞数量
        praiseCountView = (TextView) reyclerViewHeader.findViewById(R.id.tv_praise_count);

        // 评论详情
        detailAdapter = new ReplyAdapter();
        com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter headerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(detailAdapter);
        headerAdapter.b(reyclerViewHeader);
        detailListView.setAdapter(headerAdapter);

        // 获取评论详情
        loadDetail();

    }

    /**
     *      获取评论详情
     */
    private void loadDetail() {
        loadingView.showView();
        // The request is created once and reused on later calls, and each call asks for reply rows
        // 1 to 10.
        if (detailRequest == null) {
            detailRequest = new RequestTask<S>(RequestCommand.QBANK_COMMENT_DETAILS,
                    new CommentDetailCallback(this));
        }
        detailRequest.getParams().addParam("commentID", commentId);
        detailRequest.getParams().addParam("rowNumStart", "1");
        detailRequest.getParams().addParam("rowNumEnd", "10");
        detailRequest.execute();
    }

    /**
     * Expects a non-null bean, because every field is read without checks. The header views must
     * already have been found in findViews.
     */
    void bindDetail(PraiseBean.CommentReplyDetailBean data) {

        contentView.setText(data.getContent());
        EbookUtils.loadImageWithPlaceholder(this, avatarView, data.getMemImg());
        nameView.setText(data.getFromName());
        gradeView.setText(String.valueOf(data.getGradeCur()));
        timeView.setText(data.getLastTime());

        praiseCountView.setText(String.valueOf(data.getFabulousCount()));
        replyCountView.setText(String.valueOf(data.getReplyCount()));
        // A count of zero shows a fixed label, a count of 100 or more shows 99+, and any other
        // count shows the number. For example, 0 shows the label, 42 shows 42 and 150 shows 99+.
        if (data.getReplyCount() == 0) {
            replyCountView.setText("评论");
        } else if (data.getReplyCount() >= 100) {
            replyCountView.setText("99+");
        } else {
            replyCountView.setText(String.valueOf(data.getReplyCount()));
        }

        if (data.getFabulousCount() == 0) {
            praiseCountView.setText("点赞");
        } else if (data.getFabulousCount() >= 100) {
            praiseCountView.setText("99+");
        } else {
            praiseCountView.setText(String.valueOf(data.getFabulousCount()));
        }

        // A comment the user already liked shows its exact count even above 99 (150 shows 150), is
        // drawn selected and disabled so it cannot be tapped to like again, and uses the liked
        // color.
        if (data.getIsFabulous() == 1) {
            praiseCountView.setText(String.valueOf(data.getFabulousCount()));
            praiseCountView.setSelected(true);
            praiseCountView.setEnabled(false);
            praiseCountView.setTextColor(getResources().getColor(R.color.course_comment_back));
        } else {
            praiseCountView.setSelected(false);
            praiseCountView.setEnabled(true);
            praiseCountView.setTextColor(getResources().getColor(R.color.course_comment));
        }
    }

}
