/*
 * Styles a level marker ImageView according to its level. Levels 1, 3 and 4 show their own
 * drawable at wrap-content size with no background. Level 2 shows a small oval background, 5 dp
 * square, with no image.
 */
package com.obdera.accmobile.playertask;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;

public class RecordLevelIconUtil {

    /**
     * 根据等级设置图标
     *
     * @param level 等级
     */
    public static void setLevelIcon(ImageView view, int level) {
        // The view must already have layout params, and they are changed in place. Any level
        // outside 1 to 4 leaves the view as it was.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        switch (level) {
            case 1:
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Resource 0 clears an oval background set by an earlier level-2 call, just as
                // level 2 clears any earlier icon image.
                view.setBackgroundResource(0);
                view.setImageResource(R.drawable.icon_lev1);
                break;
            case 2:
                params.width = UiUtil.dpToPx(5);
                params.height = UiUtil.dpToPx(5);
                view.setBackgroundResource(R.drawable.icon_small_oval);
                view.setImageResource(0);
                break;
            case 3:
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setBackgroundResource(0);
                view.setImageResource(R.drawable.icon_lev3);
                break;
            case 4:
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setBackgroundResource(0);
                view.setImageResource(R.drawable.icon_lev4);
                break;
        }
    }
}
