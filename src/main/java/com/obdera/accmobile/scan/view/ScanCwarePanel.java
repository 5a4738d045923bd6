/*
 * Builds the course tab of the scan result screen. search sends a CwareListRequest for a board,
 * point and question, and one shared ScanCwareHandler callback receives that reply as well as the
 * reply to the ScanVideoRequest that playCware sends. The handler, the item click listener and the
 * dialog listeners are each built with this panel and reach it through its package-visible fields
 * and methods. A search must finish through showCount, or be cleared by retry, before another is
 * sent. openPlayer needs selectedCware to be set first.
 */
package com.obdera.accmobile.scan.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.course.ui.AllCourseWebActivity;
import com.obdera.accmobile.scan.entity.ScanCware;
import com.obdera.accmobile.scan.entity.ScanCwareList;
import com.obdera.accmobile.scan.player.PlayController;
import com.obdera.accmobile.scan.player.model.VideoInfo;
import com.obdera.accmobile.scan.view.dialog.DialogAnimation;
import com.obdera.accmobile.scan.view.dialog.LoadingHelper;
import com.obdera.accmobile.scan.view.dialog.ScanDialog;
import com.obdera.accmobile.scancore.adapter.CwareAdapter;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.request.CwareListRequest;
import com.obdera.accmobile.scan.request.ScanVideoRequest;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

import java.util.Date;
import java.util.List;

public class ScanCwarePanel {
    private ListView listView;
    private View rootView;
    private String boardId;

    /**
     * Neither cwareList nor cwares is assigned in this class; showCount reads the count from
     * cwareList and updateList hands cwares to the adapter, so both must be set before showCount
     * runs.
     */
    ScanCwareList cwareList;// 课程数据
    List<ScanCware> cwares;// 课程数据

    /**
     * Read by playSelected and openPlayer; if it is null, playSelected returns without opening the
     * player.
     */
    ScanCware selectedCware;// 用户选中的课程

    TextView tipText;

    private CwareAdapter adapter;
    private CwareListRequest searchLoader;
    private ScanVideoRequest playLoader;

    Context context;// 上下文
    LoadingHelper loadingDialog;// 加载框
    private String pointId;// 知识点ID
    private String questionId;// 习题ID

