package com.obdera.accmobile.faq.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.note.ui.FaqTabFragment;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * The Q&A board as one fragment. While the player holds a courseware it shows that courseware's
 * questions (all and mine, {@link FaqTabFragment}); elsewhere, as in the personal centre, the
 * user's own questions ({@link FaqSubjectFragment} with "isMyFaq").
 */
public class FaqFragment extends BaseFragment2 {

    private static final int CONTENT_ID = 0x0FA0F001;

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(getActivity());
        content.setId(CONTENT_ID);
        rootView = content;
        // A child kept by the child fragment manager (restored, or a view built again) comes
        // back by itself; only a first start adds one.
        if (getChildFragmentManager().findFragmentById(CONTENT_ID) != null) {
            return;
        }
        Fragment child;
        if (CoursePlayerController.getInstance().getCware() != null) {
            child = new FaqTabFragment();
        } else {
            FaqSubjectFragment mine = new FaqSubjectFragment();
            Bundle args = new Bundle();
            args.putBoolean("isMyFaq", true);
            mine.setArguments(args);
            child = mine;
        }
        getChildFragmentManager().beginTransaction().add(CONTENT_ID, child).commit();
    }
}
