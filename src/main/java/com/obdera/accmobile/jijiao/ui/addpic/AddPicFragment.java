/*
 * Lets the user pick up to three pictures by camera or gallery and upload them. initData reads the
 * arguments and wires the views. Tapping the adapter's add tile reaches onAddClick, which opens a
 * pick dialog whose actions hand off to TakePhoto; TakePhoto answers through takeSuccess, takeFail
 * or takeCancel, and takeSuccess appends the picked paths to the PicAddView adapter. TakePhoto
 * needs onCreate, onSaveInstanceState, onActivityResult and permission results forwarded to it,
 * and invoke holds a request while a permission is pending. uploadPhotos sends the listed files
 * through DLUpload, maps the result with UploadFunction and delivers it to UploadObserver on the
 * main thread.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.image.load.ImageFetcher;
import com.obdera.accmobile.jijiao.entity.ResponseBean;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.accmobile.personal.widget.ActionSheetDialog;
import com.obdera.dluploadfile.DLUpload;
import com.obdera.framework.log.Logger;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import app.ui.Dialogs;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 添加图片Fragment
 */
public class AddPicFragment extends BaseFragment2 implements PicAddCallback, TakePhoto.TakeResultListener, InvokeListener {
    PicAddView picAddView;
    CompositeDisposable presenter;
    /**
     * Filled from the arguments in initData; the empty defaults stay only when there are no
     * arguments at all, while a Bundle missing a key gives null.
     */
    String agentId = "";
    String areaId = "";
    String location = "";

    private final String fileProviderSuffix = ".fileprovider";
    TakePhoto takePhoto;
    /**
     * Set by invoke when a permission check answers WAIT, then handed to PermissionManager in
     * onRequestPermissionsResult so the held call can go on once the user answers.
     */
    private InvokeParam pendingInvokeParam; //权限申请的参数信息
    /**
     * Compress settings with the limit set to 800 through setMaxPixel; takeSuccess lists each
     * image's original path, not a compressed one.
     */
    CompressConfig compressConfig = new CompressConfig.Builder().setMaxPixel(800).create();

