/*
 * Binds the four annotated view fields of ScreenCaptureActivity from its inflated layout, and
 * clears them again on unbind.
 */
package com.obdera.accmobile.newplayer.video.screencapture;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import com.obdera.accmobile.R;

public class ScreenCaptureActivity$$ViewBinder<T extends ScreenCaptureActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, citing the quoted field description, when the id is absent, so
        // every view bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.iv_show_picture, "field 'ivShowPicture'");
        target.ivShowPicture = finder.castView(view, R.id.iv_show_picture, "field 'ivShowPicture'");
        view = finder.findRequiredView(source, R.id.iv_share_picture, "field 'ivSharePicture'");
        target.ivSharePicture = finder.castView(view, R.id.iv_share_picture, "field 'ivSharePicture'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        // vRoot is declared as a plain View, so the found view is assigned without castView.
        view = finder.findRequiredView(source, R.id.v_root, "field 'vRoot'");
        target.vRoot = view;
    }

    /**
     * Nulls each field so the activity stops holding its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.ivShowPicture = null;
        target.ivSharePicture = null;
        target.ivClose = null;
        target.vRoot = null;
    }
}
