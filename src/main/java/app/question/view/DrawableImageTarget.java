/*
 * A Glide target that places a finished drawable straight into one ImageView.
 */
package app.question.view;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class DrawableImageTarget extends SimpleTarget<GlideDrawable> {
    final ImageView imageView;

    DrawableImageTarget(ImageView view) {
        super();
        this.imageView = view;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        // Sets the drawable with no transition; the GlideAnimation argument is ignored.
        imageView.setImageDrawable(resource);
    }

}
