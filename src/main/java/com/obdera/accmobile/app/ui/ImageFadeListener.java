/*
 * Animation listener for MainActivity. While an image view animates, it shows a placeholder and
 * records the view and its final drawable on the activity. When the animation ends, it puts the
 * final image back and resets ready.
 */
package com.obdera.accmobile.app.ui;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;
import com.obdera.accmobile.R;

class ImageFadeListener implements Animation.AnimationListener {
    final MainActivity activity;
    final ImageView imageView;
    final boolean useDrawable;
    final Drawable drawable;
    final int resourceId;

    ImageFadeListener(MainActivity activity, ImageView imageView, boolean useDrawable, Drawable drawable, int resourceId) {
        this.activity = activity;
        this.imageView = imageView;
        this.useDrawable = useDrawable;
        this.drawable = drawable;
        this.resourceId = resourceId;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing first makes the next set take effect even when it is the same drawable as
        // before.
        this.imageView.setImageDrawable((Drawable) null);
        if (this.useDrawable) {
            this.imageView.setImageDrawable(this.drawable);
        } else {
            this.imageView.setImageResource(this.resourceId);
        }

        animation.cancel();
        this.imageView.clearAnimation();
        // ready stays true only between the start and the end of this animation.
        this.activity.ready = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Both fields are set before the placeholder appears, and when useDrawable is false the
        // drawable is loaded from resourceId.
        this.activity.stopAnimView = this.imageView;
        if (this.useDrawable) {
            this.activity.defaultDrawable = this.drawable;
        } else {
            this.activity.defaultDrawable = this.activity.getResources().getDrawable(this.resourceId);
        }

        this.imageView.setImageDrawable((Drawable) null);
        this.imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.image_fade_placeholder));
        this.activity.ready = true;
    }
}
