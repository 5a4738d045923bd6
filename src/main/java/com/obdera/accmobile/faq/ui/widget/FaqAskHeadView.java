/*
 * Builds the question-entry header by inflating view_faq_ask_head into this RelativeLayout and
 * keeping references to its parts. Hosts read the trimmed question and reach the edit box, voice
 * icon, record layout and the two text views through getters. They set the hint, question text,
 * type icon and scene line through setters. Every field is filled in the constructor, so the
 * getters and setters can be used as soon as the view exists.
 */
package com.obdera.accmobile.faq.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obdera.accmobile.R;

/**
 * 描述: 答疑   发帖自定义View
 */
public class FaqAskHeadView extends RelativeLayout {

    private Context context;
    private EditText questionEdit;
    private ImageView faqIcon;
    private TextView senceText;
    private ImageView voiceIcon;
    private TextView vlView;
    private TextView allView;
    private RelativeLayout recordLayout;

    public FaqAskHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 描述:初始化控件
     */
    @SuppressLint("InflateParams")
    private void initView() {
        // The layout is inflated with no parent, so its root's XML layout params are dropped, and
        // addView below gives it default params.
        View root = LayoutInflater.from(context).inflate(
                R.layout.view_faq_ask_head, null);
        senceText = (TextView) root.findViewById(R.id.faq_ask_scene_text);
        questionEdit = (EditText) root.findViewById(R.id.question_edit);
        recordLayout = (RelativeLayout) root.findViewById(R.id.record_layout);
        vlView = (TextView) root.findViewById(R.id.faq_ask_vl_view);
        allView = (TextView) root.findViewById(R.id.faq_ask_all_view);
        voiceIcon = (ImageView) root.findViewById(R.id.voice_icon);
        faqIcon = (ImageView) root.findViewById(R.id.faq_icon);
        this.addView(root);
    }

    public EditText getEt_faq_content() {
        return questionEdit;
    }

    public ImageView getIv_faqVoice() {
        return voiceIcon;
    }

    /**
     * The text is trimmed, so input made only of spaces yields an empty string.
     */
    public String getQuestion() {

        return questionEdit.getText().toString().trim();

    }

    public RelativeLayout getRl_record() {
        return recordLayout;
    }

    public TextView getTv_all() {
        return allView;
    }

    public TextView getTv_vl() {
        return vlView;
    }

    /**
     * Tags 1, 2, 3, 5 and 6 each pick their own drawable. Any other value, 4 included, gets the
     * default icon.
     */
    public void setFaqIcon(int tag) {
        switch (tag) {
            case 1:
                faqIcon.setBackgroundResource(R.drawable.ic_faq_type_1);
                break;
            case 2:
                faqIcon.setBackgroundResource(R.drawable.ic_faq_type_2);
                break;
            case 3:
                faqIcon.setBackgroundResource(R.drawable.ic_faq_type_3);
                break;
            case 5:
                faqIcon.setBackgroundResource(R.drawable.ic_faq_type_5);
                break;
            case 6:
                faqIcon.setBackgroundResource(R.drawable.ic_faq_type_6);
                break;
            default:
                faqIcon.setBackgroundResource(R.drawable.ic_faq_type_default);
                break;
        }
    }

    public void setHint(String hint) {
        questionEdit.setHint(hint);
    }

    public void setQuesHint(String hint) {
        questionEdit.setHint(hint);
    }

    public void setQuestion(String question) {
        questionEdit.setText(question);
    }

    /**
     * A null scene leaves the current text unchanged.
     */
    public void setSence(String sence) {
        if (sence == null) {
            return;
        }
        // Single arrows become dashes, so "A>B" is shown as 针对#A-B#提问. Text with ">>" anywhere,
        // such as "A>>B>C", is shown unchanged.
        if (sence.contains(">") && !sence.contains(">>")) {
            sence = sence.replaceAll(">", "-");
            senceText.setText("针对#" + sence + "#提问");
        } else {
            senceText.setText("针对#" + sence + "#提问");
        }

    }

}
