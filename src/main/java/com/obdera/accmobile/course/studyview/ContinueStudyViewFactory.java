/*
 * Maps a row type code to an inflated layout and a matching view holder for the continue-study
 * list. Codes 0, 1, 2, 3, 4, 5, 8 and -5 each get their own holder class. Codes 1, 5 and 8 share
 * the item_complete_title layout and differ only in the holder that binds it.
 */
package com.obdera.accmobile.course.studyview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mystudy.BaseFillInViewHolder;
import com.obdera.accmobile.mystudy.ChapterViewHolder;
import com.obdera.accmobile.mystudy.CourseItemViewHolder;
import com.obdera.accmobile.mystudy.FillInTextViewHolder;
import com.obdera.accmobile.mystudy.HeaderViewHolder;
import com.obdera.accmobile.mystudy.PickerViewHolder;
import com.obdera.accmobile.mystudy.SectionViewHolder;
import com.obdera.accmobile.mystudy.TitleViewHolder;
import com.obdera.accmobile.mystudy.VideoItemViewHolder;

public class ContinueStudyViewFactory {
    /**
     * Holds the holder built by the most recent createViewHolder call, which is also what that
     * call returns.
     */
    private BaseFillInViewHolder currentHolder;

    public BaseFillInViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Example: viewType 5 inflates item_complete_title and wraps it in a ChapterViewHolder,
        // while viewType 1 wraps the same layout in a TitleViewHolder.
        switch (viewType) {
            case 0: {
                View headerView = inflate(parent, R.layout.item_complete_header);
                currentHolder = new HeaderViewHolder(headerView);
                break;
            }
            case 1: {
                View titleView = inflate(parent, R.layout.item_complete_title);
                currentHolder = new TitleViewHolder(titleView);
                break;
            }
            case 5: {
                View chapterView = inflate(parent, R.layout.item_complete_title);
                currentHolder = new ChapterViewHolder(chapterView);
                break;
            }
            case 8: {
                View pickerView = inflate(parent, R.layout.item_complete_title);
                currentHolder = new PickerViewHolder(pickerView);
                break;
            }
            case 2: {
                View courseView = inflate(parent, R.layout.item_course);
                currentHolder = new CourseItemViewHolder(courseView);
                break;
            }
            case 3: {
                View videoView = inflate(parent, R.layout.item_video);
                currentHolder = new VideoItemViewHolder(videoView);
                break;
            }
            case 4: {
                View editView = inflate(parent, R.layout.item_complete_edit);
                currentHolder = new FillInTextViewHolder(editView);
                break;
            }
            case -5: {
                View sectionView = inflate(parent, R.layout.item_section);
                currentHolder = new SectionViewHolder(sectionView);
                break;
            }

            default:
                break;
        }
        return currentHolder;
    }

    private View inflate(ViewGroup parent, int resource) {
        // attachToRoot is false, so the view gets parent's layout parameters without being added
        // to parent; the caller attaches it.
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }
}
