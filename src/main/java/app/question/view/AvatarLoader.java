/*
 * Loads an image from a string source into an ImageView through Glide, using a context held by a
 * weak reference. It skips the load when the context has been collected, or when it is an Activity
 * that is finishing or destroyed. The loaded drawable is applied through DrawableImageTarget.
 */
package app.question.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

public class AvatarLoader {
    public static void loadImage(String data, ImageView imageView, WeakReference<Context> context, int placeholderRes, int errorRes) {
        Context ctx = context.get();
        // The destroyed check needs API 17 (JELLY_BEAN_MR1) because Activity.isDestroyed exists
        // only from that level. Below it, the load goes ahead without the check.
        if (ctx != null && ctx instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) ctx).isDestroyed() || ((Activity) ctx).isFinishing()) {
                return;
            }
        }

        if (ctx != null) {
            DrawableRequestBuilder<String> request = Glide.with(ctx).load(data);
            request.placeholder(placeholderRes);
            request.error(errorRes);
            request.into(new DrawableImageTarget(imageView));//4. 显示到imageView
        }
    }
}
