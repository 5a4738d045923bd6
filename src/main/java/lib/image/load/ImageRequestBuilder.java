package lib.image.load;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import lib.image.loader.ImageRequest;

/**
 * One image load being set up (what {@code ImageLoader.with(context).load(url)} gives): an
 * optional placeholder, then the view it loads into, through Glide.
 */
public class ImageRequestBuilder implements ImageRequest {

    private final Context context;
    private final String url;
    private int placeholderResId;

    public ImageRequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** The drawable shown while loading and when the load fails. */
    @Override
    public ImageRequestBuilder placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    @Override
    public void into(ImageView view) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId);
            request.error(placeholderResId);
        }
        request.into(view);
    }
}
