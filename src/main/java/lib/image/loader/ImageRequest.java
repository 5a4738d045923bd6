package lib.image.loader;

import android.widget.ImageView;

/**
 * One image load being set up: an optional placeholder, then the view the image goes into.
 */
public interface ImageRequest {

    /** The drawable shown while loading and when the load fails. */
    ImageRequest placeholder(int resId);

    void into(ImageView view);
}
