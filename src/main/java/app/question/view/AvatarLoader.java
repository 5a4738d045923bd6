package app.question.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import e.d.a.g_2;
import e.d.a.n_2;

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
            g_2<String> request = n_2.b(context1).a(data);
            request.b_5(sy_dzs_image_mr);
            request.a_8(sy_dzs_image_mr1);
            request.a(new DrawableImageTarget(imageView));//4. 显示到imageView
        }
    }
}
