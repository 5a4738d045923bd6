/*
 * Fills the free-book screen of FreeBookActivity from a loaded classify response.
 * buildDataCallBack reads only the first classify entry; when its code is 1 and it has shop types,
 * it writes one fragment, one tab title and one selection flag per type into the activity's lists,
 * picks the starting page, and wires the pager and tab layout. Every other outcome goes through
 * showEmpty, which swaps the loading view for the error view.
 */
package com.obdera.accmobile.ebook.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.adapter.FragmentTabAdapter;
import com.obdera.accmobile.bookmall.ui.FreeBookListFragment;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassify;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class FreeBookDataCallback implements DataCallback {

    /**
     * A reference back to the parent activity for view manipulation.
     */
    final FreeBookActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent FreeBookActivity instance.
     */
    FreeBookDataCallback(FreeBookActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // A response that is not a success, or has null data, also hides loading and shows the
        // free_pager text with no button.
        if (buildResponse.getSuccess()) {
            if (buildResponse != null && buildResponse.getData() != null) {
                // 只取第一项
                ArrayList<FreeBookClassify> list = (ArrayList<FreeBookClassify>) buildResponse.getData();
                if (null != list && list.size() != 0) {
                    FreeBookClassify freeBookClassify = list.get(0);
                    if (null != freeBookClassify) {
                        int code = freeBookClassify.getCode();
                        // Only code 1 counts as usable data; any other code shows the empty view.
                        if (code == 1) {
                            activity.shopList = freeBookClassify.getFreeShopList();
                            if (activity.shopList != null && activity.shopList.size() > 0) {
                                ArrayList<String> titleList = new ArrayList<String>();
                                // Entries are appended to the activity's lists, which are not
                                // cleared here, so fragment i, title i and flag i line up with
                                // shop entry i.
                                for (int i = 0; i < activity.shopList.size(); i++) {
                                    // The first type starts selected, and the stored freeCount is
                                    // reset to 0 at the same time.
                                    if (i == 0) {
                                        activity.selectedFlags.add(true);
                                        activity.prefs.edit().putInt("freeCount", 0).commit();
                                    } else {
                                        activity.selectedFlags.add(false);
                                    }
                                    activity.fragments.add(FreeBookListFragment.newInstance(((FreeBookClassify.FreeShopListBean) activity.shopList.get(i)).getTypeID()));
                                    titleList.add(((FreeBookClassify.FreeShopListBean) activity.shopList.get(i)).getTypeName());
                                    // The last entry whose type id equals activity.typeId sets the
                                    // start page; for example type ids 3, 7, 9 with typeId 7 give
                                    // pageIndex 1. With no match, pageIndex keeps whatever value
                                    // it already had.
                                    if (activity.typeId == ((FreeBookClassify.FreeShopListBean) activity.shopList.get(i)).getTypeID()) {
                                        activity.pageIndex = i;
                                    }
                                }
                                // ViewPager的适配器
                                FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager(), activity.fragments, activity,
                                        titleList);
                                activity.viewPager.setAdapter(fragmentTabAdapter);
                                // The adapter is set first so the pager has pages to select, and
                                // setupWithViewPager comes after so the tabs are built from that
                                // adapter.
                                activity.viewPager.setCurrentItem(activity.pageIndex);
                                activity.tabLayout.setupWithViewPager(activity.viewPager);
                                activity.loadingView.hideView();
                            } else {
                                showEmpty();
                            }
                        } else {
                            showEmpty();
                        }
                    } else {
                        showEmpty();
                    }
                } else {
                    showEmpty();
                }
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }

    /**
     * Hides loading and shows the free_pager text with no button.
     */
    private void showEmpty() {
        activity.loadingView.hideView();
        activity.errorView.showView();
        activity.errorView.setMessage(R.string.free_pager);
        activity.errorView.setButtonVisible(false);
    }
}
