/*
 * A full-screen popup on a tinted background showing an image, a message and an optional action
 * button from the popup_image layout. The constructor inflates the layout, finds its views, and
 * starts the image's animation. Callers then adjust the popup with hideImage, setMessage and
 * setActionListener before showing it.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.obdera.accmobile.R;

public class ImagePopupWindow extends PopupWindow {

    private Context context;
    private TextView actionView; // 操作按钮
    private TextView messageView; // 提示内容
    private ImageView imageView;
    private View view;
    private LinearLayout container;
    private ImagePopupWindow self = this;

    public ImagePopupWindow(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_image, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的高
        // The background colour comes from the image_popup_bg resource, and with width and height
        // set to MATCH_PARENT it covers the whole window.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.image_popup_bg)));
        imageView = (ImageView) view.findViewById(R.id.image_view);
        actionView = (TextView) view.findViewById(R.id.image_action_view);
        messageView = (TextView) view.findViewById(R.id.image_message_view);
        container = (LinearLayout) view.findViewById(R.id.image_container);
        // Runs at construction, before hideImage can be called.
        AnimationHelper.startAnimationIfVisible(context, imageView);
    }

    public void hideImage() {
        // GONE instead of INVISIBLE, so the image gives up its space in the container.
        imageView.setVisibility(View.GONE);
    }

    /**
     * Setting a listener also makes the action button visible.
     */
    public void setActionListener(View.OnClickListener listener) {
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(listener);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
