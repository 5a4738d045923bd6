/*
 * Loads the list of fields for a continue-study application, shows them in a pull-to-refresh list,
 * checks the user's input and sends it as one JSON request. The launch extras pick the mode: in
 * update mode the source id is a record id loaded by id, otherwise it is an apply id loaded by
 * apply. On submit, validateAndSubmit checks every item, then either starts an ImageUploadThread
 * that reports back through the handler or calls submitFillIn directly with an empty URL.
 * fillInItems, imageItem, selectedItems and refundInfo are shared state read by validation and
 * submission. Helper listener and callback objects are given this activity, so the package-visible
 * final methods are the ones they can reach.
 */
package com.obdera.accmobile.coursenew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.analytics.ChineseNameChecker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.ContinueStudyDialog;
import com.obdera.accmobile.app.ui.widget.TitleWithIconView;
import com.obdera.accmobile.course.adapter2.FillInAdapter;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.accmobile.course.xbxx.ContinueStudyLoader;
import com.obdera.accmobile.course.studyview.ContinueStudyViewFactory;
import com.obdera.accmobile.course.studyview.ImageUploadThread;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import app.question.view.ListUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 续学信息录入
 */
public class ContinueStudyInfoFillIn extends BaseModelActivity {

    private LRecyclerView recyclerView;
    /**
     * Set only in update mode, from the "sourceData" extra, and used by loadFillInById.
     */
    String recordId;
    /**
     * Set only outside update mode, from the "sourceData" extra; it is always sent as "applyID",
     * so in update mode that value is null.
     */
    private String applyId;
    FillInAdapter adapter;
    /**
     * The last item of show type "4" seen during validation; submitFillIn writes the uploaded
     * image URL into its show value.
     */
    private ContinueStudyFillInBean.ResultBean.FillInbean imageItem;
    TextView tipText;
    /**
     * Rows shown by the adapter and walked by both validation and submission; while it is null,
     * both return without doing anything.
     */
    List<ContinueStudyFillInBean.ResultBean.FillInbean> fillInItems;
    /**
     * Each item's other value is appended to the joined NAME value after the NAME items
     * themselves.
     */
    ArrayList<ContinueStudyFillInBean.ResultBean.FillInbean> selectedItems;
    /**
     * When non-null, its refund info string is sent as "refundInfoStr".
     */
    ContinueStudyFillInBean refundInfo;
    private LRecyclerViewAdapter recyclerAdapter;
    private LinearLayout footerLayout;
    private String fromType;
    /**
     * Passed to each ImageUploadThread so the upload result comes back to this activity.
     */
    private Handler handler = new ContinueStudyHandler(this);
    ImageUploadThread uploadThread;
    /**
     * Defaults to false and is reset to false on every load in apply mode; styleItemView reads it.
     */
    boolean editable;

    /**
     * The one id is stored under "sourceData"; getIntentData later reads it as recordId when
     * fromType equals FillInKeys.FROM_UPDATE, and as applyId otherwise.
     */
    public static void launch(Context context, String recordId, String fromType) {
        Intent intent = new Intent(context, ContinueStudyInfoFillIn.class);
        intent.putExtra("sourceData", recordId);
        intent.putExtra("from", fromType);
        context.startActivity(intent);
    }

    private void loadFillInByApply() {
        // An empty id shows the error text in the loading layout instead of sending a request.
        if (StringUtils.isEmpty(applyId)) {
            showStatus(getResources().getString(R.string.error), false);
        } else {
            ContinueStudyLoader.getInstance().loadByApply(applyId, new LoadApplyCallback(this));
        }
    }

    private void loadFillInById() {
        // Same guard as the apply load, but for the record id used in update mode.
        if (StringUtils.isEmpty(recordId)) {
            showStatus(getResources().getString(R.string.error), false);
        } else {
            ContinueStudyLoader.getInstance().loadById(recordId, new FillInLoadObserver(this));
        }
    }

    final void refreshAdapter() {

        // The adapter and its wrapper are built only once; later calls just replace the items and
        // redraw.
        if (null == adapter) {
            adapter = new FillInAdapter(new ContinueStudyViewFactory());
            recyclerAdapter = new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(recyclerAdapter);
        }
        adapter.setItems(fillInItems);
        adapter.notifyDataSetChanged();
    }

