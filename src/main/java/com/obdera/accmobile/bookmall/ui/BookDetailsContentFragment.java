/*
 * Shows the body of a book detail page: the description, books the reader may like, courseware and
 * reviews. newInstance packs the data into arguments, onCreate reads it back under the same keys,
 * and initData builds the views and fills them. Each list section is hidden when its list is null
 * or empty. The toggle button swaps between two web views, and the publish button opens the review
 * screen only for logged-in users whose book has flag 1; other logged-in users get a dialog
 * instead.
 */
package com.obdera.accmobile.bookmall.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.adapter.BookReviewAdapter;
import com.obdera.accmobile.ebook.adapter.CwareAdapter;
import com.obdera.accmobile.ebook.adapter.LikeBookAdapter;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;
import com.obdera.accmobile.ebook.ui.PublishSpeechActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.io.Serializable;
import java.util.List;

public class BookDetailsContentFragment extends BaseFragment2 implements View.OnClickListener {
    private final int mode = 1;

    /**
     * Holds the fragment most recently created by newInstance. onDestroy clears it only if it
     * still refers to the fragment being destroyed, so destroying an older fragment does not clear
     * a newer one.
     */
    private static BookDetailsContentFragment instance;
    /**
     * Starts false, so the first toggle click shows descWebView with the preview icon and sets it
     * to true; the second click switches to noteWebView.
     */
    private boolean isPreview;
    /**
     * Set from getActivity in onAttach; the adapters, the dialog and the intents all use it, so it
     * is null before the fragment is attached.
     */
    Context context;
    //书籍信息
    private BookDetailsBean bookDetails;

    private BookDetailsBean.ProductListBean productBean;

    List<BookDetailsBean.LikeBookListBean> likeBooks;

    private LinearLayout likeLayout;
    private WebView descWebView;
    private ImageView toggleImage;
    private RecyclerView likeRecycler;
    //课件
    private LinearLayout cwLayout;

    private WebView noteWebView;
    List<Cware> cwList;

    private RecyclerView cwRecycler;

    //书评
    private LinearLayout reviewLayout;
    //书评列表信息
    private List<BookDetailsBean.ReviewListBean> reviews;

    private TextView publishText;
    private RecyclerView reviewRecycler;

    private String eduSubjectId;

    /**
     * The lists are cast to Serializable, so passing a List type that does not implement it throws
     * ClassCastException. The keys must match the ones read in onCreate.
     */
    public static BookDetailsContentFragment newInstance(
            BookDetailsBean bookDetails,
            BookDetailsBean.ProductListBean productListBean,
            List<BookDetailsBean.LikeBookListBean> likeBookList,
            List<Cware> cwList,List<BookDetailsBean.ReviewListBean> reviewListBeanList,String eduSubjectID  ) {
        instance = new BookDetailsContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("bookDetailsBean", bookDetails);
        args.putSerializable("productListBean", productListBean);
        args.putSerializable("likeBookList", (Serializable) likeBookList);
        args.putSerializable("cwList", (Serializable) cwList);
        args.putSerializable("reviewList", (Serializable) reviewListBeanList);
        args.putString("eduSubjectID",eduSubjectID);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be built through newInstance; without arguments, args is null
        // and the reads below throw.
        Bundle args = getArguments();

        bookDetails = (BookDetailsBean) args.getSerializable("bookDetailsBean");
        productBean = (BookDetailsBean.ProductListBean) args.getSerializable("productListBean");
        likeBooks = (List<BookDetailsBean.LikeBookListBean>) args.getSerializable("likeBookList");
        cwList = (List<Cware>) args.getSerializable("cwList");
        reviews = (List<BookDetailsBean.ReviewListBean>) args.getSerializable("reviewList");
        eduSubjectId=args.getString("eduSubjectID");
    }

