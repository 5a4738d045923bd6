/*
 * Binds an image-upload field. The constructor puts a FaqStatusLayout into the row, creates a
 * PhotoPicker limited to one image, and registers the holder on the default EventBus while the row
 * is attached. Taps on the prompt or the right icon open the picker. Results come back through
 * onActivityResult and go to compressAndUpload, where Luban compresses them and
 * ImageCompressCallback appends the outputs to localPaths before calling refreshLocalImages.
 * localPaths is shared with the preview and remove listeners. refreshLocalImages stores the first
 * path in the item's inputHintValue, which bindData prefers over the remote showValue on the next
 * bind.
 */
package com.obdera.accmobile.mystudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.activity.ContinueStudyInfoFillIn;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.faq.ui.widget.FaqStatusLayout;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.localimage.bean.Define;
import com.obdera.accmobile.localimage.ui.ImagePreviewPopup;
import com.obdera.accmobile.faq.ask.PhotoPicker;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

public class CourseItemViewHolder extends BaseFillInViewHolder<ContinueStudyFillInBean.ResultBean.FillInbean> implements View.OnClickListener {
    LinearLayout imageContainer;
    private TextView nameView;

    private PhotoPicker imageSelector;

    FaqStatusLayout pickerPopup;

    /**
     * Holds the paths shown as thumbnails: local files after picking, or the item's stored value
     * at bind time. Preview listeners read it, and remove listeners edit it and then rebuild the
     * row.
     */
    ArrayList<String> localPaths = new ArrayList<String>();

    /**
     * Cleared before each request from the top layout, so the picker starts with nothing selected.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();

    private final ContinueStudyInfoFillIn infoActivity;

    /**
     * Holds the preview popup opened most recently by a preview listener.
     */
    ImagePreviewPopup imagePopup;
    private ContinueStudyFillInBean.ResultBean.FillInbean currentItem;

