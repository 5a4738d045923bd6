/*
 * Feeds page-load events from the web view into JijiaoH5Activity's views. Progress drives its
 * progress bar, which is hidden at 100 and visible below that. Each received title is stored in
 * the activity's baseUrl and shown in its title bar.
 */
package com.obdera.accmobile.jijiao.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class JijiaoH5ChromeClient extends WebChromeClient
{

    final JijiaoH5Activity activity;

    JijiaoH5ChromeClient(JijiaoH5Activity activityParam)
    {
        this.activity = activityParam;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        if (activity.progressBar != null)
        {
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        activity.baseUrl = title;
        // Titles longer than 16 characters are cut to their first 16 plus an ellipsis; for
        // example, a 20-character title shows characters 0 to 15 followed by "...".
        if (title != null && title.length() > 16)
        {
            if (activity.titleBar != null)
            {
                activity.titleBar.getTitle_text().setText(title.subSequence(0, 16) + "...");
            }
        }
        else if (!TextUtils.isEmpty(title))
        {
            activity.titleBar.getTitle_text().setText(title);
        }
        else
        {
            activity.titleBar.getTitle_text().setText(activity.baseUrl);
        }
    }

}
