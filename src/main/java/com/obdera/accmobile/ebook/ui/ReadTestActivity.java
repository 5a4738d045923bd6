/*
 * Runs a test screen for the readers: four buttons open an epub from assets, an epub from a raw
 * resource, the TXT reader, or download a fixed test book. onCreate registers the activity with
 * EventBus (onDestroy unregisters it), wires the buttons to listener classes that call back into
 * it, creates the MessageHandler whose callback forwards to handleDownloadMessage, and builds the
 * test book last. Download progress arrives in onEventMainThread, is filtered to that book, and is
 * passed on as a message code that handleDownloadMessage turns into a toast.
 */
package com.obdera.accmobile.ebook.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.download.book.BookDownloadUtils;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.epubread.ui.FolioActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;

import com.obdera.framework.util.MessageHandler;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReadTestActivity extends AppCompatActivity {

    private static final String TAG = ReadTestActivity.class.getSimpleName();
    /**
     * Storage Permissions variables
     */
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 下载控制器
     */
    private MessageHandler downloadController;
    /**
     * Test book built in initTestBook; it is null until onCreate has run, and download events are
     * matched against its id.
     */
    Book book;
    private String fileName;
    String txtPath;

    private void showDownloadFailedToast() {
        ToastUtils.showToast(this, "下载失败，请退出重试");
    }

    private void showDownloadSuccessToast() {
        ToastUtils.showToast(this, "电子书下载成功");
    }

    /**
     * Builds the external storage root plus a slash plus the config property downloadpath; returns
     * null when no SD card is mounted, which downloadEpub treats like an empty path.
     */
    private String getDownloadDirectory() {
        if (StorageUtils.isSdCardMounted()) {
            String downPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            downPath += ConfigManager.getInstance().getConfig().getProperty("downloadpath");
            return downPath;
        } else {
            return null;
        }
    }

    /**
     * Fixed test data: bookId "10" is what onEventMainThread compares incoming events with, and
     * fileName is read back from the book after setFileName, for downloadEpub to look for an old
     * copy.
     */
    private void initTestBook() {
        book = new Book();
        book.setBookId("10");
        book.setBookName("彷徨");
        book.setBookMajorName("qSo-3wgYBTzBm0bHPDlqs8eBPJUTIf8hpLRv1VGgl361kqMd3bByDU2AwA1pP9rqEDA4hnR3aGWuUDA3BfZV-g__");
        book.setBookUrl("http://img.ebook.example/ADVC/2017/0525/1495673656410-0.png");
        book.setDownloadUrl("http://img.ebook.example/ADVC/2017/0525/1495673652483-0.txt");
        book.setDownloadPath("/storage/emulated/0/accmobile/download");
        book.setIsBuy(2);
        book.setDisplayName(book.getBookName());
        book.setFileName(book.getBookMajorName());
        fileName = book.getFileName();
    }


    /**
     * Puts the book in the download queue and posts code 4 through downloadController to
     * handleDownloadMessage.
     */
    private void onDownloadComplete() {
        BookDownloadUtils.enqueueBook(book);
        downloadController.sendMessageWhat(4);
    }

    /**
     * 开始文件的下载
     */
    private void startDownloadTask() {
        BookDownloadUtils.startBookDownload(book);
    }

    /**
     * 处理下载消息，提示下载失败或成功
     */
    final void handleDownloadMessage(Message msg) {
        // Codes -1 and 4 share the failure toast, 8 shows the success toast, and any other code is
        // ignored.
        switch (msg.what) {
            case -1:
            case 4:
                showDownloadFailedToast();
                break;

            case 8:
                showDownloadSuccessToast();
                break;
        }
    }

    final void openEpub(FolioActivity.EpubSourceType epubSourceType, String assetName , int raw) {
        Intent intent = new Intent(this, com.obdera.accmobile.ebook.epubread.ui.FolioActivity.class);
        // The asset path key carries either the raw resource id as an int or the asset name as a
        // String; a raw value of 0 selects the name, as the asset listener does with "The Silver
        // Chair.epub".
        if (raw != 0) {
            intent.putExtra("com.epubreader.epub_asset_path", raw);
        } else {
            intent.putExtra("com.epubreader.epub_asset_path", assetName);
        }
        intent.putExtra("epub_source_type", epubSourceType);
        startActivity(intent);
    }

    final void downloadEpub(String downloadURL){

        try {
            // The URL is only checked for presence here; startDownloadTask downloads from the book
            // itself.
            if(StringUtils.isNotNull(downloadURL)){
                String downPath = getDownloadDirectory();
                if (!TextUtils.isEmpty(downPath)) {
                    // 先进行判断
                    String fileAbsolutePath = downPath + "/" + fileName;
                    File toFindFileDir = new File(fileAbsolutePath);
                    // Any file already at downPath/fileName is deleted before the download starts.
                    if (toFindFileDir.exists()) {
                        toFindFileDir.delete();
                    }
                    startDownloadTask();
                } else {
                    ToastUtils.showToast(this, "内存空间不足！");
                }
            }else{
                ToastUtils.showToast(this, "TXT地址为空，加载失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "文件加载失败了！");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // assest
        findViewById(R.id.bt_asset_read).setOnClickListener(
                new ReadTestAssetClickListener(this));
        // raw
        findViewById(R.id.bt_raw_read).setOnClickListener(
                new ReadTestRawClickListener(this));

        // TXT在线
        findViewById(R.id.bt_txt_read).setOnClickListener(
                new ReadTestTxtClickListener(this));

        // Epub下载的测试
        findViewById(R.id.btn_download).setOnClickListener(new ReadTestDownloadClickListener(this));
        downloadController = new MessageHandler(new ReadTestMessageCallback(this));
        // 初始化方法
        initTestBook();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscriber(tag = "2")
    public void onEventMainThread(DownloadRequest downloadRequest) {
        Book downloadBook = null;
        if (downloadRequest == null) {
            return;
        }
        // Index 0 skips this filter, so downloadBook stays null for it; every other index needs a
        // Book download whose id matches the test book, or the event is dropped.
        if (downloadRequest.index != 0) {
            if (downloadRequest.download == null || downloadRequest.download.getDownloadIndex() == null) {
                return;
            }
            if (downloadRequest.download instanceof Book) {
                downloadBook = (Book) downloadRequest.download;
            }
            if (downloadBook == null) {
                return;
            }
            if (!book.getBookId().equals(downloadBook.getBookId())) {
                return;
            }
        }
        Logger.debug(TAG, "DownloadReceiver cmd:" + downloadRequest.index + " baseFile: " + (downloadBook != null ? downloadBook.toString() : downloadBook));
        switch (downloadRequest.index) {
            case -1:
            case 4:
                Logger.debug(TAG, "DownloadBroadcastCMDConstants::下载失败");
                // Failure marks the book with status 4 before forwarding the code.
                book.setDownloadStatus(4);
                break;
            case 0:
                // Returns without forwarding index 0; onDownloadComplete posts its own code.
                onDownloadComplete();
                return;
            case 8:
                Logger.debug(TAG, "DownloadBroadcastCMDConstants::下载完成");
                BookDownloadUtils.syncProgress(book, downloadRequest.download, 1);
                break;
            // Unlisted indexes are dropped, so only -1, 4 and 8 reach the final send.
            default:
                return;
        }
        downloadController.sendMessageWhat(downloadRequest.index);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isPermissionGranted;

        switch (requestCode) {
            case 102:
                // Only the first result is checked, matching the single permission in
                // storagePermissions; request code 102 is the one both epub listeners use. A grant
                // opens nothing, so the user taps the button again.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;
                } else {
                    isPermissionGranted = false;
                }

                if (!isPermissionGranted) {
                    ToastUtils.showToastWithDuration(this, "Cannot open epub it needs storage access !", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
