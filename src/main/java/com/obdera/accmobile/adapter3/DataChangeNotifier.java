/*
 * Runnable wrapping a SecondCategoryTagAdapter; each run calls notifyDataSetChanged on that
 * adapter's adapterHost.
 */
package com.obdera.accmobile.adapter3;

class DataChangeNotifier implements Runnable {
    DataChangeNotifier(SecondCategoryTagAdapter adapter) {
        this.adapter = adapter;
    }

    final SecondCategoryTagAdapter adapter;

    @Override
    public void run() {
        adapter.adapterHost.notifyDataSetChanged();
    }
}
