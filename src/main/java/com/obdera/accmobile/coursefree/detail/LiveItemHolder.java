/*
 * Binds a live row: the first course message's image goes into the left icon through ImageLoader,
 * with R.drawable.zhuanti passed as the fallback resource, and its title goes into the text view.
 * The context is taken once from the item view in the constructor and reused on every bind for the
 * loader.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.home.utils.ImageLoader;

import java.util.List;

public class LiveItemHolder extends CourseColumnViewHolder {

    private TextView titleView;
    private ImageView imageView;
    private Context context;


    public LiveItemHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_content);
        imageView = (ImageView) itemView.findViewById(R.id.iv_live_left_icon);
        context = itemView.getContext();
    }

    @Override
    public void bindData(int columnType, CourseFreeClume clume) {
        List<CourseMessage> messages = clume.getCourseMessage();
        if (messages != null && !messages.isEmpty()) {
            // Only the first message is used. An empty list binds nothing.
            CourseMessage message = messages.get(0);
            if (message != null) {
                // When the image URL is null or empty the loader is not called at all, so the icon
                // keeps whatever it showed before.
                if (!TextUtils.isEmpty(message.getContextImg())) {
                    ImageLoader.loadUrlIntoViewWithCallback(context,imageView, message.getContextImg(), R.drawable.zhuanti);
                }
                // The title is set whenever the message exists, even when the image was skipped.
                titleView.setText(message.getTitle());
            }
        }
    }

    @Override
    public void clear() {

    }

}
