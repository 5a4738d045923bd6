/*
 * Supplies prebuilt fragments to a ViewPager and takes each tab title from the topic at the same
 * index. Topics and fragments must therefore line up by position, and topics needs at least as
 * many entries as fragments. The page count follows the fragments list, and a null list gives 0
 * pages.
 */
package app.question.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import java.util.List;

public class TopicPagerAdapter extends FragmentPagerAdapter {
    private List<TopicLibBean> topics;
    private List<Fragment> fragments;
    public TopicPagerAdapter(List<TopicLibBean> topics, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.topics = topics;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes topics with the fragment position, so a shorter topics list throws
        // IndexOutOfBoundsException here.
        return topics.get(position).getTopicName();
    }
}