    /**
     * bindListeners must run after initViews because it needs listView.
     */
    public ScanCwarePanel(Context context) {
        this.context = context;
        loadingDialog = new LoadingHelper(context);
        initViews();
        bindListeners();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.scan_panel_cware, null);// 获取根view
        tipText = (TextView) rootView.findViewById(R.id.scan_cware_prompt_text);// 提示文字
        listView = (ListView) rootView.findViewById(R.id.scan_cware_list);// 课程列表
    }

    /**
     * 检查视频播放权限
     */
    void playCware(int position) {
        // The video request is created once and reused for every later play, each time with a new
        // course set on it.
        if (playLoader == null) {
            playLoader = new ScanVideoRequest(callback);
        }

        // 加载框
        loadingDialog.show(R.string.fetch_data_loading);
        // position indexes cwares, so it must lie within the current list, or get throws.
        playLoader.setCware(cwares.get(position));// 设置视频信息
        playLoader.send();// 发送请求开始检查
    }

    /**
     * Field initializers run before the constructor body, so this callback exists before any
     * request is made; this one instance serves both the search and the play request.
     */
    private ResultCallback callback = new ScanCwareHandler(this);// 处理请求结果

    /**
     * 课程数据项点击事件
     */
    private void bindListeners() {
        listView.setOnItemClickListener(new ScanCwareItemClickListener(this));// 绑定列表item点击事件
    }

    /**
     * 外部调用，搜索指定知识点的课程数据
     */
    public void search(String boardId, String pointId, String questionId) {
        // An empty or null board id only updates the count text and keeps the previous ids, so a
        // later retry repeats the last search that passed this check.
        if (boardId == null || boardId.length() == 0) {
            tipText.setText("共找到0个相关的知识点课程");
            return;
        }
        this.boardId = boardId;
        this.pointId = pointId;
        this.questionId = questionId;

        // When offline, only a toast is shown and searchLoader is left as it was.
        if (NetworkUtil.isConnected(context)) {// 判定网络状态
            // searchLoader stays non-null while a request is out, so later calls do nothing until
            // the results are shown or retry() clears it.
            if (searchLoader == null) {// 只有前一次请求完成才能再次发起请求
                loadingDialog.show(R.string.fetch_data_loading);
                searchLoader = new CwareListRequest(callback);
                searchLoader.setIds(boardId, pointId, questionId);// 设置请求的id
                searchLoader.send();// 发送请求
            }
        } else {
            ToastUtils.show(context, "操作失败，请检查您的网络连接");
        }
    }

    /**
     * 外部调用，在初始化加载失败后重试
     */
    public void retry() {
        // 实例置空，以允许发请求
        searchLoader = null;
        search(boardId, pointId, questionId);
    }

    /**
     * 外部调用，获取界面View
     */
    public View getView() {
        return rootView;
    }

    /**
     * 更新课程列表界面
     */
    private void updateList() {
        // The adapter is created and bound on the first result; later results replace its data and
        // notify it, so the list keeps the same adapter instance.
        if (adapter == null) {// 没有adapter，则生成新的adapter
            adapter = new CwareAdapter(cwares, context);
            listView.setAdapter(adapter);
        } else {
            // 更新Adapter的数据集，然后刷新列表视图
            adapter.setData(cwares);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 将搜索结果的数量显示到list的顶部
     */
    final void showCount() {
        // cwareList must be non-null here, and the text shows its count, not the size of cwares.
        tipText.setText("共找到" + cwareList.getCwareCount() + "个相关的知识点课程");
        searchLoader = null;// 请求已完成，允许再次发起请求
        updateList();// 更新列表
    }

    /**
     * 直接弹出限制框
     */
    final void showLimitDialog(int count, int position) {
        // count picks the branch in order. Exactly 10 gives the first-time offer, 3 gives a
        // message naming 3 remaining views, and 0 or below gives the used-up message with the free
        // button hidden. 11 plays at once without a dialog, and anything above 11 shows an empty
        // message.
        String message;
        boolean hideLeft = false;
        if (count == 10) {
            message = "您可以免费观看10个视频讲解，购买后可享受更多";
        } else if (count > 0 && count <= 10) {
            message = "尊敬的学员您好！<br>您还可以免费观看" + count
                    + "个视频讲解，购买后将可以享受全部课程服务";
        } else if (count <= 0) {
            message = "尊敬的学员您好！<br>您已用完免费看课服务，购买后将可以享受全部课程服务";
            hideLeft = true;
        } else if (count == 11) {
            playCware(position);// 直接播放，不弹出限制框
            return;
        } else {
            message = "";
        }

        ScanDialog dialog = ScanDialog.create(context);
        dialog.setIcon(R.drawable.close_dialog_icon);// 设置图标
        dialog.setTitle("播放视频课程");// 设置标题
        dialog.setTitleColor("#000000");
        dialog.setMessage(message);
        dialog.setMessageColor("#000000");
        dialog.setBackground(context.getResources().getDrawable(
                R.drawable.dialog_blue_selector));
        dialog.setCancelable(true);// 设置是否允许返回键关闭
        dialog.setDuration(500);
        dialog.setAnimation(DialogAnimation.SlideBottom);// 入场动画
        dialog.setNegativeText("免费看课");
        dialog.setPositiveText("立即购买");
        dialog.setConfirmText("立即购买");// 购买按钮
        dialog.setNegativeHidden(hideLeft);// 若没有剩余的免费次数
        // The negative listener gets this position so it can act on the tapped item; the other two
        // buttons need no position.
        dialog.setNegativeListener(new ScanItemDialogClickListener(this,
                position));
        dialog.setPositiveListener(new ScanDialogCancelClickListener(this));
        dialog.setConfirmListener(new ScanDialogOkClickListener(this));
        dialog.show();
    }

    /**
     * 打开课程中心
     */
    void openCourseCenter(Context context) {
        Intent intent = new Intent(this.context, AllCourseWebActivity.class);
        intent.putExtra("title", "选课中心");
        this.context.startActivity(intent);
    }

    /**
     * 激活选中的视频课程
     */
    final void playSelected() {
        if (selectedCware == null) {
            return;
        }

        // 打开播放器
        openPlayer();
    }

    /**
     * 打开播放器
     */
    private void openPlayer() {
        VideoInfo video = new VideoInfo();// 视频信息对象
        // The play URL joins, in order, the base address, the course's video path, an empty sid
        // parameter and the current time formatted by DateUtil.
        String time = DateUtil.format(new Date());// 当前时间
        String testUrl = "http://media.example";
        String playUrl = testUrl + selectedCware.getVideoUrl() + "?sid=&time="
                + time;

        video.setPlayUrl(playUrl);
        video.setVideoName(selectedCware.getVideoName());
        // Prefixing an empty string turns the video id into a String.
        video.setVideoID("" + selectedCware.getVideoID());

        Logger.debug("openPlayer", "scanCware " + selectedCware.toString());

        // 生成播放器
        Intent intent = new Intent(context, PlayController.class);
        // putExtra with an object compiles only for Serializable or Parcelable values, so
        // VideoInfo is one of those.
        intent.putExtra("video", video);// 放入视频信息
        context.startActivity(intent);// 发送启动播放器的动作
    }
}
