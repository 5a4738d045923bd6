/*
 * Download settings panel: it inflates view_download into itself, shows the download switch icon
 * and the format label from DownloadSettings, and wires its rows and icon to the listener classes
 * of this package. Those listeners reach back through the package-private context and statusText
 * fields and through refreshIcon and showConfirmDialog. Switching downloads off asks for
 * confirmation first, while switching them on is immediate.
 */
package com.obdera.accmobile.personal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.course.ui.widget.CourseDialog;
import com.obdera.webcast.R;

import app.download.model.DownloadSettings;

public class SettingDownloadView extends LinearLayout {
    private RelativeLayout clearRow, formatRow, moreRow;
    private ImageView statusIcon;
    /**
     * Read directly by the row listeners to build their dialogs.
     */
    Context context;
    /**
     * Package-private so FormatClickListener can hand it to the format dialog as the label to
     * update.
     */
    TextView statusText;

    public SettingDownloadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SettingDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public SettingDownloadView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the layout as a child of this view. bindViews must run before the
        // refresh and bind calls, because they use the views it finds.
        View contentView = inflater.inflate(R.layout.view_download, this, true);
        bindViews(contentView);
        refreshText();
        bindRowClicks();
        bindIconClick();
    }

    protected void bindViews(View contentView) {
        formatRow = (RelativeLayout) contentView.findViewById(R.id.view_download_format);
        statusText = contentView.findViewById(R.id.view_download_status);
        clearRow = (RelativeLayout) contentView.findViewById(R.id.view_download_delete);
        statusIcon = contentView.findViewById(R.id.view_download_open);
        moreRow = (RelativeLayout) contentView.findViewById(R.id.view_more);
    }

    public void bindIconClick() {
        statusIcon.setOnClickListener(new DownloadIconClickListener(this));
    }

    public void bindRowClicks() {
        moreRow.setOnClickListener(new DownloadMoreClickListener(this));
        clearRow.setOnClickListener(new ClearDownloadClickListener(this));
        formatRow.setOnClickListener(new FormatClickListener(this));
    }

    public void refreshText() {
        refreshIcon();
        // Media check 0 shows the low format label; any other value shows the high one.
        statusText.setText(DownloadSettings.getInstance().getMediaCheck() == 0 ? R.string.QD_FormatLow : R.string.QD_FormatHigh);
    }

    final void refreshIcon(){
        statusIcon.setImageResource(DownloadSettings.getInstance().isDownloadCheck() ? R.drawable.open_down_icon : R.drawable.close_down_icon);
    }

    /**
     * The dialog is shown before its views are filled, and the title is set only when the layout
     * has one.
     */
    final void showConfirmDialog() {
        CourseDialog courseDialog = new CourseDialog(getContext());
        courseDialog.show();
        CourseDialog.CourseView view = courseDialog.getCourseView();
        if (view.titleView != null) {
            view.titleView.setText(R.string.QD_DownloadAllTip);
        }
        view.messageView.setText(R.string.QD_DownLoadSwitchDesc);
        view.cancelView.setText(R.string.cancel);
        view.confirmView.setText(R.string.QD_ConfirmClose);
        // Cancel only closes the dialog; Wi-Fi-only stays on.
        view.cancelView.setOnClickListener(new DownloadCancelClickListener(this,courseDialog));
        // Confirm turns the switch off, shows a toast, refreshes the icon and posts
        // DownloadClosedEvent on the EventBus.
        view.confirmView.setOnClickListener(new ClearConfirmClickListener(this,courseDialog));
    }
}
