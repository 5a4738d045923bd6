/*
 * Starts the search details screen with the keyword under the "keyWord" extra, which
 * SearchDetailsActivity.init reads.
 */
package com.obdera.accmobile.search.activitys;

import android.content.Context;
import android.content.Intent;

public class SearchDetailsLauncher {

    public static void start(Context context, String keyWord) {
        Intent intent = new Intent();
        intent.setClass(context, SearchDetailsActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }
}
