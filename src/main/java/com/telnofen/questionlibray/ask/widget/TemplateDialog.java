/*
 * Base for dialogs whose layout and window setup are left to subclasses; onCreate calls both once
 * each time the dialog is created.
 */
package com.telnofen.questionlibray.ask.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 样板弹出框
 */
public abstract class TemplateDialog extends Dialog implements DialogInterface {

    public TemplateDialog(Context context, int theme) {
        super(context, theme);
    }

    //新建Dialog时候，设置视图资源，并完成窗口定制
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout comes before the window customization, and both precede the base Dialog
        // onCreate.
        this.initContentView();
        this.initWindow();
        super.onCreate(savedInstanceState);
    }

    //定制视图，设定相关属性
    abstract public void initWindow();

    //设置视图资源
    abstract public void initContentView();
}
