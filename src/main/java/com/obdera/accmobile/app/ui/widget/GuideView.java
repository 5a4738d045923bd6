/*
 * A full-screen guide that inflates a ViewPager layout, builds one FIT_XY ImageView per drawable
 * in imgIds and hands itself to GuideViewAdapter. It inspects touches before the pager gets them:
 * a press or a leftward drag on the last page triggers the GuideViewCallBack, and each finger lift
 * moves the pager on by one page. The constructor order matters, since the pager lookup needs the
 * inflated layout and the adapter needs both the pager and the image list.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends RelativeLayout {

    private Context context;
    private ViewPager viewPager;
    private GuideViewCallBack callBack;

    private int imgIds[] = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3
            , R.drawable.guide4, R.drawable.guide5};
    List<ImageView> imageViews = new ArrayList<>();

    private int lastX = 0;


    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initViewPager();
        setupAdapter();
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.vpager);
        // With a limit equal to the page count, all five guide pages stay alive.
        viewPager.setOffscreenPageLimit(imgIds == null ? 0 : imgIds.length);
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_pager, this);

        initImages();
    }

    private void initImages() {
        for (int i : imgIds) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(i);
            imageViews.add(imageView);
        }
    }

    private void setupAdapter() {
        GuideViewAdapter guideViewAdapter = new GuideViewAdapter(this);
        viewPager.setAdapter(guideViewAdapter);
        viewPager.setCurrentItem(0);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On the last page a press alone already calls onFinish, before any drag.
            if (viewPager.getCurrentItem() == imgIds.length - 1) {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
            lastX = (int) ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (viewPager.getCurrentItem() == imgIds.length - 1 &&
                    lastX - (int) ev.getX() > 30) {
                if (callBack != null) {
                    callBack.onFinish();
                }
                // Resetting lastX to 0 makes later moves in the same gesture give a negative
                // difference, so this branch fires once per press.
                lastX = 0;
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (viewPager.getCurrentItem() == imgIds.length - 1 &&
                    lastX - (int) ev.getX() > 30) {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
            lastX = 0;
            // Every lift advances the pager by one page, whether the gesture was a tap or a swipe.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }

        return super.dispatchTouchEvent(ev);
    }

    public interface GuideViewCallBack {
        void onFinish();
    }

    public void setGuideViewCallBack(GuideViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setmImgIds(int[] mImgIds) {
        this.imgIds = mImgIds;
    }

}
