/*
 * Builds the answer composer row: a text input, an anonymous checkbox, image thumbnails and a
 * recorded voice clip. The constructor looks up the views and bundles the recording views into a
 * ListItemHolder for the PhotoPicker. It then creates the image and photo pickers and attaches the
 * listener classes, which read and change this holder's package-visible fields. Picked images
 * arrive as EventBus events and go through PhotoRequest. They enter photoPaths only when
 * ImageUploadCallback reports success, after which refreshImages redraws the thumbnails. bind
 * registers on the EventBus and unbind unregisters.
 */
package faq.answer.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;
import com.telnofen.questionlibray.faqcontent.widget.ListItemHolder;
import com.squareup.picasso.Picasso;

import app.player.IdRes;
import app.LayoutIds;
import app.callback2.ImageLoadCallback;
import app.feedback.entity.QuestionDetailResponse;
import photo.picker.ImagePicker;
import photo.picker.PhotoPicker;
import photo.picker.PhotoRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 添加答案view
 */

public class AskAnswerHolder extends AnswerItemHolder {
    Context context;
    private RelativeLayout voiceContainer, voiceDeleteView;
    private ImageView voiceImage;
    private TextView voiceTime;
    RelativeLayout addImageView;
    private LinearLayout imageContainer;
    private EditText answerInput;
    private CheckBox anonymousCheck;
    private RelativeLayout recordView;
    private ImageView recordImage;
    private TextView recordTime,recordTimeAll;
    private RelativeLayout voiceBackground;

    /**
     * Bundles the recording views for the PhotoPicker; showVoiceIdle and showVoiceRecorded toggle
     * several of the same views.
     */
    ListItemHolder voiceItem;
    ImagePicker imageSelector;
    PhotoPicker photoController;

    /**
     * Paths of images ready to attach. ImageUploadCallback adds to it, ImageRemoveClickListener
     * trims it, and the same list object is handed to the picker and the image browser.
     */
    List<String> photoPaths = new ArrayList<>();
    /**
     * Path of the current voice recording. It is null until a long press starts recording and is
     * set back to null after deletion.
     */
    String photoPath;

    /**
     * One callback instance is shared by every PhotoRequest this holder starts.
     */
    private ImageLoadCallback uploadCallback = new ImageUploadCallback(this);
    private String questionId;


    public AskAnswerHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        answerInput = (EditText) itemView.findViewById(IdRes.et_answer);
        imageContainer = (LinearLayout) itemView
                .findViewById(IdRes.rl_faq_askimage);
        voiceContainer = (RelativeLayout) itemView
                .findViewById(IdRes.rl_faq_askvoice);
        voiceDeleteView = (RelativeLayout) itemView
                .findViewById(IdRes.btn_voice_delete);
        voiceImage = (ImageView) itemView.findViewById(IdRes.iv_voiceimage);
        voiceTime = (TextView) itemView.findViewById(IdRes.tv_voicetime);
        anonymousCheck = (CheckBox) itemView.findViewById(IdRes.cb_answer);
        voiceBackground = (RelativeLayout) itemView
                .findViewById(IdRes.tl_voice_bg);
        addImageView = (RelativeLayout) itemView
                .findViewById(IdRes.rl_faq_askimageadd);
        recordView = (RelativeLayout) itemView.findViewById(IdRes.rlRecord);
        recordImage = (ImageView) itemView.findViewById(IdRes.iv_faq_record);
        recordTime = (TextView) itemView.findViewById(IdRes.tv_faq_record_time);
        recordTimeAll = (TextView) itemView.findViewById(IdRes.tv_faq_record_timeall);
        voiceItem = new ListItemHolder();
        voiceItem.playButton = voiceImage;
        voiceItem.durationView = voiceTime;
        voiceItem.rootView = recordView;
        voiceItem.iconView = recordImage;
        voiceItem.titleView = recordTime;
        voiceItem.subtitleView = recordTimeAll;
        // Start in the idle state, with only the voice container visible.
        showVoiceIdle();

        // The cast requires the item view's context to be an Activity, or construction throws
        // ClassCastException.
        imageSelector = new ImagePicker((Activity) context);
        photoController = new PhotoPicker(context, voiceItem);
        // maxCount is assigned through the class, so this changes the limit for every ImagePicker
        // user.
        ImagePicker.maxCount = 3;

