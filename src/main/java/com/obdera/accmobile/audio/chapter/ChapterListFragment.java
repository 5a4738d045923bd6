/*
 * Shows the current courseware's chapters in an expandable RecyclerView and lets the user pick one
 * to play. loadChapters chooses a data source from the purchase state and showFreeVideo, then
 * hands the result to onChaptersLoaded. That method rebuilds the audio play queue, refreshes the
 * adapter and posts the playing video on "notify_chapter". The listener and callback classes in
 * this package read and write the package-private fields such as typePopup, selectedType and
 * showFreeVideo, so those fields are shared state. EventBus registration in initData and
 * unregistration in onDestroy bracket the "set_video_type" and "notify_chapter" subscriptions.
 */
package com.obdera.accmobile.audio.chapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.audio.data.CurrentVideoHolder;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.ui.widget.CommonPopupWindow;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.adapter.VideoAdapter;
import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.player.ResultCallback;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.accmobile.playertask.AccessDialogHelper;
import com.obdera.accmobile.playertask.VideoIndexFinder;
import com.obdera.accmobile.newplayer.audio.AudioPlaySession;
import com.obdera.accmobile.util3.PlayerItemFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述: 播放器章节列表
 */

public class ChapterListFragment extends BaseFragment2 {

  private RecyclerView recyclerView;
  private RecyclerViewExpandableItemManager expandableManager;
  private VideoAdapter chapterAdapter;
  private AccessDialogHelper toastHelper;
  private View backButton;
  private View downloadButton;
  private View typeAnchor;
  /**
   * Null until showTypePopup first runs. Both option listeners set it back to null after a choice,
   * so the next open inflates a new window.
   */
  CommonPopupWindow typePopup;
  TextView typeLabel;
  ImageView typeArrow;

  /**
   * When true, loadChapters reads only the free parts. initViews sets it to true for users who
   * have not purchased.
   */
  boolean showFreeVideo = false;
  /**
   * Filled by loadChapters or CwareChaptersCallback. notifyCurrentVideo searches it for the
   * playing video's index.
   */
  List<VideoPart> chapters = null;

  /**
   * Starts equal to typeOptions[1], matching the trial list that unpurchased users load first.
   * showTypePopup compares it with typeOptions[0] to decide which option to highlight.
   */
  String selectedType = "试听章节";
  String[] typeOptions = {"全部章节", "试听章节"};
  public TextView allChaptersText;
  public TextView trialChaptersText;
  public View popupView;
  public View dismissButton;
  /**
   * Receives chapter taps from the adapter. VideoSelectCallback checks network or download state
   * before calling playVideo.
   */
  private ResultCallback<Video> videoCallback = new VideoSelectCallback(this);
  /**
   * Package-private so the retry listener can hand it to the controller's load methods. When a
   * load finishes, it calls loadChapters again.
   */
  CompletionCallback downloadCallback = new ChaptersReadyCallback(this);

  private AccessDialogHelper.AccessCallback shoppingCallback = new ShoppingCallback(this);

  private void savePlayList(List<VideoPart> videoPartList) {
    // Without a courseware the existing play queue is left untouched.
    Cware cware = CoursePlayerController.getInstance().getCware();
    if (cware == null) return;
    String teacherPic = cware.getCwareUrl();
    String cwID = cware.getCwareID();
    String cwId = cware.getCwID();
    String eduSubjectID = cware.getEduSubjectID();
    String cwareName = cware.getCwareName();
    String uid = SessionFacade.getUid();

    // Replaces the shared play queue with items built from the courseware fields, the session uid
    // and the given parts.
    AudioPlaySession.getInstance().playerItems = PlayerItemFactory.buildPlayerItems(false, teacherPic, cwID, cwId,
        eduSubjectID, uid, cwareName, videoPartList);
  }

  /**
   * Called with null when loading failed. The play queue is replaced only when parts were loaded.
   */
  final void onChaptersLoaded(List<VideoPart> videoParts) {
    hideLoading();
    if (videoParts != null) {
      savePlayList(videoParts);
      hideError();
      // 刷新视频列表
      chapterAdapter.setVideoParts(videoParts);
      chapterAdapter.notifyDataSetChanged();
      // Runs after the adapter holds the new parts, so the posted index refers to the list now
      // shown.
      notifyCurrentVideo();
    } else {
      // Retrying from here goes through DownloadToggleClickListener, bound in bindClickListeners.
      errorView.setErrorText("获取章节数据失败，点击重试");
      showError();
    }
  }

