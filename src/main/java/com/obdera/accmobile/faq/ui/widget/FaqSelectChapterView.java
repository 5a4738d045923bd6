package com.obdera.accmobile.faq.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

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

    /**
     * Constructor fills every field before addView, so the getters can be called right after
     * construction.
     */
    public FaqSelectChapterView(Context context) {
        super(context);
        View root = View.inflate(context, 2131428795, null);
        chapterEdit = (EditText) root.findViewById(2131297337);
        chapterLayout = (RelativeLayout) root.findViewById(2131297338);
        pageEdit = (EditText) root.findViewById(2131297366);
        questionNumberEdit = (EditText) root.findViewById(2131297364);
        measureEdit = (EditText) root.findViewById(2131297354);
        nextButton = (Button) root.findViewById(2131296582);
        imageButton = (ImageButton) root.findViewById(2131296585);
        this.addView(root);

    }

    public Button getBt_next() {
        return nextButton;
    }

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

    /**
     * Text is trimmed, so input of only spaces returns an empty string.
     */
    public String getQuestionrNumber() {
        return questionNumberEdit.getText().toString().trim();
    }

    public void setETchapteText(CharSequence text) {
        chapterEdit.setText(text);
    }

    /**
     * One listener is shared by the image button, the next button and the chapter field; callers
     * tell them apart by the clicked view.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        imageButton.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
        chapterEdit.setOnClickListener(listener);
    }

}
