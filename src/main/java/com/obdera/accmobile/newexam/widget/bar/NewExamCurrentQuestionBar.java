/*
 * Builds the bar shown while a question is being viewed: it inflates its own layout and holds a
 * question-type label, a current and total index, collect, ask and comment icons, and an action
 * text. Taps on those four clickable views go to a single CurrentQuestionBarCallback. Each
 * constructor inflates first and wires listeners second, because the listeners attach to views
 * found during inflation. The collect state lives in the collect icon's view tag, which
 * setCollected writes and currentQuesIsCollected reads. The index getters return whatever text
 * updateQuestionTypeAndIndex last set.
 */
package com.obdera.accmobile.newexam.widget.bar;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Question;

/**
 * 点题时布局
 */

public class NewExamCurrentQuestionBar extends RelativeLayout {

    private ImageView iv_collect;
    private ImageView iv_ask;
    private ImageView iv_comment;
    private TextView tv_questionType;
    private TextView tv_currentIndex;
    private TextView tv_totalQuesCount;
    private TextView tvAction;
    private LinearLayout llQuestionIndex;
    /**
     * Package-private and may be null; every click handler checks it, so a tap before
     * setCurrentQuestionBarCallback only reaches EventTracker.
     */
    CurrentQuestionBarCallback currentQuestionBarCallback;


    /**
     * All three constructors run initView before setListener; in the other order setListener would
     * dereference views that are still null.
     */
    public NewExamCurrentQuestionBar(Context context) {
        super(context);
        initView(context);
        setListener();
    }

    public NewExamCurrentQuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setListener();
    }

    public NewExamCurrentQuestionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setListener();
    }

    private void initView(Context context){
        // attachToRoot is true, so the inflated views become children of this bar and findViewById
        // on this finds them right away.
        LayoutInflater.from(context).inflate(R.layout.view_new_exam_currentquestionbar, this, true);
        iv_collect = (ImageView) this.findViewById(R.id.iv_collect);
        iv_ask = (ImageView) this.findViewById(R.id.iv_ask);
        iv_comment = (ImageView) this.findViewById(R.id.iv_comment);
        tv_questionType = (TextView) this.findViewById(R.id.tv_questionType);
        llQuestionIndex = (LinearLayout) this.findViewById(R.id.llQuestionIndex);
        tv_currentIndex = (TextView) this.findViewById(R.id.tv_currentIndex);
        tv_totalQuesCount = (TextView) this.findViewById(R.id.tv_totalQuesCount);
        tvAction = (TextView) this.findViewById(R.id.tvAction);
    }

    private void setListener(){
        iv_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler reports the tap to EventTracker first, whether or not a callback is
                // set.
                EventTracker.onClick(v);
                if(currentQuestionBarCallback != null){
                    currentQuestionBarCallback.onCollectClick();
                }
            }
        });
        iv_ask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if(currentQuestionBarCallback != null){
                    currentQuestionBarCallback.onAskClick();
                }
            }
        });
        iv_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if(currentQuestionBarCallback != null){
                    currentQuestionBarCallback.onCommentClick();
                }
            }
        });
        tvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if(currentQuestionBarCallback != null){
                    currentQuestionBarCallback.onActionClick();
                }
            }
        });
    }

    /**
     * Always shows the collected drawable and leaves the tag as it was, so currentQuesIsCollected
     * does not follow this call.
     */
    public void setCollect(Question question) {
        iv_collect.setImageResource(R.drawable.collect_1);
    }

    public boolean currentQuesIsCollected() {
        // A null tag (nothing ever set) counts as not collected; otherwise the tag is unboxed,
        // e.g. after setCollected(true) this returns true.
        return iv_collect.getTag() == null ? false : (boolean) iv_collect.getTag();
    }


    public void setCanSupportCollect(boolean isSupportCollect){
        // GONE removes the icon from layout entirely, so neighbouring views take its space.
        iv_collect.setVisibility(isSupportCollect ? View.VISIBLE : View.GONE);
    }

    public void setCurrentQuestionBarCallback(CurrentQuestionBarCallback currentQuestionBarCallback) {
        this.currentQuestionBarCallback = currentQuestionBarCallback;
    }

    /**
     * 点题时bar 回调
     */
    public interface CurrentQuestionBarCallback {
        /**
         * 点击收藏
         */
        void onCollectClick();

        /**
         * 点击提问
         */
        void onAskClick();

        /**
         * 点击评论
         */
        void onCommentClick();

        /**
         * Fired by taps on tvAction, whose label comes from setErrorStoreSolutionMode or
         * setTvActionText.
         */
        void onActionClick();
    }

    /**
     * 更新题型和下标
     */
    public void updateQuestionTypeAndIndex(String quesTypeStr,int currentQuesIndex,int questionCount) {
        // The ints are shown as plain decimal text; e.g. ("单选", 3, 20) shows 3 and 20, and
        // getCurrentQuesIndex then returns "3".
        tv_questionType.setText(quesTypeStr);
        tv_currentIndex.setText(currentQuesIndex+"");
        tv_totalQuesCount.setText(questionCount+"");
    }

    /**
     * These getters return displayed text, not stored numbers, so callers must parse them; before
     * any update they return the text the layout declares.
     */
    public String getCurrentQuesIndex(){
        return tv_currentIndex.getText().toString();
    }

    public String getCurrentQuesType(){
        return tv_questionType.getText().toString();
    }

    public String getTotalQuesCount(){
        return tv_totalQuesCount.getText().toString();
    }


    /**
     * Reduces the bar to tvAction alone: both branches hide every icon and the index row. Nothing
     * in this class shows the ask and comment icons or the index row again; only
     * setCanSupportCollect can bring back the collect icon.
     */
    public void setErrorStoreSolutionMode(boolean isErrorStore){
        iv_collect.setVisibility(View.GONE);
        iv_ask.setVisibility(View.GONE);
        iv_comment.setVisibility(View.GONE);
        llQuestionIndex.setVisibility(View.GONE);
        tvAction.setVisibility(View.VISIBLE);
        if(isErrorStore){
            // true gives the error-store label and colour; false gives the label and colour for
            // removing a favourite.
            tvAction.setText("删除错题");
            tvAction.setTextColor(ResourcesCompat.getColor(getResources(), R.color.feed_back_bg, getContext().getTheme()));
        }else {
            tvAction.setText("取消收藏");
            tvAction.setTextColor(ResourcesCompat.getColor(getResources(), R.color.cancel_deleted_bt_color, getContext().getTheme()));
        }
    }


    /**
     * Keeps icon and tag in step; the Boolean stored here is what currentQuesIsCollected reads.
     */
    public void setCollected(boolean isCollected) {
        iv_collect.setImageResource(isCollected ? R.drawable.collect_1 :R.drawable.collect);
        iv_collect.setTag(isCollected);
    }

    public void setTvActionText(String actionText){
        tvAction.setText(actionText);
    }

    public void setTvActionVisibility(boolean visiable){
        // Only GONE and VISIBLE are switched; an INVISIBLE action text stays INVISIBLE for either
        // argument.
        if(visiable){
            if(tvAction.getVisibility() == View.GONE){
                tvAction.setVisibility(View.VISIBLE);
            }
        }else {
            if(tvAction.getVisibility() == View.VISIBLE){
                tvAction.setVisibility(View.GONE);
            }
        }
    }
}
