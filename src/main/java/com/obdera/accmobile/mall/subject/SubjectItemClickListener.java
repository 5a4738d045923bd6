/*
 * Routes a tap on a subject product to a details screen by the adapter's index. Index 0 opens
 * MallDetailsActivity for a course with the item's course and product ids, 1 opens DetailsActivity
 * for a book, and any other index does nothing. Both paths read the item from the fragment's
 * productList by position and record a click event tagged with the item number counted from 1.
 */
package com.obdera.accmobile.mall.subject;

import android.content.Intent;

import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.mall.adapter.MallSubjectAdapter;
import com.obdera.accmobile.mall.entity.MallSubjectDetailsBean;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.product.util.EventTracker;

class SubjectItemClickListener implements MallSubjectAdapter.OnSubjectItemClickListener {
    final MallSubjectDetailFragment fragment;

    SubjectItemClickListener(MallSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, int index, int sourceType) {
        if (index != 0) {
            if (index == 1) {
                if (this.fragment.productList != null && this.fragment.productList.size() >= position) {
                    MallSubjectDetailsBean.ResultBean bean = (MallSubjectDetailsBean.ResultBean) this.fragment.productList.get(position);
                    if (bean != null) {
                        String productType = bean.getProductType();
                        // Type "3" is sent as book type "1", so types "1" and "3" both give isBook
                        // 1, while the tracked event keeps the original "3".
                        if ("3".equals(productType)) {
                            productType = "1";
                        }
                        Intent intentBook = new Intent(this.fragment.getActivity(), DetailsActivity.class);
                        // Product type and id must be numeric strings; otherwise Integer.parseInt
                        // throws NumberFormatException before the screen starts.
                        intentBook.putExtra("isBook", Integer.parseInt(productType));
                        intentBook.putExtra("productID", Integer.parseInt(bean.getProductId()));
                        intentBook.putExtra("isbuy", Integer.parseInt("0"));
                        this.fragment.startActivity(intentBook);
                        // The tag counts from 1: a tap at position 4 is tracked as "5".
                        EventTracker.trackBookClick("", this.fragment.sourceId, this.fragment.categoryName, "", bean.getProductName(), bean.getProductType(), String.valueOf(position + 1));
                    }
                }
            }
        } else if (this.fragment.productList != null && this.fragment.productList.size() >= position) {
            MallSubjectDetailsBean.ResultBean resultBean = (MallSubjectDetailsBean.ResultBean) this.fragment.productList.get(position);
            if (resultBean != null) {
                // The sourceType from the adapter reaches the details screen unchanged.
                MallDetailsActivity.start(this.fragment.getActivity(), resultBean.getCourseId(), resultBean.getProductId(), sourceType, "");
                String productName = resultBean.getProductName();
                String productTypeDes = resultBean.getProductTypeDesc();
                EventTracker.trackCourseClick("", this.fragment.sourceId, "", productName, "", "", productTypeDes, "", String.valueOf(position + 1));
            }
        }
    }
}
