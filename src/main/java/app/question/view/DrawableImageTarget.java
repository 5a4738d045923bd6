package app.question.view;

import android.widget.ImageView;

import e.d.a.d.d.a.b_2;
import e.d.a.h.a.c_2;
import e.d.a.h.b.g_2;

final class DrawableImageTarget extends g_2<b_2> {
    final ImageView imageView;

    DrawableImageTarget(ImageView view) {
        super();
        this.imageView = view;
    }

    /**
     * The drawable is set straight on the view, and the transition argument is ignored.
     */
    @Override
    public void a(b_2 resource, c_2<? super b_2> transition) {
        imageView.setImageDrawable(resource);
    }

}
