/*
 * Builds the reader's top menu panel from a layout, wires its buttons to click listener objects,
 * and slides the panel in and out from above with 300 ms translate animations. It also flips night
 * mode in the shared ReadSettings, updates the night icon and the skin suffix preference, and
 * reports that change through a ReadPopup.SettingsChangeListener. The owner sets a click listener,
 * a settings listener and an anchor view, then calls show and hide.
 */
package com.obdera.accmobile.ebook.widget;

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
import com.obdera.accmobile.prefs.SkinPluginPrefs;

public class ReadMenuView {

    private Context context;
    /**
     * Inflated with no parent, so layout params on the XML root are not kept; the caller supplies
     * them when adding the panel.
     */
    RelativeLayout rootView;
    private RelativeLayout topBar;
    private ImageView backButton;
    /**
     * Holds the panel_notes view, which gets the note click listener and setLockIcon's lock
     * images.
     */
    private ImageView orientationIcon;
    private ImageView catalogButton;
    private ImageView searchButton;
    private ImageView shareButton;
    private ImageView nightButton;
    private TextView nightLabel;
    /**
     * Both setMenuListener and setListener write this field, so the later call wins.
     */
    MenuClickListener menuListener;
    ReadPopup.SettingsChangeListener settingsListener;
    /**
     * show and hide return at once while this is true, so a running slide is left undisturbed.
     */
    boolean isAnimating = false;
    View anchorView;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    /**
     * Created with the field, so they exist before prepareAnimations attaches them.
     */
    private Animation.AnimationListener  showListener  = new ToggleAnimationListener(this);
    private  Animation.AnimationListener hideListener  =  new HideAnimationListener(this);

    private View.OnClickListener  backClickListener = new  PanelButtonBListener(this);
    private View.OnClickListener catalogClickListener =  new PanelButtonAListener(this);
    private View.OnClickListener noteClickListener = new PanelButtonCListener(this);
    private  View.OnClickListener searchClickListener = new PanelButtonDListener(this);
    private View.OnClickListener shareClickListener = new PanelButtonEListener(this);
    private View.OnClickListener nightClickListener = new PanelConfirmListener(this);


    public ReadMenuView(Context context) {
        this.context = context;

        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.view_read_menu_new, null);

        rootView.setOnTouchListener(new PanelTouchListener(this));

        // Each lookup needs its id in view_read_menu_new; a missing one gives null, and the
        // listener setup below then throws.
        topBar = (RelativeLayout) rootView.findViewById(R.id.panel_top);
        backButton = (ImageView) rootView.findViewById(R.id.panel_back_icon);
        shareButton = (ImageView) rootView.findViewById(R.id.panel_share_icon);
        nightLabel = (TextView) rootView.findViewById(R.id.panel_confirm);
        catalogButton = (ImageView) rootView.findViewById(R.id.panel_catalog);
        orientationIcon = (ImageView) rootView.findViewById(R.id.panel_notes);
        searchButton = (ImageView) rootView.findViewById(R.id.panel_search_icon);
        nightButton = (ImageView) rootView.findViewById(R.id.panel_night_icon);

