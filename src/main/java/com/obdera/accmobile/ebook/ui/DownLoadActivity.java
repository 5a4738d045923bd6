/*
 * Runs a download screen for one hard-coded book entry, which is built in onCreate from a book id
 * and a download URL made from the "courseapi" config property. A click passes that entry to
 * handleBookClick, which checks the book type, the presale flag and the download URL. It then
 * routes on the status code to the DownloadManager helpers or to ReadActivity. Each helper finds
 * its entries in bookList by id, sets a new status code on the shared BookStatus object and hands
 * that object to DownloadManager. The button text shows the progress worked out from that same
 * status object.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.download.DownloadManager;
import com.obdera.accmobile.ebook.entity.BookEntity;
import com.obdera.accmobile.ebook.entity.BookStatus;
import com.obdera.accmobile.ebook.service.BookService;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate before anything else reads it; the network checks, toasts
     * and the reader Intent all use it.
     */
    private Context context;
    /**
     * Holds the entries the download helpers search by id; onCreate adds exactly one.
     */
    private List<BookEntity> bookList = new ArrayList<>();
    private DownloadManager downloadManager;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {

            }
            super.handleMessage(message);
        }
    };

    /**
     * Scales the downloaded fraction to at most 90, e.g. 50 of 200 bytes gives 0.25 * 100 * 0.9 =
     * 22.5, truncated to 22. A zero total returns 0 without dividing, and a downloaded size at or
     * above the total also leaves 0.
     */
    private int calculateProgress(com.obdera.accmobile.ebook.entity.BookStatus status) {
        int progress = 0;
        if (status.getTotalSize() != 0) {
            float temp = status.getDownloadedSize();
            float temp2 = status.getTotalSize();
            if (temp < temp2) {
                float multiple = temp / temp2;
                progress = (int) (multiple * 100f * 0.9f);

            }
            if (progress < 0) {
                progress = 0;
            }
        }
        return progress;
    }

    /**
     * Acts only when Wi-Fi is connected or no save path is recorded yet. Type 0 starts the
     * download and type 4 goes through pauseDownload; any other type does nothing. Both calls use
     * the fixed id "2066", not the id of e.
     */
    private void showDownloadHint(BookEntity e, int type) {
        if (NetworkUtil.isWifiConnected(this) || e.getBookStatus().getSavePath() == null) {

            if (type == 0) {
                Logger.log("BookshelfActivity", "没有下载");
                startDownload("2066");
            } else if (type == 4) {
                Logger.log("BookshelfActivity", "继续下载");
                pauseDownload("2066");
            }

        }
    }

    /**
     * With a network, every entry whose id equals bookId is marked status 2 and passed to
     * downloadManager.download, so duplicate ids each start a task. A null bookId matches nothing.
     */
    private void startDownload(String bookId) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (bookList != null && !bookList.isEmpty()) {
                for (BookEntity b : bookList) {
                    if (bookId != null && bookId.equals(b.getBookId())) {
                        b.getBookStatus().setStatus(2);
                        downloadManager.download("", b.getBookStatus(), 0);
                    }
                }
            }

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }


    }

    /**
     * Marks matching entries status 4 and calls downloadManager.pause; handleBookClick reaches
     * this for a book in status 2.
     */
    private void continueDownload(String bookId) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (bookList != null && !bookList.isEmpty()) {
                for (BookEntity b : bookList) {
                    if (bookId != null && bookId.equals(b.getBookId())) {
                        b.getBookStatus().setStatus(4);
                        downloadManager.pause("", b.getBookStatus());
                    }
                }
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }


    }

    /**
     * Marks matching entries status 2 and calls downloadManager.resume; showDownloadHint reaches
     * this for a book in status 4.
     */
    private void pauseDownload(String bookId) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (bookList != null && !bookList.isEmpty()) {
                for (BookEntity b : bookList) {
                    if (bookId != null && bookId.equals(b.getBookId())) {
                        b.getBookStatus().setStatus(2);
                        downloadManager.resume("", b.getBookStatus(), 0);
                    }

                }
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }


    }


    /**
     * A null book, a presale book or a missing download URL stops here with a log or toast. Book
     * types other than empty or "1" are only logged.
     */
    public void handleBookClick(BookEntity e) {
        if (e == null) {
            Logger.log("DownLoadActivity", "图书信息获取失败 请重试");
        } else if (StringUtil.isEmpty(e.getBookType()) || "1".equals(e.getBookType())) {
            // String.valueOf lets the check match whether the flag is stored as a number or as
            // text.
            if ("1".equals(String.valueOf(e.getPresaleFlag()))) {
                Logger.log("DownLoadActivity", "您好，此书为预售书籍,尚未发布哦, 相关动态请及时关注官网");
                return;
            }
            if (e.getBookStatus() != null) {
                if (StringUtil.isEmpty(e.getBookStatus().getDownloadUrl())) {
                    ToastUtil.show(context, "该图书下载地址获取失败, 请重新进入程序尝试下载",
                            1);
                    Logger.log("DownLoadActivity", "该图书下载地址获取失败, 请重新进入程序尝试下载");
                    return;
                }

                int status = e.getBookStatus().getStatus();
                // Status codes as handled here: 0 starts, 4 resumes, 1 opens the reader and 2
                // pauses; any other code is ignored.
                switch (status) {
                    case 0:
                        Logger.log("BookshelfActivity", "没有下载");
                        showDownloadHint(e, 0);
                        break;
                    case 4:
                        Logger.log("BookshelfActivity", "继续下载");
                        showDownloadHint(e, 4);
                        break;
                    case 1:
                        Logger.log("BookshelfActivity", "图书已经下载完成 点击进入阅读界面");
                        openReader(e.getBookId(), e.getBookName(), true, e.getBookPrice());
                        break;
                    case 2:
                        Logger.log("BookshelfActivity", "下载中");
                        continueDownload(e.getBookId());
                        break;
                    default:
                        break;
                }
            } else if (e.getBookStatus() == null) {
                ToastUtil.show(context, "该图书下载地址获取失败, 请重新进入程序",
                        1);
                Logger.log("DownLoadActivity", "该图书下载地址失败, 请重新进入程序");
            } else {
                openReader(e.getBookId(), e.getBookName(), true, e.getBookPrice());
            }
        } else {
            Logger.log("DownLoadActivity", "套餐不能进行相关操作");
        }

    }

    /**
     * 打开阅读界面
     */
    public void openReader(String bookID, String bookName, boolean isRefresh, String bookPrice) {
        Intent in = new Intent(context, ReadActivity.class);
        in.putExtra("bookId", bookID);
        // bookPrice must be numeric text, because Double.parseDouble throws on null or non-numeric
        // input before the activity starts.
        double b = Double.parseDouble(bookPrice);
        in.putExtra("bookPrice", b);
        // The isRefresh argument is sent under the "isBuy" key.
        in.putExtra("isBuy", isRefresh);
        in.putExtra("bookName", bookName);

        startActivity(in);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        context = this;
        // Must be set before any click, since the download helpers call it without a null check.
        downloadManager = DownloadManager.getInstance(this);
        BookService bookService = new BookService(this);
        BookEntity bookEntity = new BookEntity();
        bookEntity.setBookId("2066");
        BookStatus bookStatus = new BookStatus();
        bookStatus.setBookId("2066");
        bookStatus.setFileId("236");
        bookEntity.setBookStatus(bookStatus);
        bookEntity.getBookStatus().setBookId("2066");
        // The URL is the "courseapi" property followed by a fixed path that ends in the file id
        // "236" and ".zip".
        bookEntity.getBookStatus().setDownloadUrl(ConfigManager.getInstance().getProperty("courseapi")+ "/StaticPage/ebook/3/123/" + "236" + ".zip");
        bookList.add(bookEntity);

        Button downBtn = (Button) findViewById(R.id.btn_down_load);
        // Shows the progress number as the button text, e.g. 22.
        downBtn.setText(calculateProgress(bookEntity.getBookStatus()) + "");
    }

    public void onDownLoadClick(View view) {
        // Uses the first entry, which after onCreate is the only one.
        handleBookClick(bookList.get(0));

    }
}
