/*
 * Displays one banner image for a course-center message, sized from the screen width and the
 * message's image type, and handles taps through MainItemClickListener. A null message is replaced
 * by an empty bean so the getters used later have an object to call on. trackClick builds the
 * analytics properties that the click listener sends.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.analytics.StatsTracker;
import com.obdera.accmobile.coursefree.entity.gsonBean.MessageDetailBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.baseui.activity.BaseApplication;

import java.util.Map;

public class CourseFreeMainItemView extends RelativeLayout {

    Context context;
    MessageDetailBean message;

    private View rootView;
    private RelativeLayout imageContainer;
    private ImageView imageView;

    public CourseFreeMainItemView(Context context, MessageDetailBean message) {
        super(context);
        this.context = context;
        this.message = message;
        if (this.message == null) {
            this.message = new MessageDetailBean();
        }

        rootView = LayoutInflater.from(this.context).inflate(R.layout.course_free_main_item, null, false);

        initViews();
        bindImage();
    }

    /**
     * Maps an image type from 0 to 5 onto a height multiplier; type 3 gives 1.5.
     */
    private double getRatio(int ratio) {
        double[] ratios = new double[] {0, 0.5, 1, 1.5, 2, 3};
        return ratios[ratio];
    }

    private void initViews() {
        imageContainer = (RelativeLayout) rootView.findViewById(R.id.banner_image_container);
        imageView = (ImageView) rootView.findViewById(R.id.banner_image);
        rootView.setOnClickListener(new MainItemClickListener(this));
    }

    final void trackClick(String majorId, String majorName, String courseName, String teacherName, String courseIntroduction, String courseType, String courseTag) {
        // The base properties carry the page name and the major; the course fields are added on
        // top before the event is sent.
        Map<String, String> prop = StatsTracker.buildProperties("选课中心", "", "", "", majorId, majorName);
        prop.put("课程名称", courseName);
        prop.put("课程讲师", teacherName);
        prop.put("课程介绍", courseIntroduction);
        prop.put("课程类型", courseType);
        prop.put("课程标签", courseTag);
        StatsTracker.trackEvent("APP-点击-查看课程", prop);
    }

    private void bindImage() {
        double ratio = getRatio(message.getImgType());
        int screenWidth = ScreenUtil.getScreenWidth(context) - 30;
        // Integer division runs before the multiply: a 1080 px screen gives 1050, 1050 / 23 = 45,
        // and 45 times 7 = 315.
        double screenHeight = screenWidth / 23 * 7;
        // A ratio of 0 (type 0) keeps the base height; type 4 doubles 315 to 630.
        screenHeight *= ratio <= 0 ? 1 : ratio;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) screenHeight);
        imageContainer.setLayoutParams(layoutParams);

        if (imageView != null) {
            ImageLoader.loadImage(BaseApplication.appContext, imageView, message.getImg().trim(), R.drawable.loading_default);
        }
    }

    public View getView() {
        return rootView;
    }
}
