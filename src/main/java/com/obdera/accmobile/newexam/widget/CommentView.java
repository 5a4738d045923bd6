/*
 * A comment row: it inflates item_comment into itself and caches the child views, and loadData
 * fills them from a CommentListBean, with the avatar through Glide, the name, the content, an "LV"
 * level and the time. Tapping the row or the comment text opens StudentEvaluateActivity for the
 * bean's question id. The praise text is registered too, but its clicks are only tracked. Both
 * click paths read the stored bean, so loadData with a non-null bean must run before the row can
 * be tapped.
 */
package com.obdera.accmobile.newexam.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.entity.CommentForQuesDetailsBean;
import com.obdera.accmobile.newexam.ui.evaluate_and_oraise.StudentEvaluateActivity;
import com.obdera.webcast.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class CommentView extends RelativeLayout implements View.OnClickListener {


    /**
     * Stays null until loadData receives a non-null bean; both click paths read it.
     */
    CommentForQuesDetailsBean.CommentListBean mCommentListBean;
    private TextView tvComment;
    private TextView tvPraise;
    private ImageView ivPraiseHeader;
    private TextView tvPraiseName;
    private TextView tvPraiseTitle;
    private TextView tvLevel;
    private TextView tvPraiseDate;

    public CommentView(Context context) {
        super(context);
        init();
    }

    @SuppressLint("ResourceAsColor")
    private void init() {
        //初始化布局
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_comment, this, true);
        ivPraiseHeader = (ImageView) findViewById(R.id.iv_comment_header);
        tvPraiseName = (TextView) findViewById(R.id.tv_comment_name);
        tvPraiseTitle = (TextView) findViewById(R.id.tv_comment_title);
        tvLevel = (TextView) findViewById(R.id.tv_comment_level);
        tvPraiseDate = (TextView) findViewById(R.id.tv_comment_date);
        tvComment = (TextView) findViewById(R.id.tv_comment_comment);
        tvPraise = (TextView) findViewById(R.id.tv_comment_praise);
        tvComment.setOnClickListener(this);
        tvPraise.setOnClickListener(this);

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onClick(view);
                StudentEvaluateActivity.start(getContext(),mCommentListBean.getQuestionID() );
            }
        });
    }

    public void loadData(CommentForQuesDetailsBean.CommentListBean beanCommentList) {
        // A null bean is ignored, so the previously shown bean and texts stay in place.
        if (beanCommentList==null){
            return;
        }
        // The level is shown with an "LV" prefix, so a grade of 3 shows as "LV3".
        mCommentListBean =beanCommentList;
        //头像
        Glide.with(getContext()).load(beanCommentList.getMemImg()).into(new GlideDrawableImageViewTarget(ivPraiseHeader));
        //名字
        tvPraiseName.setText(beanCommentList.getFromName());
        //内容
        tvPraiseTitle.setText(beanCommentList.getContent());
        //等级
        tvLevel.setText("LV" + beanCommentList.getGradeCur());
        //时间
        tvPraiseDate.setText(beanCommentList.getLastTime());
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Only the comment text is handled here; the praise text reaches default and does nothing
        // beyond tracking.
        switch (v.getId()) {
            case R.id.tv_comment_comment:
                //评论
                StudentEvaluateActivity.start(getContext(),mCommentListBean.getQuestionID() );
                break;
            default:

        }
    }
}
