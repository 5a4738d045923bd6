package com.obdera.accmobile.app.ui.widget.dialog;

import android.text.TextUtils;
import android.view.View;

import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;
import com.timmy.tdialog.base.BindViewHolder;

import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * Copies MessageDialog's texts, icon and mode flags onto the dialog_common views when TDialog
 * binds them. Null or empty texts keep whatever the layout already holds.
 */
class DialogViewBinder implements OnBindViewListener {

    final MessageDialog owner;

    DialogViewBinder(MessageDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void bindView(BindViewHolder holder) {
        if (!TextUtils.isEmpty(owner.title)) {
            holder.a(R.id.tv_title, owner.title);
        }
        // showSubTitle defaults to true; only setPartsVisible with false passes View.GONE for the
        // subtitle.
        if (owner.showSubTitle){
            if (!TextUtils.isEmpty(owner.subTitle)) {
                holder.a(R.id.tv_sub_title, owner.subTitle);
            }
        } else {
            holder.b(R.id.tv_sub_title, View.GONE);
        }
        if (owner.showIcon) {
            UiUtil.expandTouchArea(holder.d(R.id.iv_icon), 5, 5, 5, 5);
            // iconRes stays 0 unless set, and 0 keeps the layout's own icon.
            if (owner.iconRes > 0) {
                holder.a(R.id.iv_icon, owner.iconRes);
            }
        } else {
            holder.b(R.id.iv_icon, View.GONE);
        }

        // Single mode passes GONE for bottom_view and VISIBLE for tv_single. Otherwise tv_single
        // keeps its layout visibility, and only the left and right texts are applied.
        if (owner.singleMode){
            holder.b(R.id.bottom_view, View.GONE);
            holder.b(R.id.tv_single, View.VISIBLE);
            if (!TextUtils.isEmpty(owner.singleButtonText)) {
                holder.a(R.id.tv_single, owner.singleButtonText);
            }
        } else {
            if (!TextUtils.isEmpty(owner.leftButtonText)) {
                holder.a(R.id.tv_left, owner.leftButtonText);
            }
            if (!TextUtils.isEmpty(owner.rightButtonText)) {
                holder.a(R.id.tv_right, owner.rightButtonText);
            }
        }
    }

}
