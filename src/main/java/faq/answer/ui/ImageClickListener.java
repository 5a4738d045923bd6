/*
 * Opens the image browser for an attached image by posting an ImageBrowseInfo on "show_bigimage".
 * It records the tapped view's on-screen position and size and marks the images as local files. It
 * passes the holder's whole photoPaths list with the index fixed when the thumbnail was built.
 */
package faq.answer.ui;

import android.view.View;

import org.simple.eventbus.EventBus;

import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;

/**
 * 图片点击回调接口
 */

class ImageClickListener implements View.OnClickListener {
    final AskAnswerHolder holder;
    /**
     * Index captured in refreshImages; every removal rebuilds all thumbnails and their listeners,
     * so it matches the current list.
     */
    final int position;

    ImageClickListener(AskAnswerHolder askAnswerHolder, int i) {
        holder = askAnswerHolder;
        position = i;
    }

    @Override
    public void onClick(View view) {
        ImageBrowseInfo imageBrowseInfo = null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ImageLocation imageLoc = new ImageLocation();
        imageLoc.locX = location[0];
        imageLoc.locY = location[1];
        imageLoc.width = view.getWidth();
        imageLoc.height = view.getHeight();
        imageBrowseInfo = new ImageBrowseInfo();
        imageBrowseInfo.imagePaths = holder. photoPaths;
        imageBrowseInfo.isLocal = true;
        imageBrowseInfo.locs = imageLoc;
        imageBrowseInfo.index = position;

        EventBus.getDefault().post(imageBrowseInfo, "show_bigimage");
    }
}