    //加载数据
    @Override
    protected void initData(Bundle arg0) {
        // The layout must be set before initViews looks up the views, and the views must exist
        // before fillData uses them.
        setContentView(R.layout.fragment_bookdetails_content);
        initViews();
        fillData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    //初始化界面
    private void initViews() {
        titleBar.hideView();
        likeLayout = (LinearLayout) findView(R.id.line_your_like);
        cwLayout = (LinearLayout) findView(R.id.cware_line);
        reviewLayout = (LinearLayout) findView(R.id.line_review);
        descWebView = (WebView) findView(R.id.webview);
        noteWebView = (WebView) findView(R.id.webview_note);
        toggleImage = (ImageView) findView(R.id.btn_toggle);
        likeRecycler = (RecyclerView) findView(R.id.like_recycler);
        cwRecycler = (RecyclerView) findView(R.id.cware_recycler);
        reviewRecycler = (RecyclerView) findView(R.id.review_recycler);
        publishText = (TextView) findView(R.id.text_publish_speech);

        toggleImage.setOnClickListener(this);
        publishText.setOnClickListener(this);

    }

    //将获取的数据填充到布局中
    private void fillData() {

        // The HTML is passed through EbookUtils.fixImageWidth and loaded with a null base URL, so
        // relative links in it cannot be resolved; productBean must not be null.
        descWebView.loadDataWithBaseURL(null, EbookUtils.fixImageWidth(productBean.getContent()), "text/html", "utf-8", null);
        noteWebView.loadDataWithBaseURL(null, EbookUtils.fixImageWidth(productBean.getContent()), "text/html", "utf-8", null);

        // The adapter and the click listener are attached only when there are liked books;
        // otherwise the whole section is hidden.
        if (likeBooks != null && likeBooks.size() > 0) {
            DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(context);
            likeRecycler.setLayoutManager(layoutManager);
            // The layout manager is switched to horizontal after it has been attached to the
            // RecyclerView.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            LikeBookAdapter likeAdapter = new LikeBookAdapter(context, likeBooks,1);
            likeRecycler.setAdapter(likeAdapter);
            likeAdapter.setListener(new EbookItemListener(this));
        } else {
            likeLayout.setVisibility(View.GONE);
        }

        if (cwList != null && cwList.size() > 0) {
            cwRecycler.setLayoutManager(new NoScrollLinearLayoutManager(this,context));
            CwareAdapter cwareAdapter = new CwareAdapter(context, cwList);
            cwRecycler.setAdapter(cwareAdapter);
            cwareAdapter.setOnItemClickListener(new CwareItemClickListener2(this));
        } else {
            cwLayout.setVisibility(View.GONE);
        }

        if (reviews != null && reviews.size() > 0) {
            reviewRecycler.setLayoutManager(new DLLinearLayoutManager(context));
            BookReviewAdapter reviewAdapter = new BookReviewAdapter(context, reviews);
            reviewRecycler.setAdapter(reviewAdapter);
        } else {
            reviewLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The deprecated onAttach(Activity) form is the only place where context is set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.btn_toggle:
                // Each click flips which web view is visible, changes the button icon to match and
                // inverts isPreview.
                if (isPreview) {
                    noteWebView.setVisibility(View.VISIBLE);
                    descWebView.setVisibility(View.GONE);
                    toggleImage.setImageResource(R.drawable.book_bookdetails_note_image);
                    isPreview = false;
                } else {
                    descWebView.setVisibility(View.VISIBLE);
                    noteWebView.setVisibility(View.GONE);
                    toggleImage.setImageResource(R.drawable.book_bookdetails_preview_image);
                    isPreview = true;
                }
                break;
            //发表书评
            case R.id.text_publish_speech:
                // 如果用户登录了
                if (SessionFacade.isLoggedIn()) {
                    // Runs only for a logged-in user; if bookDetails is null, the click does
                    // nothing.
                    if (bookDetails != null) {
                        //如果已购买
                        if(bookDetails.getFlag()==1){
                            // 跳转发表书评页面
                            Intent reviewIntent = new Intent(context, PublishSpeechActivity.class);
                            reviewIntent.putExtra("productListBean", productBean);
                            startActivity(reviewIntent);
                        }else{
                            //未购买
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            View dialogView = View.inflate(context, R.layout.item_alertdialog, null);
                            Button dialog_button = (Button) dialogView.findViewById(R.id.dialog_button);
                            builder.setView(dialogView);
                            // builder.show both creates and shows the dialog; the dialog's own
                            // button gets a listener that holds that dialog.
                            final AlertDialog dialog = builder.show();
                            dialog_button.setOnClickListener(new AlertDialogDismissListener(this,dialog));

                        }
                    }
                } else {
                    // A user who is not logged in is sent to log in, and bookDetails is not
                    // checked.
                    LoginUtils.startLogin(context);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this fragment.
        if (instance == this) {
            instance = null;
        }
    }
}
