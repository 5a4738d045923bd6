package com.obdera.accmobile.ebook.widget;

import android.view.View;

/**
 * Turns the taps on the reader's menu panel into the reader's actions: the catalog, back and
 * notes icons open the catalog, leave and toggle the bookmark; the search icon opens the settings
 * popup; the share icon and the buy label start buying; a press beside the buttons closes the menu.
 */
class MenuActionForwarder implements ReadMenuView.MenuClickListener {

    final ReadMenuView.MenuActionListener actions;

    MenuActionForwarder(ReadMenuView.MenuActionListener actions) {
        this.actions = actions;
    }

    @Override
    public void onFontClick(View view) {
        actions.showMenu(view);
    }

    @Override
    public void onNightClick(View view) {
        actions.updateBackground(view);
    }

    @Override
    public void onCatalogClick(View view) {
        actions.openCatalog(view);
    }

    @Override
    public void onBackClick(View view) {
        actions.onBackClick(view);
    }

    @Override
    public void onNoteClick(View view) {
        actions.toggleBookmark(view);
    }

    @Override
    public void onSearchClick(View view) {
        actions.showMenu(view);
    }

    @Override
    public void onShareClick(View view) {
        actions.onSettingsClick(view);
    }

    @Override
    public void onPanelTouch(View view) {
        actions.onNoteClick(view);
    }
}
