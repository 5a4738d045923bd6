package com.obdera.accmobile.support.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.scan.entity.ScanQuestion;

import java.util.List;

/**
 * The questions of a scan result, one row each showing the question text (which may hold HTML).
 */
public class QuestionAdapter extends TwoLineAdapter<ScanQuestion> {

    public QuestionAdapter(List<ScanQuestion> list, Context context) {
        super(list, context);
    }

    public void setList(List<ScanQuestion> list) {
        setItems(list);
    }

    @Override
    protected void bind(ScanQuestion question, View row, TextView title, TextView detail) {
        String content = question.getContent();
        title.setMaxLines(3);
        title.setText(content == null ? "" : Html.fromHtml(content));
        detail.setVisibility(View.GONE);
    }
}
