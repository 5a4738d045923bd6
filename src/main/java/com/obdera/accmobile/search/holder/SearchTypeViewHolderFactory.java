/*
 * Builds the section holders for the combined search results. Each viewType from 1 to 9 selects a
 * holder class, inflates its layout from the parent's context without attaching it, and passes the
 * SearchInfoBean given at construction to that holder. Every case but 5 inflates
 * item_alltype_layout; case 5 uses item_qa_section_layout. The values 3, 4, 7 and 8 match those
 * the point, teacher, law and live click listeners post under "searchFragmentPos".
 */
package com.obdera.accmobile.search.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.SearchInfoBean;

public class SearchTypeViewHolderFactory implements HolderFactory {

    /**
     * One result object is shared by every holder this factory creates, so all sections read from
     * the same SearchInfoBean.
     */
    private SearchInfoBean searchInfo;
    public SearchTypeViewHolderFactory(SearchInfoBean searchInfo) {
        this.searchInfo = searchInfo;
    }

    // unknown view types yield null
    @Override
    public SearchBaseHolder createViewHolder(ViewGroup parent, int viewType) {
        SearchBaseHolder baseHolder = null;
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView adds the view itself; the parent is
                // passed only so the layout params from the XML are applied.
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltype_layout, parent, false);
                baseHolder = new CourseSectionHolder<SearchInfoBean>(item, searchInfo);
                break;
            case 2:
                View bookItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltype_layout, parent, false);
                baseHolder = new BookSectionHolder<SearchInfoBean>(bookItem, searchInfo);
                break;
            case 3:
                View pointItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltype_layout, parent, false);
                baseHolder = new PointViewHolder<SearchInfoBean>(pointItem, searchInfo);
                break;
            case 4:
                View teacherItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltype_layout, parent, false);
                baseHolder = new TeacherViewHolder<SearchInfoBean>(teacherItem, searchInfo);
                break;
            case 5:
                // Only this type inflates a different layout, so QaSectionHolder must find its
                // views in item_qa_section_layout.
                View qaSection = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_section_layout, parent, false);
                baseHolder = new QaSectionHolder<SearchInfoBean>(qaSection, searchInfo);
                break;
            case 6:
                View newsSection = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltype_layout, parent, false);
                baseHolder = new NewsSectionHolder<SearchInfoBean>(newsSection, searchInfo);
                break;
            case 7:
                View lawItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltype_layout, parent, false);
                baseHolder = new LawViewHolder<SearchInfoBean>(lawItem, searchInfo);
                break;
            case 8:
                View liveItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltype_layout, parent, false);
                baseHolder = new LiveViewHolder<SearchInfoBean>(liveItem, searchInfo);
                break;
            case 9:
                View bbsSection = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltype_layout, parent, false);
                baseHolder = new BbsSectionHolder<SearchInfoBean>(bbsSection, searchInfo);
                break;
        }
        return baseHolder;
    }
}
