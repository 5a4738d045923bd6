/*
 * Shows a full-screen, swipeable set of guide images chosen by a fromModule code carried in the
 * launching Intent. start() puts the code in the extra. findViews reads it back and registers with
 * EventBus. setListeners needs that code and the layout set in init2: it builds one ImageView per
 * drawable and hands the activity to a ViewPager adapter and listeners. When the "0" guide closes,
 * onDestroy records a session flag and posts a HomeTipsEvent before unregistering.
 */
package com.obdera.accmobile.app.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.HomeTipsEvent;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.session.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ImageGuideActivity extends BaseModelActivity {

    ViewPager viewPager;
    ImageView indicator;
    private String fromModule;

    /**
     * Drawable sets selected by fromModule: "0" gives two pages, "2" gives one and "4" gives two;
     * no other code has a set.
     */
    private int[] imagesForType0 = new int[]{R.drawable.app_why_guide_1, R.drawable.app_why_guide_2};
    private int[] imagesForType2 = new int[]{R.drawable.blank_page};
    private int[] imagesForType4 = new int[]{R.drawable.bg_mine_userfeedback_tab_bj1, R.drawable.bg_mine_userfeedback_tab_bj2};


    /**
     * Filled by initImages in step with imageResIds, one view per resource, in the same order.
     * These lists are package-private, so the helper classes in this package that receive the
     * activity can reach them.
     */
    List<ImageView> imageViews = new ArrayList<>();
    List<Integer> imageResIds = new ArrayList<>();


    private void initImages() {

        // Only "0", "2" and "4" add resources. Any other code leaves both lists empty, so the
        // pager gets no pages and the indicator is hidden.
        switch (fromModule) {
            case "0":
                for (int imageResId : imagesForType0) {
                    imageResIds.add(imageResId);
                }
                break;
            case "2":
                for (int imageResId : imagesForType2) {
                    imageResIds.add(imageResId);
                }
                break;
            case "4":
                for (int imageResId : imagesForType4) {
                    imageResIds.add(imageResId);
                }
                break;
        }

        for (int i = 0; i < imageResIds.size(); i++) {
            ImageView imageView = new ImageView(getApplicationContext());
            // FIT_XY stretches each image to fill its page whatever the image's aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(imageResIds.get(i));
            imageViews.add(imageView);
        }

        // The indicator is clickable and finishes through ImageGuideFinishListener. It shows only
        // when there is more than one page: "0" and "4" show it, "2" hides it.
        if (imageResIds.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

    }


    public static void start(Context context, String fromModule) {
        Intent intent = new Intent(context, ImageGuideActivity.class);
        intent.putExtra("fromModule", fromModule);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initExtras() {


    }

    @Override
    protected void findViews() {
        EventBus.getDefault().register(this);
        fromModule = getIntent().getStringExtra("fromModule");

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_im_guide);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the "0" guide reports back. It stores the IS_SHOW_HOME_DISMISS flag and posts a
        // HomeTipsEvent whose tipsDestroy is "1", using the tag "1". Posting happens before
        // unregister.
        if ("0".equals(fromModule)) {
            SessionPrefs.getInstance().putBoolean("IS_SHOW_HOME_DISMISS", true);
            HomeTipsEvent event = new HomeTipsEvent();
            event.setTipsDestroy("1");
            EventBus.getDefault().post(event, "1");
        }
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void onPause() {
        // Zero enter and exit animations make the screen leave without a transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void setListeners() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        indicator = (ImageView) findViewById(R.id.indicator);
        indicator.setClickable(true);
        indicator.setOnClickListener(new ImageGuideFinishListener(this));

        initImages();
        // The offscreen limit equals the image count, so every page stays attached: for "0" the
        // limit is 2 and both pages are kept.
        viewPager.setOffscreenPageLimit(imageResIds.size());
        ImageGuidePagerAdapter pagerAdapter = new ImageGuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ImageGuidePageChangeListener(this));

    }

}
