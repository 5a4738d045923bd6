/*
 * Handles the two buttons of an access dialog. Buy opens the course page with the stored title,
 * image, text and link, and login starts the login flow. The four strings are fixed when the
 * handler is constructed and are only read afterwards.
 */
package com.obdera.accmobile.player;

import android.content.Context;

import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.playertask.AccessDialogHelper;

public class PlayerActionHandler implements AccessDialogHelper.AccessCallback {
    private String titleText;
    private String contentText;
    private String linkUrl;
    private String imageUrl;

    /**
     * The constructor takes (title, image, content, link), but CourseNavigator.openCourse receives
     * them as (image, link, title, content).
     */
    public PlayerActionHandler(String titleText, String imageUrl,
                               String contentText, String linkUrl) {
        this.titleText = titleText;
        this.contentText = contentText;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onBuyClicked(Context context) {
        CourseNavigator.openCourse(context, imageUrl, linkUrl, titleText, contentText);
    }

    @Override
    public void onLoginClicked(Context context) {
        LoginUtils.startLogin(context);
    }
}
