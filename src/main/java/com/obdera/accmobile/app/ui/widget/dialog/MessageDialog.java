package com.obdera.accmobile.app.ui.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.webcast.R;

import com.timmy.tdialog.TDialog;

/**
 * Message dialog with a title, an optional subtitle and icon, and either left and right buttons or
 * one single button. The setters only store values in package-private fields. build passes the
 * dialog_common layout, the cancelable flag, the clickable ids, a width and the tag to the TDialog
 * builder. DialogViewBinder then reads the texts and flags when the views are bound, and
 * DialogClickListener reads the listeners on each click. cancelable is read only in build, so it
 * must be set before show.
 */
public class MessageDialog extends BaseDialog {

    /**
     * False unless setCancelable changes it, and read only by build.
     */
    private boolean cancelable = false;
    View.OnClickListener leftListener;
    View.OnClickListener rightListener;
    View.OnClickListener iconListener;
    View.OnClickListener singleListener;
    String leftButtonText;
    String rightButtonText;
    String singleButtonText;
    String title;
    String subTitle;
    /**
     * Both the subtitle and the icon are shown unless setPartsVisible turns them off.
     */
    boolean showSubTitle = true;
    boolean showIcon = true;
    /**
     * Once setSingleMode sets it, no setter turns it back off.
     */
    boolean singleMode;
    /**
     * 0 means no icon was chosen, and the layout's icon stays.
     */
    int iconRes;

    @Deprecated
    public MessageDialog(String tag) {
        super(tag);
    }

    public MessageDialog(String tag, FragmentManager manager) {
        super(tag, manager);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Mind the order: subtitle first, then title, then the left and right button labels.
     */
    public void setTexts(String subTitle, String title, String leftButton, String rightButton) {
        this.subTitle = subTitle;
        this.title = title;
        leftButtonText = leftButton;
        rightButtonText = rightButton;
    }

    public void setCancelable(boolean value) {
        cancelable = value;
    }

    public void setIconClickListener(View.OnClickListener listener) {
        iconListener = listener;
    }

    public void setLeftClickListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setLeftButtonText(String text) {
        this.leftButtonText = text;
    }

    public void setRightClickListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setRightButtonText(String text) {
        this.rightButtonText = text;
    }

    public void setSingleMode() {
        singleMode = true;
    }

    public void setSingleButtonText(String singleButtonText) {
        this.singleButtonText = singleButtonText;
    }

    public void setPartsVisible(boolean showSubTitle, boolean showIcon) {
        this.showSubTitle = showSubTitle;
        this.showIcon = showIcon;
    }

    @Override
    protected void build() {
        // The width comes from 300 through DensityUtil.dp2px with the application context, so it
        // does not depend on any activity.
        int width = DensityUtil.dp2px(ModelApplication.getAppContext(), 300.0F);
        TDialog.Builder builder = new TDialog.Builder(fragmentManager);
        builder.b(R.layout.dialog_common);
        builder.a(cancelable);
        // These are the same four ids that DialogClickListener switches on.
        builder.a(R.id.tv_left, R.id.tv_right, R.id.iv_icon, R.id.tv_single);
        builder.c(width);
        builder.a(tag);
        builder.a(new DialogClickListener(this));
        builder.a(new DialogViewBinder(this));
        dialog = builder.a();
    }
}