        backButton.setOnClickListener(backClickListener);
        catalogButton.setOnClickListener(catalogClickListener);
        orientationIcon.setOnClickListener(noteClickListener);
        searchButton.setOnClickListener(searchClickListener);
        shareButton.setOnClickListener(shareClickListener);
        // The night label shares the share button's listener, so both trigger the same action.
        nightLabel.setOnClickListener(shareClickListener);
        nightButton.setOnClickListener(nightClickListener);
    }


    /**
     * Does nothing until setSettingsListener has been called.
     */
    private void notifyListener(boolean settingChanged, boolean pageChanged) {
        if (settingsListener != null) {
            settingsListener.onSettingsChanged(settingChanged, pageChanged);
        }
    }

    /**
     * Builds each animation once and reuses it. Both move by the panel's own height: show goes
     * from -100% (just above) to 0, and hide goes from 0 to -100%, over 300 ms each.
     */
    private void prepareAnimations() {
        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            showAnimation.setDuration(300);
            showAnimation.setAnimationListener(showListener);
        }
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
            hideAnimation.setDuration(300);
            hideAnimation.setAnimationListener(hideListener);
        }
    }

    /**
     * Flips night mode in the shared ReadSettings and sets the icon for the new mode. Day clears
     * the skin prefs and night saves the "night" suffix. It then reports a settings change with no
     * page change.
     */
    public void toggleNightMode() {
        if (ReadSettings.getInstance().isNightMode()) {
            ReadSettings.getInstance().setNightMode(false);
            nightButton.setImageResource(R.drawable.book_night);

            SkinPluginPrefs prefs = new SkinPluginPrefs(context.getApplicationContext());
            prefs.clearPrefs();
        } else {
            ReadSettings.getInstance().setNightMode(true);
            nightButton.setImageResource(R.drawable.book_day_typewritting);

            SkinPluginPrefs prefs = new SkinPluginPrefs(context.getApplicationContext());
            prefs.saveSuffix("night");
        }
        notifyListener(true, false);
    }

    public void setMenuListener(MenuClickListener listener) {
        this.menuListener = listener;
    }

    /**
     * Routes the panel's buttons to the reader's actions (see MenuActionForwarder).
     */
    public void setListener(MenuActionListener listener) {
        this.menuListener = new MenuActionForwarder(listener);
    }

    /**
     * The buy label is offered only for a book not yet bought, and not in night mode.
     */
    public void setBought(boolean bought) {
        nightLabel.setVisibility(bought || ReadSettings.getInstance().isNightMode() ? View.GONE : View.VISIBLE);
    }

    /**
     * While the content loads the catalog cannot be opened.
     */
    public void setLoading(boolean loading) {
        catalogButton.setEnabled(!loading);
    }

    /**
     * The page view the panel lies over; it takes focus back when the panel hides.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Shows whether the page on screen carries a bookmark.
     */
    public void setBookmarkState(boolean bookmarked) {
        setLockIcon(bookmarked);
    }

    /**
     * Called when the page changes, with the new page's bookmark state.
     */
    public void updateState(boolean bookmarked) {
        setBookmarkState(bookmarked);
    }

    /** The whole panel, to add to the screen. */
    public View getView() {
        return rootView;
    }

    /** The bar holding the buttons, coloured for day or night. */
    public View getContentView() {
        return topBar;
    }

    /** The bar's background, coloured for the edit mode. */
    public View getBackgroundView() {
        return topBar;
    }

    public void setSettingsListener(ReadPopup.SettingsChangeListener listener) {
        this.settingsListener = listener;
    }

    /**
     * setBookmarkState and updateState both end here; true shows book_lock and false shows
     * book_lock_open.
     */
    public void setLockIcon(boolean isLocked) {
        if (isLocked) {
            orientationIcon.setImageResource(R.drawable.book_lock);
        } else {
            orientationIcon.setImageResource(R.drawable.book_lock_open);
        }
    }

    /**
     * getTopBar and getRootView return the same views as getContentView and getView.
     */
    public RelativeLayout getTopBar() {
        return topBar;
    }

    public void setNightLabelVisible(boolean isNightMode) {
        // Unlike setBought, this ignores the bought state; night mode alone decides.
        nightLabel.setVisibility(isNightMode ? View.GONE : View.VISIBLE);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Slides the panel up out of view and gives focus back to the anchor, if one was set. A call
     * during a running slide is dropped, not queued.
     */
    public void hide() {
        if (isAnimating) return;
        prepareAnimations();
        // clearAnimation stops any slide still attached before the new one starts.
        rootView.clearAnimation();
        rootView.startAnimation(hideAnimation);
        if (anchorView != null) {
            anchorView.requestFocus();
        }
    }

    public void show() {
        if (isAnimating) return;
        prepareAnimations();
        rootView.clearAnimation();
        rootView.startAnimation(showAnimation);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Callbacks for the panel's buttons, set through setMenuListener or built by setListener as a
     * forwarder.
     */
    public interface MenuClickListener {
        void onFontClick(View view);

        void onNightClick(View view);

        void onCatalogClick(View view);

        void onBackClick(View view);

        void onNoteClick(View view);

        void onSearchClick(View view);

        void onShareClick(View view);

        /** A press on the panel outside its buttons. */
        void onPanelTouch(View view);
    }

    /**
     * The reader's actions, set through setListener.
     */
    public interface MenuActionListener {
        void toggleBookmark(View view);

        void openCatalog(View view);

        void onBackClick(View view);

        /** Opens or closes the settings popup. */
        void showMenu(View view);

        void onSettingsClick(View view);

        /** Closes the menu. */
        void onNoteClick(View view);

        /** Colours the bar for day or night, before the mode flips. */
        void updateBackground(View view);
    }
}
