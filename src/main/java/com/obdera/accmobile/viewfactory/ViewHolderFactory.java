/*
 * Maps an item view type to a row layout and holder class. Each case inflates its layout from the
 * parent's context without attaching it, then wraps the view in the matching holder. Every holder,
 * whatever its type, gets the subject ID before it is returned. Several types share one holder
 * class, and several holders share one layout.
 */
package com.obdera.accmobile.viewfactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursefree.detail.CourseColumnViewHolder;
import com.obdera.accmobile.coursefree.detail.CourseItemHolder;
import com.obdera.accmobile.coursefree.detail.HeaderItemHolder;
import com.obdera.accmobile.coursefree.detail.BannerItemHolder;
import com.obdera.accmobile.coursefree.detail.CategoryItemHolder;
import com.obdera.accmobile.coursefree.detail.SectionItemHolder;
import com.obdera.accmobile.coursefree.detail.CwareItemHolder;
import com.obdera.accmobile.coursefree.detail.NoticeItemHolder;
import com.obdera.accmobile.coursefree.detail.ShoppingItemHolder;
import com.obdera.accmobile.coursefree.detail.MoreItemHolder;
import com.obdera.accmobile.coursefree.detail.TitleItemHolder;
import com.obdera.accmobile.coursefree.detail.VideoItemHolder;
import com.obdera.accmobile.coursefree.detail.LiveItemHolder;
import com.obdera.accmobile.coursefree.detail.ChapterItemHolder;
import com.obdera.accmobile.coursefree.detail.ExamItemHolder;
import com.obdera.accmobile.coursefree.detail.TopicItemHolder;
import com.obdera.accmobile.coursefree.detail.ColumnItemHolder;
import com.obdera.accmobile.coursefree.detail.EmptyItemHolder;

public class ViewHolderFactory implements ViewHolderCreator {

	@Override
	public CourseColumnViewHolder createViewHolder(ViewGroup parent, int itemViewType, String eduSubjectID) {
        // Every branch, the default included, assigns holder, so the call after the switch always
        // has a holder to set the ID on.
        CourseColumnViewHolder holder;
        View view;
        switch (itemViewType) {
            case 3:
                // Inflating with attachToRoot false uses the parent for layout parameters but
                // leaves adding the view to the RecyclerView.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_free_title, parent, false);
                holder = new TitleItemHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_class_header, parent, false);
                holder = new CategoryItemHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_section_title, parent, false);
                holder = new SectionItemHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_item_compact, parent, false);
                holder = new HeaderItemHolder(view);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_class_header, parent, false);
                // Types 4, 7, 8 and 14, and the default, all inflate the same class-header layout
                // and differ only in the holder class that wraps it.
                holder = new EmptyItemHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_class_header, parent, false);
                holder = new CwareItemHolder(view);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_top_banner, parent, false);
                holder = new BannerItemHolder(view);
                break;
			
			// Types 10 and 12 both give a CourseItemHolder over the compact item layout, the same
			// layout that type 6 wraps in a HeaderItemHolder.
			case 10:
			case 12:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_item_compact, parent, false);
				holder = new CourseItemHolder(view);
				break;
            case 11:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_notice_item, parent, false);
                holder = new NoticeItemHolder(view);
                break;
            case 13:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_item_shopping, parent, false);
                holder = new ShoppingItemHolder(view);
                break;
            case 14:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_class_header, parent, false);
                holder = new MoreItemHolder(view);
                break;

            // The remaining types come in groups: 101 to 103 give video rows, 201 to 203 question
            // rows, 301 and 302 topic-cast rows, and 401 to 404 column rows; 501 alone gives live
            // rows and 601 alone exam rows.
            case 101:
            case 102:
            case 103:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_video_item, parent, false);
                holder = new VideoItemHolder(view);
                break;
            case 201:
            case 202:
            case 203:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_question_item, parent, false);
                holder = new ChapterItemHolder(view);
                break;
            case 301:
            case 302:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_topiccast_item, parent, false);
                holder = new TopicItemHolder(view);
                break;
            case 401:
            case 402:
            case 403:
            case 404:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_column_item, parent, false);
                holder = new ColumnItemHolder(view);
                break;
            case 501:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_liveplay_item, parent, false);
                holder = new LiveItemHolder(view);
                break;
            case 601:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_exam_item, parent, false);
                holder = new ExamItemHolder(view);
                break;
            // Any type not listed above, for example 0, 15 or 100, falls back to a CwareItemHolder
            // over the class-header layout, the same result as type 8, instead of failing.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_class_header, parent, false);
                holder = new CwareItemHolder(view);
                break;
        }
        // Done after the switch so every holder gets the ID the same way; a type 501
        // LiveItemHolder and a default CwareItemHolder are treated alike.
        holder.setEduSubjectID(eduSubjectID);
        return holder;
	}

}
