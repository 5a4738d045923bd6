/*
 * Shows the introduction panel under the video in one of two modes, chosen by setIntroduction.
 * When the play type equals FreePlayerActivity.currentMode, a web view loads the intro content as
 * a URL, and IntroWebChromeClient and IntroWebViewClient drive the loading and error layouts.
 * Otherwise a list shows headers with the text intro and summary, followed by recommended
 * information. That information is fetched by a request whose result InformationLoadCallback
 * writes into the package-visible informations and infoAdapter fields. Clicks on those rows come
 * back through InformationClickListener to openInformation.
 */
package com.obdera.accmobile.newplayer.video.free;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.LoadingLayout;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.request.task.BannerRequestTask;
import com.obdera.accmobile.request.LiveRequestType;
import com.obdera.accmobile.course.adapter.InformationAdapter;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.web.widget.X5WebView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 视频详情页
 */
public class PlayerIntroduceView<S> extends RelativeLayout {
    private X5WebView webView;
    private RelativeLayout webContainer;
    /**
     * Package-visible because IntroWebChromeClient and IntroWebViewClient show and hide these two
     * layouts directly.
     */
    LoadingLayout loadingLayout;
    LoadErrLayout loadErrLayout;

    private LRecyclerView recyclerView;
    private View introHeader;
    private View recommendHeader;
    private TextView titleText;
    private TextView subTitleText;

    /**
     * Created in setupRecommend and filled by InformationLoadCallback, so it stays null in web
     * mode.
     */
    InformationAdapter infoAdapter;
    private TextView introText;
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Created once and reused on later list refreshes. Each refresh adds the category parameter
     * and executes the request again.
     */
    private BannerRequestTask pictureRequest;
    /**
     * Null until a successful load, after which it is the same list instance the adapter holds.
     */
    List<Information> informations;
    private int playType;
    private String introContent;
    private String introDesc;
    private String summary;

    public PlayerIntroduceView(Context context) {
        super(context);
        // The layout must be inflated into this view before initViews looks up its children.
        inflate(context, R.layout.player_introduce_viewgroup, this);
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        webView = findViewById(R.id.player_intro_webview);
        webContainer = findViewById(R.id.player_intro_load_webview);
        loadingLayout = findViewById(R.id.layout_loading);
        loadErrLayout = findViewById(R.id.layout_err);
        recyclerView = findViewById(R.id.lecturelist);

        titleText = findViewById(R.id.play_catalog_tag_textview);
        subTitleText = findViewById(R.id.play_expand_tag_textview);
        // The top bar shows only the intro title, with its expand tag hidden.
        subTitleText.setVisibility(GONE);
        titleText.setText("视频简介");
    }

    /**
     * 查看资讯
     */
    final void openInformation(Information item) {
        if (item == null) {
            return;
        }
        // Type flag "1" opens the link URL in a detail web activity, and "2" opens the course ware
        // by its IDs through PlayerLauncher. Any other flag does nothing.
        switch (item.getTypeFlag()) {
            case "1":// 外部链接
                Intent intent = new Intent(getContext(), PubH5DetailAcitivty.class);
                intent.putExtra("url", item.getLinkUrl());
                getContext().startActivity(intent);
                break;
            case "2":// 视频
                PlayerLauncher.openCourseWare(getContext(), item.getCourseID(), item.getCwareID(),
                        "", "", "", "", "",
                        item.getEduSubjectID(), item.getImgName(), "",
                        item.getSubjectID(), "", false);
                break;
        }
    }

