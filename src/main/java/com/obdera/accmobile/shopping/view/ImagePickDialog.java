/*
 * Builds a bottom dialog in code: one vertical LinearLayout holding three text rows (take photo,
 * pick from album, cancel) and a divider. Take photo goes through a permission request and, once
 * granted, asks the host Activity to take a photo. Album launches the system picker from the host
 * Activity. The views exist only after onCreate has run initViews, so getItemView and
 * updateItemTexts must not be called before the dialog is created.
 */
package com.obdera.accmobile.shopping.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.startup.ui.BaseDialog;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class ImagePickDialog extends BaseDialog {

    public ImagePickDialog(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws. The Activity is kept for
        // permission requests and for starting the picker.
        this.activity = (Activity) context;
    }

    /**
     * 主题文字色调
     */
    public static final int TEXT_SIZE = Color.parseColor("#1E88E5");
    private LinearLayout container;
    /**
     * Requested together when take photo is tapped.
     */
    final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    Activity activity;

    /**
     * 创建条目View
     *
     * @return View对象
     */
    private View createItemView(PickItem item) {
        View itemView = View.inflate(getContext(), R.layout.layout_camera_dialog_item, null);
        // The divider inside the item starts at the left edge. The icon is hidden but keeps its
        // space, since INVISIBLE still takes part in layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemView.findViewById(R
                .id.divider)
                .getLayoutParams();
        lp.leftMargin = 0;
        itemView.findViewById(R.id.image_view).setVisibility(View.INVISIBLE);
        TextView textView = (TextView) itemView.findViewById(R.id.text_view);
        // Vertical padding is 8 multiplied by UiUtil.density, e.g. a density of 2.0 gives 16
        // pixels top and bottom.
        textView.setPadding(0, (int) (UiUtil.density * 8), 0, (int) (UiUtil.density * 8));
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        textView.setTypeface(typeface);
        textView.setTextColor(item.textColor);
        textView.setText(item.text);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        textLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return itemView;
    }

    /**
     * 创建一条分割线
     *
     * @return View对象
     */
    private View createDivider(int topMargin) {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#cccccc"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, 1);
        lp.topMargin = topMargin;
        divider.setLayoutParams(lp);
        return divider;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.parseColor("#e7e7e7"));
        PickItem takePhoto = new PickItem("拍照", TEXT_SIZE);
        PickItem choosePhoto = new PickItem("从相册选择", TEXT_SIZE);
        PickItem cancel = new PickItem("取消", Color.parseColor("#333333"));
        View takePhotoItem = createItemView(takePhoto);
        View choosePhotoItem = createItemView(choosePhoto);
        View cancelItem = createItemView(cancel);
        cancelItem.setOnClickListener(new CancelClickListener(this));
        takePhotoItem.setOnClickListener(new CameraClickListener(this));
        AlbumClickListener albumListener = new AlbumClickListener(this);
        choosePhotoItem.setOnClickListener(albumListener);
        // Child order is fixed: 0 take photo, 1 album, 2 divider, 3 cancel. updateItemTexts relies
        // on this order.
        container.addView(takePhotoItem);
        container.addView(choosePhotoItem);
        // The divider gets a top margin of 15 times UiUtil.density, separating cancel from the two
        // actions.
        container.addView(createDivider((int) (15 * UiUtil.density)));
        container.addView(cancelItem);
        setContentView(container);
    }

    /**
     * 获取条目View
     *
     * @param index 条目下标
     * @return 指定下标的View对象
     */
    public View getItemView(int index) {
        return container.getChildAt(index);
    }

    /**
     * 通知宿主Activity拍照
     */
    public void closeHost() {
        // Only two host Activity types are handled; any other host makes this a no-op.
        if (activity instanceof ChatWebActivity) {
            ChatWebActivity imminentChatActivity = (ChatWebActivity) activity;
            imminentChatActivity.takePhoto();
        } else if (activity instanceof PubH5DetailAcitivty) {
            PubH5DetailAcitivty pubH5DetailAcitivty = (PubH5DetailAcitivty) activity;
            pubH5DetailAcitivty.takePhoto();
        }

    }


    /**
     * 更新条目文本
     *
     * @param list 条目文本集合
     */
    public void updateItemTexts(List<PickItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            // List entries map to children by index, and index 2, the divider, is skipped because
            // it has no text_view. Example: a four-item list relabels children 0, 1 and 3 from
            // entries 0, 1 and 3, so entry 2 is never used; a three-item list leaves cancel
            // unchanged.
            if (i != 2 && i < size) {
                PickItem item = list.get(i);
                TextView itemLabel = (TextView) getItemView(i).findViewById(R.id.text_view);
                itemLabel.setText(item.text);
            }
        }
        container.requestLayout();
    }

    /**
     * 打开相册选择图片
     */
    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image comes back to the host Activity's onActivityResult under request code
        // 28, not to this dialog.
        activity.startActivityForResult(intent, 28);
    }

    /**
     * 弹窗条目对象
     */
    public static class PickItem {
        public PickItem(String text, int textColor) {
            this.text = text;
            this.textColor = textColor;
        }

        /**
         * 文本内容
         */
        public String text;
        /**
         * 文本色调
         */
        public int textColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Runs after initViews and passes the full display width and Gravity.BOTTOM to BaseDialog.
        setWidthAndGravity(getWindow().getWindowManager().getDefaultDisplay().getWidth(),
                Gravity.BOTTOM);
    }
}
