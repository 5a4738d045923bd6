/*
 * Shows the signed-in user's e-book shelf in a three-column grid. When the device is online and
 * the user is logged in, it loads the shelf from the server. Otherwise it reads the local shelf
 * database. Server data flows through loadPurchasedBooks, onBookListLoaded, downloadBookIds and
 * requestDownloadUrls; these write the list to the database and then read the shelf back into the
 * bookList field. bookList is shared state: the adapter draws it, click handlers index into it,
 * and the download methods and DownloadReceiver change the BookStatus of its entries, then post
 * message 15 to uiHandler to redraw. onAttach must set context before onCreate and initView use
 * it, and onDestroy undoes the receiver and EventBus registrations.
 */
package com.obdera.accmobile.ebook.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.statistics.StatisticsAgent;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.adapter.shelf.BookShelfAdapter;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.ebook.db.BookRecordDao;
import com.obdera.accmobile.ebook.db.BookShelfDao;
import com.obdera.accmobile.ebook.download.DownloadConstants;
import com.obdera.accmobile.ebook.download.DownloadHelper;
import com.obdera.accmobile.ebook.download.DownloadManager;
import com.obdera.accmobile.ebook.entity.BookEntity;
import com.obdera.accmobile.ebook.entity.BookStatus;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.entity.wrapper.BookListWrapper;
import com.obdera.accmobile.ebook.net.request.BookUrlRequest;
import com.obdera.accmobile.ebook.net.request.PurchasedBookRequest;
import com.obdera.accmobile.ebook.net.url.UrlConstants;
import com.obdera.accmobile.ebook.txtread.ReadTxtActivity;
import com.obdera.accmobile.ebook.ui.BookShelfIsbuyActivity;
import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.ebook.ui.FreeBookDetailsActivity;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.jijiao.view.LoadingDialog;
import com.obdera.accmobile.ebook.utils.RecommendLoader;
import com.obdera.accmobile.exam.newexam.ui.dialog.ConfirmDialog;
import com.obdera.accmobile.login.event.LoginEvent2;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.builder.DataCallBack;
import com.obdera.framework.data.callback.DataResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.BlankUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The type parameter S is only passed on to EbookUtils and to the request callbacks; the fragment
 * itself never reads an S value.
 */
public class BookShelfFragment<S> extends BaseFragment2 {
    /**
     * Holds the fragment most recently built by newInstance; each call overwrites it.
     */
    private static BookShelfFragment instance;
    /**
     * Starts a purchase from the Buy item of the book menu; created in initView.
     */
    private EbookUtils<S> purchaseHelper;
    /**
     * Set to the host activity in onAttach. Dialogs, toasts, DAOs and preferences all use it, so
     * none of them may be built before onAttach runs.
     */
    Context context;
    /**
     * Stays null until a load finds at least one book. Load paths create it on first use and call
     * refresh afterwards.
     */
    BookShelfAdapter adapter;
    private RelativeLayout errorLayout;
    /**
     * The list the adapter shows. Click positions index into it, and download handlers change its
     * entries' BookStatus in place before posting a redraw.
     */
    private ArrayList<BookEntity> bookList;
    /**
     * Holds the book whose menu was opened last. The menu's click handlers and getMsg read it
     * after onBookMenu has returned.
     */
    private BookEntity selectedBook;
    private LoadingDialog loadingDialog;
    /**
     * When true, requestDownloadUrls refreshes the existing adapter instead of creating one, and
     * then sets it back to false.
     */
    private boolean needsRefresh;// 是否要刷新adapter
    private RelativeLayout isbuyLayout;
    private TextView isbuyCount;
    String logTag = "BookshelfActivity";
    /**
     * Same DAO class as shelfDao, over the same context; both are built in initView. This one
     * handles shelf rows, read times and download state.
     */
    private BookShelfDao bookDao;
    /**
     * Stores the download URLs the server returns for bought books, keyed by user id.
     */
    private DownloadHelper downloadHelper;
    private TextView recommendSkipView;
    private TextView recommendView;
    private RelativeLayout recommendLayout;
    /**
     * Preferences file "recommend". Its key "first" becomes true once the recommendation panel is
     * skipped, and from then on showRecommendSection keeps the panel hidden.
     */
    private SharedPreferences preferences;
    private RecyclerView recommendRecycler;
    private RecommendLoader recommendLoader;
    private TextView errorText;
    /**
     * Created, together with receiverFilter, only on the first registerDownloadReceiver call;
     * later calls register the same objects again.
     */
    private DownloadReceiver downloadReceiver;
    private IntentFilter receiverFilter;
    private LRecyclerView bookRecycler;
    /**
     * 打开来源，为0时不显示推荐
     */
    private int fromType;
    /**
     * Used to read each book's stored order type and to count shelf rows for the bought-books
     * badge.
     */
    private BookShelfDao shelfDao;
    /**
     * Taken from DownloadManager.getInstance in loadBooks or getDownloadManager. The receiver and
     * the start, pause and resume methods need it to be set first.
     */
    private DownloadManager downloadManager;
    private TextView recommendCountView;

