/*
 * Feeds a tabbed search pager: each SearchTypeBean in the types list becomes one tab label and one
 * result fragment, built for that bean's type and the keyWord given at construction. The indicator
 * asks getCount for the number of tabs, getViewForTab for each label and getFragmentForPage for
 * each page. All three index into the same list, so labels and pages line up only while that list
 * keeps its order. getItemPosition makes the pager rebuild its pages after a data-set change.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.home.utils.HomeTextUtils;
import com.obdera.accmobile.search.entity.SearchTypeBean;
import com.obdera.accmobile.search.ui.BbsSearchFragment;
import com.obdera.accmobile.search.ui.BookSearchFragment;
import com.obdera.accmobile.search.ui.CourseSearchFragment;
import com.obdera.accmobile.search.ui.DocSearchFragment;
import com.obdera.accmobile.search.ui.NewsSearchFragment;
import com.obdera.accmobile.search.ui.QuestionSearchFragment;
import com.obdera.accmobile.search.ui.SearchLiveFragment;
import com.obdera.accmobile.search.ui.SearchResultFragment;
import com.obdera.accmobile.search.ui.SearchTeacherFragment;
import com.obdera.accmobile.search.ui.VideoSearchFragment;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.framework.log.Logger;

import java.util.List;

public class SearchTabPagerAdapter extends IndicatorPagerBinder.PagerAdapter {
    /**
     * Assigned directly from the constructor argument, so later changes to the caller's list show
     * up on the next getCount or page build.
     */
    private List<SearchTypeBean> types;
    private Context context;
    private String keyWord;

    public SearchTabPagerAdapter(FragmentManager fm, Context context, List<SearchTypeBean> types,String keyWord) {
        super(fm);
        this.types = types;
        this.context = context;
        this.keyWord = keyWord;
    }
    @Override
    public int getItemPosition(Object object) {
        return android.support.v4.view.PagerAdapter.POSITION_NONE;
    }
    @Override
    public Fragment getFragmentForPage(int position) {
        BaseFragment3 fragment = null;
        // The bean's type code, not the tab position, picks the fragment class; the same code is
        // passed along so the fragment can read it back from its arguments.
        int type = types.get(position).getType();
        switch (type) {
            case 6:
                fragment = NewsSearchFragment.newInstance(type,keyWord);
                break;
            case 5:
                fragment = QuestionSearchFragment.newInstance(type,keyWord);
                break;
            case 4:
                fragment = SearchTeacherFragment.newInstance(type,keyWord);
                break;
            case 1:
                fragment = CourseSearchFragment.newInstance(type,keyWord);
                break;
            case 2:
                fragment = BookSearchFragment.newInstance(type,keyWord);
                break;
            case 3:
                fragment = VideoSearchFragment.newInstance(type,keyWord);
                break;
            case 7:
                fragment = DocSearchFragment.newInstance(type,keyWord);
                break;
            case 8:
                fragment = SearchLiveFragment.newInstance(type,keyWord);
                break;
            case 9:
                fragment = BbsSearchFragment.newInstance(type,keyWord);
                break;
            // Any code outside 1 to 9, such as 0 or 10, falls back to the combined result
            // fragment.
            default:
                fragment = SearchResultFragment.newInstance(type,keyWord);
                break;
        }
        return fragment;
    }
    @Override
    public int getCount() {
        // A null list yields zero tabs rather than an exception.
        return types == null ? 0 : types.size();
    }
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView = null;
        // A recycled tab view is reused as is; only a first request inflates home_tab_item, whose
        // root must be a TextView for the cast to hold.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(this.context).inflate(
                    R.layout.home_tab_item, container, false);
        } else {
            textView = (TextView) convertView;
        }
        // A failed lookup or setText is logged and swallowed, so the tab still appears, keeping
        // whatever text the view already had.
        try {
            textView.setText(types.get(position).getName());
        } catch (Exception e) {
            Logger.error("wangxiao", "getViewForTab: ");
        }
        HomeTextUtils.sizeTextView(this.context,textView);
        return textView;
    }


}
