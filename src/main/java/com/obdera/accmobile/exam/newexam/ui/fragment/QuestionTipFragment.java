/*
 * Shows a parent question's tip page, with its type as the title, its HTML content and the number
 * of sub-questions. The arguments must carry "type", "content" and "subQuesCount"; the views are
 * found in onCreateView and filled in onActivityCreated. The page closes through the close icon or
 * the back key, and both routes call dismiss.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.exam.newexam.view.question.CommonContentView;
import com.obdera.webcast.R;
import app.skin.AttrsHelper;

public class QuestionTipFragment extends Fragment {
    private ImageView closeButton;
    private TextView titleView;
    private CommonContentView contentView;
    private TextView tipView;

    /**
     * Removes this fragment with the slide animations, then pops every back stack entry, not only
     * the one added for this page.
     */
    final void dismiss() {
        FragmentTransaction trans = getActivity().getSupportFragmentManager()
                .beginTransaction();
        trans.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        trans.remove(QuestionTipFragment.this);
        trans.commit();
        // 在后退栈中把所有的碎片都弹出去
        getActivity().getSupportFragmentManager().popBackStack(
                null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void bindArguments() {
        String type = this.getArguments().getString("type");
        String content = this.getArguments().getString("content");
        // A missing subQuesCount reads as 0, which shows a count of 0 in the tip text.
        int count = this.getArguments().getInt("subQuesCount");
        tipView.setText("提示：该题目共有" + count + "问");

        titleView.setText(type);
        contentView.setContentTextColor(R.color.color_333333, Color.WHITE);
        contentView.setHtmlContent(content);
        closeButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Holds the view references that bindArguments fills later; it throws if no arguments were
        // set.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tip_question, container, false);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        titleView = (TextView) view.findViewById(R.id.tv_question_title);
        contentView = (CommonContentView) view.findViewById(R.id.ccv_content_question);
        tipView = (TextView) view.findViewById(R.id.tv_tip);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取焦点，使返回键可关闭提示页
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // The listener is set on each resume, and the new instance replaces the previous one.
        getView().setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AttrsHelper.getInstance().apply(view, true);
    }
}
