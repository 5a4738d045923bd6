package com.obdera.accmobile.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/**
 * A menu shown under a button makes its items as wide as the widest one and moves in from the button's
 * edge by the padding that their widths give.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPopupWindowTest {

    @Test
    public void aShownMenuTakesItsWidestItemsWidthAndItsPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout bar = new FrameLayout(activity);
        Button anchor = new Button(activity);
        bar.addView(anchor);
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ArrayList<MenuPopupWindow.PopupMenuItem> items = new ArrayList<>();
        items.add(new MenuPopupWindow.PopupMenuItem("Notes"));
        items.add(new MenuPopupWindow.PopupMenuItem("Download the whole course"));
        MenuPopupWindow menu = new MenuPopupWindow(activity, items);

        menu.showAt(anchor);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        TextView longTitle = (TextView) menu.contentLayout.getChildAt(1).findViewById(R.id.tv_menu_title);
        int wide = menu.contentLayout.getChildAt(1).getMeasuredWidth();
        assertTrue(wide >= longTitle.getPaint().measureText("Download the whole course"));
        assertEquals(wide, menu.contentLayout.getChildAt(0).getLayoutParams().width);
        assertEquals(bar.getPaddingBottom() + 50, menu.contentLayout.getPaddingTop());
    }
}
