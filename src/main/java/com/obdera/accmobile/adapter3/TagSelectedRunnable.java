package com.obdera.accmobile.adapter3;

/**
 * Posted after the user taps a second-level tag: rebinds the whole tutorship list, so that the
 * tag stored in preferences is the only one shown selected across all categories.
 */
class TagSelectedRunnable implements Runnable {
    final SecondCategoryTagAdapter tagAdapter;

    TagSelectedRunnable(SecondCategoryTagAdapter tagAdapter) {
        this.tagAdapter = tagAdapter;
    }

    @Override
    public void run() {
        tagAdapter.adapterHost.notifyDataSetChanged();
    }
}
