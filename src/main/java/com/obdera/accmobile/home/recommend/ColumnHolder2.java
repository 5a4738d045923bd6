/*
 * Static home row of shortcuts. The constructor finds the course center, book city, ask and VIP
 * views, shows the VIP block only when AppPreferences.isSiteA() is true, and registers itself as
 * click listener on the other three. onClick dispatches on the view ID to the course center, the
 * book city or the question section, then applies the exit animation to the hosting activity. bind
 * does nothing, since the row shows no per-item data.
 */
package com.obdera.accmobile.home.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursefree.activity.CourseFreeMainActivity;
import com.obdera.accmobile.ebook.ui.BookCityActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.shopping.activities.ChooseClassWebActivity;
import com.telnofen.questionlibray.common.helper.NavigationHelper;

/**
 * Entry row with shortcuts to the course center, book city and question section. The VIP block is
 * shown only on site A.
 */
public class ColumnHolder2 extends ColumnHolder implements View.OnClickListener {
    private LinearLayout courseCenterLayout;
    private LinearLayout bookCityLayout;
    private LinearLayout askLayout;
    private RelativeLayout vipLayout;
    /**
     * Used to start activities and cast to Activity for the exit animation, so it must be an
     * Activity.
     */
    private Context context;

    public ColumnHolder2(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        courseCenterLayout = (LinearLayout) itemView.findViewById(R.id.courseCenterLayout);
        bookCityLayout = (LinearLayout) itemView.findViewById(R.id.bookCityLayout);
        askLayout = (LinearLayout) itemView.findViewById(R.id.askLayout);
        vipLayout = itemView.findViewById(R.id.vipLayout);
        // Visibility is fixed at construction; bind never revisits it.
        vipLayout.setVisibility(AppPreferences.isSiteA() ? View.VISIBLE : View.GONE);
    }

    private void bindClickListeners() {
        courseCenterLayout.setOnClickListener(this);
        bookCityLayout.setOnClickListener(this);
        askLayout.setOnClickListener(this);
    }

    /**
     * Nothing is bound per position; every view here is set up once in the constructor.
     */
    @Override
    public void bind(int position, ColunmBean bean) {
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int id = view.getId();
        if (id == R.id.courseCenterLayout) {
            // Non-standard sites open the web class chooser with the string "0" as first argument;
            // other sites open CourseFreeMainActivity with a title extra.
            if (AppPreferences.isNonStandardSite()) {
                ChooseClassWebActivity.start(context, 0 + "", "", "", "");
            } else {
                Intent intent = new Intent(context, CourseFreeMainActivity.class);
                intent.putExtra("title", "选课中心");
                context.startActivity(intent);
            }
            EbookUtils.applyExitAnimation((Activity) context);
        } else if (id == R.id.bookCityLayout) {
            Intent intent = new Intent(context, BookCityActivity.class);
            context.startActivity(intent);
            EbookUtils.applyExitAnimation((Activity) context);
        } else if (id == R.id.askLayout) {
            String userName;
            // The org name is passed only when a user is signed in and it is non-empty; otherwise
            // an empty string is passed.
            if (SessionFacade.isSignedIn() && !TextUtils.isEmpty(SessionFacade.getOrgName())) {
                userName = SessionFacade.getOrgName();
            } else {
                userName = "";
            }
            NavigationHelper.openQuestionMain(context, userName);
        }
        EbookUtils.applyExitAnimation((Activity) context);
    }
}