    /**
     * 初始化资讯推荐
     */
    private void setupRecommend() {
        // Switches the panel to list mode by hiding the web container.
        recyclerView.setVisibility(VISIBLE);
        webContainer.setVisibility(GONE);

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        infoAdapter = new InformationAdapter();
        infoAdapter.setOnItemClickListener(new InformationClickListener(this));
        lRecyclerAdapter = new LRecyclerViewAdapter(infoAdapter);

        // 添加header
        introHeader = LayoutInflater.from(getContext()).inflate(R.layout.player_introduce_header, recyclerView, false);
        recommendHeader = LayoutInflater.from(getContext()).inflate(R.layout.play_recommend_header, recyclerView, false);
        lRecyclerAdapter.b(introHeader);
        lRecyclerAdapter.b(recommendHeader);

        TextView recommendTitleText = recommendHeader.findViewById(R.id.play_catalog_tag_textview);// 标题
        TextView recommendSubTitleText = recommendHeader.findViewById(R.id.play_expand_tag_textview);
        recommendSubTitleText.setVisibility(GONE);
        recommendTitleText.setText("推荐");

        // 加载视频简介数据
        introText = introHeader.findViewById(R.id.video_introduce);
        TextView introEmptyText = introHeader.findViewById(R.id.empty_video_introduce);
        LinearLayout summaryLayout = introHeader.findViewById(R.id.summary_layout);
        // Precedence is introContent first, indented by four spaces, then introDesc, then an
        // empty-state message. For example, empty content with a desc of "abc" shows "abc" without
        // indentation.
        if (!TextUtils.isEmpty(introContent)) {
            introEmptyText.setVisibility(GONE);
            introText.setVisibility(VISIBLE);
            introText.setText("    " + introContent);
        } else if (!TextUtils.isEmpty(introDesc)) {
            introEmptyText.setVisibility(GONE);
            introText.setVisibility(VISIBLE);
            introText.setText(introDesc);
        } else {
            introEmptyText.setVisibility(VISIBLE);
            introText.setVisibility(GONE);
            introEmptyText.setText("这个视频木有简介噢，专心看视频吧~");
        }

        // 摘要
        if (!TextUtils.isEmpty(summary)) {
            summaryLayout.setVisibility(View.VISIBLE);
            TextView summaryTitleText = introHeader.findViewById(R.id.play_catalog_tag_textview);
            summaryTitleText.setText("内容摘要");
            TextView summaryText = introHeader.findViewById(R.id.summary_text);
            summaryText.setText(summary);
        } else
            summaryLayout.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        recyclerView.setAdapter(lRecyclerAdapter);
        if (pictureRequest == null) {
            pictureRequest = new BannerRequestTask<>(LiveRequestType.GET_PICTURE,
                    new InformationLoadCallback(this));
        }
        // The category ID depends on the configured app domain, and three domains map to 14, 22
        // and 23. Any other domain sends the request with no category parameter.
        if (BaseVolleyApplication.domain.equals("@chinaacc.com")) {
            pictureRequest.getParams()
                    .addParam("categoryID", "14");//视频详情页推荐 id是14
        } else if (BaseVolleyApplication.domain.equals("@med66.com")) {
            pictureRequest.getParams()
                    .addParam("categoryID", "22");
        } else if (BaseVolleyApplication.domain.equals("@jianshe99.com")) {
            pictureRequest.getParams()
                    .addParam("categoryID", "23");
        }
        pictureRequest.execute();
    }

    /**
     * 刷新
     */
    private void refreshContent() {
        // Web mode is chosen when the play type equals FreePlayerActivity.currentMode, and any
        // other value builds the recommendation list.
        if (playType == FreePlayerActivity.currentMode) {
            // 视频简介
            showWebView();
            if (!TextUtils.isEmpty(introContent)
                    && (introContent.startsWith("http://") || introContent.startsWith("https://"))) {
                loadErrLayout.setVisibility(GONE);
                webView.loadUrl(introContent);
            } else {
                loadErrLayout.setErrText("这个视频木有简介噢，专心看视频吧~");
                loadErrLayout.setVisibility(VISIBLE);
            }
        } else {
            // 资讯推荐
            setupRecommend();
        }
    }

    /**
     * WebView 内容
     */
    private void showWebView() {
        webContainer.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);

        // Each web-mode refresh attaches new clients, replacing the earlier ones.
        webView.setWebChromeClient(new IntroWebChromeClient(this));
        webView.setWebViewClient(new IntroWebViewClient(this));
    }


    /**
     * 设置内容
     */
    public void setIntroduction(int playType, String introContent, String introDesc, String summary) {
        // All four values are stored before refreshContent reads them, and each call rebuilds the
        // panel for the given mode.
        this.playType = playType;
        this.introContent = introContent;
        this.introDesc = introDesc;
        this.summary = summary;
        refreshContent();
    }

}
