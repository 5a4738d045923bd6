/*
 * A full-width dialog that shows a layout chosen by the caller and wires up buttons it finds there
 * by id. BaseFaqDialog's onCreate first calls setupContentView to set that layout, then
 * configureWindow stretches the window to the display width and sets its animation. setButtons and
 * setCancelButton look their buttons up with findViewById, so they find them only once the layout
 * has been set.
 */
package com.obdera.accmobile.faq.ui.widget;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.jph.takephoto.R;

/**
 * 描述: 选择框布局
 */
public class FaqConfirmDialog extends BaseFaqDialog {


    /**
     * 第一个button
     */
    private Button positiveButton;

    /**
     * 第二个button
     */
    private Button negativeButton;

    /**
     * 取消按钮
     */
    private Button cancelButton;

    private Context context;
    private int layoutId;

    /**
     * layoutId is kept so that setupContentView can apply it during onCreate.
     */
    public FaqConfirmDialog(Context context, int theme, int layoutId) {
        super(context, theme, layoutId);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public void configureWindow() {
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        // Used as the dialog's width, so the dialog spans the whole display.
        int w = display.getWidth();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = w;
        window.setWindowAnimations(R.style.faq_confirm_dialog_animation);
        window.setAttributes(lp);
    }

    /**
     * Expects the layout to contain btn_cancel. Otherwise the lookup returns null and the calls
     * below throw.
     */
    public void setCancelButton(android.view.View.OnClickListener listener,
                                CharSequence cancelName) {
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(listener);
        cancelButton.setText(cancelName);

    }

    /**
     * Both buttons share one listener, so it must tell them apart by view id. name[0] labels the
     * positive button and name[1] the negative one. Passing fewer than two names throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setButtons(android.view.View.OnClickListener listener,
                           CharSequence... name) {
        positiveButton = (Button) findViewById(R.id.positive_button);
        negativeButton = (Button) findViewById(R.id.negative_button);
        positiveButton.setOnClickListener(listener);
        negativeButton.setOnClickListener(listener);
        positiveButton.setText(name[0]);
        negativeButton.setText(name[1]);
    }

    @Override
    public void setupContentView() {
        setContentView(layoutId);
    }
}
