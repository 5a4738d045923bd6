/*
 * Compact banner above a sub-question that previews the parent question's text and shows the
 * sub-question's position as childIndex/total, for example "2/5". load copies the parent content
 * and view type into a new bean, fills both text views, and resolves the total from the per-parent
 * count map and the index from the listener's QuestionArray. Tapping the panel builds a
 * ParentQuestionFragment whose arguments carry the type, content, sub-question count and source,
 * and hands it to the listener to open. The listener and the count map are set only by the
 * four-argument constructor.
 */
package com.obdera.accmobile.newexam.widget.question;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.center.ParentQuestionFragment;
import com.obdera.accmobile.newexam.doquestion.QuestionSourceUtil;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.doquesiton.QuestionArray;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;

import app.skin.AttrsHelper;

/**
 * 父题小面板
 */
public class ParentQuestionLittlePanel extends LinearLayout{

    private TextView parentQuesContent,currentSubQuesIndex;
    private NewExamQuestionBean.PaperShowBean.QuestionsBean parentQuesInfo;
    private ParentQuestionLittlePanelListener listener;
    /**
     * subQues starts at 4 and keeps the last count found in the map; it feeds both the index text
     * and the fragment arguments.
     */
    private int subQues = 4,fromSource;
    /**
     * Maps a parent question ID to the number of its sub-questions actually shown.
     */
    private HashMap<String,Integer> perParentQuesSubCount;

    /** 父题面板回调*/
    public interface ParentQuestionLittlePanelListener {
        //打开复合题大面板
        void openParentFragment(ParentQuestionFragment parentFragment);
        //获取questionArray
        QuestionArray getQuestionArray(String questionID);
    }
    public ParentQuestionLittlePanel(int fromSource,Context context, HashMap<String,Integer> perParentQuesSubCount, ParentQuestionLittlePanelListener listener) {
        super(context);
        this.perParentQuesSubCount = perParentQuesSubCount;
        this.listener = listener;
        this.fromSource = fromSource;
        init();
    }
    public ParentQuestionLittlePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** 初始化控件*/
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_parent_question_little,this,true);
        setOrientation(VERTICAL);
        AttrsHelper.of(this).apply(true);
        parentQuesContent = (TextView) findViewById(R.id.parentQuesContent);
        currentSubQuesIndex = (TextView) findViewById(R.id.currentSubQuesIndex);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                // A new fragment is built from the current parentQuesInfo on every tap, so load
                // must have run before the panel can be tapped.
                ParentQuestionFragment parentFragment = new ParentQuestionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", parentQuesInfo.getViewTypeName());
                bundle.putString("content", parentQuesInfo.getContent());
                bundle.putInt("subQuesCount", subQues);
                bundle.putInt("fromSource",fromSource);
                parentFragment.setArguments(bundle);
                listener.openParentFragment(parentFragment);
            }
        });
    }
    
    public  void load(NewExamQuestionBean.PaperShowBean.QuestionsBean curQuestion,String type){
        parentQuesInfo = new NewExamQuestionBean.PaperShowBean.QuestionsBean();
        // The content is first taken from getParentContent and then replaced by the parent
        // object's content when one exists, so the parent object takes priority.
        parentQuesInfo.setContent(curQuestion.getParentContent());
        if (curQuestion != null && curQuestion.getParent() != null) {
            parentQuesInfo.setContent(curQuestion.getParent().getContent());
        }
        parentQuesInfo.setViewTypeName(type);
        if(parentQuesInfo == null){
            Logger.debug("ParentQuestionLittlePanel","parentQuesInfo is null...");
            return;
        }
        // Empty content shows a placeholder that asks the user to tap for the full parent
        // question; otherwise the HTML is parsed and reduced to plain text.
        parentQuesContent.setText(StringUtils.isEmpty(parentQuesInfo.getContent())?"点击查看父题完整内容": Html.fromHtml(parentQuesInfo.getContent()).toString());
        // The source passed to the constructor decides whether the position text is shown at all.
        currentSubQuesIndex.setVisibility(QuestionSourceUtil.shouldHideSubQuesIndex(fromSource) ? GONE : VISIBLE);

        //设置实际显示的子题数目
        if (perParentQuesSubCount != null && perParentQuesSubCount.size() > 0) {
            // A parent ID that is missing from the map leaves subQues at its previous value, which
            // is 4 initially.
            if (perParentQuesSubCount.get(curQuestion.getParentID()) != null) {
                subQues = perParentQuesSubCount.get(curQuestion.getParentID());
            }
            QuestionArray questionArray = listener.getQuestionArray(curQuestion.getQuestionID());
            // For example, child index 2 with subQues 5 shows "2/5"; a null QuestionArray leaves
            // the text unchanged.
            if(questionArray != null) currentSubQuesIndex.setText(questionArray.getChildIndex()+"/"+subQues);
        }
    }
}