        bindListeners();
    }


    /**
     * The idle state shows only the voice container that takes the long press; the delete button,
     * playback image, duration and record overlay are hidden.
     */
    final void showVoiceIdle() {
        voiceDeleteView.setVisibility(View.GONE);
        recordView.setVisibility(View.GONE);
        voiceImage.setVisibility(View.GONE);
        voiceContainer.setVisibility(View.VISIBLE);
        voiceTime.setVisibility(View.GONE);
    }

    /**
     * The recorded state swaps the voice container for the playback image, duration and delete
     * button. recordView is left as is, because VoiceTouchListener hides it before calling this.
     */
    final void showVoiceRecorded() {
        voiceDeleteView.setVisibility(View.VISIBLE);
        voiceImage.setVisibility(View.VISIBLE);
        voiceContainer.setVisibility(View.GONE);
        voiceTime.setVisibility(View.VISIBLE);
    }

    // 选择本地图片回调
    @Subscriber(tag = "f_funsh")
    public void loadBun(ArrayList<String> imagePaths) {
        // The list is cleared first, so the previous images are dropped and the new set is rebuilt
        // as each upload succeeds. Files are named "local" plus their index, e.g. "local0",
        // "local1".
        photoPaths.clear();
        if (null != imagePaths && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                addPhoto(imagePaths.get(i), "local" + i);
            }
        }
    }

    // 选择拍照图片回调
    @Subscriber(tag = "f_camera")
    public void loadCamera(int i) {
        // The camera shot is read back from the picker, and the event's int is not used. An empty
        // path is skipped.
        String path = imageSelector.getImagePath();
        if (!StringUtils.isEmpty(path)) {
            addPhoto(path, "camera");
        }
    }

    private void bindListeners() {
        voiceContainer
                .setOnLongClickListener(new VoiceLongClickListener(this));

        voiceContainer.setOnTouchListener(new VoiceTouchListener(this));

        voiceBackground.setOnClickListener(new VoicePlayClickListener(this));

        voiceDeleteView
                .setOnClickListener(new VoiceDeleteClickListener(this));

        addImageView.setOnClickListener(new AddImageClickListener(this));

        answerInput.setOnFocusChangeListener(new AnswerFocusListener(this));
    }

    /**
     * 更改图片视图
     */
    final void refreshImages() {
        // Rebuilds every thumbnail from photoPaths. At maxCount or more paths, the add button is
        // hidden; making it visible again is left to ImageRemoveClickListener.
        imageContainer.removeAllViews();
        if (photoPaths.size() >= ImagePicker.maxCount) {
            addImageView.setVisibility(View.GONE);
        }
        for (int i = 0; i < photoPaths.size(); i++) {
            View view = View.inflate(context, LayoutIds.ask_localimg, null);
            ImageView imageView = (ImageView) view
                    .findViewById(IdRes.iv_local_image);
            RelativeLayout delView = (RelativeLayout) view
                    .findViewById(IdRes.rl_local_del);
            Picasso.with(context).load(new File(photoPaths.get(i))).fit()
                    .centerCrop().into(imageView);
            // Child i gets view id i + 1, so ids start at 1. The tag holds the path, which the
            // remove listener uses to find the entry to delete.
            view.setId(i + 1);
            view.setTag(photoPaths.get(i));
            delView.setTag(i);
            imageView.setOnClickListener(new ImageClickListener(this, i));

            delView.setOnClickListener(new ImageRemoveClickListener(this, view));

            // Each thumbnail is fixed at 70 dp square.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(UiUtil.dpToPx(70), UiUtil.dpToPx(70));
            view.setLayoutParams(layoutParam);
            imageContainer.addView(view);
        }
    }


   @Override
    public void unbind() {
       EventBus.getDefault().unregister(this);
    }

    public String getContent() {
        // Returns the answer text with leading and trailing whitespace trimmed.
        return answerInput.getText().toString().trim();
    }

    public List<String> getPhotoPaths() {
        // Returns the live list itself, so callers see later changes.
        return photoPaths;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    @Override
    public void bind(int position, QuestionDetailResponse feedBackItem) {
        // Must be balanced by unbind; the picker result events only reach this holder while it is
        // registered.
        EventBus.getDefault().register(this);
        questionId = feedBackItem.getFaqQuestion().getQuestionID();
    }

    /**
     * 处理选中的图片
     */
    private void addPhoto(String path, String fileName){
        // The file and its name go to PhotoRequest. The shared uploadCallback adds the resulting
        // path, so photoPaths grows only once the request reports success.
        File file = new File(path);
        PhotoRequest photoTask = PhotoRequest.create(context);
        photoTask.setFile(file, fileName);
        photoTask.setMode(1);
        photoTask.setCallback(uploadCallback);
        photoTask.execute();
    }
}
