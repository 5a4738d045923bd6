/*
 * Full-width dialog with camera, file and cancel buttons. TemplateDialog's onCreate sets its
 * layout, then widens the window and applies the animation style. The caller supplies the labels
 * and listeners.
 */
package com.telnofen.questionlibray.ask.widget;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.player.IdRes;
import app.LayoutIds;
import edu.qa.module.ThemeStyles;

public class PhotoChoiceDialog extends TemplateDialog {

    private Button cancelButton;

    private Button cameraButton;
    private Button fileButton;


    private Context context;

    /**
     * themeOffset is passed to Dialog as the theme resource.
     */
    public PhotoChoiceDialog(Context context, int themeOffset) {
        super(context, themeOffset);
        this.context = context;
    }

    //定制视图，设定相关属性
    @Override
    public void initWindow() {
        Window window = getWindow();
        // Takes the full display width so the dialog spans the screen; height stays as the theme
        // and layout define it.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        window.setWindowAnimations(ThemeStyles.dlg_upstyle);
        window.setAttributes(layoutParams);
    }

    //设置布局资源
    @Override
    public void initContentView() {
        setContentView(LayoutIds.ask_photo_dialog);
    }

    //设置按钮监听器
    public void setCameraAndFileButtons(View.OnClickListener listener, CharSequence... texts) {
        // Buttons are looked up in the content view, which is set in onCreate, so call this once
        // the dialog is created. One listener serves both buttons and must tell them apart by view
        // id. texts needs at least two entries: texts[0] for camera, texts[1] for file.
        cameraButton = (Button) findViewById(IdRes.btn_camera);
        fileButton = (Button) findViewById(IdRes.btn_file);
        cameraButton.setOnClickListener(listener);
        fileButton.setOnClickListener(listener);
        cameraButton.setText(texts[0]);
        fileButton.setText(texts[1]);
    }

    public void setCancelButton(View.OnClickListener listener, CharSequence cancelText) {
        // Same lookup timing as the camera and file buttons.
        cancelButton = (Button) findViewById(IdRes.btn_cancel);
        cancelButton.setOnClickListener(listener);
        cancelButton.setText(cancelText);
    }


}
