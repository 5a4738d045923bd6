/*
 * Moves the selection in a BaseSelectDialogFragment when a row is tapped. It flips the selected
 * flags of the previous and the tapped entity, refreshes both rows and stores the new position.
 */
package com.obdera.accmobile.app.base.ui;

import android.view.View;

import com.obdera.accmobile.course.entity.gsonbean.BaseDialogEntity;

class ItemClickListener implements com.github.jdsjlzx.interfaces.OnItemClickListener {
    final BaseSelectDialogFragment dialog;

    ItemClickListener(BaseSelectDialogFragment dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        // 设置选中相关数据
        if (dialog.selectedPosition != -1) {
            // 先重置上一个
            BaseDialogEntity lastEntity = (BaseDialogEntity) dialog.items.get(dialog.selectedPosition);
            // Example: with row 2 selected, tapping row 5 flips row 2, then flips row 5 and stores
            // 5 as selectedPosition.
            lastEntity.setSelected(!lastEntity.isSelected());
            dialog.adapter.notifyItemChanged(dialog.selectedPosition);
        }
        // 再选择当前
        BaseDialogEntity entity = (BaseDialogEntity) dialog.items.get(position);
        entity.setSelected(!entity.isSelected());
        dialog.adapter.notifyItemChanged(position);
        dialog.selectedPosition = position;
    }
}
