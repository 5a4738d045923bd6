/*
 * Renders one selectable option row with a title, a subtitle, a check box and an agreement line,
 * and keeps a local checked flag in step with ChooseClassBuyActivity. Each tap on the check box
 * toggles the class in the activity, then flips the flag and redraws, so both change together.
 * setChecked only redraws and does not notify the activity.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursefree.activity.ChooseClassBuyActivity;

public class CourseFreeSingleLineSelectView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private String classId;
    private String title;
    private String subtitle;
    /**
     * Starts false; initViews draws that state, and onClick flips it once per activity toggle.
     */
    private boolean checked = false;

    private View rootView;
    private RelativeLayout checkBox;
    private TextView agreementView;
    private TextView subtitleView;
    private TextView titleView;
    private ImageView checkIcon;

    public CourseFreeSingleLineSelectView(Context context, String classId, String title, String subtitle) {
        super(context);

        this.context = context;
        this.classId = classId;
        this.title = title;
        this.subtitle = subtitle;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.course_free_single_line_select_view, null, false);

        initViews();
        bindData();
    }

    private void initViews() {
        checkBox = (RelativeLayout) rootView.findViewById(R.id.blue_check_box);
        agreementView = (TextView) rootView.findViewById(R.id.agreement_view);
        subtitleView = (TextView) rootView.findViewById(R.id.single_line_subtitle);
        titleView = (TextView) rootView.findViewById(R.id.single_line_title);
        checkIcon = (ImageView) rootView.findViewById(R.id.blue_check_icon);

        // The span covers characters 5 to 10, the last six of the eleven-character text, and
        // colors them main_blue.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("选中即同意延期保障协议");
        spannableString.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.main_blue)),
                5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(spannableString);

        setChecked(checked);
        checkBox.setOnClickListener(this);
        // The agreement text gets this listener too, but onClick only acts on the check box id, so
        // a tap there is only tracked.
        agreementView.setOnClickListener(this);
    }

    /**
     * The selected state shows the icon, a blue subtitle and the selected background; the
     * unselected state reverses all three.
     */
    private void setChecked(boolean checked) {
        if (checked) {
            subtitleView.setTextColor(Color.parseColor("#249ff6"));
            checkBox.setBackgroundResource(R.drawable.blue_check_selected);
            checkIcon.setVisibility(VISIBLE);
        } else {
            subtitleView.setTextColor(Color.parseColor("#555555"));
            checkBox.setBackgroundResource(R.drawable.blue_check_normal);
            checkIcon.setVisibility(GONE);
        }
    }

    private void bindData() {
        if (title != null) {
            titleView.setText(title);
        }
        if (subtitle != null) {
            subtitleView.setText(subtitle);
        }
    }

    public View getView() {
        return rootView;
    }


    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (v.getId() == R.id.blue_check_box) {
            // The activity is toggled before the local flag so both change within the same click.
            ChooseClassBuyActivity.toggleCourseSelection(classId);
            checked = !checked;
            setChecked(checked);
        }
    }
}
