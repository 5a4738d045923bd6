package com.obdera.accmobile.adapter3;

/**
 * As a Runnable, the refresh runs whenever and on whatever thread the caller executes it.
 */
class DataChangeNotifier implements Runnable {
    DataChangeNotifier(SecondCategoryTagAdapter adapter11) {
        adapter1 = adapter11;
    }

    final SecondCategoryTagAdapter adapter1;

    @Override
    public void run() {
        adapter1.adapterHost.notifyDataSetChanged();
    }
}
