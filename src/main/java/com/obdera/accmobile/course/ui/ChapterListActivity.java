/*
 * Shows a chapter list by hosting a CourseVideoFragment in its own title layout instead of the
 * base title bar, which createTitleBar turns off by returning null. init reads the Cware, the from
 * value and the isBuy flag from the intent, then passes the Cware and isBuy to the fragment with
 * isPaper set to true. updateUI adds that fragment to the fragment_list container under a tag.
 * isBuy drives the title widgets: for a bought course findViews hides backImage, shareImage and
 * tipText, and onResume shows the unread message count only when the course is not bought.
 */
package com.obdera.accmobile.course.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.ui.web.CourseVideoFragment;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 目录页
 *
 */
public class ChapterListActivity extends BaseModelFragmentActivity {




    private FrameLayout fragmentContainer;
    private ImageView backImage;
    private Button actionButton;
    private TextView titleText;
    private TextView tipText;
    private ImageView shareImage;

    /**
     * Package-visible; init sets it from the cware_extra intent extra.
     */
    Cware cware;
    private String from;
    private boolean isBuy;

    private CourseVideoFragment chapterFragment;

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_chapter_list);
    }

    @Override
    protected void findViews() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_list);
        // Views are taken by id as they stand: backImage is the title_shopping_cart_image view and
        // actionButton is title_back_button.
        backImage = (ImageView) findViewById(R.id.title_shopping_cart_image);
        actionButton = (Button) findViewById(R.id.title_back_button);
        titleText = (TextView) findViewById(R.id.title_text_name);
        tipText = (TextView) findViewById(R.id.unread_message_count);
        shareImage = (ImageView) findViewById(R.id.title_share_image);

        titleText.setText("章节列表");

        if (isBuy){
            backImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);

        }else {
            backImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);

            backImage.setVisibility(View.VISIBLE);
        }


        // actionButton gets the back listener and shareImage the cart listener. backImage gets its
        // listener later, in setListeners.
        actionButton.setOnClickListener(new ChapterListBackClickListener(this));

        shareImage.setOnClickListener(new ChapterListCartClickListener(this));
    }

    @Override
    protected void init() {

        cware = (Cware) getIntent().getSerializableExtra("cware_extra");
        from = getIntent().getStringExtra("from");
        isBuy = getIntent().getBooleanExtra("isBuy",false);

        chapterFragment = new CourseVideoFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("cware", cware);
        bundle.putBoolean("isPaper", true);
        bundle.putBoolean("isBuy",isBuy);
        chapterFragment.setArguments(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the count is fetched again each time the screen returns to the
        // front. For a bought course the count view stays hidden.
        if (!isBuy){
            NavigationHelper.showMessageCount(tipText);
        }else {
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {

        backImage.setOnClickListener(new ChapterListSubjectClickListener(this));
    }

    @Override
    protected void updateUI() {
        addFragment(chapterFragment, R.id.fragment_list, "ChapterListActivity");
    }
}
