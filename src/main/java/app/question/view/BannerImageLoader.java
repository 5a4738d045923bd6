/*
 * Adapts AvatarLoader for the banner library, using the same drawable as both placeholder and
 * error image.
 */
package app.question.view;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;

import app.question.bank.R;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Throws ClassCastException if the banner was given image paths that are not Strings.
        String bannerImg = (String) path;
        WeakReference<Context> reference = new WeakReference<Context>(context);
        AvatarLoader.loadImage(bannerImg, imageView, reference, R.drawable.sy_dzs_image_mr,R.drawable.sy_dzs_image_mr);
    }
}
