/*
 * Builds the ask-question form: a title, a topic field filled in code, an optional money row, the
 * question text and a three-column grid of picked images. The view registers on the default
 * EventBus and stays registered until unregisterBus is called. Gallery picks arrive as "f_funsh"
 * events and camera picks as "f_camera" events. Each picked file is sent through its own
 * PhotoRequest that reports to uploadListener.
 */
package com.telnofen.questionlibray.ask.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.util.StringUtils;

import app.player.IdRes;
import app.LayoutIds;
import app.resource3.StringRes;
import app.feedback.adapter.LocalImageAdapter;
import app.callback2.ImageLoadCallback;
import app.callback2.ItemActionListener;
import photo.picker.ImagePicker;
import photo.picker.PhotoRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AskContentView extends RelativeLayout {

    private Context context;
    private EditText titleEdit;

    private EditText huatiEdit;
    private TextView moneyText;
    private EditText contentEdit;

    private RecyclerView imageRecycler;

    private RelativeLayout moneyLayout;
    private RelativeLayout huatiLayout;
    private View lineView;
    public View rootView;
    /**
     * Handed to imageAdapter in setImageChoose and returned as is by getImagePath; loadBun empties
     * it before a new gallery pick.
     */
    List<String> imagePaths = new ArrayList<>();
    ImagePicker cameraHelper;
    LocalImageAdapter imageAdapter;

    /**
     * Both listeners are created during field initialization, before the constructor body runs, so
     * at that point the context and child views are still null.
     */
    private ItemActionListener imageListener = new ImageGridListener(this);

    private ImageLoadCallback uploadListener = new ImageUploadListener(this);

    public AskContentView(Context context) {
        super(context);
        this.context = context;
        // Registration lets loadBun and loadCamera receive events; it lasts until unregisterBus is
        // called.
        EventBus.getDefault().register(this);
        rootView = LayoutInflater.from(context).inflate(LayoutIds.ask_content_view, null);
        titleEdit = rootView.findViewById(IdRes.et_ask_title);
        huatiEdit = rootView.findViewById(IdRes.et_ask_huati_cont);
        // Not focusable, so the keyboard cannot edit the topic; its text comes from setTvAskHuati.
        huatiEdit.setFocusable(false);
        moneyText = rootView.findViewById(IdRes.tv_ask_money_cont);
        contentEdit = rootView.findViewById(IdRes.et_ask_content);

        imageRecycler = rootView.findViewById(IdRes.rcl_image);

        moneyLayout = rootView.findViewById(IdRes.ask_money_view);
        huatiLayout = rootView.findViewById(IdRes.ask_huati_view);

        lineView = rootView.findViewById(IdRes.line_f);

        // The cast throws ClassCastException if the view is built with a context that is not an
        // Activity.
        cameraHelper = new ImagePicker((Activity) context);
        // maxCount is static, so this cap of five applies to every ImagePicker, not only this one.
        ImagePicker.maxCount = 5;

        setImageChoose(context);

        addView(rootView);
    }

    private void setImageChoose(Context context) {
        DLGridLayoutManager layoutManager = new DLGridLayoutManager(context, 3);
        imageRecycler.setLayoutManager(layoutManager);
        imageAdapter = new LocalImageAdapter();
        imageRecycler.setHasFixedSize(true);
        imageAdapter.setImagePaths(imagePaths);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setListener(imageListener);
    }

    /**
     * The getters return trimmed text: for example "  Why? " becomes "Why?", and blank input gives
     * an empty string.
     */
    public String getAskContent() {
        return contentEdit.getText().toString().trim();
    }

    public String getAskHuati() {
        return huatiEdit.getText().toString().trim();
    }

    public String getAskTitle() {
        return titleEdit.getText().toString().trim();
    }

    public List<String> getImagePath() {
        return imagePaths;
    }

    public EditText getRlHuati() {
        return huatiEdit;
    }

    /**
     * Gallery result: empties imagePaths, then uploads each path tagged "local" plus its index, so
     * three paths get local0, local1 and local2. Null or empty input leaves the list empty.
     */
    @Subscriber(tag = "f_funsh")
    public void loadBun(ArrayList<String> paths) {
        imagePaths.clear();
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                uploadImage(paths.get(i), "local" + i);
            }
        }

    }

    /**
     * Camera result: uploads the helper's last image path under the tag "camare" unless that path
     * is empty; unlike loadBun, it does not clear imagePaths.
     */
    @Subscriber(tag = "f_camera")
    public void loadCamera(int itemposition) {
        String imagepath = cameraHelper.getImagePath();
        if (!StringUtils.isEmpty(imagepath)) {
            uploadImage(imagepath, "camare");
        }
    }

    /**
     * title must not be null, since it is trimmed before display.
     */
    public void setAskTitle(String title) {
        titleEdit.setText(title.trim());
    }

    /**
     * true shows the paid-question hint and false the free one; nothing happens if contentEdit is
     * null.
     */
    public void setEditTextHint(boolean type) {
        if (contentEdit == null) {
            return;
        }
        if (type) {
            contentEdit.setHint(StringRes.ask_content_pay);
        } else {
            contentEdit.setHint(StringRes.ask_content_free);
        }
    }

    public void setTvAskHuati(String huati) {
        huatiEdit.setText(huati.trim());
    }

    /**
     * Prefixes the yuan sign, so "20" is shown as "¥20".
     */
    public void setTvAskMoney(String money) {
        moneyText.setText("¥" + money);
    }

    public void hideMoneyView() {
        lineView.setVisibility(GONE);
        moneyLayout.setVisibility(GONE);
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }


    public void showMoneyView() {
        lineView.setVisibility(VISIBLE);
        moneyLayout.setVisibility(VISIBLE);
    }

    /**
     * Each call builds a separate one-file request (limit 1) for the given path and tag, reporting
     * to uploadListener.
     */
    private void uploadImage(String path, String tag) {
        File file = new File(path);
        PhotoRequest request = PhotoRequest.create(context);
        request.addFile(file, tag);
        request.setLimit(1);
        request.setCallback(uploadListener);
        request.execute();
    }

}