    final void validateAndSubmit() {
        // Stops before the loading indicator is shown. Every later early return goes through
        // showToast, which dismisses that indicator.
        if (!NetworkUtil.isConnected(activity)) {
            ToastUtils.showToastRes(activity, R.string.network_not_connected);
            return;
        }
        if (null == fillInItems)
            return;
        EbookUtils.showLoading(activity);
        String path = null;
        String name;
        for (ContinueStudyFillInBean.ResultBean.FillInbean item : fillInItems) {
            // Which value counts as filled depends on the show type. Type "4" passes if it has
            // either a hint value (the local path) or a show value. Types "8" and "3" check only
            // the other value. All other types check the show value. For example, a required type
            // "3" item with a show value but an empty other value still fails.
            if ("1".equals(item.getIfRequired())) {
                if (item.getShowType().equals("4")) {
                    if (StringUtils.isEmpty(item.getInputHintValue()) && StringUtils.isEmpty(item.getShowValue())) {
                        name = getString(R.string.continue_study_required_upload) + item.getShowName();
                        showToast(name);
                        return;
                    }
                } else if ("8".equals(item.getShowType()) || "3".equals(item.getShowType())) {
                    if (StringUtils.isEmpty(item.getOtherValue())) {
                        name = getString(R.string.continue_study_required_fill_in) + item.getShowName();
                        showToast(name);
                        return;
                    }
                } else if (StringUtils.isEmpty(item.getShowValue())) {
                    name = getString(R.string.continue_study_required_fill_in) + item.getShowName();
                    showToast(name);
                    return;
                }
            }
            // Format checks run only on non-image items whose show value is non-empty, so an empty
            // optional field passes.
            if (item.getShowType().equals("4") || StringUtils.isEmpty(item.getShowValue())) {
                //图片项或空值不需要校验
            } else {
                if (FillInKeys.NAME.equals(item.getInputKey())) {
                    if (!ChineseNameChecker.isValidName(item.getShowValue())) {
                        showToast(item.getShowName() + getString(R.string.hint_name_format_error));
                        return;
                    }
                }
                if (FillInKeys.EDUCATION.equals(item.getInputKey())) {
                    if (!ChineseNameChecker.isValidEducation(item.getShowValue())) {
                        showToast(item.getShowName() + getString(R.string.hint_name_format_error));
                        return;
                    }
                }
                if (FillInKeys.MAJOR.equals(item.getInputKey())) {
                    if (!ChineseNameChecker.isValidMajor(item.getShowValue())) {
                        showToast(item.getShowName() + getString(R.string.hint_name_format_error));
                        return;
                    }
                }
            }
            // A later type "4" item overwrites path and imageItem, so only the last image item's
            // path is uploaded.
            if ("4".equals(item.getShowType())) {
                imageItem = item;
                path = item.getInputHintValue();
            }
        }
        // With no local path, for example when an image item already holds an uploaded show value,
        // submission goes ahead at once with "" and submitFillIn leaves that show value unchanged.
        if (!StringUtils.isEmpty(path)) {
            uploadThread = new ImageUploadThread(path, handler, activity);
            uploadThread.start();
        } else {
            submitFillIn("");
        }
    }

    void bindTipView(ContinueStudyFillInBean.ResultBean.FillInbean item) {
        if (null == item)
            return;
        // The tip text is made visible for any non-null item. Only the click action and text
        // differ.
        boolean isCamera = "3".equals(item.getShowName());
        boolean showServiceInfo = "1".equals(item.getServiceMessage());
        tipText.setVisibility(View.VISIBLE);
        if (isCamera) {
            tipText.setText(R.string.camera_tip);
            tipText.setOnClickListener(new ToggleClickListener(this));
        } else {
            tipText.setOnClickListener(new OpenMainClickListener(this));
        }
        // The title bar's detail text is shown, with a chat click action, only when the service
        // message is "1". The cast relies on createTitleBar returning a TitleWithIconView.
        if (showServiceInfo) {
            ((TitleWithIconView) this.titleBar).getDetailText().setVisibility(View.VISIBLE);
            ((TitleWithIconView) this.titleBar).getDetailText().setOnClickListener(new ChatWebClickListener(this));
        } else {
            ((TitleWithIconView) this.titleBar).getDetailText().setVisibility(View.GONE);
        }
    }


    @Override
    public TitleBar createTitleBar() {
        // bindTipView casts titleBar to this type, so replacing it here would break that cast.
        return new TitleWithIconView(this);
    }


