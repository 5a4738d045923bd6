package app.question.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

public class AvatarLoader {
    public static void loadImage(String data, ImageView imageView, WeakReference<Context> context, int sy_dzs_image_mr, int sy_dzs_image_mr1) {
        Context context1 = context.get();
        // isDestroyed exists only from API 17. On older versions a dying Activity still gets a
        // load request.
        if (context1 != null && context1 instanceof Activity && Build.VERSION.SDK_INT >= 17) {
            if (((Activity) context1).isDestroyed() || ((Activity) context1).isFinishing()) {
                return;
            }
        }

        // If the context has been collected, nothing loads and the view keeps its current image.
        if (context1 != null) {
            DrawableRequestBuilder<String> request = Glide.with(context1).load(data);
            request.placeholder(sy_dzs_image_mr);
            request.error(sy_dzs_image_mr1);
            request.into(new DrawableImageTarget(imageView));//4. 显示到imageView
        }
    }
}
