/*
 * Compact header above a sub-question. It shows the parent question's text as plain text, plus an
 * index in "position/total" form. bindQuestion takes the parent content embedded in the child
 * question, or looks the parent up in ExamDataCache by ID. It then sets the view type name, reads
 * the total from indexMap and the position from the listener. Taps go to a
 * ParentQuestionClickListener.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionArray;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionTipFragment;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

/**
 * 此类的作用描述 小题的父题面板 <br>
 *
 */
public class ParentQuestionLittlePanel extends LinearLayout {
    /**
     * Default total of 4, used when indexMap has no entry for the parent. The value carries over
     * between binds, so a later parent that is missing from the map keeps the earlier total.
     */
    int childCount = 4;
    private TextView titleView, indexView;
    /**
     * Both indexMap and listener stay null with the XML constructor. In that case bindQuestion
     * skips the index, because the map is null.
     */
    private HashMap<String, Integer> indexMap;
    Question parentQuestion;
    ParentQuestionListener listener;

    public ParentQuestionLittlePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ParentQuestionLittlePanel(Context context, HashMap<String, Integer> indexMap, ParentQuestionListener listener) {
        super(context);
        this.indexMap = indexMap;
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.parent_question_panel_little, this, true);
        setOrientation(LinearLayout.VERTICAL);
        AttrsBuilder attrsBuilder = AttrsHelper.with(this);
        // Applied with no attributes added.
        attrsBuilder.apply(true);

        titleView = (TextView) findViewById(R.id.parent_question_title);
        indexView = (TextView) findViewById(R.id.child_question_index);

        setOnClickListener(new ParentQuestionClickListener(this));
    }

    public void bindQuestion(Question question, String viewTypeName) {
        // A cache lookup that finds nothing makes bindQuestion return early, so the title and
        // index keep their previous text.
        if (StringUtils.isEmpty(question.getParentContent())) {
            //获取父题
            this.parentQuestion = ExamDataCache.getQuestion(question.getParentID());
        } else {
            //使用题目自带的父题内容
            parentQuestion = new Question();
            // The stand-alone Question built here carries only the embedded content.
            parentQuestion.setContent(question.getParentContent());
        }

        if (parentQuestion == null) {
            Logger.debug("ParentQuestionLittlePanel", "parentQuesInfo is null...");
            return;
        }
        parentQuestion.setViewTypeName(viewTypeName);

        if (StringUtils.isEmpty(parentQuestion.getContent())) {
            titleView.setText("点击查看父题完整内容");
        } else {
            // toString drops all markup and images, leaving plain text for the title.
            String title = Html.fromHtml(parentQuestion.getContent()).toString();
            titleView.setText(title);
        }

        // The index is only written when the map is non-empty, and then listener must not be null.
        if (indexMap != null && indexMap.size() > 0) {
            //给小题的数量赋值
            if (indexMap.get(question.getParentID()) != null) {
                childCount = indexMap.get(question.getParentID());
            }

            QuestionArray questionArray = listener.getQuestionArray(question.getId());
            if (questionArray != null) {
                // For example, child index 2 with 5 children shows "2/5". A null QuestionArray
                // leaves the index text unchanged.
                indexView.setText(questionArray.getChildIndex() + "/" + childCount);
            }
        }
    }


    public interface ParentQuestionListener {
        QuestionArray getQuestionArray(String questionId);
        void onParentClicked(QuestionTipFragment tag);
    }
}
