/*
 * Builds the holder for each row type of the my-study list: codes 0 to 5 each inflate one layout
 * and wrap it in a holder class. The most recently built holder is kept in a field, so release can
 * hand it to BaseViewHolder.release.
 */
package com.obdera.accmobile.course.studyview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mystudy.BaseViewHolder;
import com.obdera.accmobile.mystudy.CourseHeaderHolder;
import com.obdera.accmobile.mystudy.CourseHolder;
import com.obdera.accmobile.mystudy.FooterHolder;
import com.obdera.accmobile.mystudy.MyStudyViewHolder;
import com.obdera.accmobile.mystudy.MySubjectViewHolder;
import com.obdera.accmobile.mystudy.SubjectItemHolder;
import com.obdera.framework.BaseVolleyApplication;

public class CourseViewHolderFactory implements HolderFactory {
    /**
     * Only the latest holder is kept, so release reaches that one holder and not earlier ones.
     */
    private BaseViewHolder holder;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_study, parent, false);
                holder = new MyStudyViewHolder(view);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_title, parent, false);
                holder = new MySubjectViewHolder(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_content, parent, false);
                holder = new CourseHolder(view);
                break;
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_header, parent, false);
                holder = new SubjectItemHolder(view);
                break;
            }

            case 4: {
                // Row type 4 inflates item_hot_course only when the app domain equals the exact
                // text below; for any other domain this case builds nothing new.
                String type = BaseVolleyApplication.domain;
                if (type.equals("@school.example")) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_course, parent, false);
                    holder = new CourseHeaderHolder(view);
                }
                break;
            }
            case 5: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_all, parent, false);
                holder = new FooterHolder(view);
                break;
            }
            default:
                break;
        }
        return holder;
    }

    public void release() {
        // Does nothing if no holder has been created yet.
        if (holder != null) {
            holder.release();
        }
    }
}
