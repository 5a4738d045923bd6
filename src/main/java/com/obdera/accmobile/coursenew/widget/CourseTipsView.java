package com.obdera.accmobile.coursenew.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.cache.db.prompt.PromptCache;
import com.obdera.accmobile.course.entity.gsonbean.EdusubjectPrompt;
import com.obdera.accmobile.course.ui.CourseCommonWebActivity;

/**
 * 课程小贴士: a bar with the subject's tip text, opening the tip's page when tapped (if it has one),
 * and a close button that hides it and records the close time in PromptCache.
 */
public class CourseTipsView implements View.OnClickListener {

    private final Context context;
    private final EdusubjectPrompt.PromptMapBean prompt;
    private final String eduSubjectId;
    private final LinearLayout view;
    private final TextView closeView;

    public CourseTipsView(Context context, EdusubjectPrompt.PromptMapBean prompt, String eduSubjectId) {
        this.context = context;
        this.prompt = prompt;
        this.eduSubjectId = eduSubjectId;
        int padding = dp(10);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.parseColor("#FFF7E1"));
        view.setPadding(padding, padding / 2, 0, padding / 2);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setTextColor(Color.parseColor("#FF8A00"));
        String content = prompt == null ? null : prompt.getContent();
        contentView.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        view.addView(contentView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        closeView.setTextColor(Color.parseColor("#FF8A00"));
        closeView.setPadding(padding, 0, padding, 0);
        view.addView(closeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        closeView.setOnClickListener(this);
        if (prompt != null && !TextUtils.isEmpty(prompt.getUrl())) {
            contentView.setOnClickListener(this);
        }
    }

    /** The bar to add to the screen. */
    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            PromptCache.closePrompt(eduSubjectId);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setVisibility(View.GONE);
        } else if (prompt != null && !TextUtils.isEmpty(prompt.getUrl())) {
            CourseCommonWebActivity.start(context, prompt.getUrl(), "");
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
