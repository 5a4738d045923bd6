/*
 * Shows the current question's type, number and total, along with icons for collect, ask,
 * comments, an action and analysis. initView inflates the layout and looks up the child views, and
 * setListener then wires them; all three constructors call the two in that order. Each click is
 * logged through EventTracker and then forwarded to CurrentQuestionBarCallback, if one is set. The
 * collected state is kept as a Boolean tag on the collect icon: setCollected writes it and
 * currentQuesIsCollected reads it. Several mode setters switch groups of icons between VISIBLE and
 * GONE.
 */
package com.obdera.accmobile.newexam.widget.bar;

import android.content.Context;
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

public class CurrentQuestionBar extends RelativeLayout {

    /**
     * Stays null until setCurrentQuestionBarCallback is called. Until then, clicks are only
     * tracked and go nowhere else.
     */
    CurrentQuestionBarCallback currentQuestionBarCallback;
    //收藏
    private ImageView iv_collect;
    //提问
    private ImageView iv_ask;
    //解析图标红点
    private ImageView ivPj;
    //进入讨论区
    private RelativeLayout rl_comment;
    //讨论数量
    private TextView tv_count_comment;

    //题目类型
    private TextView tv_questionType;

    /**
     * Both tvAction and ivAction report onActionClick. The mode setters decide which of the two is
     * shown.
     */
    private TextView tvAction;

    private ImageView ivAction;
    //题目索引
    private LinearLayout llQuestionIndex;
    //当前题号
    private TextView tv_currentIndex;
    //总题数
    private TextView tv_totalQuesCount;


    /**
     * Every constructor runs initView before setListener, because the listeners need the view
     * fields already set.
     */
    public CurrentQuestionBar(Context context) {
        super(context);
        initView(context);
        setListener();
    }

