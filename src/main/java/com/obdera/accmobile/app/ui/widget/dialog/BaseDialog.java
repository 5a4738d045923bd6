/*
 * Base for TDialog wrappers, where each subclass implements build to create dialog from tag and
 * fragmentManager. show checks the manager, defaults the tag, marks created and calls build.
 * showIfNeeded builds on first use, then shows the dialog only when no added fragment carries the
 * dialog's l() tag. dismiss acts only after a build.
 */
package com.obdera.accmobile.app.ui.widget.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.obdera.framework.log.Logger;

import com.timmy.tdialog.TDialog;

public abstract class BaseDialog {

    protected String tag;
    protected FragmentManager fragmentManager;
    protected TDialog dialog;
    protected boolean created;

    /**
     * With this constructor, setFragmentManager must be called before show, or show logs an error
     * and returns.
     */
    @Deprecated
    public BaseDialog(String tag) {
        this.tag = tag;
    }

    public BaseDialog(String tag, FragmentManager fragmentManager) {
        this.tag = tag;
        this.fragmentManager = fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void show() {
        if (fragmentManager == null) {
            Logger.error("AccBaseDialog", "必须先设置  FragmentManager 方法");
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "TDialog";
        }
        created = true;
        build();
    }

    public void showIfNeeded() {
        try {
        if (!created){
            show();
        }
        // Checked again because show leaves created false when fragmentManager is null.
        if (created) {
            Fragment fragment = fragmentManager.findFragmentByTag(dialog.l());
            // Skips showing when a fragment with that tag is already added, so repeated calls do
            // not stack copies.
            if (fragment == null || !fragment.isAdded()) {
                dialog.n();
                // Flushes pending fragment transactions right away, so a following
                // findFragmentByTag sees the current state.
                fragmentManager.executePendingTransactions();
            }
        } else {
            Logger.error("AccBaseDialog", "Dialog create error");
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
        if (!created) {
            Logger.error("AccBaseDialog", "必须先调用 create 方法");
            return;
        }
        dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public TDialog getDialog() {
        return dialog;
    }

    protected abstract void build();

}
