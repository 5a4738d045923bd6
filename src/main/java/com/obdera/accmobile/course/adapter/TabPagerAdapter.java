/*
 * Serves view pager pages from parallel fragment and title lists that addTab fills together, so
 * index i of one matches index i of the other. Pages leaving the pager are not removed:
 * destroyItem only detaches the fragment, and instantiateItem attaches it again through the same
 * FragmentManager. getTabView builds a custom tab with the title, and its indicator image shows
 * only on the current tab.
 */
package com.obdera.accmobile.course.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public View getTabView(int position, int currentPosition) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.app_course_tab_title, null);
        TextView tv = view.findViewById(R.id.tv_tab_title);
        tv.setText(titles.get(position));
        ImageView img = view.findViewById(R.id.img_tab_title);
        img.setVisibility(position == currentPosition ? View.VISIBLE : View.GONE);
        return view;
    }


    /**
     * 向Adapter中添加一个Fragment
     *
     * @param fragment fragment对象
     * @param title    tabLayout需要显示的标题内容
     */
    public void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments.get(position);
        // Detaching instead of calling super keeps the fragment and its state in the manager while
        // its view is torn down.
        fragmentManager.beginTransaction().detach(fragment).commit();

    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // super finds the fragment already in the manager or creates it through getItem; attach
        // then reverses an earlier detach from destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().attach(fragment).commit();
        return fragment;
    }
}
