package com.obdera.web.helper;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.home.activities.ForumBankActivity;
import com.obdera.web.entity.WebParams;

/**
 * Opens a forum post found in a web page or a search result in the forum post screen.
 */
public class WebConfigurer {

    /**
     * The post screen reads the forum segment as "forumId" and the post id as "noteId".
     */
    public static void openWeb(Context context, WebParams params) {
        if (context == null || params == null) {
            return;
        }
        Intent intent = new Intent(context, ForumBankActivity.class);
        intent.putExtra("url", params.getUrl());
        intent.putExtra("title", params.getTitle());
        intent.putExtra("forumId", params.getSegment());
        intent.putExtra("noteId", params.getPageId());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
