/*
 * Holds one cart row's views for a RecyclerView adapter and gives each holder its own PriceBinder.
 * getView looks each child view up once and serves later requests from a cache keyed by view id.
 * PriceBinder broadcasts a row's money fields and refreshes an attached EditText.
 */
package com.obdera.accmobile.shopping.cart;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import com.obdera.accmobile.shopping.bean.MobileCartBean;

import org.simple.eventbus.EventBus;

/**
 * 购物车公共ViewHolder
 * 
 */

public class CartViewHolder extends RecyclerView.ViewHolder {

	private SparseArray<View> viewCache = new SparseArray<>();

	public PriceBinder priceBinder = new PriceBinder();

	public CartViewHolder(View itemView) {
		super(itemView);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// A lookup that finds nothing stores null, so the next call for that id searches the row
		// again.
		View view = viewCache.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			viewCache.put(viewId, view);
		}
		return (T) view;
	}

	public class PriceBinder {

		public String text;

		public EditText editText;

		/**
		 * Subscribers get the Bundle under the tag "updateMoney". The EditText is written only
		 * when one has been attached, using whatever text was set on this binder beforehand.
		 */
		public void updateMoney(MobileCartBean entity) {
			Bundle data = new Bundle();
			data.putString("needMoney", entity.getNeedMoney());
			data.putString("discountMoney", entity.getDiscountMoney());
			data.putString("vipMsg", entity.getVipMsg());
			EventBus.getDefault().post(data, "updateMoney");

			if (editText != null) {
				editText.setText(text);
			}
		}

	}
}
