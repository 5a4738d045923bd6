/*
 * Handles the live-class info response. When the response has code 1 and a non-empty class list,
 * it makes the double11 area visible, picks the user-name text by course code and stores the class
 * list on the fragment; otherwise it hides that area.
 */
package com.obdera.accmobile.livegroup;

import android.content.Context;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ClassInfoCallback implements DataCallback {
    final MineFragment fragment;

    ClassInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if ((buildResponse.getData() != null) && (buildResponse.getData().size() > 0)) {
            LiveGroupGetClassInfoResponse classInfo = (LiveGroupGetClassInfoResponse) buildResponse.getData().get(0);
            // Checked after reading the item but before any view is touched, so a dead activity
            // leaves the fragment unchanged.
            if (EbookUtils.isActivityDead((Context) this.fragment.getActivity())) {
                return;
            }

            if ((classInfo != null) && (classInfo.getCode() == 1) && (classInfo.getZbClassList() != null)
                    && (classInfo.getZbClassList().size() > 0)) {
                // 0 and 8 are the values of View.VISIBLE and View.GONE.
                this.fragment.setDouble11Visibility(0);
                TextView textView = this.fragment.userNameText;
                // A course code of 0 selects the no-course string, and any other value, negative
                // included, selects the has-course one.
                if (classInfo.getCourseCode() == 0) {
                    textView.setText(this.fragment.getResources().getString(R.string.class_info_no_course));
                } else {
                    textView.setText(this.fragment.getResources().getString(R.string.class_info_has_course));
                }
                this.fragment.liveClassList = classInfo.getZbClassList();
            } else {
                this.fragment.setDouble11Visibility(8);
            }
        }
    }
}