    /**
     * The three keys written here must match the ones initData reads back, or the field ends up
     * null.
     */
    public static AddPicFragment newInstance(String agentId, String areaId, String location) {
        AddPicFragment fragment = new AddPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agent_ID", agentId);
        bundle.putString("area_Id", areaId);
        bundle.putString("location", location);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after setContentLayout, as initData calls it, because pic_view, tv_pub and pub are
     * looked up in that layout. Registering the fragment on the adapter is what routes add, delete
     * and item taps to onAddClick, onDeleteClick and onItemClick.
     */
    private void initViews() {
        picAddView = (PicAddView) findView(R.id.pic_view);
        TextView pubTx = (TextView) findView(R.id.tv_pub);
        // The alert string is parsed as HTML, so markup in it renders as styling instead of
        // showing as text.
        pubTx.setText(Html.fromHtml(getString(R.string.picAdd_alertStr)));
        if (picAddView.getPicAddRecyclerAdapter() != null) {
            picAddView.getPicAddRecyclerAdapter().setListener(this);
        }
        titleBar.getLeft_button().setOnClickListener(new PicAddBackListener(this));
        findView(R.id.tv_pub).setOnClickListener(new PicAddSubmitListener(this));
        findView(R.id.pub).setOnClickListener(new BottomClickListener(this));

    }

    /**
     * Asks TakePhoto not to use its own crop screen; a new options object is built on each call.
     */
    final CropOptions getCropOptions() {
        return new CropOptions.Builder().setWithOwnCrop(false).create();
    }

    public void setPresenter(CompositeDisposable presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The layout must be set before initViews below looks up its views.
        setContentLayout(R.layout.jijiao_fragment_add_pic);
        titleBar.getTitle_text().setText(R.string.picAdd_title);
        if (getArguments() != null) {
            agentId = getArguments().getString("agent_ID");
            areaId = getArguments().getString("area_Id");
            location = getArguments().getString("location");
        }

        initViews();
    }

    @Override
    public void onAddClick() {
        showPickDialog();
    }

    @Override
    public void onDeleteClick(int position) {
        // Removes the item, then rebinds the whole list rather than one row: each row's click
        // listeners hold the position they were bound with, and the add tile must reappear once
        // fewer than three pictures remain.
        if (picAddView != null && picAddView.getPicAddRecyclerAdapter() != null) {
            picAddView.getPicAddRecyclerAdapter().removeItem(position);
            picAddView.getPicAddRecyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Built on first use and reused. The TakePhotoImpl is wrapped by TakePhotoInvocationHandler
     * with this fragment as the InvokeListener, so calls on the returned proxy pass through invoke
     * for a permission check first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission for the method being called; on WAIT the parameters are kept so
        // the call can resume after the system dialog, and every answer is returned unchanged.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Forwarded first so camera and gallery results reach TakePhoto, which then calls
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created here if needed and gets the saved state before the fragment's own
        // onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw grant arrays become a permission type; handlePermissionsResult uses it with
        // pendingInvokeParam, which stays null if invoke never answered WAIT.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, pendingInvokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        getTakePhoto().onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void takeSuccess(TResult result) {
        // A result without an image list adds nothing.
        if(result==null || result.getImages()==null){
           return;
        }
        // One PicItem per returned image, in order, keeping its original path; with two images,
        // two items are appended after the existing ones. Nothing is added when the list is empty
        // or the view or adapter is gone.
        List<PicItem> picList = new ArrayList<>();
        for (TImage image : result.getImages()) {
            PicItem picItem = new PicItem();
            picItem.setPath(image.getOriginalPath());
            picList.add(picItem);

        }
        if (picList.size() > 0 && picAddView != null && picAddView.getPicAddRecyclerAdapter() != null) {
            picAddView.getPicAddRecyclerAdapter().addItems(picList);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel are only logged; the list stays as it was.
        Logger.info("FaceDiscernFailedFragment", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.info("FaceDiscernFailedFragment", getResources().getString(R.string.alertStr_cancel2));
    }

    /**
     * Ignored within 800 ms of any earlier isFastClick() call, since the timestamp is one static
     * field shared by all callers. Otherwise the image is fetched on an io thread and handed to
     * ShareImageObserver on the main thread.
     */
    final void loadShareImage() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        ImageFetcher.loadImageObservable("", "http://files.example/interface/images/sh_sns.jpg", getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareImageObserver(this));
    }

    /**
     * Each guard call, even a rejected one, moves the timestamp, so taps kept under 800 ms apart
     * stay rejected. Back presses and outside taps do not close the sheet; its two items pass this
     * fragment to TakePhotoAction or PickPhotoAction.
     */
    private void showPickDialog() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        ActionSheetDialog pickDialog = new ActionSheetDialog(getContext());
        pickDialog.builder();
        pickDialog.setCancelable(false);
        pickDialog.setCanceledOnTouchOutside(false);
        pickDialog.addSheetItem(getString(R.string.photoGraph), ActionSheetDialog.SheetItemColor.Black, new TakePhotoAction(this));
        pickDialog.addSheetItem(getString(R.string.chooseFromPhoto), ActionSheetDialog.SheetItemColor.Black, new PickPhotoAction(this));
        pickDialog.show();
    }

    final void uploadPhotos() {
        // The loading dialog is skipped when the hosting activity is gone, but the upload still
        // runs.
        if (!EbookUtils.isActivityDead(getContext())) {
            Dialogs.showLoading(getContext(), getString(R.string.picAdd_loading));
        }
        // Three slots match the adapter's limit of three pictures; with fewer pictures the later
        // slots stay null. Each path entry is cast to PicItem, so getPaths must hold PicItem
        // objects.
        File[] carPhotos = new File[3];
        for (int i = 0; i < picAddView.getPaths().size(); i++) {
            carPhotos[i] = new File(((PicItem) picAddView.getPaths().get(i)).getPath());

        }
        DLUpload dlUpload = new DLUpload();
        // The upload runs on an io thread; UploadFunction turns the emitted String array into a
        // ResponseBean stream, which UploadObserver receives on the main thread.
        dlUpload.uploadResultForUrls(carPhotos).flatMap(createUploadFunction()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(createUploadSubscriber());
    }

    private Function<String[], Observable<ResponseBean>> createUploadFunction() {
        return new UploadFunction(this);
    }

    private Observer<ResponseBean> createUploadSubscriber() {
        return new UploadObserver(this);
    }

}
