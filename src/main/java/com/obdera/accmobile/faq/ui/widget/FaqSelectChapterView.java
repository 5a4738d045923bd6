/*
 * A chapter-selection form. It inflates view_faq_select_chapter into this FrameLayout and holds
 * the chapter, page, question-number and measure edit boxes plus a next button and an image
 * button. Hosts read trimmed text from the fields, reach the raw widgets through getters, and set
 * the chapter text. setOnClickListener is overridden so that one listener is attached to three
 * inner views instead of to the frame.
 */
package com.obdera.accmobile.faq.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import com.obdera.accmobile.R;

/**
 * 描述: 答疑   章节选择自定义View
 */
public class FaqSelectChapterView extends FrameLayout {

    private EditText chapterEdit;
    private RelativeLayout chapterLayout;
    private EditText pageEdit;
    private EditText questionNumberEdit;
    private EditText measureEdit;
    private Button nextButton;
    private ImageButton imageButton;

    public FaqSelectChapterView(Context context) {
        super(context);
        // Inflated with no parent and then added, so the XML root's own layout params are not
        // applied.
        View root = View.inflate(context, R.layout.view_faq_select_chapter, null);
        chapterEdit = (EditText) root.findViewById(R.id.chapter_edit);
        chapterLayout = (RelativeLayout) root.findViewById(R.id.chapter_layout);
        pageEdit = (EditText) root.findViewById(R.id.page_edit);
        questionNumberEdit = (EditText) root.findViewById(R.id.question_number_edit);
        measureEdit = (EditText) root.findViewById(R.id.measure_edit);
        nextButton = (Button) root.findViewById(R.id.faq_select_chapter_next_button);
        imageButton = (ImageButton) root.findViewById(R.id.image_button);
        this.addView(root);

    }

    public Button getBt_next() {
        return nextButton;
    }

    /**
     * Each text getter trims its field, so blank input comes back as an empty string.
     */
    public String getChapterNumber() {
        return chapterEdit.getText().toString().trim();
    }

    /**
     * Returns the same layout as getEtchapterll.
     */
    public RelativeLayout getEtChapterLl() {
        return chapterLayout;
    }

    public EditText getEtchapter() {
        return chapterEdit;
    }

    public RelativeLayout getEtchapterll() {
        return chapterLayout;
    }

    public EditText getEtmeasure() {
        return measureEdit;
    }

    public EditText getEtnumber() {
        return questionNumberEdit;
    }

    public EditText getEtpage() {
        return pageEdit;
    }

    public ImageButton getImageButton() {
        return imageButton;
    }

    public String getMeasureNumber() {
        return measureEdit.getText().toString().trim();
    }

    public String getPageNumber() {
        return pageEdit.getText().toString().trim();
    }

    public String getQuestionrNumber() {
        return questionNumberEdit.getText().toString().trim();
    }

    public void setETchapteText(CharSequence text) {
        chapterEdit.setText(text);
    }

    /**
     * The frame itself gets no listener. The shared listener must tell the image button, the next
     * button and the chapter edit apart by view.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        imageButton.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
        chapterEdit.setOnClickListener(listener);
    }

}
