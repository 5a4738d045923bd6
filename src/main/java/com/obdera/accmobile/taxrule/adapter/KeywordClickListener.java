/*
 * Handles a click on a keyword row. It records the click with EventTracker, writes the keyword
 * into InputKeywordActivity's static keywordInput and puts the cursor after the last character,
 * e.g. index 3 for a three-character keyword.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.taxrule.activity.InputKeywordActivity;

class KeywordClickListener implements View.OnClickListener {
    final KeywordAdapter adapter;
    final String keyword;

    KeywordClickListener(KeywordAdapter keywordAdapter, String keyword) {
        this.adapter = keywordAdapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        InputKeywordActivity.keywordInput.setText(keyword);
        InputKeywordActivity.keywordInput.setSelection(keyword.length());
    }
}
