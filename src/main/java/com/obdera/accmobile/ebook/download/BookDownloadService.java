/*
 * Runs queued book downloads one at a time inside an Android service and reports their progress. A
 * worker thread started in onCreate takes the head of the DownloadConstants queue, makes it the
 * current book and calls startDownloadFile, which blocks while one or two DownloadTask2 transfers
 * run (the book file and its companion). ProgressHandler is handed to every task and handles
 * message codes 5, 6, 7, 8 and -1 on the main thread. It merges the two parts' sizes into one
 * percentage, drives the notification, writes progress and completion through the DAO and
 * broadcasts cmd codes on the ebook download action. Broadcast receivers pause, stop or terminate
 * the tasks on command, on lost connectivity or on request.
 */
package com.obdera.accmobile.ebook.download;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.SplashActivity;
import com.obdera.accmobile.ebook.entity.BookStatus;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DeviceInfo;
import com.obdera.framework.util.FileUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

import app.download.DownloadNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("HandlerLeak")
public class BookDownloadService extends Service {
    private Context context;
    private List<DownloadTask2> downloadTasks; // 用于保存正在下载或等待下载的任务
    private ProgressHandler progressHandler;
    private CleanReceiver cleanReceiver;
    private DownloadDao downloadDao;
    private DownloadNotifier notification;
    private String userId;
    private CommandReceiver commandReceiver;
    private PauseReceiver pauseReceiver;
    private String bookTitle;
    /**
     * Starts at 4 so that the first progress message (which raises it to 5) writes to the database
     * at once; after that only every fifth progress message does.
     */
    private int updateCounter = 4;
    private Timer timer;
    /**
     * Notification percentage: 0 to 90 while downloading (percent scaled by 0.9), then raised by
     * the timer during the unzip phase.
     */
    private int progress = 0;
    /**
     * The book and record byte counts are kept apart so that case 5 can sum them into one combined
     * percentage; startDownloadFile also seeds them when one part is already in the database.
     */
    private int bookDownloadedSize;
    private int bookTotalSize;
    private int recordDownloadedSize;
    private int recordTotalSize;
    /**
     * Each flag is set when its own part finishes (case 8), and the whole download counts as
     * complete only when both are true.
     */
    private boolean bookCompleted = false;
    private boolean recordCompleted = false;
    /**
     * Set by a DownloadRunnable whose task threw; the polling loop in startDownloadFile stops
     * waiting as soon as it sees this.
     */
    private boolean downloadFailed = false;
    /**
     * Looper of the worker thread, kept so that onDestroy can quit it and let the thread's
     * Looper.loop return.
     */
    private volatile Looper workerLooper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        commandReceiver = new CommandReceiver();
        pauseReceiver = new PauseReceiver();
        cleanReceiver = new CleanReceiver();
        // Created here on the main thread with no looper argument, so the handler is bound to the
        // main looper and handleMessage runs there, not on the download threads.
        progressHandler = new ProgressHandler();
        downloadTasks = new CopyOnWriteArrayList<>();
        userId = DeviceInfo.getDeviceId(context);
        notification = DownloadNotifier
                .getInstance(context, SplashActivity.class, "下载",
                        R.drawable.ic_launcher);
        registerReceivers();
        // 获取数据库
        downloadDao = DownloadConstants.getDownloadDao();
        // The worker thread handles one book at a time: each startDownloadFile call returns only
        // when that book's transfers have ended or failed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                workerLooper = Looper.myLooper();
                List<BookStatus> statusList = DownloadConstants.getQueue();
                // The queue is read again after each book, so books added while one is downloading
                // are still picked up, and a queue cleared by stopAllDownloads ends the loop.
                for (; statusList.size() > 0; statusList = DownloadConstants.getQueue()) {
                    final BookStatus book = statusList.get(0);
                    DownloadConstants.setCurrentBook(book);
                    startDownloadFile();

                    DownloadConstants.removeFromQueue(book);
                    if (downloadTasks != null) {
                        try {
                            // i is decremented after each removal so that the element shifted into
                            // slot i is not skipped; this drops every task of the finished book,
                            // including duplicates.
                            for (int i = 0; i < downloadTasks.size(); i++) {
                                if (downloadTasks.get(i).getBookId()
                                        .equals(book.getBookId())) {
                                    downloadTasks.remove(i);
                                    i--;
                                }
                            }
                            // Pauses one second between books.
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Stops the service once the queue is empty; Looper.loop then keeps the thread
                // alive until onDestroy quits workerLooper.
                stopSelf();
                Looper.loop();

            }
        }).start();

    }

    /**
     * Downloads the current book synchronously on the calling worker thread. A TYPE_BOOK entry has
     * a main file and a companion file whose sizes are tracked separately; any other type is a
     * single file downloaded with the shorter DownloadTask2 constructor.
     */
    private void startDownloadFile() {
        BookStatus book = DownloadConstants
                .getCurrentBook();
        if (book != null) {
            DownloadTask2 imgtask = null;
            bookTitle = book.getTitle();
            String url = book.getUrl();

            // Without a storage root or a URL there is nowhere to save or nothing to fetch, so the
            // book is reported as failed and skipped.
            if (TextUtils.isEmpty(EbookUtils.getStoragePath())
                    || TextUtils.isEmpty(url)) {
                Logger.info("startDownloadFile",
                        "queue downloadBook = " + book.toString());
                onDownloadError(book.getBookId());
                return;
            }
            String filename = url.substring(url.lastIndexOf("/") + 1,
                    url.length());

            String path = EbookUtils.getStoragePath() + File.separator
                    + BookPaths.getBookFolder();

            Logger.info("startDownloadFile", "path = " + path + " downloadUrl = "
                    + url);
            Logger.info("startDownloadFile", "filename = " + filename);
            // 创建目录
            FileUtil.createDir(path);

            // With no connection nothing starts: the whole queue is stopped and the user sees a
            // toast.
            if (!NetworkUtil.isConnected(context)) {
                stopAllDownloads();
                ToastUtil.showToast(context, R.string.no_internet);
            } else {
                Logger.info(
                        "startDownloadFile",
                        "storage/sdcard0/ checkspace = "
                                + EbookUtils.hasEnoughSpace(context,
                                EbookUtils.getStoragePath()));
                // The space check uses the book folder path, while the log line above checks the
                // storage root.
                if (!EbookUtils.hasEnoughSpace(context, path)) {
                    stopAllDownloads();
                    EbookUtils.showTip(context,
                            R.drawable.tips_error,
                            "手机存储卡剩余空间不够,无法下载");
                    Logger.info("startDownloadFile",
                            "手机存储卡剩余空间不够,无法下载");
                    return;
                }
                try {
                    // For a book with a companion, a row already in the database means one of the
                    // two parts is stored; the type comparison below decides which part is still
                    // missing.
                    if (StringUtil.isNotEmpty(book.getType())
                            && book.getType().equals(
                            BookStatus.TYPE_BOOK)) {
                        BookStatus bookStatus = downloadDao.getBook(book
                                .getBookId());
                        if (bookStatus != null) {
                            int size = bookStatus.getSize();
                            // 书籍类型相同
                            if (bookStatus.getType().equals(book.getType())) {
                                bookDownloadedSize = size;
                                bookTotalSize = size;
                                bookCompleted = true;
                                String bookimgurl = book.getCompanion().getUrl();
                                String bookimgname = bookimgurl.substring(bookimgurl.lastIndexOf("/") + 1,
                                        bookimgurl.length());
                                imgtask = new DownloadTask2(book.getBookId(), book.getCompanion().getUrl(), path, bookimgname,
                                        4, progressHandler, context, userId, downloadDao, book.getCompanion().getType());
                                downloadTasks.add(imgtask);
                                imgtask.download();
                                imgtask.close();
                            } else {
                                recordDownloadedSize = size;
                                recordTotalSize = size;
                                recordCompleted = true;
                                imgtask = new DownloadTask2(book.getBookId(), url, path, filename,
                                        4, progressHandler, context, userId, downloadDao, book.getType());
                                downloadTasks.add(imgtask);
                                imgtask.download();
                                imgtask.close();
                            }
                        } else { // 如果书籍不存在数据库
                            // Neither part is stored: both are downloaded in parallel on their own
                            // threads, each with four as the same constructor argument used
                            // everywhere else.
                            DownloadTask2 rectask = new DownloadTask2(book.getBookId(), url, path,
                                    filename, 4,
                                    progressHandler, context, userId, downloadDao, book.getType());
                            String imgurl = book.getCompanion().getUrl();
                            String imgname = imgurl.substring(imgurl.lastIndexOf("/") + 1,
                                    imgurl.length());

                            DownloadTask2 imgtask2 = new DownloadTask2(book.getBookId(),
                                    book.getCompanion().getUrl(), path, imgname,
                                    4,
                                    progressHandler, context, userId, downloadDao, book.getCompanion().getType());
                            downloadTasks.add(rectask);
                            downloadTasks.add(imgtask2);
                            downloadFailed = false;
                            new Thread(new DownloadRunnable(rectask)).start();
                            new Thread(new DownloadRunnable(imgtask2)).start();
                            // Polls once a second until both tasks report not running, or until
                            // either DownloadRunnable sets downloadFailed after an exception.
                            while (!downloadFailed) { // 没出错
                                if (!(rectask.isRunning() || imgtask2.isRunning())) { // 两个任务都结束
                                    break;
                                }
                                Thread.sleep(1000);
                            }
                            rectask.close();
                            imgtask2.close();
                        }

                    } else {
                        // Any type other than TYPE_BOOK is a single file, fetched directly on this
                        // thread.
                        imgtask = new DownloadTask2(book.getBookId(), url, path, filename,
                                4,
                                progressHandler, context, userId, downloadDao);
                        downloadTasks.add(imgtask);
                        imgtask.download();
                        imgtask.close();
                    }
                } catch (Exception e) {
                    // Only imgtask is closed here, because the two-task branch keeps its tasks in
                    // local variables.
                    if (imgtask != null) {
                        imgtask.close();
                    }
                    onDownloadError(book.getBookId());
                }
            }
        }
    }

    /**
     * Pauses every task of the given book, clears the notification and broadcasts cmd -1 with the
     * book id. It is called from the worker thread, from download threads and from the handler.
     */
    private void onDownloadError(String bookid) {
        Logger.info("BookDownloadService", "downloadError bookId = " + bookid);
        if (downloadTasks != null) {
            for (int i = 0; i < downloadTasks.size(); i++) {
                if (downloadTasks.get(i).getBookId().equals(bookid)) {
                    downloadTasks.get(i).setPaused(true);
                }
            }
        }

        // The notification is cancelled even while another book's task may still be listed.
        notification.cancel();
        // 发送广播出现错误和清除任务
        Intent intent = new Intent();
        intent.setAction("com.obdera.accmobile.ebook.download");
        intent.putExtra("cmd", -1);
        intent.putExtra("bookid", bookid);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        stopAllDownloads();
        if (workerLooper != null) {
            workerLooper.quit();
        }
        // All four receivers registered in registerReceivers are unregistered here.
        unregisterReceiver(commandReceiver);
        unregisterReceiver(pauseReceiver);
        unregisterReceiver(networkReceiver);
        unregisterReceiver(cleanReceiver);
        commandReceiver = null;
        networkReceiver = null;
        downloadDao = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * msg.obj must be a Map holding at least "bookid" and "bookType", plus "downloadSize", "size"
     * and "percent" for code 5.
     */
    private class ProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int size;
            Intent intent = new Intent();
            @SuppressWarnings("unchecked")
            Map<String, Object> msgMap = (Map<String, Object>) msg.obj;
            String bookid = (String) msgMap.get("bookid");
            String bookType = (String) msgMap.get("bookType");
            // Falls back to a new database object when the DAO is missing.
            if (downloadDao == null) {
                downloadDao = new DownloadDatabase(context);
            }

            switch (msg.what) {
                // 进度变化
                case 5:
                    // Progress message. For a two-part book the part named by bookType updates its
                    // own counters and the percentage is recomputed over both parts, e.g. book
                    // 30/100 and record 10/50 give 40/150, that is 26 percent. An empty or default
                    // type uses the message's own values.
                    int downloadSize = (Integer) msgMap.get("downloadSize");

                    size = (Integer) msgMap.get("size");
                    int percent = (Integer) msgMap.get("percent");
                    if (StringUtil.isNotEmpty(bookType)) {
                        if (!BookStatus.TYPE_DEFAULT.equals(bookType)) {
                            if (BookStatus.TYPE_BOOK.equals(bookType)) {
                                bookDownloadedSize = downloadSize;
                                bookTotalSize = size;
                            } else if (BookStatus.TYPE_RECORD.equals(bookType)) {
                                recordDownloadedSize = downloadSize;
                                recordTotalSize = size;
                            }
                            downloadSize = bookDownloadedSize
                                    + recordDownloadedSize;

                            size = bookTotalSize + recordTotalSize;

                            percent = (int) ((float) downloadSize / size * 100);

                            // Until both totals are known the combined value would describe only
                            // one part, so the message is dropped without touching the
                            // notification or the broadcast.
                            if (bookTotalSize == 0 || recordTotalSize == 0) {
                                Logger.debug(this.getClass().getSimpleName(),
                                        "sizeFile " + bookTotalSize);
                                break;
                            } else {
                                Logger.debug(this.getClass().getSimpleName(),
                                        "文件总大小：：" + size);
                                Logger.debug(this.getClass().getSimpleName(),
                                        "下载总大小：：" + downloadSize);
                            }
                        }
                    }

                    Logger.debug(this.getClass().getSimpleName(), "下载进度：：" + percent);
                    // Scaled so that downloads fill at most 90 percent, e.g. 26 becomes 23 (23.4
                    // truncated), leaving the rest for the unzip phase.
                    progress = (int) (percent * 0.9f);
                    notification
                            .updateProgress(progress,
                                    bookTitle);
                    // Once downloadSize reaches size, no progress broadcast or database write is
                    // made; completion is reported through code 8.
                    if (downloadSize < size) {
                        BookStatus book = DownloadConstants
                                .getCurrentBook();
                        book.setDownloadSize(downloadSize);

                        // With the counter starting at 4, writes happen on the 1st, 6th, 11th
                        // message and so on.
                        updateCounter++;
                        if (updateCounter > 4) {
                            // 更新数据库
                            downloadDao.updateDownloadSize(bookid, downloadSize);
                            updateCounter = 0;
                        }

                        intent.setAction("com.obdera.accmobile.ebook.download");
                        intent.putExtra("cmd", 5);
                        intent.putExtra("bookid", bookid);
                        intent.putExtra("downloadSize", downloadSize);
                        intent.putExtra("size", size);
                        intent.putExtra("percent", progress);
                        sendBroadcast(intent);
                    }
                    break;
                // 解压中
                case 6:
                    // Unzip-started message. For a two-part book it is acted on only when both
                    // parts' byte counts equal their known totals; the condition below rejects the
                    // other three combinations.
                    if (StringUtil.isNotEmpty(bookType)) {
                        if (!BookStatus.TYPE_DEFAULT.equals(bookType)) {
                            boolean isBookCompleted = bookTotalSize != 0
                                    && bookDownloadedSize == bookTotalSize;
                            boolean isRecordCompleted = recordTotalSize != 0
                                    && recordDownloadedSize == recordTotalSize;
                            if ((isBookCompleted && !isRecordCompleted)
                                    || (!isBookCompleted && isRecordCompleted)
                                    || (!isBookCompleted && !isRecordCompleted)) {
                                return;
                            }
                        }
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    // After one second and then every two seconds, progress is raised by one and
                    // broadcast as cmd 5. The timer runs on its own thread and reuses this intent
                    // and bookid.
                    timer = new Timer();
                    TimerTask timerTask = new TimerTask() {

                        @Override
                        public void run() {
                            progress++;
                            notification.updateProgress(
                                    progress,
                                    bookTitle);
                            Logger.debug("main", "定时任务执行::" + progress);
                            // Caps the broadcast value at 98: at 98 the next run notifies 99,
                            // resets to 98 and broadcasts 98.
                            if (progress >= 99) {
                                progress = 98;
                            }
                            intent.setAction("com.obdera.accmobile.ebook.download");
                            intent.putExtra("cmd", 5);
                            intent.putExtra("bookid", bookid);
                            intent.putExtra("percent", progress);
                            sendBroadcast(intent);
                        }
                    };
                    timer.scheduleAtFixedRate(timerTask, 1000, 2000);
                    Logger.debug("BookDownloadService", "解压中");
                    intent.setAction("com.obdera.accmobile.ebook.download");
                    intent.putExtra("cmd", 6);
                    intent.putExtra("bookid", bookid);
                    sendBroadcast(intent);
                    break;
                // 解压失败
                case 7:
                    // Unzip failed: the book's tasks are dropped, cmd 7 is broadcast, the progress
                    // timer stops and the part counters are reset for the next book.
                    Logger.debug("BookDownloadService", "文件解压失败");
                    if (downloadTasks != null) {
                        for (int i = 0; i < downloadTasks.size(); i++) {
                            if (downloadTasks.get(i).getBookId()
                                    .equals(bookid)) {
                                downloadTasks.remove(i);
                                i--;
                            }
                        }
                    }
                    // 发送广播出现错误和清除任务
                    intent.setAction("com.obdera.accmobile.ebook.download");
                    intent.putExtra("cmd", 7);
                    intent.putExtra("bookid", bookid);
                    sendBroadcast(intent);

                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    resetProgress();
                    break;
                // 完成
                case 8:
                    // Completion message. For a two-part book each part is recorded as complete in
                    // the database, and the whole book is marked completed only after both flags
                    // are set, i.e. on the second code 8 message.
                    if (StringUtil.isNotEmpty(bookType)) {
                        if (!BookStatus.TYPE_DEFAULT.equals(bookType)) {
                            if (BookStatus.TYPE_BOOK.equals(bookType)) {
                                bookCompleted = true;
                            } else {
                                recordCompleted = true;
                            }

                            Logger.info(
                                    BookDownloadService.class.getSimpleName(),
                                    "DownloadBroadcastCMDConstants.COMPLETED , bookCompleted = "
                                            + bookCompleted
                                            + ", recordCompleted = "
                                            + recordCompleted);
                            downloadDao.updateCompletedType(bookid, bookType);

                            if (!bookCompleted || !recordCompleted) {
                                return;
                            }
                        }
                    }

                    Logger.debug("BookDownloadService", "下载并解压完成");
                    // Marks the whole book as complete in the DAO, then clears the notification,
                    // broadcasts cmd 8 and stops the unzip timer before resetting the counters.
                    downloadDao.setCompleted(bookid);
                    notification.cancel();
                    intent.setAction("com.obdera.accmobile.ebook.download");
                    intent.putExtra("cmd", 8);
                    intent.putExtra("bookid", bookid);
                    sendBroadcast(intent);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    resetProgress();
                    break;
                // 出现异常
                case -1:
                    // Download error: reports the failure through onDownloadError, stops the timer
                    // and resets the counters; it then falls through into default, which does
                    // nothing.
                    Logger.debug("BookDownloadService", "下载出错");
                    onDownloadError(bookid);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    resetProgress();
                default:
                    break;
            }

        }
    }

    /**
     * Clears the per-book part counters and completion flags; progress and updateCounter keep
     * their values, and progress is overwritten by the next code 5 message.
     */
    private void resetProgress() {
        bookDownloadedSize = 0;
        recordDownloadedSize = 0;
        bookTotalSize = 0;
        recordTotalSize = 0;
        bookCompleted = false;
        recordCompleted = false;
    }

    /**
     * Runs one task on its own thread; on an exception it stops the task, raises downloadFailed so
     * that the polling loop in startDownloadFile ends, and reports the book as failed.
     */
    private class DownloadRunnable implements Runnable {

        private DownloadTask2 task;

        public DownloadRunnable(DownloadTask2 task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.download();
            } catch (Exception e) {
                task.setRunning(false);
                task.stop();
                downloadFailed = true;
                onDownloadError(task.getBookId());
                Logger.debug(this.getClass().getSimpleName(), e.toString());
            }
        }
    }

    private void registerReceivers() {
        // The command receiver listens on the same action this service broadcasts on, so it also
        // receives its own progress and status broadcasts.
        IntentFilter cmdFilter = new IntentFilter();
        cmdFilter.addAction("com.obdera.accmobile.ebook.download");
        registerReceiver(commandReceiver, cmdFilter);

        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, netFilter);

        IntentFilter pauseFilter = new IntentFilter();
        pauseFilter.addAction("pauseFileDownloader");
        registerReceiver(pauseReceiver, pauseFilter);

        IntentFilter cleanFilter = new IntentFilter();
        cleanFilter.addAction("cleanFileDownloader");
        registerReceiver(cleanReceiver, cleanFilter);
    }

    final class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // A missing cmd reads as -1, which no case matches; only cmd 4, a pause of one book's
            // tasks, is acted on.
            int tag = intent.getIntExtra(
                    "cmd", -1);
            switch (tag) {
                case 4:
                    // 暂停当前下载任务
                    String bookid = intent.getStringExtra("bookid");
                    if (downloadTasks != null) {
                        for (int i = 0; i < downloadTasks.size(); i++) {
                            if (downloadTasks.get(i).getBookId().equals(bookid)) {
                                downloadTasks.get(i).setPaused(true);
                            }
                        }
                    }
                    break;
            }
        }
    }

    final class PauseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any pause broadcast stops the whole queue, not one book.
            BookDownloadService.this.stopAllDownloads();
        }
    }

    /**
     * Marks every queued book with status 4 in the database, pauses the running tasks, empties the
     * queue and broadcasts cmd 0.
     */
    private void stopAllDownloads() {
        List<BookStatus> list = DownloadConstants.getQueue();
        // With an empty queue there is nothing to mark or announce, but the notification is still
        // cancelled below.
        if (list != null && list.size() > 0) {
            for (BookStatus book : list) {
                downloadDao.updateStatus(book.getBookId(),
                        4);
            }
            if (DownloadConstants.getCurrentBook() != null) {
                if (downloadTasks != null) {
                    for (DownloadTask2 task : downloadTasks) {
                        task.setPaused(true);
                    }
                }
            }
            // Clearing the queue means the worker loop in onCreate has no next book once the
            // current one returns.
            DownloadConstants.clearQueue();
            // 发送广播
            Intent intent = new Intent();
            intent.setAction("com.obdera.accmobile.ebook.download");
            intent.putExtra("cmd", 0);
            sendBroadcast(intent);
        }
        notification.cancel();
    }

    /**
     * Reacts only to connectivity loss, by stopping every download; regaining the connection
     * restarts nothing.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNetWorkAvailable = EbookUtils.isNetworkConnected(context);

            if (!isNetWorkAvailable) {// 断开网络
                // 1.暂停当前下载任务
                stopAllDownloads();
            }
        }
    };

    /**
     * Terminates every listed task while a current book is set and stops the unzip progress timer;
     * unlike a pause, the queue and the database status are not changed here.
     */
    final class CleanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 终止当前下载任务
            if (DownloadConstants.getCurrentBook() != null) {
                if (downloadTasks != null) {
                    for (DownloadTask2 task : downloadTasks) {
                        task.terminate();
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                }
            }
        }
    }
}
