/*
 * Opens the course detail screen for a tapped item in the cart's recommendation list and records
 * the tap for statistics. The list and the context both come from the owning CartRecommendView.
 */
package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;

 class CartItemClickListener implements com.obdera.accmobile.mall.adapter.RecommendListAdapter.OnItemClickListener {
	
	final CartRecommendView cartView;

	CartItemClickListener(CartRecommendView recommendView) {
		cartView = recommendView;
	}
	
	public void onItemClick(int position, int parentPosition, int childPosition) {
		// A null list ends the click, so nothing is launched or tracked.
		if (cartView.recommends == null || cartView.recommends.size() < position) {
			return;
		}
		MallKsbbBean.ResultBean kbean = cartView.recommends.get(position);
		String courseId = kbean.getCourseId();
		// childPosition goes to the detail launch unchanged; position is used only for the lookup
		// and, as a string, for the tracked index.
		MallDetailsActivity.launch(cartView.context, courseId, kbean.getProductId(), childPosition, "商城");
		EventStatistics.trackCourseClick("购物车", "", "", "", kbean.getProductName(), "", "", "", "", "" + position);
	}
}
