/*
 * Closes the ask screen by finishing the AskMainActicity passed in, on each back click.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AskMainActicity activity;
    BackClickListener(AskMainActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
