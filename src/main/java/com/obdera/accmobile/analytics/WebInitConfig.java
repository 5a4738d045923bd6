/*
 * Turns WebView page actions into Activity launches. openPage chooses a forum screen by comparing
 * the page title with two fixed strings and forwards the URL, title, forum id and note id as
 * extras. openUrl maps a few keywords to the chat screen, the login flow or the shopping cart, and
 * the cart needs a signed-in user.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.activities.ForumActivity;
import com.obdera.accmobile.home.activities.ForumBankActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.web.bridge.ActionHandler;
import com.obdera.web.entity.WebPageParams;

/**
 * webview页面跳转处理
 */
public class WebInitConfig implements ActionHandler {


    @Override
    public void openPage(Context context, WebPageParams actionParam) {
        // ForumActivity is the default, so a title that matches neither string still opens it; the
        // first branch only builds the same intent again.
        Intent intent = new Intent(context, ForumActivity.class);
        if (TextUtils.equals("\u8bba\u575b", actionParam.getTitle())) {
            intent = new Intent(context, ForumActivity.class);
        } else if (TextUtils.equals("\u5e16\u5b50\u8be6\u60c5", actionParam.getTitle())) {
            intent = new Intent(context, ForumBankActivity.class);
        }
        intent.putExtra("url", actionParam.getUrl());
        intent.putExtra("title", actionParam.getTitle());
        intent.putExtra("forumId", actionParam.getForumId());
        intent.putExtra("noteId", actionParam.getNoteId());
        context.startActivity(intent);
    }


    @Override
    public void openUrl(Context context, String url) {
        Intent intent = null;
        // A null url throws NullPointerException from the string switch, and an unknown keyword
        // leaves intent null, so nothing starts. Example: shopCart while signed out starts login
        // instead of the cart.
        switch (url) {
            case "open_cus":
            case "Online":
                intent = new Intent(context, ChatWebActivity.class);
                break;
            case "login":
            case "register":
                // Login starts directly and intent stays null, so nothing else is launched.
                LoginUtils.startLogin(context);
                break;
            case "shopCart":
                if (SessionFacade.isSignedIn()) {
                    intent = new Intent(context, ShoppingCartActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a cart screen already in the task and
                    // clears the screens above it, rather than stacking another cart.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    LoginUtils.startLogin(context);
                }
                break;
        }

        if (null != intent) {
            context.startActivity(intent);
        }
    }
}
