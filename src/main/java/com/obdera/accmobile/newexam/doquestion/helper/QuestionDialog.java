/*
 * A full-screen dialog with a title, a message and three buttons, each running its own optional
 * action. The setters only store text and actions in fields. onCreate, which runs when the dialog
 * is first shown, inflates the layout, copies the stored non-null texts into the views and
 * attaches one listener per button. The listeners read the package-visible callback fields at
 * click time, so actions can be swapped after showing, while texts set after onCreate never reach
 * the views.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.webcast.R;

public class QuestionDialog extends Dialog {

    private Button             firstButton;
    private Button             secondButton;
    private Button             thirdButton;
    private TextView titleView;
    private TextView messageView;

    private String titleText;
    private String messageText;
    private String firstButtonText;
    private String secondButtonText;
    private String thirdButtonText;

    /**
     * Package-visible so the button listener classes can read them on each click; null means that
     * button only records the click.
     */
    SecondAction secondCallback;
    FirstAction     firstCallback;
    ThirdAction   thirdCallback;

    public interface ThirdAction {
        public void onClick();
    }

    public interface FirstAction {
        public void onClick();
    }

    public interface SecondAction {
        public void onClick();
    }

    public QuestionDialog(Context context) {
        super(context, R.style.question_dialog_style);
    }

    /**
     * Null fields are skipped, so the text defined in the layout stays on that view.
     */
    private void fillTexts() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (messageText != null) {
            messageView.setText(messageText);
        }
        if (firstButtonText != null) {
            firstButton.setText(firstButtonText);
        }
        if (secondButtonText != null) {
            secondButton.setText(secondButtonText);
        }
        if (thirdButtonText != null) {
            thirdButton.setText(thirdButtonText);
        }
    }

    /**
     * Each listener keeps this dialog and looks up its matching callback on every click, not once
     * at binding.
     */
    private void bindClickListeners() {
        firstButton.setOnClickListener(new FirstButtonListener(this));
        secondButton.setOnClickListener(new SecondButtonListener(this));
        thirdButton.setOnClickListener(new ThirdButtonListener(this));
    }

    /**
     * Must run after setContentView, since the ids are looked up in the inflated dialog_question
     * layout.
     */
    private void findViews() {
        firstButton = (Button) findViewById(R.id.btn_first);
        secondButton = (Button) findViewById(R.id.btn_second);
        thirdButton = (Button) findViewById(R.id.btn_third);

        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.msg);
    }

    /**
     * 设置提示信息，需在显示前调用
     */
    public void setMessage(String msg){
        messageText = msg;
    }

    /**
     * 设置第三个按钮，文字为 null 时保留原文字，监听总会被替换
     */

    public void setThirdButton(String firstText, ThirdAction action) {
        if (firstText != null)
            thirdButtonText = firstText;
        thirdCallback = action;
    }

    /**
     * 设置第二个按钮，文字为 null 时保留原文字，监听总会被替换
     */

    public void setSecondButton(String seconText, SecondAction action) {
        if (seconText != null)
            secondButtonText = seconText;
        secondCallback = action;
    }

    /**
     * 设置第一个按钮，文字为 null 时保留原文字，监听总会被替换
     */
    public void setFirstButton(String firstText, FirstAction action) {
        if (firstText != null)
            firstButtonText = firstText;
        firstCallback = action;
    }

    /**
     * 设置标题，需在显示前调用
     */
    public void setTitle(String text) {
        // This overloads Dialog.setTitle(CharSequence) rather than overriding it: a String
        // argument only stores text for the title view and leaves the window title alone.
        titleText = text;
    }
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_question);

        // Makes the dialog window fill the screen in both directions instead of wrapping its
        // content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Outside touches cannot dismiss it, but Back still can, because setCancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);

        // Order matters: views must be found before texts fill them and before listeners attach.
        findViews();
        fillTexts();
        bindClickListeners();
    }
}
