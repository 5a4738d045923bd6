/*
 * Loads a neighbor's profile off the UI thread and fills NearUserInfoActivity's views with it.
 * doInBackground passes its first two arguments to getNeighborInfo. onPostExecute always hides
 * loadingBar, then either logs the failure or binds avatar, location, sex icon, subject list and
 * sign. A null or unsuccessful result leaves every other view untouched.
 */
package com.obdera.accmobile.home.activities;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.widget.BlurLoadListener;
import com.obdera.accmobile.report.ReportRequester;
import com.obdera.accmobile.report.bean.NeighborInfo;
import com.obdera.framework.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class NeighborInfoTask extends AsyncTask<String, Void, NeighborInfo> {
    final NearUserInfoActivity activity;

    NeighborInfoTask(NearUserInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected NeighborInfo doInBackground(String... params) {
        return ReportRequester.getInstance().getNeighborInfo(params[0], params[1]);
    }

    @Override
    protected void onPostExecute(NeighborInfo neighborInfo) {
        this.activity.loadingBar.setVisibility(View.GONE);
        if (neighborInfo == null || !neighborInfo.isSuccess) {
            // Only a non-null failed result is logged, with a null errMsg written as an empty
            // string; a null result ends silently.
            if (neighborInfo != null && !neighborInfo.isSuccess) {
                String errMsg = neighborInfo.errMsg;
                StringBuilder builder = new StringBuilder();
                builder.append(errMsg == null ? "" : errMsg);
                builder.append("");
                Log.e("NearUserInfoActivity", builder.toString());
            }
        } else {
            // The avatar loads only when iconUrl is non-empty, with BlurLoadListener receiving the
            // image loader's callbacks.
            if (!TextUtils.isEmpty(neighborInfo.iconUrl)) {
                ImageLoader.getInstance().displayImage(neighborInfo.iconUrl, this.activity.avatarImage, new BlurLoadListener());
            }
            // An empty location hides actionButton and leaves subtitleView's text as it was; any
            // other value is shown and makes the button visible.
            if ("".equals(this.activity.location)) {
                this.activity.actionButton.setVisibility(View.INVISIBLE);
            } else {
                this.activity.subtitleView.setText(this.activity.location);
                this.activity.actionButton.setVisibility(View.VISIBLE);
            }
            String info = "";
            // An empty sex hides iconView; after trimming, two fixed values pick near_man or
            // near_woman, and any other value leaves iconView unchanged.
            if (StringUtils.isEmpty(neighborInfo.sex)) {
                this.activity.iconView.setVisibility(View.INVISIBLE);
            } else if ("\u7537".equals(neighborInfo.sex.trim())) {
                this.activity.iconView.setImageResource(R.drawable.near_man);
            } else if ("\u5973".equals(neighborInfo.sex.trim())) {
                this.activity.iconView.setImageResource(R.drawable.near_woman);
            }
            List<String> eduSubjectNameList = neighborInfo.eduSubjectNameList;
            if (eduSubjectNameList != null && !eduSubjectNameList.isEmpty()) {
                // Joins the subject names with the separator "\u3001".
                int i = 0;
                // Each pass after the first copies the text so far, then sets info to the
                // separator so it lands before the next name, e.g. ["A", "B", "C"] gives A,
                // separator, B, separator, C.
                while (i < neighborInfo.eduSubjectNameList.size()) {
                    StringBuilder sb;
                    if (i == 0) {
                        sb = new StringBuilder();
                    } else {
                        sb = new StringBuilder();
                        sb.append(info);
                        info = "\u3001";
                    }
                    sb.append(info);
                    sb.append(neighborInfo.eduSubjectNameList.get(i));
                    info = sb.toString();
                    i++;
                }
                // headerView and bottomView appear only when at least one subject name exists.
                this.activity.headerView.setVisibility(View.VISIBLE);
                this.activity.bottomView.setVisibility(View.VISIBLE);
                this.activity.infoView.setText(info);
            } else {
                this.activity.headerView.setVisibility(View.GONE);
                this.activity.bottomView.setVisibility(View.GONE);
            }
            // An empty sign falls back to the near_default_level string resource.
            if (!StringUtils.isEmpty(neighborInfo.sign)) {
                this.activity.levelView.setText(neighborInfo.sign);
            } else {
                this.activity.levelView.setText(R.string.near_default_level);
            }
        }
    }
}
