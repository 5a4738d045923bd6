/*
 * Bottom sheet offering two options and a cancel label; the caller passes the option texts, a mode
 * and a TextView to update through setOptions. configureWindow sizes and places the window and
 * then calls bindViews. bindViews looks up the views and attaches the listeners, and when options
 * are set it fills both labels and shows the tick icon that matches the stored choice. Mode 1
 * reads the choice from AppPreferences and mode 2 reads it from DownloadSettings, and
 * ModeSwitchClickListener writes back to the same store. setOptions must run before bindViews, or
 * the labels and icons are never filled.
 */
package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.client.android.R;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.faq.ui.widget.BaseFaqDialog;
import app.download.model.DownloadSettings;

public class FormatChoiceDialog extends BaseFaqDialog {
    private RelativeLayout layoutFirst;
    private RelativeLayout layoutSwitch;
    private TextView firstText;
    private TextView secondText;

    private TextView cancelText;

    ImageView primaryIcon;
    ImageView secondaryIcon;

    TextView targetText;

    /**
     * Needs at least two entries when set, because bindViews reads indices 0 and 1 and
     * ModeSwitchClickListener reads index 1.
     */
    String[] options;
    /**
     * 1 makes AppPreferences the store of the choice and 2 makes DownloadSettings the store; with
     * any other value updateIcons leaves the icons as laid out and ModeSwitchClickListener writes
     * nothing.
     */
    int mode;

    private Context context;

    public FormatChoiceDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void bindListeners() {
        layoutFirst.setOnClickListener(new FormatOptionClickListener(this));
        layoutSwitch.setOnClickListener(new ModeSwitchClickListener(this));
        cancelText.setOnClickListener(new MultiChoiceDismissClickListener(this));
    }

    private void bindViews() {
        layoutFirst = (RelativeLayout) findViewById(R.id.layout_first);
        layoutSwitch = (RelativeLayout) findViewById(R.id.layout_switch);
        firstText = (TextView) findViewById(R.id.text_first);
        secondText = (TextView) findViewById(R.id.text_second);
        primaryIcon = (ImageView) findViewById(R.id.img_first);
        secondaryIcon = (ImageView) findViewById(R.id.img_second);
        cancelText = (TextView) findViewById(R.id.text_cancel);

        bindListeners();

        // Without options the labels keep their layout text and updateIcons is skipped.
        if (options != null) {
            firstText.setText(options[0]);
            secondText.setText(options[1]);
            updateIcons();
        }
    }

    @Override
    public void configureWindow() {
        Window window = getWindow();
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full display width, and Gravity.BOTTOM pins the dialog to the bottom edge.
        lp.width = width;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        bindViews();
        setCanceledOnTouchOutside(true);
    }

    public void setOptions(int mode, String[] options, TextView target) {
        this.options = options;
        this.mode = mode;
        this.targetText = target;
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.qb_format_dialog);
    }

    /**
     * Shows exactly one of the two icons: a stored choice of 0 shows primaryIcon, and any other
     * value shows secondaryIcon. For example, mode 2 with a stored value of 1 hides primaryIcon
     * and shows secondaryIcon.
     */
    private void updateIcons() {
        int selection = 0;
        switch (mode) {
            case 1:
                selection = AppPreferences.getInstance().getMediaCheck();
                break;
            case 2:
                selection = DownloadSettings.getInstance().getMediaCheck();
                break;
            // An unknown mode returns before either icon is touched.
            default:
                return;
        }

        if (selection == 0) {
            primaryIcon.setVisibility(View.VISIBLE);
            secondaryIcon.setVisibility(View.GONE);
        } else {
            primaryIcon.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.VISIBLE);
        }
    }
}
