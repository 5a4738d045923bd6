/*
 * Shows one first-level tutorship category's second-level categories as tags in a flow layout;
 * TutorshipAdapter builds one for each bound row. Selecting a tag stores the category ids and name
 * in AppPreferences, colours the tag, and reports the name to the host's listener. It then either
 * clears the host's notifySelect flag, or, if the flag was false, posts a TagSelectedRunnable and
 * a TutorShipMessageEvent tagged "tutorship_select". The host and this class share notifySelect,
 * so a selection the host restores can skip the broadcast.
 */
package com.obdera.accmobile.adapter3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.TutorShipMessageEvent;
import com.obdera.accmobile.home.entity.TutorshipInfo;
import com.obdera.accmobile.home.entity.TutorshipInfo.FirstCategory.SecondCategory;
import com.obdera.accmobile.home.widget.FlowTagAdapter;
import com.obdera.framework.log.Logger;
import com.obdera.webcast.R;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

import org.simple.eventbus.EventBus;

class SecondCategoryTagAdapter extends FlowTagAdapter<TutorshipInfo.FirstCategory.SecondCategory> {
    final TutorshipAdapter adapterHost;
    final TutorshipAdapter.TutorshipViewHolder holder;
    /**
     * A raw list whose elements are cast to SecondCategory. TutorshipAdapter passes the same list
     * as the tags.
     */
    final List categories;
    final TutorshipInfo.FirstCategory category;

    SecondCategoryTagAdapter(final TutorshipAdapter adapterHost, List tags, final TutorshipAdapter.TutorshipViewHolder holder, final List categories, final TutorshipInfo.FirstCategory category) {
        super(tags);
        this.adapterHost = adapterHost;
        this.holder = holder;
        this.categories = categories;
        this.category = category;
    }

    @Override
    public View getView(FlowLayout parent, int position, TutorshipInfo.FirstCategory.SecondCategory item) {
        // The host's context is set in its onCreateViewHolder. The tag is inflated against the
        // row's tagLayout for layout params but not attached, because the flow layout adds it.
        TextView text = (TextView) LayoutInflater.from(this.adapterHost.context).inflate(com.obdera.webcast.R.layout.tutorship_tag_item, this.holder.tagLayout, false);
        text.setText(item.getSecCategoryName());
        return text;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        Logger.debug("TutorshipAdapter", "TagAdapter onSelected ==" + ((SecondCategory) this.categories.get(position)).getSecCategoryName());
        // These four writes record the current choice. TutorshipAdapter.onBindViewHolder reads the
        // second-level id back to restore the selection when rows are rebound.
        AppPreferences.getInstance().setTutorshipCourseFirstCategoryId(this.category.getCategoryID());
        AppPreferences.getInstance().setTutorshipCourseEduId(((SecondCategory) this.categories.get(position)).getCourseEduID());
        AppPreferences.getInstance().setTutorshipCourseSecCategoryId(((SecondCategory) this.categories.get(position)).getSecCategoryID());
        AppPreferences.getInstance().setTutorshipCourseSecCategoryName(((SecondCategory) this.categories.get(position)).getSecCategoryName());

        ((TextView) view).setTextColor(this.adapterHost.context.getResources().getColor(com.obdera.webcast.R.color.colorPrimary));
        // The host listener is called without a null check, so setOnCategorySelectListener must
        // run before any tag is selected.
        this.adapterHost.listener.onCategorySelected(((SecondCategory) this.categories.get(position)).getSecCategoryName());

        // A true flag is consumed once and reset, so the next selection goes down the broadcasting
        // branch.
        if (this.adapterHost.notifySelect) {
            this.adapterHost.notifySelect = false;
        } else {
            // Clearing the show flag stops TutorshipAdapter from seeding position 0's first
            // sub-category again on later binds.
            AppPreferences.getInstance().setShowTutorship(false);
            this.holder.tagLayout.post(new TagSelectedRunnable(this));
            TutorShipMessageEvent event = new TutorShipMessageEvent();
            event.setSecCategoryID(((SecondCategory) this.categories.get(position)).getSecCategoryID());
            event.setSecCategoryName(((SecondCategory) this.categories.get(position)).getSecCategoryName());
            // Only EventBus subscribers registered for the "tutorship_select" tag receive this
            // event.
            EventBus.getDefault().post(event, "tutorship_select");
        }

    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        ((TextView) view).setTextColor(this.adapterHost.context.getResources().getColor(R.color.black));
        Logger.debug("TutorshipAdapter", "unonSelected ==" + ((SecondCategory) this.categories.get(position)).getSecCategoryName());
    }
}
