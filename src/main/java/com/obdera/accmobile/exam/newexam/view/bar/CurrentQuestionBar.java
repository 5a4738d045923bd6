/*
 * Builds a question header bar from one inflated layout: question type, current index and total
 * count as text, collect and ask icons, and a text action button. Each constructor finds the child
 * views first and only then attaches the click listeners, since the listeners are set on those
 * views. Clicks travel through the listener classes to the single CurrentQuestionBarCallback and
 * stop there while it is null. The collected state lives only in the collect icon's tag, written
 * by setCollected and read by isCollected.
 */
package com.obdera.accmobile.exam.newexam.view.bar;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Question;

/**
 * 做试题页面的题目栏
 *
 * <p>
 * 收藏按钮和问答
 */
public class CurrentQuestionBar extends RelativeLayout {

    private ImageView collectIcon, askIcon;
    private TextView questionTypeText, actionText;
    private LinearLayout bottomLayout;
    private TextView currentIndexText, totalCountText;

    /**
     * Package-private so the listener classes read it on each click; null until
     * setCurrentQuestionBarCallback, and each call replaces it.
     */
    CurrentQuestionBarCallback callback;

    public CurrentQuestionBar(Context context) {
        super(context);
        initViews(context);
        setClickListeners();
    }

    public CurrentQuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        setClickListeners();
    }

    public CurrentQuestionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setClickListeners();
    }

    private void initViews(Context context) {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.notebook_current_question_bar, this, true);
        // 控件
        collectIcon = findViewById(R.id.iv_collect);
        askIcon = findViewById(R.id.iv_ask);
        questionTypeText = findViewById(R.id.tv_question_type);
        bottomLayout = findViewById(R.id.ll_questioned_bottom_btns);
        currentIndexText = findViewById(R.id.tv_current_question_index);
        totalCountText = findViewById(R.id.tv_total_question_count);
        actionText = findViewById(R.id.tv_action);
    }

    private void setClickListeners() {
        collectIcon.setOnClickListener(new CollectClickListener(this));
        askIcon.setOnClickListener(new AskClickListener(this));
        actionText.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Stores the numbers as text, so the getters return strings: setQuestionInfo("single", 3, 20)
     * makes getCurrentQuesIndex return "3" and getTotalQuesCount return "20".
     */
    public void setQuestionInfo(String type, int currentIndex, int total) {
        questionTypeText.setText(type);
        currentIndexText.setText(String.valueOf(currentIndex));
        totalCountText.setText(String.valueOf(total));
    }

    public boolean isCollected() {
        // A null tag, as before any setCollected call, reads as not collected; otherwise the
        // Boolean stored by setCollected is unboxed.
        return collectIcon.getTag() != null && (boolean) collectIcon.getTag();
    }

    public String getCurrentQuesIndex() {
        return currentIndexText.getText().toString();
    }

    public String getCurrentQuesType() {
        return questionTypeText.getText().toString();
    }

    public String getTotalQuesCount() {
        return totalCountText.getText().toString();
    }

    /**
     * 设置是否支持收藏
     *
     * @param canCollect
     */
    public void setCanSupportCollect(boolean canCollect) {
        // GONE rather than INVISIBLE, so the icon gives up its space in the layout.
        collectIcon.setVisibility(canCollect ? VISIBLE : GONE);
    }

    public void setCollect(Question question) {
        setCollected(true);
    }

    /**
     * Sets the drawable and the tag together, keeping the icon image and isCollected in step.
     */
    public void setCollected(boolean isCollect) {
        collectIcon.setImageResource(
                isCollect ? R.drawable.collect_selected : R.drawable.collectbinder_normal);
        collectIcon.setTag(isCollect);
    }

    public void setCurrentQuestionBarCallback(CurrentQuestionBarCallback callback) {
        this.callback = callback;
    }

    /**
     * 错题库 设置状态 错题库解析模式 需要显示为"删除错题" 错题库收藏模式 需要显示"取消收藏"
     *
     * @param isSolutionMode 是否是解析模式
     */
    public void setErrorStoreSolutionMode(boolean isSolutionMode) {
        // 隐藏收藏 问,底部固定按钮
        collectIcon.setVisibility(GONE);
        // Afterwards setCanSupportCollect can bring back the collect icon and
        // setTvActionVisibility the text, but nothing in this class shows the ask icon or the
        // bottom layout again.
        askIcon.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        //显示文字tv
        actionText.setVisibility(VISIBLE);
        // Each branch sets both text and color, so switching modes never keeps the previous color.
        if (isSolutionMode) {
            actionText.setText("删除错题");
            actionText.setTextColor(
                    ResourcesCompat.getColor(getResources(), R.color.cccommon_color, getContext().getTheme()));
        } else {
            actionText.setText("取消收藏");
            actionText.setTextColor(
                    ResourcesCompat.getColor(getResources(), R.color.common_link, getContext().getTheme()));
        }
    }

    /**
     * 设置文字tv 的文字
     */
    public void setTvActionText(String text) {
        actionText.setText(text);
    }

    /**
     * 设置文字tv 的visibility
     */
    public void setTvActionVisibility(boolean isShow) {
        // Only toggles between GONE and VISIBLE: an INVISIBLE action text stays INVISIBLE for
        // either argument, and a call matching the current state does nothing.
        if (isShow && actionText.getVisibility() == GONE) {
            actionText.setVisibility(VISIBLE);
        } else if (!isShow && actionText.getVisibility() == VISIBLE) {
            actionText.setVisibility(GONE);
        }
    }


    /**
     * One method per clickable view: onAskClick for the ask icon, onCollectClick for the collect
     * icon, onActionClick for the action text.
     */
    public interface CurrentQuestionBarCallback {

        void onAskClick();

        void onCollectClick();

        void onActionClick();
    }
}