    /**
     * 实例化该Fragment
     */
    public static BookShelfFragment newInstance(int type) {
        // Puts type under "from"; onCreate reads it back into fromType, with 0 as the default,
        // which turns the recommendation panel off.
        instance = new BookShelfFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", type);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Receives broadcasts on the download action. Each "cmd" value becomes a state change on the
     * matching bookList entry, usually followed by message 15 to redraw. The state codes used are
     * 0 not downloaded, 1 complete, 2 downloading and 4 paused, as onBookClicked's log messages
     * name them.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent arg1) {
            // An intent without "cmd" falls into case -1 and is treated as a failed download.
            int cmd = arg1.getIntExtra("cmd", -1);
            String bookID = arg1.getStringExtra("bookid");
            int percent = arg1.getIntExtra("percent", 0);
            int size = arg1.getIntExtra("size", 0);
            int downloadSize = arg1.getIntExtra("downloadSize", 0);
            switch (cmd) {
                // Failure pauses the default-tag queue. The book goes to state 0 if no bytes
                // arrived, so the next tap calls startDownload. If some bytes arrived it goes to
                // state 4, so the next tap resumes. For example, downloadSize 0 gives 0, and
                // downloadSize 5120 gives 4.
                case -1:
                    Logger.debug(logTag, "DownloadBroadcastCMDConstants::下载失败");
                    try {
                        downloadManager.pause("", DownloadConstants.getDefaultTag());
                        if (downloadSize == 0) {
                            updateBookState(bookID, 0);
                        } else {
                            updateBookState(bookID, 4);
                        }

                        downloadManager.removeTask(bookID);
                        uiHandler.sendEmptyMessage(15);//download end download fail
                        EbookUtils.showToast(context, R.drawable.tips_error, R.string.service_error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Progress updates only while an adapter exists. The adapter moves the row's
                // percent, and the entry's status records downloaded and total bytes; no redraw
                // message is posted.
                case 5:
                    // 更新下载进度
                    Logger.debug(getClass().getSimpleName(), "下载进度：：" + percent);
                    if (adapter != null) {
                        adapter.updateProgress(bookID, percent);
                        updateBookProgress(bookID, 2, downloadSize, size);
                    }
                    break;
                // Completion drops the task, stores the finish time in the shelf table and sets
                // state 1, so the next tap opens the reader.
                case 8:
                    Logger.debug("BookshelfActivity", "DownloadBroadcastCMDConstants::下载完成");
                    // 单本书下载完成
                    downloadManager.removeTask(bookID);
                    bookDao.updateDownloadTime(bookID, DateUtil.now());// 下载完成后记录下载完成时间
                    updateBookState(bookID, 1);
                    uiHandler.sendEmptyMessage(15);//download complete download finish
                    break;
                case 6:
                    // 解压
                    Logger.debug("BookshelfActivity", "DownloadBroadcastCMDConstants::解压中");
                    break;
                // Unpack failure sets state 0. findBookById also sets the status to 0 before it is
                // passed to addTask, and the task with that id is then removed.
                case 7:
                    // 下载完成后 解压失败
                    Logger.debug("BookshelfActivity", "DownloadBroadcastCMDConstants::文件解压失败");
                    updateBookState(bookID, 0);// 解压失败后的处理
                    downloadManager.addTask(findBookById(bookID));// 重新加入下载队列
                    downloadManager.removeTask(bookID);
                    uiHandler.sendEmptyMessage(15);//download error uncompressing download fail
                    break;
                // Marks every book the manager lists as paused (4) and posts a redraw. It then
                // resets the manager, so getTaskIds is read before the reset.
                case 0:
                    resetDownloadStates();
                    downloadManager.reset();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The list argument is not read; clicks resolve positions against the bookList field, so it
     * must match the adapter's order.
     */
    private void bindAdapterListeners(final BookShelfAdapter adapter, ArrayList<BookEntity> list) {
        // One listener serves the whole grid: a tap goes to onBookClicked and the menu action
        // opens the details, buy and delete dialog.
        adapter.setOnBookActionListener(new BookShelfAdapter.OnBookActionListener() {
            @Override
            public void onBookClick(int position) {
                // Positions past the end are ignored. With three books, position 3 does nothing,
                // which guards against stale positions after the list shrinks.
                if (bookList != null && bookList.size() > 0) {
                    if (position <= (bookList.size() - 1)) {
                        BookEntity book = bookList.get(position);
                        onBookClicked(book);
                        String name = "";
                        if (book != null) {
                            // isBuy codes, as the name suffixes show: 0 not bought, 1 bought, 2
                            // free.
                            if (book.getIsBuy() == 0) {
                                name = book.getProductName() + "-未购买";
                            } else if (book.getIsBuy() == 1) {
                                name = book.getProductName() + "-已购买";
                            } else if (book.getIsBuy() == 2) {
                                name = book.getProductName() + "-免费图书";
                            }
                        }
                    }
                }
            }

            @Override
            public void onBookMenu(int position) {
                // The menu resolves positions against the bookList field, the list the adapter
                // shows.
                List<BookEntity> bookList = BookShelfFragment.this.bookList;
                if (bookList != null && bookList.size() > 0) {
                    if (position <= (bookList.size() - 1)) {
                        // Stored in the field rather than a local because the three item handlers
                        // below, and getMsg, read it later. Opening another menu replaces it.
                        selectedBook = bookList.get(position);
                        if (selectedBook != null) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(
                                    context);
                            View view = View.inflate(context, R.layout.bookshelf_dialog_item, null);
                            TextView tvtile = (TextView) view.findViewById(R.id.dialog_title);
                            TextView tvdetails = (TextView) view.findViewById(R.id.dialog_details);
                            TextView tvbuy = (TextView) view.findViewById(R.id.dialog_buy);
                            TextView tvdel = (TextView) view.findViewById(R.id.dialog_delete);
                            // The Buy item stays visible only for isBuy 0.
                            if (selectedBook.getIsBuy() == 1 || selectedBook.getIsBuy() == 2) {
                                tvbuy.setVisibility(View.GONE);
                            }
                            tvtile.setText(selectedBook.getProductName());
                            builder.setView(view);
                            // show() returns the dialog so that each item handler can dismiss it
                            // after acting.
                            final AlertDialog dialog = builder.show();

                            tvdetails.setOnClickListener(new View.OnClickListener() {// 详情
                                        @Override
                                        public void onClick(View v) {
                                            ClickTracker.onClick(v);
                                            // Free books open FreeBookDetailsActivity with ids as
                                            // strings. Other books open DetailsActivity, where
                                            // productId is parsed with Integer.parseInt, so the
                                            // product id must be numeric.
                                            if (selectedBook.getIsBuy() == 2) {
                                                Intent intent = new Intent(getActivity(),
                                                        FreeBookDetailsActivity.class);
                                                intent.putExtra("typeID",
                                                        String.valueOf(selectedBook.getTypeId()));
                                                intent.putExtra("productID",
                                                        String.valueOf(selectedBook.getProductId()));
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getActivity(),
                                                        DetailsActivity.class);
                                                intent.putExtra("isBook", 1);
                                                intent.putExtra("productID",
                                                        Integer.parseInt(selectedBook.getProductId()));
                                                intent.putExtra("isbuy", selectedBook.getIsBuy());
                                                intent.putExtra("eduSubjectID",
                                                        selectedBook.getEduSubjectId());
                                                startActivity(intent);
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                            );
                            tvbuy.setOnClickListener(new View.OnClickListener() {// 购买
                                        @Override
                                        public void onClick(View arg0) {
                                            ClickTracker.onClick(arg0);
                                            // Logged-out users only get the login prompt.
                                            // Otherwise a one-entry map is built: product 1024
                                            // gives key "id1024" mapped to JsonBean(1, 1024), and
                                            // it is passed to purchase with the book's purchase
                                            // info.
                                            if (AppConfig.isLogin()) {
                                                JsonBean bean = new JsonBean(1,
                                                        Integer.parseInt(selectedBook.getProductId()));
                                                HashMap<String, com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean> map = new HashMap<String, com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean>();
                                                map.put("id" + Integer.parseInt(selectedBook.getProductId()), bean);
                                                purchaseHelper.purchase(map, getActivity(), selectedBook.getPurchaseInfo(), 1);
                                            } else {
                                                EbookUtils.showLoginPrompt(context);
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                            );
                            tvdel.setOnClickListener(new View.OnClickListener() {// 删除
                                        @Override
                                        public void onClick(View arg0) {
                                            ClickTracker.onClick(arg0);
                                            // A bought book keeps its shelf row. A record with
                                            // first argument "0" and the book's end date is
                                            // stored, the row is marked by markDownloading, and
                                            // the book is cached on a background thread. Other
                                            // books have their state reset and their row deleted.
                                            if (selectedBook.getIsBuy() == 1) {
                                                bookDao.insertBookRecord("0",
                                                        selectedBook.getIsBuy(),
                                                        AppConfig.getUid(),
                                                        selectedBook.getProductId(),
                                                        selectedBook.getEndDate());
                                                bookDao.markDownloading(selectedBook.getProductId());
                                                updateBookInBackground(selectedBook);
                                            } else {
                                                bookDao.resetBookState(selectedBook.getProductId());
                                                bookDao.deleteBook(selectedBook.getProductId());
                                            }

                                            // The shelf is read again from the database for the
                                            // current user, so the field and the adapter both hold
                                            // the post-delete list.
                                            BookShelfFragment.this.bookList = (ArrayList<BookEntity>) queryLocalBooks();
                                            adapter.refresh(BookShelfFragment.this.bookList, errorLayout);
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理下载点击
     */

    private void handleBookDownloadClick(final BookEntity book, final int status) {
        // The id is copied into a final local so the confirm callback can use it after this method
        // returns.
        final String bookId = book.getProductId();
        // The download runs at once on Wi-Fi or when the status carries no download info.
        // Otherwise a confirm dialog appears and only Confirm acts. Status 0 starts and 4 resumes;
        // any other status does nothing in either branch.
        if (NetworkUtil.isWifi(getContext()) || book.getStatus().getDownloadInfo() == null) {
            if (status == 0) {
                Logger.info("BookshelfActivity", "没有下载");
                startDownload(book.getProductId());
            } else if (status == 4) {
                Logger.info("BookshelfActivity", "继续下载");
                resumeDownload(book.getProductId());
            }
        } else {
            // 显示非wifi环境下点击下载 弹出框
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle("温馨提示", 0);
            dialog.setMessage("当前为非WiFi环境下，是否继续下载？", 0);
            dialog.setPositiveText("确定", 0);
            dialog.setNegativeText("取消", 0);
            dialog.setListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    if (status == 0) {
                        Logger.info("BookshelfActivity", "没有下载");
                        startDownload(bookId);
                    } else if (status == 4) {
                        Logger.info("BookshelfActivity", "继续下载");
                        resumeDownload(bookId);
                    }
                }


                @Override
                public void onDismiss() {

                }
            });
            dialog.show(getChildFragmentManager(), "checkNoWfifDownDialog");
        }
    }

    /**
     * 开始下载图书 点击下载起到的作用是 将书对象的状态改变成状态成下载 更改ui的显示
     */
    private void startDownload(String bookID) {
        // Every entry with a matching id gets state 2 and its status goes to the manager. One
        // redraw is posted afterwards, and only if bookList is non-empty. Offline, only a toast is
        // shown, on the UI thread.
        if (NetworkUtil.isConnected(context)) {
            if (bookList != null && !bookList.isEmpty()) {
                for (BookEntity book : bookList) {
                    if (bookID != null && bookID.equals(book.getProductId())) {
                        book.getStatus().setState(2);
                        downloadManager.start("", book.getStatus(), 0);
                    }
                }
                uiHandler.sendEmptyMessage(15);//start download
            }
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EbookUtils.showToast(context, R.drawable.tips_warning, R.string.please_online_fault);
                }
            });
        }

    }

    /**
     * Changes only the in-memory status of each entry whose product id matches; no database write
     * and no redraw happen, so callers post message 15 themselves. An empty id or empty list
     * returns at once, and exceptions are printed, not thrown.
     */
    private void updateBookState(String bookId, int state) {
        try {
            if (StringUtil.isEmpty(bookId) || bookList == null || bookList.isEmpty()) {
                return;
            }
            for (BookEntity book : bookList) {
                if (bookId.equals(book.getProductId())) {
                    book.getStatus().setState(state);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies downloaded and total bytes into each matching entry's status. An empty id or empty
     * list returns at once, and the state value is left unchanged.
     */
    private void updateBookProgress(String bookId, int process, int downloadSize, int size) {
        try {
            if (StringUtil.isEmpty(bookId) || bookList == null || bookList.isEmpty()) {
                return;
            }
            for (BookEntity book : bookList) {
                if (bookId.equals(book.getProductId())) {
                    book.getStatus().setDownloadSize(downloadSize);
                    book.getStatus().setSize(size);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a book-click statistics event from the shelf page, with the book type and name as
     * extra parameters.
     */
    private void reportBookClick(String type, String productName) {
        Map<String, String> params = StatisticsAgent.buildParams("书城", "书架", "", "", "", "");
        params.put("书籍类型", type);
        params.put("书籍名称", productName);
        StatisticsAgent.report("APP-点击-书籍", params);
    }

    /**
     * bookIds comes from onBookListLoaded, where each bought product id is followed by a comma;
     * list is the full server list, bought or not.
     */
    private void downloadBookIds(String bookIds, ArrayList<BookEntity> list) {
        Log.e("BookshelfActivity", "bookids :" + bookIds);
        // Only ids ending in a comma are sent, with the trailing comma cut: "12,34," becomes
        // "12,34". An empty string skips the request, so a shelf with no bought books never
        // reaches requestDownloadUrls; its entries are saved and shown from the database here.
        if (!StringUtil.isEmpty(bookIds) && bookIds.endsWith(",")) {
            bookIds = bookIds.substring(0, bookIds.length() - 1);
            requestDownloadUrls(bookIds, list);
        } else {
            saveBookEntries(list);
            refreshBooks();
            updateBuyCount();
        }
    }

    /**
     * For each server book, this copies the stored order type onto it, inserts or updates its
     * record row, stores an expiry when the date check is negative, and inserts or updates its
     * shelf row. A null or empty list does nothing.
     */
    private void saveBookEntries(ArrayList<BookEntity> bookEntities) {
        if (bookEntities != null && bookEntities.size() > 0) {

            for (int i = 0; i < bookEntities.size(); i++) {
                BookEntity book = bookEntities.get(i);

                // The order type is read before the shelf row is written below, so it reflects the
                // previously stored status.
                int orderType = shelfDao.queryBookStatus(book.getProductId(), AppConfig.getUid());
                book.setOrderType(orderType);

                // 保存书籍信息
                BookRecordDao recordDao = new BookRecordDao(getHostContext());
                boolean isExist = recordDao.isExist(book.getProductId());
                if (isExist) {
                    recordDao.update(book);
                } else {
                    recordDao.insert(book);
                }
                // 更新bookshelf 表和 download 表
                String currentTime = DateUtil.format(new Date());
                // When dateDiff from the current time to the book's end date is negative,
                // updateExpireTime stores both dates.
                long dayNum = EbookUtils.dateDiff(currentTime, book.getEndDate());
                if (dayNum < 0) {
                    // 更新了图书过期时间
                    bookDao.updateExpireTime(book.getIsBuy(), AppConfig.getUid(), book.getProductId(), currentTime, book.getEndDate());
                }
                // Existing shelf rows get isBuy, uid and end date. New rows also get the current
                // time as their added time.
                boolean isBookExist = bookDao.isBookExist(book.getProductId());
                if (isBookExist) {
                    // 更新配置
                    bookDao.updateBook(book.getIsBuy(), AppConfig.getUid(), book.getProductId(), book.getEndDate());
                } else {
                    // 插入配置
                    bookDao.insertBook(book.getIsBuy(), AppConfig.getUid(), book.getProductId(), DateUtil.format(new Date()), book.getEndDate());
                }

            }

        }
    }

    /**
     * With check true, this looks for the directory root/dirName/bookId. If the directory is
     * missing, or its listing is null or empty, it calls onBookFileMissing and returns true. With
     * check false it returns false without touching the disk; openReader passes isBuy, so only
     * bought books are checked.
     */
    private boolean checkBookFiles(String bookId, boolean check) {
        if (check) {
            String bookDir = EbookUtils.getBookRootDir() + File.separator
                    + BookPaths.getBookDirName() + File.separator + bookId;
            File file = new File(bookDir);
            if (!file.exists()) {
                onBookFileMissing(bookId);
                return true;
            }
            File[] dirs = file.listFiles();
            if (dirs == null || dirs.length <= 0) {
                onBookFileMissing(bookId);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Caches the book on a new thread with no callback. The delete handler re-reads the shelf
     * straight after calling this, without waiting for it.
     */
    private void updateBookInBackground(final BookEntity book) {
        Thread thread = new Thread() {
            public void run() {
                EbookUtils.cacheBook(book);
            }
        };
        thread.start();
    }

    /**
     * Sets state 4 and pauses each matching entry, posting a redraw per match, not once at the end
     * as startDownload does. Offline it only shows a toast.
     */
    private void pauseDownload(String bookID) {
        if (NetworkUtil.isConnected(context)) {
            if (bookList != null && !bookList.isEmpty()) {
                for (BookEntity book : bookList) {
                    if (bookID != null && bookID.equals(book.getProductId())) {
                        book.getStatus().setState(4);
                        downloadManager.pause("", book.getStatus());
                        uiHandler.sendEmptyMessage(15);//pause download
                    }
                }
            }
        } else {

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    EbookUtils.showToast(context, R.drawable.tips_warning, R.string.please_online_fault);
                }
            });
        }

    }

    /**
     * Asks the server for download URLs of the comma-separated bought ids sent as "ebookIDs". On
     * success it stores any URLs, saves the server list, re-reads the shelf, marks interrupted
     * downloads and redraws. On failure it shows a toast and the error layout.
     */
    private void requestDownloadUrls(String bookIds, final ArrayList<BookEntity> bookList) {
        BookUrlRequest request = new BookUrlRequest<>(UrlConstants.GETSHLEFBUYBOOKDOWLOADURL, new DataCallBack<S>() {
            @Override
            public void buildDataCallBack(DataResponse response) {
                if (response.isSuccess()) {
                    ArrayList list = (ArrayList) response.getList();
                    if (list != null && list.size() > 0) {
                        downloadHelper.saveDownloadUrls(AppConfig.getUid(), list);
                    }
                    // The parameter shadows the field: the server list is saved first, and then
                    // the field is replaced with rows from the database.
                    saveBookEntries(bookList);
                    BookShelfFragment.this.bookList = (ArrayList<BookEntity>) queryLocalBooks();

                    // Rows stored as downloading (2) are shown as paused (4), so tapping them
                    // resumes the download.
                    BookShelfFragment.this.bookList = (ArrayList<BookEntity>) markInterruptedBooks(BookShelfFragment.this.bookList);
                    updateBuyCount();

                    if (BookShelfFragment.this.bookList != null
                            && BookShelfFragment.this.bookList.size() > 0) {
                        errorLayout.setVisibility(RelativeLayout.GONE);
                        if (needsRefresh) {
                            adapter.refresh(BookShelfFragment.this.bookList, errorLayout);
                            needsRefresh = false;
                        } else {
                            // The first load wraps a new adapter in LRecyclerViewAdapter and binds
                            // the listeners once; later loads only refresh it.
                            if (adapter == null) {
                                adapter = new BookShelfAdapter(context, BookShelfFragment.this.bookList, errorLayout);

                                LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
                                bookRecycler.setAdapter(wrapperAdapter);
                                // 处理全局的事件
                                bindAdapterListeners(adapter, BookShelfFragment.this.bookList);
                            } else {
                                adapter.refresh(BookShelfFragment.this.bookList, errorLayout);
                            }
                        }
                    } else {
                        // An empty shelf shows the error layout with the no_data text.
                        loadingView.hideView();
                        errorLayout.setVisibility(RelativeLayout.VISIBLE);
                        errorText.setText(R.string.no_data);
                    }
                    loadingView.hideView();
                } else {
                    EbookUtils.showToast(context, R.drawable.tips_error, R.string.service_error);
                    loadingView.hideView();
                    errorLayout.setVisibility(RelativeLayout.VISIBLE);
                }
            }
        });

        request.getParams().addParam("ebookIDs", bookIds);
        request.execute();
    }

    /**
     * 从书架数据库清除服务器返回列表中已不存在的书籍
     */
    private void removeStaleBooks(ArrayList<BookEntity> bookList) {
        // Each shelf row's product id is compared with every server id using TextUtils.equals,
        // which tolerates nulls. Rows with no match are reset and deleted. For example, rows 1, 2,
        // 3 against server ids 1, 3 remove 2; an empty server list removes every row.
        List<BookEntity> bookShelfList = bookDao.queryShelfBooks(AppConfig.getUid());
        if (bookShelfList != null && bookShelfList.size() > 0) {
            for (int i = 0; i < bookShelfList.size(); i++) {
                boolean isExist = false;
                for (int j = 0; j < bookList.size(); j++) {
                    boolean isBook = TextUtils.equals(bookShelfList.get(i).getProductId(), bookList.get(j).getProductId());
                    if (isBook) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    bookDao.resetBookState(bookShelfList.get(i).getProductId());
                    bookDao.deleteBook(bookShelfList.get(i).getProductId());
                }
            }
        }
    }

    /**
     * Works like startDownload, but calls resume so the manager continues the existing task; the
     * matched entries become state 2 before one redraw is posted.
     */
    private void resumeDownload(String bookID) {
        if (NetworkUtil.isConnected(context)) {
            if (bookList != null && !bookList.isEmpty()) {
                for (BookEntity book : bookList) {
                    if (bookID != null && bookID.equals(book.getProductId())) {
                        book.getStatus().setState(2);
                        downloadManager.resume("", book.getStatus(), 0);
                    }
                }
                uiHandler.sendEmptyMessage(15);// resume download
            }
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EbookUtils.showToast(context, R.drawable.tips_warning, R.string.please_online_fault);
                }
            });
        }

    }

    /**
     * Returns the status of the first entry with the id, after setting its state to 0. Returns
     * null for an empty id, an empty list or no match.
     */
    private BookStatus findBookById(String bookId) {
        if (StringUtil.isEmpty(bookId) || bookList.isEmpty()) {
            return null;
        }
        for (BookEntity book : bookList) {
            if (bookId.equals(book.getProductId())) {
                book.getStatus().setState(0);
                return book.getStatus();
            }
        }
        return null;
    }

    /**
     * 本地图书文件缺失时提示并刷新书架
     */
    private void onBookFileMissing(String bookId) {
        // Clears the book's download state in the database, reloads the user's shelf and refreshes
        // the adapter, so the book shows as not downloaded.
        EbookUtils.showToast(context, "下载的文件被删除,请稍后重新下载!");
        bookDao.clearDownloadState(bookId);
        bookList = (ArrayList<BookEntity>) queryLocalBooks();
        adapter.refresh(bookList, errorLayout);
    }

    /**
     * The wrapper comes from the purchased-books response after prepare(). For bought ids 12 and
     * 34 and a free 56, the id string is "12,34,". A non-null empty list still clears every shelf
     * row, but nothing is redrawn here.
     */
    public void onBookListLoaded(BookListWrapper bookListWrapper) {
        ArrayList<BookEntity> bookList = bookListWrapper.getBookList();
        // Stale rows are removed only when the wrapper holds a list.
        if (bookList != null) {
            removeStaleBooks(bookList);
        }
        if (bookList != null && bookList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (BookEntity book : bookList) {
                if (1 == book.getIsBuy()) {
                    builder.append(book.getProductId()).append(",");
                }
                Log.i("BookShelfTag", "book " + book.getProductId() + " url = " + book.getDownloadUrl());
            }
            downloadBookIds(builder.toString(), bookList);
        }

    }

    /**
     * 当用户在书架点击列表项的时候，要进行判断用户的情况调用相应的方法
     */
    public void onBookClicked(BookEntity book) {
        // Taps follow this order. Free books (isBuy 2) open the text reader. Packages (singleFlag
        // set and not "1") and presale books only show a toast. Bought books act on their download
        // state. Unbought books open the reader without a file check.
        if (book == null) {
            EbookUtils.showToast(context, R.drawable.tips_warning, R.string.book_shelf_book_null);
            Logger.info(logTag, "图书信息获取失败 请重试");
            return;
        }

        // 免费电子书直接打开txt阅读
        if (book.getIsBuy() == 2) {
            bookDao.updateLastReadTime(book.getProductId());
            String bookPath = book.getBookUrl();
            if (!BlankUtil.isBlank(bookPath)) {
                // The file name is the last path segment: "a/b/c.txt" gives "c.txt". A blank path
                // skips the reader, but the read time is still updated.
                String[] strs = bookPath.split("/");
                Intent intent = new Intent(context, ReadTxtActivity.class);
                intent.putExtra("bookName", strs[strs.length - 1]); // 书名
                intent.putExtra("productID", book.getProductId());
                intent.putExtra("productName", book.getProductName());
                intent.putExtra("bookUrl", bookPath); // 文件路径
                startActivity(intent);
                reportBookClick("电子书", strs[strs.length - 1]);
            }
        } else {
            // An empty singleFlag or "1" counts as a single book and passes; any other value
            // blocks the tap.
            if (!StringUtil.isEmpty(book.getSingleFlag()) && !"1".equals(book.getSingleFlag())) {
                EbookUtils.showToast(context, R.drawable.tips_warning, R.string.book_shelf_click_taocan);
                Logger.info(logTag, "套餐不能进行相关操作");
                return;
            }
            // 处理预售书籍
            if ("1".equals(String.valueOf(book.getIsPresale()))) {// 预售的单本书籍
                EbookUtils.showToast(context, R.drawable.tips_smile, R.string.book_oos_tip);
                Logger.info(logTag, book.getIsPresale() + "您好，此书为预售书籍,尚未发布哦, 相关动态请及时关注官网");
            } else if ("1".equals(String.valueOf(book.getIsPackagePresale()))) {// 预售的套餐
                EbookUtils.showToast(context, R.drawable.tips_smile, R.string.book_oos_tip);
                Logger.info(logTag, "您好，此书为预售书籍,尚未发布哦, 相关动态请及时关注官网");
            } else {
                boolean isbuy = false;
                if (book.getIsBuy() == 1) {// isbuy=1
                    isbuy = true;
                }
                // 如果 本地存在下载信息 并且已经购买
                if ((book.getStatus() != null) && isbuy) {
                    if (StringUtil.isEmpty(book.getStatus().getDownloadUrl())) {
                        // 下载地址获取失败
                        ToastUtil.show(context, "该图书下载地址获取失败, 请重新进入程序尝试下载", 1);
                        Logger.info(logTag, "该图书下载地址获取失败, 请重新进入程序尝试下载");
                    } else {
                        // State 0 starts a download (possibly after the Wi-Fi prompt), 2 pauses, 4
                        // resumes (same prompt) and 1 opens the reader. Other values do nothing.
                        switch (book.getStatus().getState()) {
                            case 0:
                                Logger.info("BookshelfActivity", "没有下载");
                                handleBookDownloadClick(book, 0);
                                break;
                            case 2:
                                Logger.info("BookshelfActivity", "下载中");
                                pauseDownload(book.getProductId());
                                EbookUtils.showToast(context, R.drawable.tips_warning, R.string.bookshelf_pause);
                                break;
                            case 4:
                                Logger.info("BookshelfActivity", "继续下载");
                                handleBookDownloadClick(book, 4);
                                break;
                            case 1:
                                Logger.info("BookshelfActivity", "图书已经下载完成 点击进入阅读界面");
                                openReader(book, book.getProductId(), book.getProductName(), isbuy, book.getPrice());
                                reportBookClick("电子书", book.getProductName());
                                break;
                            default:
                                break;
                        }
                    }
                } else if (book.getStatus() == null && isbuy) {
                    ToastUtil.show(context, "该图书下载地址获取失败, 请重新进入程序",
                            1);
                    Logger.info(logTag, "该图书下载地址失败, 请重新进入程序");
                } else {// 没有购买
                    reportBookClick("电子书", book.getProductName());
                    openReader(book, book.getProductId(), book.getProductName(), isbuy, book.getPrice());// 书籍没有下载的也进阅读界面
                }
            }
        }
    }

    /**
     * 跳转到阅读界面
     */
    public void openReader(BookEntity book, String bookId, String bookName,
                           boolean isBuy, String price) {
        // Only bought books are checked on disk. A missing book gets the missing-file handling and
        // the reader is not opened. The price extra is parsed from book.getPrice() with
        // Double.parseDouble, not from the price argument, so it must be numeric.
        boolean missing = checkBookFiles(bookId, isBuy);// 在图书损坏和缺失的情况下 进Reader不能阅读的
        if (!missing) {// 在图书没有缺失的情况下进行的操作
            Logger.info(logTag, book.getIsPresale() + "您好，此书为预售书籍,尚未发布哦, 相关动态请及时关注官网");

            Intent intent = new Intent(context, ReadActivity.class);
            intent.putExtra("bookId", bookId);
            intent.putExtra("bookPrice", Double.parseDouble(book.getPrice()));
            intent.putExtra("isBuy", isBuy);
            intent.putExtra("bookName", bookName);
            startActivity(intent);
            bookDao.updateLastReadTime(bookId);
        }

    }

    /**
     * Fetches the manager instance for context on first call and reuses it afterwards.
     */
    public DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance(context);
        }
        return downloadManager;
    }

    /**
     * Does nothing unless the dialog exists and is showing; every message 15 calls it after
     * redrawing.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加入成功的通知
     */
    @Subscriber(tag = "joinSucssce")
    public void getMsg(int msg) {
        // The price is parsed as a double here; only a price of exactly 0 shows the join notice.
        if (selectedBook != null && (Double.parseDouble(selectedBook.getPrice()) == 0)) {
            EbookUtils.showJoinSuccess(Integer.parseInt(selectedBook.getProductId()));
        }
    }

    /**
     * 刷新页面
     */
    public void refreshBooks() {
        // Reads the current user's shelf again. A non-empty list creates the adapter when there is
        // none and errorLayout is ready, and otherwise refreshes it. An empty list refreshes only
        // when both the adapter and errorLayout exist.
        bookList = (ArrayList<BookEntity>) queryLocalBooks();
        if (bookList != null && bookList.size() > 0) {
            if (adapter == null && errorLayout != null) {
                adapter = new BookShelfAdapter(context, bookList, errorLayout);
                LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
                bookRecycler.setAdapter(wrapperAdapter);
                bindAdapterListeners(adapter, bookList);
            } else {
                adapter.refresh(bookList, errorLayout);
            }
        } else {
            if (adapter == null || errorLayout == null) {
                return;
            }
            adapter.refresh(bookList, errorLayout);
        }

    }

    /**
     * Four paths: online and logged in goes to the server; online and logged out reads every local
     * row; offline reads the user's rows if logged in, otherwise every row. Each local path ends
     * by hiding the loading view.
     */
    private void loadBooks() {
        loadingView.showView();
        downloadManager = DownloadManager.getInstance(context);

        if (NetworkUtil.isConnected(getHostContext())) {
            if (AppConfig.isLogin()) {
                loadPurchasedBooks();
            } else {
                bookList = (ArrayList<BookEntity>) queryAllBooks();
                if (bookList != null && bookList.size() > 0) {
                    errorLayout.setVisibility(RelativeLayout.GONE);
                    if (adapter == null) {
                        adapter = new BookShelfAdapter(context, bookList, errorLayout);
                        LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
                        bookRecycler.setAdapter(wrapperAdapter);
                    } else {
                        adapter.refresh(bookList, errorLayout);
                    }
                    // 处理全局的事件
                    bindAdapterListeners(adapter, bookList);

                } else {
                    if (adapter != null) {
                        adapter.refresh(bookList, errorLayout);
                    } else {
                        errorLayout.setVisibility(RelativeLayout.VISIBLE);
                    }
                }
                afterBooksLoaded();
                loadingView.hideView();
            }
        } else {

            if (AppConfig.isLogin()) {
                bookList = (ArrayList<BookEntity>) queryLocalBooks();
            } else {
                bookList = (ArrayList<BookEntity>) queryAllBooks();
            }

            if (bookList != null && bookList.size() > 0) {
                errorLayout.setVisibility(RelativeLayout.GONE);
                if (adapter == null) {
                    adapter = new BookShelfAdapter(context, bookList, errorLayout);
                    LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
                    bookRecycler.setAdapter(wrapperAdapter);
                } else {
                    // Offline the existing adapter is given the new list.
                    adapter.refresh(bookList, errorLayout);
                }
                //处理事件
                bindAdapterListeners(adapter, bookList);
                updateBuyCount();

            } else {
                errorLayout.setVisibility(RelativeLayout.VISIBLE);

            }
            afterBooksLoaded();
            loadingView.hideView();
        }
    }

    /**
     * Shows how many shelf rows the current user has in the bought badge. A null query result
     * leaves the old text.
     */
    private void updateBuyCount() {
        List<BookEntity> buyBooks = shelfDao.queryShelfBooks(AppConfig.getUid());
        if (buyBooks != null) {
            isbuyCount.setText(String.valueOf(buyBooks.size()));
        }
    }

    /**
     * Failure shows a toast and the error layout. Success uses only the first wrapper in the list,
     * calling prepare() before onBookListLoaded. An empty response falls back to every locally
     * stored book.
     */
    private void loadPurchasedBooks() {
        PurchasedBookRequest<S> request = new PurchasedBookRequest<>(UrlConstants.GETSHLEFUSERBUYBOOK, new DataCallBack<S>() {

            @Override
            public void buildDataCallBack(DataResponse response) {
                if (!response.isSuccess()) {
                    EbookUtils.showToast(context, "已购图书请求失败，请稍后再试！");
                    loadingView.hideView();
                    errorLayout.setVisibility(RelativeLayout.VISIBLE);


                } else {
                    // This local holds wrappers, not books, and shadows the bookList field inside
                    // the callback.
                    List<BookListWrapper> bookList = (List<BookListWrapper>) response.getList();
                    if (bookList != null && bookList.size() > 0) {
                        loadingView.hideView();
                        errorLayout.setVisibility(RelativeLayout.GONE);
                        BookListWrapper wrapper = bookList.get(0);
                        if (wrapper != null) {
                            wrapper.prepare();
                            onBookListLoaded(wrapper);
                        }
                        afterBooksLoaded();
                    } else {

                        BookShelfFragment.this.bookList = (ArrayList<BookEntity>) queryAllBooks();
                        if (BookShelfFragment.this.bookList != null && BookShelfFragment.this.bookList.size() > 0) {
                            errorLayout.setVisibility(RelativeLayout.GONE);
                            if (adapter == null) {
                                adapter = new BookShelfAdapter(context, BookShelfFragment.this.bookList, errorLayout);
                                LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
                                bookRecycler.setAdapter(wrapperAdapter);
                            } else {
                                adapter.refresh(BookShelfFragment.this.bookList, errorLayout);
                            }
                            // 处理全局的事件
                            bindAdapterListeners(adapter, BookShelfFragment.this.bookList);
                        } else {

                            errorLayout.setVisibility(RelativeLayout.VISIBLE);
                        }
                        afterBooksLoaded();
                        loadingView.hideView();
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Rows for the current user id only; the logged-in paths use this.
     */
    private List<BookEntity> queryLocalBooks() {
        return bookDao.queryUserBooks(AppConfig.getUid());
    }

    /**
     * Every stored row, whatever the user; the logged-out paths and the empty-response fallback
     * use this.
     */
    private List<BookEntity> queryAllBooks() {
        return bookDao.queryAllBooks();
    }


    private void afterBooksLoaded() {

    }

    /**
     * Must run after setContentLayout, since it looks up views in that layout. Both recyclers use
     * three-column grids, and pull-to-refresh is off on the shelf.
     */
    private void initViews() {
        titleBarView.hideView();
        bookRecycler = (LRecyclerView) findView(R.id.book_shelf_LRecycler);
        bookRecycler.setLayoutManager(new DLGridLayoutManager(getActivity(), 3));
        bookRecycler.setRefreshProgressStyle(2);//设置下拉刷新的样式

        errorLayout = (RelativeLayout) findView(R.id.shelf_book_error_relative);
        errorText = (TextView) findView(R.id.error_tv);

        isbuyLayout = (RelativeLayout) findView(R.id.shelf_book_isbuy_Relative);
        isbuyCount = (TextView) findView(R.id.shelf_book_isbuy_count);
        recommendSkipView = (TextView) findView(R.id.shelf_recommend_skip_tv);
        recommendCountView = (TextView) findView(R.id.recommend_book_count);
        recommendView = (TextView) findView(R.id.shelf_recommend_tv);
        recommendLayout = (RelativeLayout) findView(R.id.shelf_recommend_layout);
        recommendRecycler = (RecyclerView) findView(R.id.shelf_recommend_recycler);
        recommendRecycler.setLayoutManager(new DLGridLayoutManager(getActivity(), 3));

        bookRecycler.setPullRefreshEnabled(false);

        setClickListeners();

        bookRecycler.setFooterViewHint("拼命加载中", "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        bookRecycler.setFooterViewColor(R.color.text_black3_color, R.color.text_black3_color, R.color.text_line_color);
    }

    /**
     * Skipping the recommendations hides the panel and commits "first" = true, which keeps it
     * hidden on later visits. "Try now" only reports a click, and the bought-books entry needs a
     * login.
     */
    private void setClickListeners() {

        recommendSkipView.setOnClickListener(new View.OnClickListener() {// 推荐的跳过按钮

                    public void onClick(View v) {
                        ClickTracker.onClick(v);

                        recommendLayout.setVisibility(View.GONE);
                        preferences.edit().putBoolean("first", true).commit();
                    }
                }
        );
        recommendView.setOnClickListener(new View.OnClickListener() {// 立即体验

                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        reportNavClick("立即体验");
                    }
                }
        );
        isbuyLayout.setOnClickListener(new View.OnClickListener() {// 已购的点击事件
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // 进入已购的页面
                if (AppConfig.isLogin()) {
                    reportNavClick("已购买的");
                    Intent intent = new Intent(context,
                            BookShelfIsbuyActivity.class);
                    startActivity(intent);
                } else {
                    EbookUtils.showLoginPrompt(context);
                }

            }
        });
    }

    /**
     * Reports a navigation-button click on the shelf page with the button name.
     */
    private void reportNavClick(String whichClick) {
        Map<String, String> params = StatisticsAgent.buildParams("", "书架", "", "", "", "");
        params.put("按钮名称", whichClick);
        StatisticsAgent.report("APP-点击-功能导航按钮", params);
    }

    /**
     * The panel stays hidden when fromType is 0 or the skip flag is stored. Otherwise it shows,
     * and the loader is created once. Offline, the error view offers a retry that loads only after
     * the connection returns.
     */
    private void showRecommendSection() {
        if (fromType == 0) {
            recommendLayout.setVisibility(View.GONE);
            return;
        }
        boolean visited = preferences.getBoolean("first", false);
        if (visited) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
            loadingView.showView();
            if (recommendLoader == null) {
                recommendLoader = new RecommendLoader(context);
            }
            // 联网状态下加载推荐数据
            if (NetworkUtil.isConnected(context)) {
                recommendLoader.load(recommendLayout, recommendRecycler,
                        recommendCountView, recommendView);
                loadingView.hideView();
            } else {
                loadingView.hideView();
                // 显示无网络页面
                errorView.showView();
                errorView.setErrorText(R.string.no_net);
                errorView.showRetryButton(true);
                errorView.setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracker.onClick(view);
                        if (NetworkUtil.isConnected(context)) {
                            errorView.hideView();
                            loadingView.showView();
                            recommendLoader.load(recommendLayout, recommendRecycler, recommendCountView, recommendView);
                            loadingView.hideView();
                        } else {
                            EbookUtils.showToast(context, "请连接网络!");
                        }

                    }
                });

            }
        }
    }

    /**
     * Handles message 15. An empty or null list leaves the grid as it is. Otherwise it creates the
     * adapter on first use or passes it the list again.
     */
    private void refreshAdapter() {
        if (bookList != null && bookList.size() > 0) {
            if (adapter == null) {
                adapter = new BookShelfAdapter(context, bookList, errorLayout);
                bookRecycler.setAdapter(adapter);
            } else {
                adapter.refresh(bookList);
            }
        }

    }

    /**
     * The receiver and filter are built once. Registering the same receiver again can throw
     * IllegalArgumentException, which is ignored here.
     */
    private void registerDownloadReceiver() {
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadReceiver();
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("com.obdera.accmobile.ebook.download");
        }
        try {
            context.registerReceiver(downloadReceiver, receiverFilter);
        } catch (IllegalArgumentException e) {
            // 重复注册时忽略
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment. Message 1 shows the offline toast, and 15 redraws the grid and
     * closes the loading dialog.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    EbookUtils.showToast(context, R.drawable.tips_warning, R.string.please_online_fault);
                    break;
                case 15: // 刷新书架列表
                    refreshAdapter();
                    dismissDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Marks every task the manager lists as paused (4), then posts one redraw.
     */
    private void resetDownloadStates() {
        for (String bookId : downloadManager.getTaskIds()) {
            updateBookState(bookId, 4);
        }
        uiHandler.sendEmptyMessage(15);//reset download status
    }

    /**
     * Changes entries in place and returns the same list; null entries and null statuses are
     * skipped. States 2, 1, 4 become 4, 1, 4.
     */
    public List<BookEntity> markInterruptedBooks(List<BookEntity> bookList) {
        if (bookList != null && bookList.size() > 0) {
            for (int i = 0; i < bookList.size(); i++) {
                if (bookList.get(i) != null && bookList.get(i).getStatus() != null &&
                        bookList.get(i).getStatus().getState() == 2) {
                    bookList.get(i).getStatus().setState(4);
                }
            }
        }
        return bookList;
    }

    /**
     * The order matters: the layout first, then the DAOs and helpers, then the views, then the
     * recommendation panel and books, with the receiver last. context must already be set by
     * onAttach.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.book_shelf_fragment_layout);
        shelfDao = new BookShelfDao(context);
        purchaseHelper = new EbookUtils<>(context);
        bookDao = new BookShelfDao(context);
        downloadHelper = new DownloadHelper(context);
        initViews();
        showRecommendSection();
        loadBooks();
        registerDownloadReceiver();
    }

    /**
     * Stores the host activity as context before onCreate, which needs it for the preferences.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();

    }

    /**
     * getArguments() must be non-null, which newInstance ensures. The EventBus registration here
     * is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromType = getArguments().getInt("from", 0);
        preferences = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters the receiver and the bus, and drops pending handler messages so no redraw runs
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(logTag, "onDestroy");
        EbookUtils.unregisterReceiver(context, downloadReceiver);
        uiHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录成功后重新请求已购图书
     */

    @Subscriber(tag = "login_success")
    public void onEventMainThread(LoginEvent2 event) {
        // On the "login_success" event, purchased books are requested again for the newly
        // logged-in user.
        loadPurchasedBooks();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(logTag, "onPause");
    }


    /**
     * Each resume re-reads the shelf from the database. Logged-in users then only get a fresh
     * bought count, while logged-out users get a full loadBooks.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshBooks();
        // 已登录时只刷新已购数量，未登录时重新加载书架
        if (AppConfig.isLogin()) {
            updateBuyCount();
            if (NetworkUtil.isConnected(context)) {
            }

        } else {
            loadBooks();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info(logTag, "onStop");
    }

}
