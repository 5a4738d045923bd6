/*
 * Shows the goods picture for a detail row: bindData loads the picture from the goods details bean
 * into the row's image view.
 */
package com.obdera.accmobile.mall.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.details.ViewUtils;
import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;

public class PictureHolder extends BaseDetailHolder {

    private final Context context;
    private final ImageView pictureView;

    public PictureHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        pictureView = (ImageView) itemView.findViewById(R.id.iv_course_info_picture);
    }

    @Override
    public void bindData(int position, ShoppingMallDetailsData data) {
        // Null data or a layout without the image view leaves the row unchanged, and so does a
        // null goods bean below.
        if (data == null || pictureView == null) {
            return;
        }

        if (data.getGoodsDetailsBean() != null) {
            ViewUtils
                    .loadImage(context, data.getGoodsDetailsBean().getPicture(), pictureView);
        }
    }
}
