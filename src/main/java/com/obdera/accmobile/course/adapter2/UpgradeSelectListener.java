/*
 * Applies a choice from the dialog's list to the remembered row, using the inner adapter's count
 * so the last entry clears the choice, then closes the dialog.
 */
package com.obdera.accmobile.course.adapter2;

class UpgradeSelectListener implements CourseUpgradeAdapter.CourseUpgradeItemClickListener {
    final CourseUpgradeAdapter2 adapter;

    UpgradeSelectListener(CourseUpgradeAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        adapter.updateSelection(position, adapter.innerAdapter.getItemCount());
        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
    }
}
