/*
 * Screen that shows one category's documents, passed in whole through the intent by start(). A row
 * tap goes to DocItemClickListener, which calls openFile directly on Wi-Fi or showFileDialog
 * otherwise. The popup's open button goes back through openFile, which asks for file permissions,
 * and DocPermissionCallback then picks the viewer. showFileDialog dims the window, and
 * DocPopupDismissListener brightens it again.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.datum.adapter.DatumFileAdapter;
import com.obdera.accmobile.datum.image.FileIconHelper;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.accmobile.home.utils.FileSizeUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.accmobile.mall.details.MallDetailPopup;
import com.obdera.accmobile.mall.malldetails.view.ContentPopupWindow;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.util.ExitTimerUtils;

import java.io.Serializable;
import java.util.List;

public class NewDataFreeDocListActivity extends BaseModelFragmentActivity {

    /**
     * Read from the intent and reused both as the title text and as the tracking label for row
     * taps.
     */
    String titleName;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private DatumFileAdapter adapter;

    /**
     * Package-private so DocItemClickListener can check bounds and read the tapped entry. It is
     * null if the intent carried no list.
     */
    List<DatumOnlineListResponse.DatumOnlineListBean.DatumListBean> datumList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_data_classify);
        // The extras are read here, next to the layout, rather than in init. The unchecked cast
        // trusts that start() stored a list of DatumListBean.
        datumList = (List<DatumOnlineListResponse.DatumOnlineListBean.DatumListBean>) getIntent().getSerializableExtra("datumList");
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText(titleName);
        // Kept as the anchor view for the bottom popup in showFileDialog.
        rootLayout=findViewById(R.id.rootLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new DatumFileAdapter();
        recyclerView.setAdapter(adapter);
        // Fills the adapter from the intent list straight away; this screen makes no network
        // request of its own.
        adapter.setFiles(datumList);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new DocListBackClickListener(this));
        adapter.setOnItemClickListener(new DocItemClickListener(this));
    }

    @Override
    protected void updateUI() {

    }

    public static void start(Context context,List<DatumOnlineListResponse.DatumOnlineListBean.DatumListBean> list,String titleName) {
        Intent intent = new Intent(context, NewDataFreeDocListActivity.class);
        // The cast requires the runtime list to be Serializable, such as an ArrayList, or it
        // throws ClassCastException.
        intent.putExtra("datumList", (Serializable) list);
        intent.putExtra("titleName",titleName);
        context.startActivity(intent);
    }


    /**
     * @param filePath 文件路径/url
     * @param fileName 文件名字
     */
    final void openFile(String filePath, String fileName) {
        // Drops rapid repeat taps, so a double tap does not start two permission requests or two
        // viewers.
        if (ExitTimerUtils.isFastClick()) {
            return;
        }
        // Nothing opens here. The file is shown only from DocPermissionCallback.onGranted once
        // DownloadConstants.PERMISSIONS are granted.
        PermissionRequester.requestPermission(this, new DocPermissionCallback(this,filePath, fileName), getString(R.string.permission_rationale_file),
                DownloadConstants.PERMISSIONS);
    }

    public void showFileDialog(DatumOnlineListResponse.DatumOnlineListBean.DatumListBean data) {
        if (data == null) {
            return;
        }
        // Builds the confirmation popup's content from dialog_file: an icon picked by file suffix,
        // the size converted from bytes, and the name.
        View contentView = View.inflate(this, R.layout.dialog_file, null);
        ImageView mImageView = contentView.findViewById(R.id.iv_file_icon);
        TextView fileName = contentView.findViewById(R.id.txt_file_name);
        TextView fileSize = contentView.findViewById(R.id.txt_file_size);
        TextView fileOpen = contentView.findViewById(R.id.file_open);
        FileIconHelper.setFileIcon(this, FileUtils.getFileSuffix(data.getFilePath()), mImageView);
        fileSize.setText(FileSizeUtils.convertBytes(data.getFileSize(),true));
        fileName.setText(data.getFileName());
        final ContentPopupWindow popupWindow = new ContentPopupWindow(contentView, 160, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mall_style_user_popupwindow);
        // The popup is shown at the bottom of rootLayout before the window is dimmed to half
        // brightness.
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM,0,0);
        MallDetailPopup.setWindowAlpha(this, 0.5f);
        // Set after the popup is already showing. A dismiss always routes through
        // DocPopupDismissListener, which restores full brightness.
        popupWindow.setOnDismissListener(new DocPopupDismissListener(this));
        fileOpen.setOnClickListener(new DocPopupOpenClickListener(this,data,popupWindow));
    }

}