    public CourseItemViewHolder(View itemView) {
        super(itemView);
        // Registered on the default EventBus while attached so picker results posted with the
        // "continueStudyImageSelected" tag reach onActivityResult.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                EventBus.getDefault().register(CourseItemViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                EventBus.getDefault().unregister(CourseItemViewHolder.this);
            }
        });
        imageContainer = itemView.findViewById(R.id.course_item_container);
        nameView=itemView.findViewById(R.id.name);
        // The status layout's root sits inside the row container. Its frame layout is hidden, and
        // both its top layout and its right icon send clicks to onClick.
        pickerPopup = new FaqStatusLayout(context);
        imageContainer.addView(pickerPopup.getRootView());
        imageSelector = new PhotoPicker((Activity) context, pickerPopup);
        // Limits the picker to one image, which matches refreshLocalImages keeping only
        // localPaths.get(0) on the item.
        imageSelector.setMaxCount(1);
        pickerPopup.getTopLayout().setOnClickListener(this);
        pickerPopup.getIconRight().setOnClickListener(this);
        pickerPopup.getFrameLayout().setVisibility(View.GONE);
        infoActivity = (ContinueStudyInfoFillIn) context;
    }

    /**
     * localPaths is cleared first because ImageCompressCallback appends one path per input as
     * results arrive. The compressed files go to getSavePath(), and NonEmptyPathFilter skips null
     * or empty inputs.
     */
    private void compressAndUpload(List<String> pathList) {
        localPaths.clear();
        Luban.Builder builder = Luban.with(context);
        builder.load(pathList);
        // Files below Luban's 100 KB threshold are passed through uncompressed.
        builder.ignoreBy(100);
        builder.setTargetDir(getSavePath());
        builder.filter(new NonEmptyPathFilter(this));
        builder.setCompressListener(new ImageCompressCallback(this, pathList));
        builder.launch();
    }
    
    /**
     * Rebuilds the thumbnails as 90dp squares loaded from files, and returns at once if the
     * activity is gone. When localPaths is empty the loop doesn't run, so inputHintValue keeps its
     * previous value.
     */
    final void refreshLocalImages() {
        if(EbookUtils.isActivityDead(context))return;
        int imageSize = UiUtil.dpToPx(90);
        pickerPopup.getLinearLayout().removeAllViews();

        // With at least one image, the add prompt is hidden and the right icon is shown; with
        // none, this method leaves both as they are.
        if (localPaths.size() >= 1) {
            pickerPopup.hideTopLayout();
            pickerPopup.getIconRight().setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < localPaths.size(); i++) {

            View v = View.inflate(context, R.layout.item_faq_resloved,
                    null);
            ImageView image = v.findViewById(R.id.faq_image);
            RelativeLayout delete = v
                    .findViewById(R.id.delete);
            delete.setVisibility(View.GONE);

            ImageLoader.loadFileIntoView(context,
                    image, new File(localPaths.get(i)), R.drawable.default_pic);

            // View IDs start at 1, so three images get IDs 1, 2 and 3. The tag holds the path that
            // the remove listener deletes by value.
            v.setId(i + 1);
            v.setTag(localPaths.get(i));
            delete.setTag(i);
            image.setOnClickListener(new LocalImagePreviewListener(this, i));

            // 点击删除按钮后删除选择的图片
            delete.setOnClickListener(new LocalImageRemoveListener(this, v));
            // 将图片放在布局中
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    imageSize, imageSize);
            v.setLayoutParams(llp);
            pickerPopup.getLinearLayout().addView(v);
            // Saves the first path on the item so that a later bindData shows it as a local image.
            currentItem.setInputHintValue(localPaths.get(0));
        }
    }
    /**
     * Uses the same layout as refreshLocalImages, but loads each path as a URL, hides the right
     * icon and leaves inputHintValue untouched, so a rebind still treats the value as remote.
     */
    private void refreshNetImages() {
        Logger.info("onCompressListener", "setNetImageList");
        if(EbookUtils.isActivityDead(context))return;
        int imageSize = UiUtil.dpToPx(90);
        pickerPopup.getLinearLayout().removeAllViews();

        if (localPaths.size() >= 1) {
            pickerPopup.hideTopLayout();
            pickerPopup.getIconRight().setVisibility(View.GONE);
        }
        for (int i = 0; i < localPaths.size(); i++) {
            View v = View.inflate(context, R.layout.item_faq_resloved,
                    null);
            ImageView image = v.findViewById(R.id.faq_image);
            RelativeLayout delete = v
                    .findViewById(R.id.delete);
            delete.setVisibility(View.GONE);

            ImageLoader.loadUrlIntoView(context,
                    image, localPaths.get(i), R.drawable.default_pic);

            v.setId(i + 1);
            v.setTag(localPaths.get(i));
            delete.setTag(i);
            image.setOnClickListener(new NetImagePreviewListener(this, i));

            // 点击删除按钮后删除选择的图片
            delete.setOnClickListener(new NetImageRemoveListener(this, v));
            // 将图片放在布局中
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    imageSize, imageSize);
            v.setLayoutParams(llp);
            pickerPopup.getLinearLayout().addView(v);
        }
    }
    /**
     * A non-empty inputHintValue, which is the path saved by refreshLocalImages, takes priority
     * over showValue, which is loaded as a URL. When both are empty, localPaths and the thumbnails
     * keep whatever they showed before.
     */
    @Override
    public void bindData(ContinueStudyFillInBean.ResultBean.FillInbean inbean) {
        setIsRecyclable(false);
        currentItem=inbean;
        String  showName=inbean.getShowName();
        if ("1".equals(inbean.getIfRequired())) {
            nameView.setText(String.format("*%s", showName));
        } else {
            nameView.setText(showName);
        }
        //图片选择器
        if ( !StringUtils.isEmpty(inbean.getInputHintValue())) {
            localPaths.clear();
            localPaths.add(inbean.getInputHintValue());
            refreshLocalImages();
        }else if(!StringUtils.isEmpty(inbean.getShowValue())){
            localPaths.clear();
            localPaths.add(inbean.getShowValue());
            refreshNetImages();
        }
        // Only outside update mode: a non-editable form greys the label and disables the row.
        // Otherwise, ifModify "0" enables the row and shows the right icon, and any other value
        // greys and disables it. In update mode the color and enabled state are left as they are.
        if (!infoActivity.isUpdateMode()) {
            if (!infoActivity.isEditable()) {
                nameView.setTextColor(context.getResources().getColor(R.color.text_aaaaaa));
                itemView.setEnabled(false);
            } else {
                boolean editable = "0".equals(inbean.getIfModify());
                if (editable) {
                    nameView.setTextColor(context.getResources().getColor(R.color.set_black));
                    itemView.setEnabled(true);
                    pickerPopup.getIconRight().setVisibility(View.VISIBLE);

                } else {
                    nameView.setTextColor(context.getResources().getColor(R.color.text_aaaaaa));
                    itemView.setEnabled(false);

                }
            }
        }
    }
    /**
     * The compression output directory is the external storage root when StorageUtils reports an
     * SD card, and the app's internal files directory otherwise.
     */
    public String getSavePath() {
        File basePath;
        if (StorageUtils.isSdCardAvailable()) {
            basePath = Environment.getExternalStorageDirectory();
        } else {
            basePath = context.getFilesDir();
        }
        return basePath.getPath();
    }
    /**
     * The bundle carries the request code and the result Intent under "intent". Every attached
     * CourseItemViewHolder is registered on the default bus, so each one receives the same posted
     * result. Unknown codes are ignored.
     */
    @Subscriber(tag = "continueStudyImageSelected")
    public void onActivityResult(Bundle bundle) {
        int requestCode = bundle.getInt("requestCode");
        Intent data = bundle.getParcelable("intent");
        switch (requestCode) {
            // photo taken with the camera
            case 1:
                // An empty capture path shows a toast instead of compressing.
                String photo = imageSelector.getCapturePath();
                if (!TextUtils.isEmpty(photo)) {
                    List<String> pathList = new ArrayList<String>();
                    pathList.add(photo);
                    compressAndUpload(pathList);
                }else{
                    ToastUtils.showToast(context,R.string.photo_not_compress_tip);
                }
                break;
            // photos picked from the album
            case 27:
                if (data == null) {
                    return;
                }
                ArrayList<String> pathList = data.getStringArrayListExtra(Define.INTENT_PATH);
                if(!ListUtil.isEmpty(pathList)){
                    compressAndUpload(pathList);
                }else{
                    ToastUtils.showToast(context,R.string.photo_not_compress_tip);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both branches pass through EventTracker first; clicks from any other view fall through the
     * switch.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        switch (v.getId()) {
            case R.id.icon_right:
                // With more than one image, only the add prompt is hidden. Otherwise the picker
                // opens seeded with the current localPaths.
                if (localPaths.size() > 1) {
                    pickerPopup.hideTopLayout();
                    return;
                } else {
                    imageSelector.requestPhotos(localPaths);
                }
                break;

            case R.id.top_layout:
                selectedPaths.clear();
                imageSelector.requestPhotos(selectedPaths);
                break;
        }
    }
}
