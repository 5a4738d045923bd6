/*
 * Runs on the UI thread once BottomImageLoadThread has both icons. It builds a state selector from
 * the icons, lays the tab out either icon-only or icon with label, and records the drawable in the
 * activity, keyed by the bean's sort index.
 */
package com.obdera.accmobile.app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.course.util.SelectorDrawables;
import com.obdera.framework.util.StringUtils;

class MainBottomIconUpdater implements Runnable {

    final BottomImageLoadThread task;
    final Bitmap normalBitmap;
    final Bitmap selectedBitmap;

    MainBottomIconUpdater(BottomImageLoadThread task, Bitmap normalBitmap, Bitmap selectedBitmap) {
        this.task = task;
        this.normalBitmap = normalBitmap;
        this.selectedBitmap = selectedBitmap;
    }

    @Override
    public void run() {
        // The selected bitmap fills both of the last two slots, so those two states show the same
        // image.
        Drawable _drawable =
                SelectorDrawables.createBitmapSelector(normalBitmap, selectedBitmap,
                        selectedBitmap);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A blank name or the literal text "null" means no label. The icon is then centered and
        // sized with 50 instead of 30, and the text view is hidden.
        if (StringUtils.isEmpty(task.bean.getBottomName()) || "null".equals(task.bean.getBottomName())) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            task.layout.setLayoutParams(params);
            task.activity.calcIVSize(normalBitmap, task.imageView, 50, task.bean.getSort());
            task.textView.setVisibility(View.GONE);
        } else {
            task.textView.setVisibility(View.VISIBLE);
            task.textView.setText(task.bean.getBottomName());
            task.activity.calcIVSize(normalBitmap, task.imageView, 30, task.bean.getSort());
            // With a label, the block sits at the bottom center and the text goes under a smaller
            // icon.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            task.layout.setLayoutParams(params);
        }
        // 如果成功转化出Drawable
        if (_drawable != null) {
            // The bounds match the normal bitmap's pixel size, so both states draw in the same
            // box.
            _drawable.setBounds(0, 0, normalBitmap.getWidth(),
                    normalBitmap.getHeight());
            // Keyed by sort. The sort value must also lie within tabNames' length, or the array
            // write below throws.
            task.activity.iconDrawables.put(task.bean.getSort(), _drawable);
            if (StringUtils.isEmpty(task.bean.getBottomName()) || "null".equals(task.bean.getBottomName())) {
                task.activity.tabNames[task.bean.getSort()] = task.bean
                        .getBottomName();
            } else {
                task.activity.tabNames[task.bean.getSort()] = "";
            }

            // The image is set last, so if the selector build fails the old icon stays, while the
            // layout changes above still apply.
            task.imageView.setImageDrawable(_drawable);
        }
    }
}
