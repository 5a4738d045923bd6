/*
 * Play settings panel: it inflates view_play and fills the format label and two check boxes from
 * AppPreferences and PlayerSettings. It then attaches listeners that write changes back, plus row
 * handlers for the format choice and the more screen. context and statusText are package-private
 * so the format listener can reach them.
 */
package com.obdera.accmobile.personal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.webcast.R;

import app.player.PlayerSettings;

public class SettingPlayView extends LinearLayout {

    private RelativeLayout formatRow, moreRow;
    private CheckBox autoPlayCheck, nextCheck;
    TextView statusText;
    Context context;

    public SettingPlayView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SettingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public SettingPlayView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot true; bindViews both finds the children and finishes setup.
        View contentView = inflater.inflate(R.layout.view_play, this, true);
        bindViews(contentView);
    }

    /**
     * When this runs after binding, any setChecked that changes a box fires its listener, which
     * logs the change and stores the same value again.
     */
    public void refreshState() {
        // The format label follows the AppPreferences media check: 0 shows low, anything else
        // shows high.
        statusText.setText(AppPreferences.getInstance().getMediaCheck() == 0 ? R.string.QD_FormatLow : R.string.QD_FormatHigh);
        autoPlayCheck.setChecked(PlayerSettings.getInstance().isContinuedPlay());
        nextCheck.setChecked(PlayerSettings.getInstance().isAllowNotWifi());
    }

    protected void bindViews(View contentView) {
        moreRow = contentView.findViewById(R.id.more_row);
        autoPlayCheck = contentView.findViewById(R.id.view_play_autoplay);
        statusText = contentView.findViewById(R.id.view_play_status);
        nextCheck = contentView.findViewById(R.id.view_play_nexwifi);
        formatRow = contentView.findViewById(R.id.view_play_format);
        // State is loaded before the check listeners are attached, so the first setChecked calls
        // neither fire them nor write back to PlayerSettings.
        refreshState();
        bindCheckListeners();
        bindClickListeners();
    }

    public void bindCheckListeners() {
        autoPlayCheck.setOnCheckedChangeListener(new AutoPlayCheckedListener(this));
        nextCheck.setOnCheckedChangeListener(new NextPlayCheckedListener(this));
    }

    public void bindClickListeners() {
        moreRow.setOnClickListener(new PlayMoreClickListener(this));
        formatRow.setOnClickListener(new PlayFormatClickListener(this));
    }
}
