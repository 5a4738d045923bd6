/*
 * Lists PersonalPageCourseEntity courses. Binding only attaches a CourseClickListener to each
 * row's root layout, and that listener reports the tapped position to the adapter's item listener.
 */
package question.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalPageCourseEntity;
import app.player.IdRes;
import app.LayoutIds;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;

import java.util.List;

public class PersonalCourseAdapter extends BaseListAdapter<PersonalPageCourseEntity.CourseListBean, PersonalCourseAdapter.CourseViewHolder> {
    public PersonalCourseAdapter(Context context, List<PersonalPageCourseEntity.CourseListBean> items) {
        super(context, items);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.mine_item_personal_course, parent, false);
    }

    @Override
    public CourseViewHolder createViewHolder(View view, int viewType) {
        return new CourseViewHolder(view);
    }

    @Override
    protected void bindViewHolder(CourseViewHolder viewHolder, final int position) {
        PersonalPageCourseEntity.CourseListBean course = items.get(position);
        // A new listener is made on each bind to capture the current position, so a recycled row
        // reports the item it now shows.
        viewHolder.rootLayout.setOnClickListener(new CourseClickListener(this, position));
    }

    /**
     * Keeps only the clickable root of the course row.
     */
    static class CourseViewHolder extends BaseViewHolder {
        RelativeLayout rootLayout;

        public CourseViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(IdRes.rl_root);
        }
    }
}
