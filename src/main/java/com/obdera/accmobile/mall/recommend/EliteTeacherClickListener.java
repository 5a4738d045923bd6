/*
 * Retry click handler for the elite teacher section. It logs the click through ClickTracker and
 * reads the stored edu id. If the id is empty it hides the whole section; otherwise it asks the
 * holder to request the teacher list again over the network.
 */
package com.obdera.accmobile.mall.recommend;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.product.api.model.ItemTypes;

class EliteTeacherClickListener implements View.OnClickListener {

    final EliteTeacherHolder holder;

    EliteTeacherClickListener(EliteTeacherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The id is read fresh on each click, so a value saved after the section first loaded is
        // picked up here.
        String eduId = AppPreferences.getInstance().getTutorshipCourseEduId();
        /*如果eduid为空 不访问网络，隐藏当前布局*/
        if (TextUtils.isEmpty(eduId)) {
            holder.hideContent();
            return;
        }
        holder.loadFromNetwork(eduId, ItemTypes.typeImage, ItemTypes.typeTen);
    }
}