  private void initViews() {
    // 视图初始化并根据数据状态
    recyclerView = (RecyclerView) findView(R.id.expandable_video_list);
    backButton = findView(R.id.player_back_button);
    downloadButton = findView(R.id.download_button);
    View redPoint = findView(R.id.red_download_tip);
    typeAnchor = findView(R.id.show_type_popup);
    typeLabel = (TextView) findView(R.id.type_label);
    typeArrow = (ImageView) findView(R.id.type_arrow);

    // Purchased users get no type selector, and see the download entry only when the controller's
    // isDownload flag is set. Other users get the selector and never the download entry.
    if (SessionFacade.isPurchased()) {
      typeAnchor.setVisibility(View.GONE);
      if (CoursePlayerController.getInstance().isDownload) {
        downloadButton.setVisibility(View.VISIBLE);
        redPoint.setVisibility(View.VISIBLE);
      } else {
        downloadButton.setVisibility(View.GONE);
        redPoint.setVisibility(View.GONE);
      }
    } else {
      typeLabel.setText(selectedType);
      typeAnchor.setVisibility(View.VISIBLE);
      downloadButton.setVisibility(View.GONE);
      redPoint.setVisibility(View.GONE);
    }


    // Null means there is no saved expand or collapse state to restore.
    expandableManager = new RecyclerViewExpandableItemManager(null);
    chapterAdapter = new VideoAdapter(videoCallback);

    recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
    ((SimpleItemAnimator) recyclerView.getItemAnimator())
        .setSupportsChangeAnimations(false);

    // The RecyclerView receives the wrapped adapter rather than chapterAdapter, so groups can
    // expand and collapse.
    RecyclerView.Adapter wrappedAdapter = expandableManager.createWrappedAdapter(chapterAdapter);
    recyclerView.setAdapter(wrappedAdapter);
    expandableManager.attachRecyclerView(recyclerView);
    toastHelper = new AccessDialogHelper(getContext(), shoppingCallback);

    // This needs errorView, downloadButton, backButton and typeArrow, all found above.
    bindClickListeners();
    resetState();

    // Set just before the first load, so unpurchased users start on the free parts.
    showFreeVideo = !SessionFacade.isPurchased();
    loadChapters();
  }

  /**
   * 通知视频列表当前正在播放的视频
   */
  private void notifyCurrentVideo() {
    // When nothing is playing, no event is posted and the list keeps its current scroll and
    // selection.
    Video currentVideo = CurrentVideoHolder.getCurrentVideo();
    if (currentVideo != null) {
      // 计算position
      int position = VideoIndexFinder.findVideoPartIndex(chapters,
          currentVideo.getVideoID());

      Bundle bundle = new Bundle();
      bundle.putInt("position", position);
      bundle.putString("videoID", currentVideo.getVideoID());
      // This fragment's own refreshVideo subscribes to this tag, so the post marks and reveals the
      // playing item.
      EventBus.getDefault().post(bundle, "notify_chapter");
    }

  }

  @Subscriber(tag = "notify_chapter")
  private void refreshVideo(Bundle bundle) {
    // The position defaults to 0 when missing. The same index is used as the scroll target and as
    // the group to expand.
    int position = bundle.getInt("position", 0);
    String videoID = bundle.getString("videoID");

    chapterAdapter.setSelectedVideoId(videoID);
    recyclerView.scrollToPosition(position);
    expandableManager.expandGroup(position);
  }

  final void showTypePopup() {
    // A new popup view is inflated on every call. The option matching selectedType is drawn in
    // base_blue and the other option in base_33.
    popupView = LayoutInflater.from(getContext()).inflate(
        R.layout.popup_video_list_v_2,
        null,
        false
    );
    dismissButton = popupView.findViewById(R.id.popup_root);
    dismissButton.setOnClickListener(new DismissTypePopupClickListener(this));

    allChaptersText = (TextView) popupView.findViewById(R.id.text_all_video);
    trialChaptersText = (TextView) popupView.findViewById(R.id.text_free_video);

    TextView selectedText;
    TextView otherText;

    if (selectedType.equals(typeOptions[0])) {
      selectedText = allChaptersText;
      selectedText.setTextColor(getResources().getColor(R.color.base_blue));
      otherText = trialChaptersText;
      otherText.setTextColor(getResources().getColor(R.color.base_33));
    } else {
      selectedText = trialChaptersText;
      selectedText.setTextColor(getResources().getColor(R.color.base_blue));
      otherText = allChaptersText;
      otherText.setTextColor(getResources().getColor(R.color.base_33));
    }

    allChaptersText.setOnClickListener(new AllChaptersClickListener(this));
    trialChaptersText.setOnClickListener(new TrialChaptersClickListener(this));

    // An existing popup is toggled, and the arrow switches between its collapsed and picked
    // images. Otherwise a popup is created and shown below typeAnchor.
    if (typePopup != null) {
      if (typePopup.isShowing()) {
        typePopup.dismiss();
        typeArrow.setImageResource(R.drawable.audio_expand_console_more_arrow);
      } else {
        typePopup.showAsDropDown(typeAnchor);
        typeArrow.setImageResource(R.drawable.audio_expand_console_more_arrow_pick);
      }
    } else {
      typeArrow.setImageResource(R.drawable.audio_expand_console_more_arrow_pick);
      typePopup = new CommonPopupWindow(popupView, 0);
      typePopup.showAsDropDown(typeAnchor);
    }
  }


