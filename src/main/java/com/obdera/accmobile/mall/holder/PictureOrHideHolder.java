/*
 * Shows the goods picture or collapses the row when there is none. When the goods bean has a
 * non-empty picture, the image and the price placeholder are shown and the picture is loaded.
 * Otherwise both are set to GONE.
 */
package com.obdera.accmobile.mall.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.details.ViewUtils;
import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;

public class PictureOrHideHolder extends BaseDetailHolder {

    private final Context context;
    private final ImageView pictureView;
    private final View placeholderView;

    public PictureOrHideHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        pictureView = itemView.findViewById(R.id.iv_course_info_picture);
        placeholderView = itemView.findViewById(R.id.view_price_placeholder);
    }

    @Override
    public void bindData(int position, ShoppingMallDetailsData data) {
        // An early return leaves both views with whatever visibility they already had.
        if (data == null || pictureView == null || placeholderView == null) {
            return;
        }
        if (data.getGoodsDetailsBean() != null && !TextUtils.isEmpty(data.getGoodsDetailsBean
                ().getPicture())) {
            // The placeholder and the picture always change visibility together.
            placeholderView.setVisibility(View.VISIBLE);
            pictureView.setVisibility(View.VISIBLE);
            ViewUtils
                    .loadImage(context, data.getGoodsDetailsBean().getPicture(), pictureView);
        } else {
            placeholderView.setVisibility(View.GONE);
            pictureView.setVisibility(View.GONE);
        }
    }
}
