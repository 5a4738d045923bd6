/*
 * Reader overlay menu. It inflates the reader_menu layout, wires its five option buttons and its
 * night-mode button to small listener classes, and reports every tap, plus each touch-down on the
 * root, to one ReaderMenuListener. show and hide slide the root view in from above and back out
 * over 300 ms. The shared animating flag, set by the animation listeners, makes calls during a
 * running animation do nothing. Night mode is read from and written to ReadSettings, and the icon
 * shows the mode a tap switches to.
 */
package com.obdera.accmobile.ebook.txtread.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.prefs.ReadSettings;

public class ReaderMenuView {

    /**
     * Read by the hide-animation listener, which sets it INVISIBLE at the end of the slide-out.
     */
    RelativeLayout rootView;
    /**
     * True between an animation's start and end callbacks, and checked by show and hide to avoid
     * restarting mid-slide.
     */
    boolean animating = false;
    /**
     * Called by every button and touch listener. The touch listener calls it without a null check,
     * so it should be set before the menu receives touches.
     */
    ReaderMenuListener listener;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private ImageView option1Image;
    private ImageView option2Image;
    private ImageView option3Image;
    private ImageView option4Image;
    private ImageView option5Image;
    private ImageView nightModeImage;
    private TextView statusText;
    private Context context;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    private Animation.AnimationListener showListener = new MenuShowAnimListener(this);
    private Animation.AnimationListener hideListener = new MenuHideAnimListener(this);
    private android.view.View.OnClickListener option1ClickListener = new MenuOption1Listener(this);
    private android.view.View.OnClickListener option2ClickListener = new MenuOption2Listener(this);
    private android.view.View.OnClickListener option3ClickListener = new MenuOption3Listener(this);
    private android.view.View.OnClickListener option4ClickListener = new MenuOption4Listener(this);
    private android.view.View.OnClickListener option5ClickListener = new MenuOption5Listener(this);
    private android.view.View.OnClickListener nightModeClickListener = new NightModeClickListener(this);

    public ReaderMenuView(Context context) {
        this.context = context;
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.reader_menu, null);
        rootView.setOnTouchListener(new MenuTouchListener(this));
        topLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_bar_layout);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_bar_layout);
        option1Image = (ImageView) rootView.findViewById(R.id.option1_btn);
        option5Image = (ImageView) rootView.findViewById(R.id.option5_btn);
        statusText = (TextView) rootView.findViewById(R.id.status_text);
        statusText.setVisibility(View.GONE);
        option2Image = (ImageView) rootView.findViewById(R.id.option2_btn);
        option3Image = (ImageView) rootView.findViewById(R.id.option3_btn);
        option4Image = (ImageView) rootView.findViewById(R.id.option4_btn);
        nightModeImage = (ImageView) rootView.findViewById(R.id.option6_btn);
        option1Image.setOnClickListener(option1ClickListener);
        option2Image.setOnClickListener(option2ClickListener);
        option3Image.setOnClickListener(option3ClickListener);
        option4Image.setOnClickListener(option4ClickListener);
        option5Image.setOnClickListener(option5ClickListener);
        nightModeImage.setOnClickListener(nightModeClickListener);
    }

    /**
     * Builds both animations once, on first use. The Y offsets are fractions of the view's own
     * height: show moves from -1 to 0, and hide moves from 0 to -1. A 200 px tall menu therefore
     * starts 200 px above its place when shown and ends 200 px above it when hidden.
     */
    private void ensureAnimations() {
        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0.0F);
            showAnimation.setDuration(300L);
            showAnimation.setAnimationListener(showListener);
        }
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1F);
            hideAnimation.setDuration(300L);
            hideAnimation.setAnimationListener(hideListener);
        }
    }

    /**
     * After the flip, the icon shows the opposite mode. When night mode turns on, the day icon is
     * set, so the button offers the way back.
     */
    public void toggleNightMode() {
        if (ReadSettings.getInstance().isNightMode()) {
            ReadSettings.getInstance().setNightMode(false);
            nightModeImage.setImageResource(R.drawable.read_night_btn);
        } else {
            ReadSettings.getInstance().setNightMode(true);
            nightModeImage.setImageResource(R.drawable.read_day_btn);
        }
    }

    public void setListener(ReaderMenuListener menuListener) {
        listener = menuListener;
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so a hidden button also gives up its space.
     */
    public void setOption5Visible(boolean flag) {
        int visibility;
        if (flag)
            visibility = 0;
        else
            visibility = 8;
        option5Image.setVisibility(visibility);
    }

    public View getBottomLayout() {
        return bottomLayout;
    }


    /**
     * true shows the play icon and false shows the pause icon.
     */
    public void setOption3Icon(boolean flag) {
        int i;
        if (flag)
            i = R.drawable.read_tts_play_btn;
        else
            i = R.drawable.read_tts_pause_btn;
        option3Image.setImageResource(i);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public void hide() {
        if (animating)
            return;
        ensureAnimations();
        // Clears any leftover animation so the new one starts from its first frame.
        rootView.clearAnimation();
        rootView.startAnimation(hideAnimation);
    }

    /**
     * Sets the icon from the stored setting without changing it, using the same mapping as
     * toggleNightMode. Call it after the setting changes elsewhere.
     */
    public void refreshNightModeIcon() {
        int i;
        if (ReadSettings.getInstance().isNightMode())
            i = R.drawable.read_day_btn;
        else
            i = R.drawable.read_night_btn;
        nightModeImage.setImageResource(i);
    }

    public void show() {
        if (animating)
            return;
        ensureAnimations();
        rootView.clearAnimation();
        rootView.startAnimation(showAnimation);
        // Visibility is set right away so the slide-in is drawn. The hide path sets it back only
        // when its animation ends.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Callbacks for the menu: taps on options 1 to 5, taps on the night-mode button (option 6,
     * delivered after the setting is toggled), and touch-down on the menu root.
     */
    public interface ReaderMenuListener {

        void onOption1Click(View view);

        void onOption2Click(View view);

        void onOption3Click(View view);

        void onOption4Click(View view);

        void onOption5Click(View view);

        void onMenuTouchDown(View view);

        void onOption6Click(View view);
    }
}
