/*
 * Reacts to the comment screen's rating bar by storing the whole-number rating in
 * activity.minCommentLength and showing a text label in activity.ratingText for ratings 1, 2 or 3.
 */
package com.obdera.accmobile.ebook.ui;

import android.util.Log;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PublishSpeechRatingListener implements RatingBar.OnRatingBarChangeListener {
    final PublishSpeechActivity activity;

    PublishSpeechRatingListener(PublishSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        EventTracker.logRatingChange(this, ratingBar, rating, fromUser);
        // The cast truncates, so a rating of 2.5 stores 2.
        activity.minCommentLength = (int) rating;
        Log.d("--->评价", "----" + rating);
        TextView ratingText = activity.ratingText;
        if (rating == 1) {
            ratingText.setText("差评");
            return;
        }
        if (rating == 2) {
            ratingText.setText("中评");
            return;
        }
        // Any other value, such as 0, 2.5 or a rating above 3, leaves the label unchanged, because
        // the float comparisons only match exact whole values.
        if (rating == 3) {
            ratingText.setText("好评");
        }
    }
}
