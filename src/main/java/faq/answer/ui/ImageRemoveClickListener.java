/*
 * Removes a thumbnail's path from the holder, redraws the thumbnails, and shows the add button
 * once fewer than three images remain.
 */
package faq.answer.ui;

import android.view.View;

/**
 * 删除图片的点击回调
 */

class ImageRemoveClickListener implements View.OnClickListener {
    final AskAnswerHolder holder;
    final View itemView;

    ImageRemoveClickListener(AskAnswerHolder askAnswerHolder, View view) {
        holder = askAnswerHolder;
        itemView = view;
    }

    @Override
    public void onClick(View v) {
        // getTag returns an Object, so this calls remove(Object), which drops the first entry
        // equal to the path.
        holder.photoPaths.remove(itemView.getTag());
        holder.refreshImages();
        if (  holder.photoPaths.size() < 3) {
            holder.addImageView.setVisibility(View.VISIBLE);
        } else {
            holder.addImageView.setVisibility(View.GONE);
        }
    }
}
