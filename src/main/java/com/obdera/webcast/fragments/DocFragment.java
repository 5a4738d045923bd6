/*
 * Shows a lecture document as a ViewPager of page images and overlays the teacher's pen strokes
 * and text, which arrive as websocket broadcasts. The broadcast receiver dispatches flip, draw,
 * drawtext and cleardraw commands. Annotations are stored per document and per zero-based page
 * index, and replayed onto a page's DrawPan when that page is selected or its image finishes
 * loading. The first loaded page image fixes the display size and the scale factors that map
 * teacher coordinates onto the screen. Shared state comes from Global fields and the hosting
 * MainScene, and the receiver is registered in onResume and unregistered in onPause.
 */
package com.obdera.webcast.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.webcast.CdeleduApp;
import com.obdera.webcast.R;
import com.obdera.webcast.activity.DrawPan;
import com.obdera.webcast.activity.MainScene;
import com.obdera.webcast.consts.Global;
import com.obdera.webcast.domain.DrawInfo;
import com.obdera.webcast.domain.DrawText;
import com.obdera.webcast.domain.LectureInfo;
import com.obdera.webcast.vo.BitmapData;
import com.obdera.webcast.vo.CourseVO;
import com.obdera.webcast.vo.DrawPathVO;
import com.obdera.webcast.vo.DrawTextVO;
import com.cdeledu.websocketclient.util.BeanUtil;
import com.cdeledu.websocketclient.websocket.domain.GroupMsg;
import com.cdeledu.websocketclient.websocket.enums.UserRole;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DocFragment extends Fragment {

    private RelativeLayout pagerContainer;
    private ViewPager viewPager;

    private Handler handler;
    private View view;
    private RelativeLayout courseInfoC;
    private TextView courseDesc;

    private View currentImgItem;
    private DrawPan currentDrawPan;

    /**
     * Factors that map teacher-side coordinates to on-screen pixels, set once per document by
     * loadImgComplete; while they are still 0, incoming points and text positions scale to 0.
     */
    private float scaleWidth = 0;
    private float scaleHeight = 0;
    /**
     * Page numbers here are 1-based as the server sends them, while ViewPager positions and
     * annotation map keys are 0-based, so page N lives at index N-1.
     */
    int docId;
    int currentPage;
    int teacherPage;
    int oldPage;
    int totalPage;
    String docUrl = "";
    String docPageNum;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, DrawPan> drawPanList = new HashMap<>();

    ArrayList<String> pagesList = new ArrayList<>();
    private View imageLayout;

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, ArrayList<DrawPathVO>> currentDrawPathList = new HashMap<>();
    private HashMap<Integer, ArrayList<DrawTextVO>> currentDrawTextList = new HashMap<>();
    /**
     * Outer key is Global.docId at the time docChange ran; lets annotations survive switching away
     * from a document and back.
     */
    private HashMap<Integer, HashMap<Integer, ArrayList<DrawPathVO>>> docsPath = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, ArrayList<DrawTextVO>>> docsTextPath = new HashMap<>();
    /**
     * Screen size from Global, set in onCreateView; the available box into which page images are
     * fitted.
     */
    private int imgMaxW = 0;
    private int imgMaxH = 0;

    /**
     * Last aspect ratio reported to MainScene, so docScaleChange is only called when the ratio
     * actually differs.
     */
    private float docScaleNum = 0;
    Button goTeacherPageBtn;
    TextView teacherStateTxt;
    private ScrollView scrollView;

    private boolean docInited = false; // 获取到DrawPan
    private boolean docFirstPage = false; // 是否已根据首张图片计算缩放

    private final int UPDATEDATA = 0x01;

    /**
     * No-argument Handler binds to the looper of the thread that constructs the fragment; a
     * UPDATEDATA message must carry a BitmapData parcelable under the key "bitmap", whose bitmap
     * is put into its own imageView.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATEDATA) {
                BitmapData data = (BitmapData) msg.getData().getParcelable("bitmap");
                data.imageView.setImageBitmap(data.bitmap);
            }
        }
    };

    /**
     * Converts dp to pixels with the display density, e.g. 10 dp at density 2.0 gives 20.5; the
     * result stays a float.
     */
    private float
    calculateDpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (float) (dp * scale + 0.5f);
    }

    /**
     * Three cases on docUrl: null does nothing, a non-empty URL rebuilds the pager through
     * docChange, and an empty URL hides the pager and shows the waiting text at full screen width.
     */
    private void checkHasDocHandler() {
        if (docUrl == null) {
            return;
        } else if (!docUrl.equals("")) {
            this.docChange();
            teacherStateTxt.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            if (null != viewPager) {
                viewPager.setVisibility(View.GONE);
            }
            teacherStateTxt.setVisibility(View.VISIBLE);
            teacherStateTxt.setText("老师已经进入教室，正在进行课前设置，请耐心等待！");
            docScaleChange(Global.screenW, imgMaxH, true);
        }
    }

    /**
     * Receives broadcasts relayed from the websocket layer; only bundles whose "webscoketType" is
     * "websokcetReceiver" and that carry a GroupMsg are handled, and the message cmd selects the
     * handler.
     */
    public class DocReceiveBroadcase extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.app.websocketReceive")) {
                Bundle websocketMsg = intent.getBundleExtra("websocketMsg");
                if (websocketMsg != null) {
                    if (!"websokcetReceiver".equals(websocketMsg.getString("webscoketType"))) {
                        return;
                    }
                    GroupMsg messageObject = (GroupMsg) websocketMsg.getSerializable("websocketContent");
                    if (messageObject == null)
                        return;
                    if ("draw".equals(messageObject.getCmd())) {
                        DrawPen(messageObject);
                    } else if ("flip".equals(messageObject.getCmd())) {
                        LectureChange(messageObject);
                    } else if ("drawtext".equals(messageObject.getCmd())) {
                        DrawText(messageObject);
                    } else if ("cleardraw".equals(messageObject.getCmd())) {
                        DrawClean(messageObject);
                    }
                }
            }
        }

        // 翻页
        private void LectureChange(GroupMsg msg) {
            String content = msg.getContent();
            if (content == null || content == "") {
                return;
            } else {
                LectureInfo lectureInfo = BeanUtil.transMap2Bean2(content, LectureInfo.class);
                if (lectureInfo == null || lectureInfo.getPage_num() == null) {
                    return;
                }
                String url = lectureInfo.getUrl();
                if (url == null || url.equals(docUrl)) {
                    // oldPage keeps where the teacher was, so teacherPageChange can tell whether
                    // the student was following along.
                    int page = lectureInfo.getPage_num();
                    oldPage = teacherPage;
                    teacherPage = page;
                    teacherPageChange();
                } else {
                    docUrl = url;
                    Global.docName = lectureInfo.getName();
                    docPageNum = String.valueOf(lectureInfo.getPage_num());
                    currentPage = Integer.valueOf(docPageNum);  // 从第几页开始？
                    teacherPage = currentPage;
                    totalPage = lectureInfo.getPage_count();
                    // docChange needs docUrl, currentPage and totalPage to be set first, because
                    // it builds the page URLs and the starting item from them.
                    docChange();
                    ((MainScene) getActivity()).showCommonTip(false);
                    viewPager.setVisibility(View.VISIBLE);
                    teacherStateTxt.setVisibility(View.GONE);
                }
            }
        }

        // 画笔
        private void DrawPen(GroupMsg msg) {
            if (msg.getRole().equals(UserRole.ROLE_TEACHER.getRole())) {
                String content = msg.getContent();
                if (content == null || content == "") {
                    return;
                }
                DrawInfo drawInfo = BeanUtil.transMap2Bean2(content, DrawInfo.class);
                if (drawInfo == null) {
                    return;
                }
                setDrawPath(drawInfo.getPage_id(), String.valueOf(drawInfo.getType()), drawInfo.getColor(),
                        drawInfo.getLinewidth(), drawInfo.getPathPoints());
            }
        }

        // 画字
        private void DrawText(GroupMsg msg) {
            String content = msg.getContent();
            if (content == null || content == "") {
                return;
            }
            DrawText drawText = BeanUtil.transMap2Bean2(content, DrawText.class);
            if (drawText == null) {
                return;
            }
            // Position is scaled here at arrival time with the current scale factors, while font
            // size and width are kept as sent.
            DrawTextVO drawTextVo = new DrawTextVO();
            drawTextVo.fontSize = drawText.getFontsize().intValue();
            drawTextVo.color = drawText.getColor();
            drawTextVo.textWidth = drawText.getFontwidth();
            drawTextVo.posX = drawText.getLoc_x() * scaleWidth;
            drawTextVo.posY = drawText.getLoc_y() * scaleHeight;
            drawTextVo.text = drawText.getMessage();
            setDrawText(drawText.getPage_id(), drawTextVo);
        }

        // 清除画笔
        private void DrawClean(GroupMsg msg) {
            String content = msg.getContent();
            try {
                JSONObject json = new JSONObject(content);
                String pageId = json.getString("page_id");
                if (pageId != null) {
                    int pageid = Integer.parseInt(pageId);
                    cleanDrawPath(pageid);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds one page view per image URL; each page is a layout holding the image, a loading
     * spinner and a DrawPan overlay.
     */
    public class DocAdapter extends PagerAdapter {

        private String[] images;
        private LayoutInflater inflater;

        DocAdapter(String[] images) {
            this.images = images;
            inflater = getActivity().getLayoutInflater();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagesList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FrameLayout imageLayout = (FrameLayout) object;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.docImage);
            try {
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            } catch (Exception e) {
            }
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            imageLayout = inflater.inflate(R.layout.doc_img_pager1, view, false);
            imageLayout.setId(position);
            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.docImage);
            final ProgressBar loading = (ProgressBar) imageLayout.findViewById(R.id.docImgloading);

            final DrawPan drawpan = (DrawPan) imageLayout.findViewById(R.id.draw_pan);
            // Placeholder size until loadImgComplete sets the real size from the loaded bitmap.
            drawpan.setWH(200, 200);
            // 初始化currentDrawpan
            if (!docInited) {
                if (!drawPanList.containsKey(position)) {
                    drawPanList.put(position, drawpan);
                }
                getCurrentDrawPan();
            }
            final String url = images[position];
            if (!TextUtils.isEmpty(url)) {
                // The Target is stored as the ImageView tag so a strong reference keeps it alive
                // while Picasso loads into it.
                Target target = new Target() {
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        loadImgComplete(url, imageView, bitmap);
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        loading.setVisibility(View.VISIBLE);
                    }
                };
                imageView.setTag(target);
                // On success, loadImgComplete sizes the image and overlay and redraws annotations
                // if this is the current page; a failed load leaves the spinner as it is.
                Picasso.with(getContext()).load(Uri.parse(url)).into(target);
            }
            // Inserted at index 0, so newer pages sit below earlier children of the pager.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

    }

    public class DocPageChangeLisenter implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Position 0 becomes page 1; the tip is shown whenever the student views a page other than
         * the teacher's.
         */
        @Override
        public void onPageSelected(int position) {
            String pageId = String.valueOf(position + 1);
            currentPage = Integer.parseInt(pageId);
            ((MainScene) getActivity()).updatePage(currentPage, totalPage);
            ((MainScene) getActivity()).showChatInputBar();
            if (teacherPage != currentPage) {
                ((MainScene) getActivity()).showCommonTip(true);
            } else {
                ((MainScene) getActivity()).showCommonTip(false);
            }
            currentImgItem = view.findViewById(position);
            // The previous DrawPan is torn down before the newly selected page's overlay replaces
            // it.
            destoryDrawPan();
            // The page view may not be instantiated yet; then currentDrawPan keeps pointing at the
            // destroyed pan and drawing waits for loadImgComplete.
            if (currentImgItem == null) {
                return;
            }
            currentDrawPan = (DrawPan) currentImgItem.findViewById(R.id.draw_pan);
            drawPath();
        }

    }

    // 初始化currentDrawPan
    private void getCurrentDrawPan() {
        if (drawPanList.containsKey(currentPage - 1)) {
            currentDrawPan = drawPanList.get(currentPage - 1);
            drawPanList.clear();
            docInited = true;
        }

    }

    /**
     * Clears the overlay and replays the stored strokes and texts of the current page; nothing
     * happens without a current DrawPan.
     */
    private void drawPath() {
        if (currentDrawPan != null) {
            currentDrawPan.clearScreen();
        } else {
            return;
        }
        if (currentDrawPathList.containsKey(currentPage - 1)) {
            ArrayList<DrawPathVO> paths = currentDrawPathList.get(currentPage - 1);
            currentDrawPan.setDrawInfo(paths);
        }
        if (currentDrawTextList.containsKey(currentPage - 1)) {
            ArrayList<DrawTextVO> texts = currentDrawTextList.get(currentPage - 1);
            currentDrawPan.setDrawTextArr(texts);
        }
    }

    /**
     * Stores the stroke under index page_id-1 with points already scaled to screen pixels, and
     * draws it live only when that page is the one shown.
     */
    public void setDrawPath(int page_id, String type, int color, int linewidth, float[] pointArr) {
        DrawPathVO drawPathVO = new DrawPathVO();
        drawPathVO.color = color;
        drawPathVO.lineSize = linewidth;
        drawPathVO.path = convertArr(pointArr);
        drawPathVO.paintType = type;
        if (!currentDrawPathList.containsKey(page_id - 1)) {
            ArrayList<DrawPathVO> drawPathList = new ArrayList<DrawPathVO>();
            drawPathList.add(drawPathVO);
            currentDrawPathList.put(page_id - 1, drawPathList);
        } else {
            currentDrawPathList.get(page_id - 1).add(drawPathVO);
        }
        if (page_id == currentPage) {
            if (currentDrawPan != null) {
                currentDrawPan.setDrawVO(drawPathVO);
            }
        }
    }

    /**
     * Same storage rule as setDrawPath but for text: kept under pageId-1 and drawn immediately
     * only on the visible page.
     */
    private void setDrawText(int pageId, DrawTextVO drawText) {
        if (!currentDrawTextList.containsKey(pageId - 1)) {
            ArrayList<DrawTextVO> textList = new ArrayList<DrawTextVO>();
            textList.add(drawText);
            currentDrawTextList.put(pageId - 1, textList);
        } else {
            currentDrawTextList.get(pageId - 1).add(drawText);
        }
        if (pageId == currentPage) {
            if (currentDrawPan != null) {
                currentDrawPan.setDrawText(drawText);
            }
        }
    }

    /**
     * Any exception from the host activity, including a cast failure when the activity is not a
     * MainScene, is printed and ignored.
     */
    private void docScaleChange(int targetWidht, int targetHeight, Boolean transverse) {
        try {
            ((MainScene) getActivity()).docScaleChange(targetWidht, targetHeight, transverse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resetting both flags makes the next instantiated pages find a new current DrawPan and the
     * next loaded image recompute scaling.
     */
    public void docChange() {
        docInited = false;
        docFirstPage = false;
        destoryDrawPan();
        // Reuses the stored annotation maps of Global.docId if present, otherwise registers empty
        // ones so later strokes are kept for this document.
        if (docsPath.containsKey(Global.docId)) {
            currentDrawPathList = docsPath.get(Global.docId);
        } else {
            currentDrawPathList = new HashMap<Integer, ArrayList<DrawPathVO>>();
            docsPath.put(Global.docId, currentDrawPathList);
        }
        if (docsTextPath.containsKey(Global.docId)) {
            currentDrawTextList = docsTextPath.get(Global.docId);
        } else {
            currentDrawTextList = new HashMap<Integer, ArrayList<DrawTextVO>>();
            docsTextPath.put(Global.docId, currentDrawTextList);
        }

        pagesList.clear();
        imageUrls = new String[totalPage];
        for (int i = 0; i < totalPage; i++) {
            // Page images are expected at docUrl/N.jpg with N from 1 to totalPage, e.g. page 3 is
            // docUrl + "/3.jpg"; loadImgComplete parses N back out of this pattern.
            imageUrls[i] = docUrl + "/" + (i + 1) + ".jpg";
            String pageTitle = String.valueOf(i + 1);
            pagesList.add(pageTitle);
        }
        ((MainScene) getActivity()).updatePage(currentPage, totalPage);
        ((MainScene) getActivity()).docChange();
        try {
            // A new adapter recreates all page views, which is why the DrawPan lookup state was
            // reset above.
            viewPager.setAdapter(new DocAdapter(imageUrls));
            if ((currentPage - 1) <= totalPage) {
                viewPager.setCurrentItem(currentPage - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String[] imageUrls;

    private void destoryDrawPan() {
        if (currentDrawPan != null) {
            currentDrawPan.ondestroy();
        }
    }

    /**
     * Requires view to be inflated first; the pager change listener is attached here once for the
     * fragment's lifetime.
     */
    private void initView() {
        viewPager = (ViewPager) view.findViewById(R.id.id_viewPager);
        viewPager.setOnPageChangeListener(new DocPageChangeLisenter());
        teacherStateTxt = (TextView) view.findViewById(R.id.teacher_state_txt);
        courseInfoC = (RelativeLayout) view.findViewById(R.id.courseInfo_container);
        pagerContainer = (RelativeLayout) view.findViewById(R.id.id_pager_container);
    }

    private void initEvent() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Global screen size and page are read at each view creation; a page of 0 or less is
        // treated as page 1.
        view = inflater.inflate(R.layout.doc_layout, container, false);
        imgMaxW = Global.screenW;
        imgMaxH = Global.screenH;
        initView();
        initEvent();
        docUrl = Global.docUrl;
        currentPage = Global.docPage;
        if (currentPage <= 0) {
            currentPage = 1;
        }
        teacherPage = currentPage;

        // With the teacher offline only the course info card is shown; the document appears later
        // through teacherOnline.
        if (Global.teacher_online) {
            checkHasDocHandler();
        } else {
            showCourseInfo();
            docScaleChange(Global.screenW, imgMaxH, true);
        }
        // Message 1 is the delayed offline check posted by teacherPreOffline; it acts only if
        // Global.teacher_online is still false when it arrives.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    if (msg.what == 1) {
                        if (!Global.teacher_online) {
                            teacherOffline();
                        }
                    }
                }
                super.handleMessage(msg);
            }
        };
        return view;
    }

    /**
     * Hides the course info card and shows either the document or the waiting text depending on
     * docUrl.
     */
    public void teacherOnline() {
        if (courseInfoC != null)
            courseInfoC.setVisibility(View.GONE);
        checkHasDocHandler();
    }

    /**
     * Waits 15 seconds before treating the teacher as offline, so a short reconnect within that
     * window leaves the document visible; requires onCreateView to have created handler.
     */
    public void teacherPreOffline() {
        handler.sendEmptyMessageDelayed(1, 15000);
    }

    // 老师下线
    private void teacherOffline() {
        if (viewPager != null) {
            viewPager.setVisibility(View.GONE);
        }
        teacherStateTxt.setVisibility(View.VISIBLE);
        teacherStateTxt.setText("老师已经下线");
        docScaleChange(Global.screenW, imgMaxH, true);
        if (getActivity() != null) {
            ((MainScene) getActivity()).teacherOffline();
        }
    }

    /**
     * The card is made visible even when no course info is available, in which case its texts stay
     * unfilled.
     */
    private void showCourseInfo() {
        courseInfoC.setVisibility(View.VISIBLE);
        CourseVO courseInfoVO = CdeleduApp.getInstance().getCourseInfo();
        TextView courseName = (TextView) view.findViewById(R.id.courseName_txt);
        if (courseInfoVO == null) {
            return;
        }
        // 非该站点且课程名含“会计”时，不展示课程名称
        if (BaseVolleyApplication.d != "@academy.example") {
            if (!TextUtils.isEmpty(courseInfoVO.roomName) && courseInfoVO.roomName.contains("会计")) {
                courseInfoVO.roomName = "";
            }
        }

        courseName.setText(courseInfoVO.roomName);
        courseName.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView teacherName = (TextView) view.findViewById(R.id.teacher_txt);
        teacherName.setText("主讲:" + courseInfoVO.teacherName);
        courseDesc = (TextView) view.findViewById(R.id.courseDesc_txt);

        // The course description is rendered as HTML text.
        courseDesc.setText(Html.fromHtml(courseInfoVO.desc));
        courseDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The spinner is hidden in every branch: on load success, on load error, or when there is
        // no teacher image URL.
        final ProgressBar loading = (ProgressBar) view.findViewById(R.id.tHead_loading);
        loading.setVisibility(View.VISIBLE);
        final ImageView teacherHead = (ImageView) view.findViewById(R.id.id_tHead_img);
        try {
            if (null != courseInfoVO.teacherImgUrl && !courseInfoVO.teacherImgUrl.equals("")) {
                Picasso.with(getContext()).load(Uri.parse(courseInfoVO.teacherImgUrl)).into(teacherHead, new com.squareup.picasso.Callback() {
                    @Override
                    public void onError() {
                        loading.setVisibility(View.GONE);
                        teacherHead.setBackgroundResource(R.drawable.ic_empty);
                    }

                    @Override
                    public void onSuccess() {
                        loading.setVisibility(View.GONE);
                    }
                });
            } else {
                loading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called for every loaded page, but the scaling block runs only for the first image of a
     * document; later pages reuse its size, so all pages of a document are assumed to share one
     * aspect ratio.
     */
    private void loadImgComplete(String url, View imageView, Bitmap bitmap) {
        if (!docFirstPage) {
            originalWidht = bitmap.getWidth();
            originalHeight = bitmap.getHeight();
            tempScale = (float) bitmap.getWidth() / bitmap.getHeight();
            Boolean transverse = isH(tempScale) ? true : false;
            // Fits the image into the screen box: e.g. a 960x720 page on a 1080x1920 screen has
            // ratio 1.333, wider than 0.5625, so width becomes 1080 and height (int)(1080/1.333) =
            // 810.
            if (isH(tempScale)) {
                targetWidht = imgMaxW;
                targetHeight = (int) (targetWidht / tempScale);
            } else {
                targetHeight = imgMaxH;
                targetWidht = (int) (targetHeight * tempScale);
            }
            if (tempScale != docScaleNum) {
                docScaleNum = tempScale;
                docScaleChange(targetWidht, targetHeight, transverse);
            }
            // Continuing the example, scaleWidth is 1080/960 = 1.125 and scaleHeight 810/720 =
            // 1.125; these convert all later incoming coordinates.
            scaleWidth = (float) (targetWidht) / originalWidht;
            scaleHeight = (float) (targetHeight) / originalHeight;
            docFirstPage = true;
        }
        // The DrawPan is looked up through the image's parent, so it is the overlay of the same
        // page view as this image.
        DrawPan drawPan = (DrawPan) ((View) imageView.getParent()).findViewById(R.id.draw_pan);
        FrameLayout.LayoutParams panLayoutParams = (FrameLayout.LayoutParams) drawPan.getLayoutParams();
        panLayoutParams.width = targetWidht;
        panLayoutParams.height = targetHeight;
        drawPan.setWH(panLayoutParams.width, panLayoutParams.height);
        // Recovers the 1-based page from a URL like ".../7.jpg" (7), so annotations are replayed
        // only when the loaded page is the current one.
        int tempPage = Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".")));
        if (tempPage == currentPage) {
            drawPath();
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = targetWidht;
        layoutParams.height = targetHeight;
        ((ImageView) imageView).setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainScene) getActivity()).chatInputBarHandler();
                ((MainScene) getActivity()).hideChatPannel();
            }
        });

    }

    // 原始的OriginalWith、原始的OriginalHeight
    private int originalWidht = 960, originalHeight = 720;
    // 图片宽高比
    private float tempScale = 0.75f;
    // 保存的当前宽、高
    private int targetWidht = imgMaxW, targetHeight = imgMaxH;

    /**
     * Points come as interleaved x,y pairs; even slots scale by width and odd slots by height,
     * e.g. [10,20] at 1.125 becomes [11.25,22.5], and a trailing lone x is scaled as x.
     */
    private float[] convertArr(float[] pointArr) {
        float[] convertedArr = new float[pointArr.length];
        for (int i = 0; i < pointArr.length; i = i + 2) {
            convertedArr[i] = pointArr[i] * scaleWidth;
            if (i + 1 < pointArr.length)
                convertedArr[i + 1] = pointArr[i + 1] * scaleHeight;
        }
        return convertedArr;
    }

    // 老师翻页
    private void teacherPageChange() {
        if (oldPage == currentPage) {
            docTurnPage();
            ((MainScene) getActivity()).showCommonTip(false);
        } else {
            ((MainScene) getActivity()).showCommonTip(true);
        }
    }

    /**
     * Page numbers below 1 fall back to the first item; afterwards currentPage and oldPage match
     * teacherPage, so the student counts as following the teacher.
     */
    public void docTurnPage() {
        if (teacherPage >= 1) {
            viewPager.setCurrentItem(teacherPage - 1);
        } else {
            viewPager.setCurrentItem(0);
        }
        currentPage = teacherPage;
        oldPage = currentPage;
    }

    private IntentFilter filter = null;
    private DocReceiveBroadcase receive = null;

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered at most once
        // while the fragment is resumed.
        getActivity().unregisterReceiver(receive);
    }

    @Override
    public void onResume() {
        super.onResume();
        initBroadcastListener();
    }

    /**
     * The receiver and filter are created once and reused across resume cycles.
     */
    private void initBroadcastListener() {
        if (receive == null)
            receive = new DocReceiveBroadcase();

        if (filter == null)
            filter = new IntentFilter("com.app.websocketReceive");// 翻页等的Action
        getActivity().registerReceiver(receive, filter);
    }

    /**
     * True when the image is wider relative to its height than the screen box, meaning width is
     * the limiting side.
     */
    private Boolean isH(float scale) {
        return (float) imgMaxW / imgMaxH < scale ? true : false;
    }

    /**
     * Replaces the container's layout params with match-parent params that carry no margins,
     * undoing updateImgPos.
     */
    public void resetImgPos() {
        if (pagerContainer != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            pagerContainer.setLayoutParams(lp);
        }

    }

    /**
     * Copies the current params so only the margins change, then forces match-parent size inside
     * the RelativeLayout parent.
     */
    public void updateImgPos(int x, int y, int r, int b) {
        if (pagerContainer == null)
            return;
        android.view.ViewGroup.MarginLayoutParams params = new android.view.ViewGroup.MarginLayoutParams(
                pagerContainer.getLayoutParams());
        params.setMargins(x, y, r, b);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(params);
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        pagerContainer.setLayoutParams(lp);
    }

    /*
     * 清除画笔
     */
    private void cleanDrawPath(int page_id) {
        // The screen is cleared only if the page is visible, but the stored lists are emptied in
        // place either way, so the document's entries in docsPath and docsTextPath are cleared
        // too.
        if (page_id == currentPage) {
            if (currentDrawPan != null) {
                currentDrawPan.clearScreen();
            }
        }
        if (currentDrawPathList.containsKey(page_id - 1)) {
            currentDrawPathList.get(page_id - 1).clear();
        }
        if (currentDrawTextList.containsKey(page_id - 1)) {
            currentDrawTextList.get(page_id - 1).clear();
        }
    }
}