  @Override
  protected void initData(Bundle bundle) {
    setContentLayout(R.layout.player_chapter_list);
    // Registration comes before initViews so that the "notify_chapter" post from the first load
    // reaches refreshVideo.
    EventBus.getDefault().register(this);
    initViews();
  }

  /**
   * 点击播放视频
   *
   * @param video 视频
   */
  public void playVideo(Video video) {
    // Purchased users play any part. Others play only parts whose demotype is "1". Playing posts
    // the video on "setAudioPlayVideo" and closes the activity.
    String demotype = video.getDemotype();
    if (SessionFacade.isPurchased()) {
      EventBus.getDefault().post(video, "setAudioPlayVideo");
      if (getActivity() == null) {
        return;
      }
      getActivity().finish();
    } else {
      if ("1".equals(demotype)) {
        EventBus.getDefault().post(video, "setAudioPlayVideo");
        if (getActivity() == null) {
          return;
        }
        getActivity().finish();
      } else {
        // Unplayable parts show a buy prompt to logged-in users and a login prompt to everyone
        // else. ShoppingCallback handles both prompts.
        if (SessionFacade.isLogin()) {
          toastHelper.showBuyPrompt("该视频暂不提供试听，购课之后才能使用");
        } else {
          toastHelper.showLoginPrompt();
        }
      }
    }
  }

  @Override
  public TitleBar getTitleBar() {
    return null;
  }

  @Subscriber(tag = "set_video_type")
  public void isShowFreeVideo(boolean isShowFreeVideo) {
    // The type options post true to show the free parts and false to show the full list.
    showFreeVideo = isShowFreeVideo;
    loadChapters();
  }

  /**
   * 读取数据列表
   */
  public void loadChapters() {
    // Free mode reads the free parts directly. Otherwise, unpurchased users read the local
    // non-free lookup, and purchased users read VideoDao with the controller's isDownload flag
    // passed through. With no courseware, nothing is loaded or shown.
    resetState();
    Cware cware = CoursePlayerController.getInstance().getCware();
    if (cware != null) {
      if (!showFreeVideo) {
        if (!SessionFacade.isPurchased()) {
          chapters = FreeVideoLookup.getVideoParts(cware.getCwID(), false);
          // A null or empty local result starts a fetch through the controller. The return skips
          // onChaptersLoaded, so the error view waits for CwareChaptersCallback.
          if (chapters == null || chapters.size() == 0) {
            CoursePlayerController.getInstance()
                .loadVideoList(new CwareChaptersCallback(this, cware));
            return;
          }
        } else {
          boolean needSync = CoursePlayerController.getInstance().isDownload;
          chapters = VideoDao.listParts(cware.getCwID(), cware.getCwareID(),
              needSync, 1);
        }
      } else {
        chapters = FreeVideoLookup.getFreeVideoParts(cware.getCwID());
      }

      // A null list here shows the error view instead of the chapters.
      onChaptersLoaded(chapters);
    }
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the register call in initData, so posts stop reaching a destroyed fragment.
    EventBus.getDefault().unregister(this);
  }

  public void bindClickListeners() {
    // Retrying reloads through the controller, and downloadCallback then runs loadChapters again.
    errorView.setRetryListener(new DownloadToggleClickListener(this));
    downloadButton.setOnClickListener(new DownloadActivityClickListener(this));
    backButton.setOnClickListener(new BackClickListener(this));
    typeArrow.setOnClickListener(new ShowTypePopupClickListener(this));
  }
}
