/*
 * Keeps the holder's dots and selection in step with the pager. On each selection it disables the
 * dot at the old currentPage, enables the dot at the new index, and makes the expert at that index
 * the holder's selectedExpert.
 */
package expert.header;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

class HeaderPageListener implements ViewPager.OnPageChangeListener {
    final ExpertHeaderViewHolder holder;

    HeaderPageListener(ExpertHeaderViewHolder row) {
        this.holder = row;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        View oldPoint = holder.pointGroup.getChildAt(holder.currentPage);
        // With no dot at the old index, as when dots are hidden for a single expert, nothing
        // changes, selectedExpert included.
        if (oldPoint != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 18);
            params.leftMargin = 10;
            params.gravity = Gravity.CENTER;
            oldPoint.setLayoutParams(params);
            oldPoint.setEnabled(false);
            View newPoint = holder.pointGroup.getChildAt(i);
            params = new LinearLayout.LayoutParams(18, 18);
            params.leftMargin = 10;
            params.gravity = Gravity.CENTER;
            newPoint.setLayoutParams(params);
            newPoint.setEnabled(true);
            holder.currentPage = i;
            holder.selectedExpert = holder.experts.get(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