    public CurrentQuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setListener();
    }

    public CurrentQuestionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setListener();
    }


    /**
     * 初始化所有控件
     *
     * @param context 上下文
     */
    private void initView(Context context) {

        // With attachToRoot true, the layout's views become children of this bar, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_current_question_bar, this, true);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_ask = (ImageView) findViewById(R.id.iv_ask);
        ivPj = (ImageView) findViewById(R.id.iv_pj);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        tv_count_comment = (TextView) findViewById(R.id.tv_count_comment);
        tv_questionType = (TextView) findViewById(R.id.tv_question_type);
        llQuestionIndex = (LinearLayout) findViewById(R.id.ll_question_index);
        tv_currentIndex = (TextView) findViewById(R.id.tv_current_index);
        tv_totalQuesCount = (TextView) findViewById(R.id.tv_total_count);
        tvAction = (TextView) findViewById(R.id.tv_action);
        ivAction = (ImageView) findViewById(R.id.iv_action);

    }

    /**
     * 设置一些监听
     */
    private void setListener() {

        iv_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                // Each listener checks the callback for null, so clicking before a callback is set
                // is harmless.
                if (currentQuestionBarCallback != null) {
                    currentQuestionBarCallback.onCollectClick();
                }
            }
        });

        iv_ask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if (currentQuestionBarCallback != null) {
                    currentQuestionBarCallback.onAskClick();
                }
            }
        });

        rl_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if (currentQuestionBarCallback != null) {
                    currentQuestionBarCallback.onComment();
                }
            }
        });

        // Either form of the action control reports the same onActionClick.
        tvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if (currentQuestionBarCallback != null) {
                    currentQuestionBarCallback.onActionClick();
                }
            }
        });

        ivAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if (currentQuestionBarCallback != null) {
                    currentQuestionBarCallback.onActionClick();
                }

            }
        });


        ivPj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                if (currentQuestionBarCallback != null) {
                    currentQuestionBarCallback.onPjClick();

                }
            }
        });

    }


    /**
     * 当前题目是否已经收藏
     */
    public boolean currentQuesIsCollected() {
        // The tag is null until setCollected runs, so a bar that was never set reads as not
        // collected.
        return iv_collect.getTag()==null ? false: (boolean) iv_collect.getTag();
    }

    /**
     * 获取当前的题号
     */
    public String getCurrentQuesIndex() {
        // Returns the text on screen, which updateQuestionTypeAndIndex wrote as a decimal string.
        return tv_currentIndex.getText().toString();
    }

    /**
     * 获取当前的题型
     */
    public String getCurrentQuesType() {
        return tv_questionType.getText().toString();
    }



    /**
     * 获得总共的题目数量
     */
    public String getTotalQuesCount() {
        return tv_totalQuesCount.getText().toString();
    }

    /**
     * 是否出现解析图标
     */
    public void pjImageShow(boolean show) {
        // Only swaps the icon image; the icon's visibility is left unchanged.
        if(!show){
            ivPj.setImageResource(R.drawable.bottomblack);
        }else{
            ivPj.setImageResource(R.drawable.bottomred);
        }
    }

    /**
     * 设置当前控件是否支持收藏功能
     * @param canSupport 是否支持
     */
    public void setCanSupportCollect(boolean canSupport){
        if(canSupport){
            iv_collect.setVisibility(VISIBLE);
        }else{
            iv_collect.setVisibility(GONE);

        }
    }



    /**
     * 设置当前题目为收藏状态
     */
    public void setCollect(Question ques){

            // Ignores the question argument and always marks the bar as collected.
            setCollected(true);
    }
    public void setCollected(boolean isCollected){
        // Swaps the icon and stores the flag in the tag, so currentQuesIsCollected stays in step
        // with the image.
        if(isCollected){
            iv_collect.setImageResource(R.drawable.fullcollection_black);
        }else{
            iv_collect.setImageResource(R.drawable.newabc_paper_fullcolletion);
        }
        iv_collect.setTag(isCollected);

    }

    /**
     * 当前控件上面显示多少条留言
     */
    public void setCommentCountViewNum(int count) {
        // A count of 0 or less hides the badge. A count of 3 shows the badge with the text "3".
        if (count > 0) {
            tv_count_comment.setVisibility(View.VISIBLE);
            tv_count_comment.setText(String.valueOf(count));
        } else {
            tv_count_comment.setVisibility(View.GONE);
        }

    }


    /**
     * 显示或隐藏提问数目的控件
     */
    public void setCommentCountViewVisible(boolean isVisible) {
        // Changes visibility only; any text already in the badge stays.
        tv_count_comment.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }



    public void setCurrentQuestionBarCallback(CurrentQuestionBarCallback currentQuestionBarCallback) {
        this.currentQuestionBarCallback = currentQuestionBarCallback;
    }


    /**
     * 设置纠错模式
     *
     * @param owner true:自己的纠错 false: 他人的纠错
     */
    public void setErrorStoreSolutionMode(boolean owner) {
        // Hides every control except the action icon. The question type label and the analysis
        // icon keep their current visibility.
        iv_collect.setVisibility(GONE);
        iv_ask.setVisibility(GONE);
        llQuestionIndex.setVisibility(GONE);
        rl_comment.setVisibility(GONE);
        tvAction.setVisibility(GONE);
        ivAction.setVisibility(VISIBLE);
        if (owner) {
            ivAction.setImageResource(R.drawable.paper_delete);//自己的显示的是删除图标
        } else {
            ivAction.setImageResource(R.drawable.fullcollection_black);//别人的纠错
        }


    }

    public void setPjShow(int deviceShow) {
        // Only the value 23 changes anything; any other value leaves the bar as it is.
        if (deviceShow == 23) {
            iv_collect.setVisibility(GONE);
            iv_ask.setVisibility(GONE);
            rl_comment.setVisibility(GONE);
            tvAction.setVisibility(GONE);
            ivAction.setVisibility(GONE);
            ivPj.setVisibility(VISIBLE);
            llQuestionIndex.setVisibility(VISIBLE);

        }
    }

    /**
     * 设置底部右边textview 的文字
     * @param text
     */
    public void setTvActionText(String text){
        tvAction.setText(text);
    }




    /**
     * 设置ivAction图标是否显示
     * @param visibility
     */
    public void setTvActionVisibility(boolean visibility){
        // When asked to show and tvAction is GONE, ivAction is shown while tvAction stays GONE.
        // When asked to hide and tvAction is VISIBLE, both are hidden. Any other pair of input and
        // state changes nothing.
        if(visibility && tvAction.getVisibility() == GONE){
            tvAction.setVisibility(GONE);
            ivAction.setVisibility(VISIBLE);
        }else if(!visibility && tvAction.getVisibility() == VISIBLE){
            tvAction.setVisibility(GONE);
            ivAction.setVisibility(GONE);
        }
    }


    /**
     * 更新相关数据
     * @param questionType 题型
     * @param currentIndex 当前题目索引
     * @param countTotal 试卷总数
     */
    public void updateQuestionTypeAndIndex(String  questionType,int currentIndex,int  countTotal){
        // Writes the numbers as decimal strings; the matching getters return these strings.
        tv_questionType.setText(questionType);
        tv_currentIndex.setText(String.valueOf(currentIndex));
        tv_totalQuesCount.setText(String.valueOf(countTotal));
    }


    /**
     * Implemented by the host to receive the bar's clicks, one method per control.
     */
    public interface CurrentQuestionBarCallback {
        void onCollectClick();
        void onAskClick();
        void onComment();
        void onActionClick();
        void onPjClick();
    }



}
