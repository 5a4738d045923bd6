/*
 * Base dialog whose onCreate runs the subclass's content setup, then its window setup, then
 * Dialog's own onCreate. Subclasses supply both abstract steps.
 */
package com.obdera.accmobile.faq.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 自定义Dialog基类
 */
public abstract class BaseFaqDialog extends Dialog implements DialogInterface {


    public BaseFaqDialog(Context context, int theme) {
        super(context, theme);
    }

    public BaseFaqDialog(Context context, int theme, int layoutId) {
        super(context, theme);
    }


    /**
     * 配置Window参数
     */
    public abstract void configureWindow();

    /**
     * 初始化组件
     */
    public abstract void setupContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is set before the window is configured, so configureWindow can rely on the
        // layout already being in place.
        setupContentView();
        configureWindow();
        super.onCreate(savedInstanceState);
    }

}
