/*
 * Overlay fragment that shows one question's type, content and sub-question count from its
 * argument Bundle, and closes itself from the close button or the back key. onCreateView inflates
 * the layout and finds the views, onActivityCreated fills them through populateContent, and
 * onResume makes the root view focusable so BackKeyListener can receive keys. dismiss removes the
 * fragment with the push_bottom animations and then pops the activity's back stack.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.newexam.doquestion.QuestionSourceUtil;
import com.obdera.accmobile.newexam.view.CommonContentView;
import app.skin.manager.SkinManager;
import com.obdera.webcast.R;

import app.skin.AttrsHelper;

public class ParentQuestionFragment extends Fragment {

    private ImageView closeButton;
    private LinearLayout colorLayout;

    private TextView typeView;
    private CommonContentView contentView;
    private TextView subCountView;

    /**
     * Chooses the header colour from the skin manager's night mode flag and paints the given
     * layout with it.
     */
    private void applyBackground8(Context context, LinearLayout linearLayout) {
        int color = 0;
        if (!SkinManager.getInstance().isNightMode()) {
            color = context.getResources().getColor(R.color.exam_title_top);
        } else {
            color = context.getResources().getColor(R.color.exam_tabcolor);
        }
        linearLayout.setBackgroundColor(color);
    }


    /**
     * Needs an attached activity, which BackKeyListener checks before calling. The remove is
     * committed first; popBackStack with a null name and POP_BACK_STACK_INCLUSIVE then pops every
     * entry on the back stack.
     */
    final void dismiss() {
        FragmentManager fragmentmanager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
        fragmenttransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        fragmenttransaction.remove(this);
        fragmenttransaction.commit();
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void populateContent() {
        // Keys "type", "content", "subQuesCount" and "fromSource" are read; a missing int reads as
        // 0.
        String type = getArguments().getString("type");
        String question = getArguments().getString("content");
        int subCount = getArguments().getInt("subQuesCount");


        // For a special source the count line is hidden, though its text is still set.
        boolean isSpecialType = QuestionSourceUtil.isSpecialSource(getArguments().getInt("fromSource"));
        subCountView.setVisibility(isSpecialType ? View.GONE : View.VISIBLE);
        subCountView.setText("提示：该题目共有" + subCount + "问");
        typeView.setText(type);

        contentView.setContent(question);
        applyBackground8(getContext(), colorLayout);
        closeButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        populateContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.maincontent, container, false);
        closeButton = (ImageView) view.findViewById(R.id.closed);
        typeView = (TextView) view.findViewById(R.id.tv_exam_type);
        contentView = (CommonContentView) view.findViewById(R.id.exam_content);
        subCountView = (TextView) view.findViewById(R.id.sub_q_count);
        colorLayout = (LinearLayout) view.findViewById(R.id.color_layout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without focus on the root view, the key listener set below gets no back key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AttrsHelper.getInstance().apply(view, true);
    }

}