    /**
     * 错误页面处理
     */
    final void showStatus(String err, boolean success) {
        // An empty message keeps whatever text the layout already had. The loading indicator is
        // hidden whether the call reports success or failure.
        if (!TextUtils.isEmpty(err)) {
            loadingLayout.setMessage(err);
        }
        loadingLayout.setVisible(success);
        hideLoading();
    }

    /**
     * 显示提交申请成功后的提示框
     */

    private void showMessageDialog(String hintMessage) {
        // Returns early for a dead activity, so no dialog is built for it.
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        // Any exception while building or showing the dialog is printed and swallowed, so
        // onSubmitSuccess still finishes normally.
        try {
            final ContinueStudyDialog dialog = new ContinueStudyDialog(activity, R.layout.dialog_continue_study_info_fill_in, "");
            dialog.findViewById(R.id.btn_msg_ok).setOnClickListener(new DismissDialogClickListener(this, dialog));
            // An empty message leaves the layout's own text in the dialog.
            if (!StringUtils.isEmpty(hintMessage)) {
                ((TextView) dialog.findViewById(R.id.tv_msg)).setText(hintMessage);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 信息填充提交,请求提交申请接口
     */
    final void submitFillIn(String imageUrl) {

        if (null == fillInItems)
            return;
        // An empty URL leaves the image item's existing show value in place, as when no upload
        // ran.
        if (null != imageItem && !StringUtils.isEmpty(imageUrl))
            imageItem.setShowValue(imageUrl);

        JsonObject json = new JsonObject();
        StringBuilder nameValues = new StringBuilder();
        // Items without a key are skipped. NAME items are joined as "other_show," instead of being
        // added one by one. Types "8" and "3" send the other value, every other type sends the
        // show value. Since addProperty replaces an existing key, a later item with the same key
        // wins.
        for (ContinueStudyFillInBean.ResultBean.FillInbean item : fillInItems) {
            if (StringUtils.isEmpty(item.getInputKey()))
                continue;
            if (FillInKeys.NAME.equals(item.getInputKey())) {
                nameValues.append(item.getOtherValue() + "_" + item.getShowValue());
                nameValues.append(",");
                continue;
            }
            if ("8".equals(item.getShowType()) || "3".equals(item.getShowType())) {
                json.addProperty(item.getInputKey(), item.getOtherValue());
            } else {
                json.addProperty(item.getInputKey(), item.getShowValue());
            }
        }
        if (!ListUtils.isEmpty(selectedItems)) {
            for (ContinueStudyFillInBean.ResultBean.FillInbean item : selectedItems) {
                nameValues.append(item.getOtherValue());
                nameValues.append(",");
            }
        }
        // Drops the trailing comma. Example: a NAME item with other value "A" and show value "B",
        // plus a selected item "C", gives "A_B,C," and then "A_B,C". If nothing was appended, no
        // NAME property is sent.
        if (nameValues.length() > 0)
            json.addProperty(FillInKeys.NAME, nameValues.substring(0, nameValues.length() - 1));
        if (null != refundInfo) {
            json.addProperty("refundInfoStr", refundInfo.getResult().getRefundInfoStr());
        }
        json.addProperty("applyID", applyId);

        // The whole form goes to the loader as a single serialized JSON string.
        ContinueStudyLoader.getInstance().submit(json.toString(),
                new ContinueStudySubmitObserver(this));
    }

    /**
     * 显示提示消息
     */
    public void showToast(String message) {
        // A dead activity gets neither a toast nor a loading dismissal.
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        EbookUtils.dismissLoading();
        ToastUtils.showToast(activity, message);
    }

    /**
     * 申请（编辑）成功
     */
    final void onSubmitSuccess(String msg) {
        EbookUtils.dismissLoading();
        // In apply mode the tag is "continueStudyRecordUpdate", which ContinueStudyRecord
        // subscribes to so it can reload when shown again.
        if (isUpdateMode()) {
            EventBus.getDefault().post(1, "continueStudyUpdate");
        } else {
            EventBus.getDefault().post(1, "continueStudyRecordUpdate");
        }
        showMessageDialog(msg);
    }

    /**
     * 申请或者更新模式
     */
    public boolean isUpdateMode() {
        // A null or empty fromType counts as apply mode.
        if (!StringUtils.isEmpty(fromType)) {
            return FillInKeys.FROM_UPDATE.equals(fromType);
        }
        return false;
    }

    /**
     * 是否可编辑
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * 非更新模式下，按是否可编辑及条目是否可修改设置文字颜色、箭头显示和输入框状态；
     * 更新模式下不做处理。
     */
    public void styleItemView(TextView keyText, EditText editText, ImageView arrowImage, ContinueStudyFillInBean.ResultBean.FillInbean bean) {
        // arrowImage may be null, so each visibility change is guarded. For an item whose modify
        // flag is "1", the field stays enabled but is greyed out, and a touch listener is attached
        // in place of editing cues.
        if (!isUpdateMode()) {
            if (isEditable()) {
                editText.setEnabled(true);

                if ("1".equals(bean.getIfModify())) {
                    keyText.setTextColor(getResources().getColor(R.color.black_lv4));
                    editText.setTextColor(getResources().getColor(R.color.black_lv4));
                    if (null != arrowImage)
                        arrowImage.setVisibility(View.GONE);
                    editText.setOnTouchListener(new ToastOnTouchListener(this));
                } else {
                    keyText.setTextColor(getResources().getColor(R.color.black_lv1));
                    editText.setTextColor(getResources().getColor(R.color.black_lv1));
                    if (null != arrowImage)
                        arrowImage.setVisibility(View.VISIBLE);
                }
            } else {
                keyText.setTextColor(getResources().getColor(R.color.black_lv4));
                editText.setTextColor(getResources().getColor(R.color.black_lv4));
                if (null != arrowImage)
                    arrowImage.setVisibility(View.GONE);
                editText.setEnabled(false);
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.icon_pull_arrow_down);
        footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
        tipText = (TextView) findViewById(R.id.tip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are forwarded, bundling the request code and result intent under
        // the "continueStudyImageSelected" event. Any other result code is dropped.
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = new Bundle();
                bundle.putInt("requestCode", requestCode);
                bundle.putParcelable("intent", intent);
                EventBus.getDefault().post(bundle, "continueStudyImageSelected");
                break;
        }
    }

    @Override
    protected void loadData() {
        // With no network, the status is shown with success set to true, carrying the
        // network-exception text, and no request is made.
        if (NetworkUtil.isConnected(this)) {
            showLoading();
            // Compares fromType directly, which picks the same branch as isUpdateMode.
            if (FillInKeys.FROM_UPDATE.equals(fromType)) {
                loadFillInById();
            } else {
                editable = false;
                loadFillInByApply();
            }
        } else {
            showStatus(getResources().getString(R.string.network_exception), true);
        }
    }

    @Override
    public void onPageRefresh() {
        super.onPageRefresh();
        recyclerView.a(0);
    }

    @Override
    protected void getIntentData() {
        // fromType must be read first, because isUpdateMode decides which field receives
        // "sourceData".
        fromType = getIntent().getStringExtra("from");
        if (isUpdateMode()) {
            recordId = getIntent().getStringExtra("sourceData");
        } else {
            applyId = getIntent().getStringExtra("sourceData");
        }
    }

    @Override
    protected void setLayoutResource() {
        setContentView(R.layout.ac_continue_study_info_fill);
    }

    @Override
    protected void setupViews() {
        // The footer is shown only in apply mode. In update mode the right button is set up as a
        // submit button with its listener, but it is left hidden here.
        if (!isUpdateMode()) {
            titleBar.getTitle_text().setText(R.string.continue_study);
            titleBar.getRight_button().setVisibility(View.GONE);
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            titleBar.getTitle_text().setText(R.string.continue_study_info_title);
            titleBar.getRight_button().setText(R.string.submit);
            titleBar.getRight_button().setVisibility(View.GONE);
            titleBar.getRight_button().setTextColor(getResources().getColor(R.color.blue_lv2));
            titleBar.getRight_button().setOnClickListener(new ConfirmClickListener(this));
        }
        titleBar.get_view().setBackgroundColor(activity.getResources().getColor(R.color.white));
        titleBar.getTitle_text().setTextColor(activity.getResources().getColor(R.color.black_lv1));
        titleBar.getLeft_button().setOnClickListener(new CloseClickListener(this));

        // Pull-to-refresh and the loading layout's retry button each get their own listener
        // holding this activity.
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        loadingLayout.setRetryListener(new RetryClickListener(this));
    }

}
