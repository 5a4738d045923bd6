/*
 * Groups an Activity with title, subtitle and content strings.
 */
package app.feedback.entity;

import android.app.Activity;

/**
 * Unlike the entity classes beside it, this one is not Serializable and holds a live Activity
 * reference.
 */
public class ShareParams {

    private Activity activity;
    private String title;
    private String subtitle;
    private String content;

    public ShareParams() {
        // Content starts as a fixed string, while title and subtitle start as null; setContent
        // replaces the string and also accepts null.
        this.content = "财税问答";
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }
}
