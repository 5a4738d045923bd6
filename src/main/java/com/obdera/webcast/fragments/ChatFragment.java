/*
 * Drives a chat panel: incoming group messages arrive as broadcasts, are parsed by parseMsg into
 * text, image, audio or video entries, and are appended by addMsgToList to mDataArrays, which
 * backs the list adapter and is trimmed once it grows large. Outgoing text is broadcast at once.
 * Recorded voice clips and picked or captured images are shown locally first, then uploaded one at
 * a time through uploadList. Each successful upload broadcasts a tagged "[@type,...@]" message
 * carrying the server path. The upload fields are guarded by lock, the receiver is registered in
 * onResume and unregistered in onPause, and onCreateView must run before any handler that touches
 * the views or the queue.
 */
package com.obdera.webcast.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.webcast.R;
import com.obdera.webcast.activity.MainScene;
import com.obdera.webcast.adapter.ChatMsgViewAdapter;
import com.obdera.webcast.consts.Global;
import com.obdera.webcast.consts.UrlDefine;
import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.webcast.service.ServerTimeService;
import com.obdera.webcast.vo.ChatImgVO;
import com.obdera.webcast.vo.ChatMsgEntity;
import com.obdera.webcast.vo.ChatTextEntity;
import com.obdera.webcast.vo.MsgEntity;
import com.obdera.webcast.websocket.WebSocketBroadType;
import com.cdeledu.websocketclient.websocket.domain.GroupMsg;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ChatFragment extends Fragment {
    /**
     * Backs the adapter directly, so every add or trim here is shown after notifyDataSetChanged;
     * getMediaPath also indexes into it by position.
     */
    private List<MsgEntity> mDataArrays = Collections.synchronizedList(new ArrayList<MsgEntity>());
    /**
     * Gets every entry that addMsgToList adds, but is not trimmed when mDataArrays is.
     */
    private List<MsgEntity> chatInfoDataList = new ArrayList<MsgEntity>();
    private Button btnSendMessage, btnSeletImg, btnRecord, btnWordInput,
            btnCommon, btnNetLine, btnSate, btnRecordeA, btnHideVideo;
    private EditText sendMessage;
    private ListView mListView;
    private ChatMsgViewAdapter mAdapter;
    private LinearLayout recorde_stat;
    private View rcChat_popup;
    private ChatReceiveBroadcase receive;
    private IntentFilter filter;
    private TextView txt_aRecPrompt, txt_vRecPrompt;
    private ImageView soundVolume;
    private MediaRecorder recorder;
    private File myRecAudioFile, dir;
    private Handler micHandler = new Handler();

    private Camera myCamera;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    private LayoutInflater inflate;
    private View view;
    private boolean isPlayingVideo = false;
    private Handler countDownHandler = new Handler();
    private int recordTime = 0;// 录制时间，单位：s
    private int record_state = -1;// 0:暂停状态;1:正在录制;-1未初始化
    private TextView txt_video_countdown, txt_audio_countdown, common_tip;
    /**
     * Set to 1 for audio and 2 for video while recording, and reset to -1 by stopMediaRecorder; it
     * selects which countdown text and record button are updated.
     */
    private int curRecordType;
    /**
     * Y position of the last ACTION_DOWN on a record button; ACTION_MOVE compares against it to
     * arm or disarm cancelling.
     */
    private float downY;
    private static final int VIDEO_WIDTH = 320;// 当前只支持320*240
    private static final int VIDEO_HEIGHT = 240;
    private float imgMaxW = 100, imgMaxH = 80;// 屏幕中图片的最大高度
    private String currentImgInfo;
    /**
     * Type codes written as the first field of outgoing tags and compared in parseMsg: "0" image,
     * "1" video, "2" audio.
     */
    private String msgType, MSG_IMG = "0", MSG_VIDEO = "1", MSG_AUDIO = "2";
    private String UPLOAD_MSG_VIDEO = "1", UPLOAD_MSG_AUDIO = "2";
    /**
     * Set by a short press or an upward swipe; stopMediaRecorder deletes the file instead of
     * sending it, then clears this flag.
     */
    private boolean isCanceled = false;
    private Button shutUpBtn;
    /**
     * FIFO of entries waiting for upload; the head is the entry currently uploading, and it is
     * removed only by startNextMediaUpload.
     */
    private List<MsgEntity> uploadList;
    /**
     * Entry being uploaded, or null when no upload is running; startMediaUpload starts a new
     * upload only when this is null.
     */
    private MsgEntity curUploadChatMsgEntity = null;
    private ImageView curProIV;
    private ChatMsgEntity curEntity;
    /**
     * Monitor shared by startMediaUpload, startNextMediaUpload and the HTTP callbacks so that the
     * queue head and curUploadChatMsgEntity change together.
     */
    private Object lock = new Object();
    private AnimationDrawable curAudioAnim;
    /**
     * Cleared before a retry of recordVideo, so that after a failure the recorder is set up
     * without an explicit frame rate.
     */
    private boolean isSetVideoFrameRate = true;
    private int recordVideoErrorNum = 0;// 录制视频的错误次数

    public ChatFragment() {
    }

    /**
     * 处理上传图片信息
     *
     * @param bitmap
     * @param tag
     */
    private void addImgToEditor(Bitmap bitmap, String tag) {
        // Fits the image into the 100x80 preview box, queues it for upload and shows it at once.
        // Any width over 100 fixes the height at 80 and scales the width: 400x200 gives 80 high
        // and 80*400/200 = 160 wide. A narrow but tall image, 60x120, gives 80 high and 60*80/120
        // = 40 wide. Images within both limits keep their own size.
        System.out.println("bitmap.getWidth():" + bitmap.getWidth() + " bitmap.getHeight()" + bitmap.getHeight());
        String imgTag = "[@" + tag + "@]";
        ChatImgVO chatImg = new ChatImgVO();
        if ((bitmap.getWidth() > imgMaxW && bitmap.getHeight() > imgMaxH)
                || bitmap.getWidth() > imgMaxW && bitmap.getHeight() <= imgMaxH) {
            chatImg.setImgH(imgMaxH);
            chatImg.setImgW(chatImg.getImgH() * bitmap.getWidth()
                    / bitmap.getHeight());
        } else {
            if (bitmap.getWidth() <= imgMaxW && bitmap.getHeight() > imgMaxH) {
                chatImg.setImgH(imgMaxH);
                chatImg.setImgW(bitmap.getWidth() * chatImg.getImgH()
                        / bitmap.getHeight());
            } else {
                chatImg.setImgW(bitmap.getWidth());
                chatImg.setImgH(bitmap.getHeight());
            }
        }
        chatImg.setPath(tag);
        // Both preview paths point at the local file, so the list can show the image before any
        // server path exists.
        chatImg.setRemotePath_big("file://" + tag);
        chatImg.setRemotePath_small("file://" + tag);
        chatImg.setName(Global.userNick);
        chatImg.setFromMobile("1");
        addMsgToList(chatImg, "" + ServerTimeService.getServerTime());
        addUploadQueueing(chatImg);
    }

    /**
     * 添加消息到list集合中 (1.list数据集合 2.聊天信息集合)
     *
     * @param entity
     */
    private void addMsgToList(MsgEntity entity, String currentTime) {
        // currentTime must be epoch milliseconds as a decimal string, such as the server time or
        // the websocket message time; a non-numeric value throws before the try block.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(Long.parseLong(currentTime));
        entity.setDate(format.format(date));
        try {
            synchronized (mDataArrays) {
                mDataArrays.add(entity);
            }
            synchronized (chatInfoDataList) {
                chatInfoDataList.add(entity);
            }
            // 发送给聊天信息fragment
            ((MainScene) (getActivity())).showChatInfo(entity);
            mAdapter.notifyDataSetChanged();
            mListView.smoothScrollToPosition(mListView.getCount() - 1);
            // Trims in one batch rather than per message: when the 200th entry arrives, the first
            // 50 are collected and removed, leaving 150 shown. The list then grows again until it
            // reaches 200.
            if (mDataArrays.size() >= listMaxSize) {
                for (int n = 0; n < removelistSize; n++) {
                    mRemovedMessages.add(mDataArrays.get(n));
                }
                synchronized (mDataArrays) {
                    // removeAll drops every element equal to a collected one, and the scratch list
                    // is cleared right after so the next trim starts empty.
                    mDataArrays.removeAll(mRemovedMessages);
                }
                mRemovedMessages.clear();
                mAdapter.notifyDataSetChanged();
                mListView.smoothScrollToPosition(mListView.getCount() - 1);
            }
            System.out.println("****************************************");
            System.out.println("mListView集合中总长度：" + mListView.getCount());
            System.out.println("mListView集合中已显示总长度：" + mListView.getChildCount());
            System.out.println("****************************************");
        } catch (Exception e) {
            System.out.println("list插入数据异常：" + e.getMessage());
        }
    }

    /**
     * 添加请求参数(音频、视频、图片)
     */
    private void addParams() {
        // Needs curUploadChatMsgEntity to be set, which startMediaUpload does first. If the room
        // id or user name is empty, the entry is marked failed (-1) and the queue moves on, so one
        // bad entry does not block the ones after it.
        if (!"".equals(Global.roomId) && !"".equals(Global.userName)) {
            String msgType = getMsgTypeByChatMsgEntity(curUploadChatMsgEntity.getMsgType());
            // The upload key is an MD5 of room id, user name, the media type code and a fixed
            // suffix; for images the type code from getMsgTypeByChatMsgEntity is "", and the image
            // branch does not use the key.
            String key = Md5Utils.Md5(Global.roomId + Global.userName
                    + msgType + "YOUR_UPLOAD_SALT", 16);
            RequestParams params = new RequestParams();
            try {
                if (curUploadChatMsgEntity.getMsgType() == 1
                        || curUploadChatMsgEntity.getMsgType() == 2) {
                    // Audio (1) and video (2) fill the placeholders of the media upload URL
                    // template and post the recorded file as the "file" part.
                    String url = UrlDefine.UPLOAD_MEDIA.replace("#CSID#", Global.roomId)
                            .replace("#USERNAME#", Global.userName)
                            .replace("#NICKNAME#", Global.userNick)
                            .replace("#MSGTYPE#", msgType)
                            .replace("#KEY#", key);
                    params.put("file", new File(((ChatMsgEntity) curUploadChatMsgEntity).getPath()));
                    asyncHttpSendMessage(url, params);
                } else if (curUploadChatMsgEntity.getMsgType() == 3) {// 上传图片
                    File file = new File(((ChatImgVO) curUploadChatMsgEntity).getPath());
                    ChatImgVO temp = (ChatImgVO) curUploadChatMsgEntity;
                    sendMessage.setText("");
                    String imageName = file.getName();
                    // Removes these substrings from the file name before it is put into the query
                    // string, next to the preview width and height.
                    String[] unsafeParts = new String[]{"&", "/*", ":", "="};
                    for (int i = 0; i < unsafeParts.length; i++) {
                        imageName = imageName.replace(unsafeParts[i], "");
                    }
                    String filePath = UrlDefine.CHATUPLOADIMG
                            + "?imagename=" + imageName
                            + "&imageWidth=" + ((ChatImgVO) curUploadChatMsgEntity).getImgW()
                            + "&imageHeight="
                            + ((ChatImgVO) curUploadChatMsgEntity).getImgH();
                    params.put("file", file);
                    asyncHttpSendMessage(filePath, params);
                }
            } catch (FileNotFoundException e) {
                // RequestParams.put throws this when the file is gone; the entry is marked failed
                // and the next queued entry starts, so the queue is not stalled.
                showToast("文件不存在");
                curUploadChatMsgEntity.setUploadState(-1);// 上传失败
                startNextMediaUpload();
            }
        } else {
            curUploadChatMsgEntity.setUploadState(-1);// 上传失败
            startNextMediaUpload();
        }
    }

    /**
     * 添加选择图片fragment
     */
    private void addSelectImgFragment() {
        ChatSelectPicFragment fragment = new ChatSelectPicFragment();
        fragment.setTargetFragment(this, REQUEST_EVALUATE);
        fragment.show(getFragmentManager(), EVALUATE_DIALOG);
    }

    private void addUploadQueueing(MsgEntity msgEntity) {
        uploadList.add(msgEntity);
        startMediaUpload();
    }

    /**
     * 异步上传文件
     *
     * @param url
     */
    private void asyncHttpSendMessage(String url, RequestParams params) {
        // A new client is made for each upload; the handler callbacks update the entry in
        // curUploadChatMsgEntity, so only one upload may run at a time.
        AsyncHttpClient httpClient = new AsyncHttpClient();
        System.out.println("asyncUrl:" + url);
        httpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Integer percent: 512 of 2048 bytes gives 51200/2048 = 25. Values above 100 are
                // not passed to the row.
                int count = (int) ((bytesWritten * 100) / totalSize);
                if (count <= 100) {
                    showFileUploadPro(count);
                }
                System.out.println("*****上传：" + count);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                try {
                    synchronized (lock) {
                        // The callback may arrive after the entry was cleared; then nothing is
                        // changed.
                        if (curUploadChatMsgEntity == null) return;
                        curUploadChatMsgEntity.setUploadState(2);// 上传成功
                        mAdapter.notifyDataSetChanged();
                        // The response is decoded as GB2312 and trimmed before use.
                        String response = new String(body, "GB2312").trim();
                        // For media the server answers with JSON whose "path" is sent on in a tag,
                        // for example "[@1,path,12,horizontal@]" for a 12-second video. If that
                        // JSON fails to parse, no tag is sent, but the code below still resets
                        // progress and moves the queue on.
                        if (curUploadChatMsgEntity.getMsgType() == 2) {// 视频上传成功后通过websocket发给服务器
                            try {
                                JSONObject uploadResult = new JSONObject(response);
                                String path = uploadResult.getString("path");
                                String msg = "[@" + MSG_VIDEO + "," + path + ","
                                        + ((ChatMsgEntity) curUploadChatMsgEntity).getTimeLen()
                                        + ",horizontal@]";
                                sendGroupMsgHandler(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (curUploadChatMsgEntity.getMsgType() == 1) {// 音频上传成功后通过websocket发给服务器
                            try {
                                JSONObject uploadResult = new JSONObject(response);
                                String path = uploadResult.getString("path");
                                String msg = "[@" + MSG_AUDIO + "," + path + ","
                                        + ((ChatMsgEntity) curUploadChatMsgEntity).getTimeLen()
                                        + ",horizontal@]";
                                sendGroupMsgHandler(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (curUploadChatMsgEntity.getMsgType() == 3) {
                            // For images the whole response body is the stored path; the literal
                            // text "null" means the server rejected the file, which is reported as
                            // a failed upload before returning.
                            if (!response.equals("null")) {
                                currentImgInfo = "[@" + MSG_IMG + ","
                                        + response + ","
                                        + ((ChatImgVO) curUploadChatMsgEntity).getImgW() + ","
                                        + ((ChatImgVO) curUploadChatMsgEntity).getImgH() + "@]";
                                sendGroupMsgHandler(currentImgInfo);
                            } else if (response.equals("null")) {
                                curUploadChatMsgEntity.setUploadState(-1);// 上传失败
                                showFileUploadPro(0);
                                showToast("图片上传失败(可能您的图片过大)！！！");
                                startNextMediaUpload();
                                return;
                            }
                        }
                        // Runs after every handled success, so the next queued entry starts;
                        // startNextMediaUpload takes lock again, which is allowed because Java
                        // monitors are reentrant.
                        showFileUploadPro(0);
                        startNextMediaUpload();
                        System.out.println("上传成功：" + response);
                    }
                } catch (UnsupportedEncodingException e) {
                    System.out.println("异常：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                synchronized (lock) {
                    // Also returns when the fragment is no longer attached, since the toast needs
                    // an activity.
                    if (curUploadChatMsgEntity == null || getActivity() == null) return;
                    curUploadChatMsgEntity.setUploadState(-1);// 上传失败
                    showFileUploadPro(0);
                    startNextMediaUpload();
                    Toast.makeText(getActivity(), "上传失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 释放图片资源
     */
    private void destoryBimap() {
        // Called at the start of each activity result so the previous picked bitmap is freed
        // before a new one is decoded.
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }

    /**
     * 返回消息类型名
     *
     * @param msgType
     * @return
     */
    private String getMsgTypeByChatMsgEntity(int msgType) {
        // Maps entry type 1 (audio) to "2" and 2 (video) to "1"; any other type, such as 3 for
        // images, gives "".
        String mediaType = "";
        switch (msgType) {
            case 1:
                mediaType = MSG_AUDIO;
                break;
            case 2:
                mediaType = MSG_VIDEO;
                break;
        }
        return mediaType;
    }

    /**
     * 打开相机
     *
     * @throws Exception
     */
    private void get_camera() throws Exception {
        // Starts with camera 0 and switches to the first front-facing camera if one is found; the
        // camera list API needs Gingerbread or later.
        int cameraId = 0;// 后置摄像头
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {// 前置摄像头
                    cameraId = i;
                    break;
                }
            }
        }
        // Opens only once; unlock lets MediaRecorder take the camera, and stopRecordReleaseCamera
        // releases it and clears the field.
        if (myCamera == null) {
            myCamera = Camera.open(cameraId);
            myCamera.unlock();
        }
    }

    /**
     * 检查是否存在SDCard
     *
     * @return
     */
    private boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    /**
     * 隐藏录制视频或音频时的倒计时
     */
    private void hideRecordTimeText() {
        // Type 2 hides the video countdown; any other value, including -1, hides the audio one.
        if (curRecordType == 2) {
            txt_video_countdown.setVisibility(View.GONE);// 隐藏视频录制时的倒计时
        } else {
            txt_audio_countdown.setVisibility(View.GONE);// 隐藏音频录制时的倒计时
        }
    }

    /**
     * 控制"+"与"发送"按钮的显示
     */
    private void imgBtnHandler() {
        // With empty input the send button hides and "+" shows only in text mode (stat 0); in
        // voice mode the "+" stays hidden.
        if (sendMessage.getText().toString().length() == 0) {
            if (stat == 0)
                btnSeletImg.setVisibility(View.VISIBLE);
            btnSendMessage.setVisibility(View.GONE);
        } else {
            btnSeletImg.setVisibility(View.GONE);
            btnSendMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化广播
     */
    private void initBroadcastListener() {
        // The receiver and filter are made once and reused, because onResume registers the same
        // receiver again after each onPause unregisters it.
        if (receive == null)
            receive = new ChatReceiveBroadcase();
        if (filter == null)
            filter = new IntentFilter("com.app.websocketReceive");
        getActivity().registerReceiver(receive, filter);
    }

    /**
     * 绑定事件
     */
    private void initEvents() {
        btnRecordeA.setOnTouchListener(onATouchListener);
        // Text is sent as typed; it shows up in the list only when the broadcast echo comes back
        // through parseMsg, which also clears the input for the sender's own text.
        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = sendMessage.getText().toString();
                if (msg.length() > 0) {
                    sendGroupMsgHandler(msg);
                    sendMessage.setText("");
                }
            }
        });

        mSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlayingVideo) {// 正在播放视频
                    mSurfaceView.setVisibility(View.GONE);
                    releasePlayMedia();
                }
            }
        });

        btnSeletImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 跳转到弹出选择图片界面
                addSelectImgFragment();
            }
        });

        // Switches to voice mode: shows the record panel, hides text input and its buttons, sets
        // stat to 1 and closes the keyboard.
        btnRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                recorde_stat.setVisibility(View.VISIBLE);
                sendMessage.setVisibility(View.GONE);
                btnSendMessage.setVisibility(View.GONE);
                btnSeletImg.setVisibility(View.GONE);
                btnRecord.setVisibility(View.GONE);
                btnWordInput.setVisibility(View.VISIBLE);
                stat = 1;
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(sendMessage.getWindowToken(), 0);
            }
        });
        // Back to text mode; imgBtnHandler then picks "+" or send from the current input text,
        // since both were just made visible.
        btnWordInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(sendMessage, InputMethodManager.SHOW_FORCED);
                recorde_stat.setVisibility(View.GONE);
                sendMessage.setVisibility(View.VISIBLE);
                btnSendMessage.setVisibility(View.VISIBLE);
                btnRecord.setVisibility(View.VISIBLE);
                btnWordInput.setVisibility(View.GONE);
                stat = 0;
                imgBtnHandler();
            }
        });

        btnCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainScene) getActivity()).goTeacherPage();
            }
        });

        common_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainScene) getActivity()).goTeacherPage();
            }
        });
        btnNetLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainScene) getActivity()).addNetChangeFragment();
            }
        });

    }

    /**
     * 解析消息字符串
     *
     * @param content
     */
    private void parseMsg(String content, String nickName, String date, String username, String fromMobile) {
        String preStr = "", backStr = "";
        // Finds the first "[@...@]" tag. The regex runs on the trimmed content, but its offsets
        // are applied to valueStr, which is untrimmed and has each "[BR]" turned into a newline; a
        // tag ending past valueStr's length makes the whole message dropped.
        Pattern p = Pattern.compile("\\[@+([\\s\\S]*?)@\\]");
        Matcher m = p.matcher(content.trim());
        String valueStr = content.replaceAll("\\[BR\\]", "\n");
        boolean isSelf = username.equals(Global.userName) ? true : false;
        if (m.find()) {
            int start = m.start(), end = m.end();
            int backStartIndex = end + 1;
            if (end > valueStr.length()) {
                return;
            }
            // Strips the "[@" and "@]" and splits on commas: "[@1,clip.mp4,12,horizontal@]" gives
            // {"1","clip.mp4","12","horizontal"}, a 12-second video. backStr begins one character
            // after the tag, and preStr is the text before it.
            String[] msgInfo = valueStr.substring(start + 2, end - 2).split(",");// 0:msgType
            preStr = valueStr.substring(0, start);
            if (valueStr.length() >= backStartIndex) {
                backStr = valueStr.substring(backStartIndex);
            }
            String type = msgInfo[0];
            // Image fields are read as 1 = big path, 2 = small path, 3 = width, 4 = height. A
            // missing field or a non-numeric size throws, and processChat swallows it.
            if (type.equals(MSG_IMG)) {
                // Media from the current user is skipped because the sender already added it to
                // the list before uploading; only media from others is shown.
                if (!isSelf) {
                    ChatImgVO entity = new ChatImgVO();
                    entity.setName(nickName);
                    entity.setRemotePath_small(UrlDefine.CHATIMGLOAD + msgInfo[2]);
                    entity.setRemotePath_big(UrlDefine.CHATIMGLOAD + msgInfo[1]);
                    entity.setImgW(Float.parseFloat(msgInfo[3]));
                    entity.setImgH(Float.parseFloat(msgInfo[4]));
                    entity.setMsgType(3);
                    entity.setPreStr(preStr);
                    entity.setBackStr(backStr);
                    entity.setFromMobile(fromMobile);
                    addMsgToList(entity, date);
                }
            } else if (type.equals(MSG_VIDEO)) {// 视频
                if (!isSelf) {
                    ChatMsgEntity msgEntity = new ChatMsgEntity();
                    msgEntity.setName(nickName);
                    msgEntity.setMsgType(2);
                    msgEntity.setPath(UrlDefine.PLAY_MEDIA + msgInfo[1]);
                    msgEntity.setTimeLen(Integer.parseInt(msgInfo[2]));
                    msgEntity.setFromMobile(fromMobile);
                    addMsgToList(msgEntity, date);
                } else {
                    System.out.println("自己发的视频消息不显示");
                }
            } else if (type.equals(MSG_AUDIO)) {// 音频
                if (!isSelf) {
                    ChatMsgEntity msgEntity = new ChatMsgEntity();
                    msgEntity.setName(nickName);
                    msgEntity.setMsgType(1);
                    msgEntity.setPath(UrlDefine.PLAY_MEDIA + msgInfo[1]);
                    // Audio length is parsed as a float and truncated, so "12.7" becomes 12; video
                    // length must be a plain integer.
                    msgEntity.setTimeLen((int) Float.parseFloat(msgInfo[2]));
                    msgEntity.setFromMobile(fromMobile);
                    addMsgToList(msgEntity, date);
                } else {
                    System.out.println("自己发的音频消息不显示");
                }
            }
        } else {// 文本消息
            // Text with no tag is shown for everyone, including the sender, whose input box is
            // cleared only once its own echo arrives.
            ChatTextEntity entity = new ChatTextEntity();
            entity.setMsgType(0);
            entity.setText(valueStr);
            entity.setName(nickName);// name昵称
            entity.setFromMobile(fromMobile);
            addMsgToList(entity, date);
            if (isSelf)
                sendMessage.setText("");
        }
    }

    /**
     * 处理聊天消息
     *
     * @param groupMsg
     */
    private void processChat(GroupMsg groupMsg) {
        try {
            // The content is JSON whose "msg" field holds the chat text; the message time is
            // passed on as a string and must be epoch milliseconds for addMsgToList.
            String jsonStr = groupMsg.getContent();
            String msg = new JSONObject(jsonStr).getString("msg");
            parseMsg(msg, groupMsg.getNickname(), groupMsg.getTime().toString(),
                    groupMsg.getUsername(), String.valueOf(groupMsg.getClient()));
        } catch (Exception e) {
        }
    }

    /**
     * 处理禁言
     *
     * @param groupMsg
     */
    private void processGAG(GroupMsg groupMsg) {
        try {
            String jsonStr = groupMsg.getContent();
            // "tag" must hold an integer string; 0 allows speaking and any other value shows the
            // muted button. Parse errors leave the state unchanged.
            Global.shutuptag = Integer.valueOf(new JSONObject(jsonStr).getString("tag"));
            shutUpHandler();
        } catch (Exception e) {
        }
    }

    /**
     * 录制音频
     */
    private void recordAudio() {
        if (hasSDCard()) {
            try {
                curRecordType = 1;// 表示音频
                recorder = new MediaRecorder();
                // Each clip gets a fresh UUID-named temp file in the recording folder set in
                // onCreateView.
                myRecAudioFile = File.createTempFile(UUID.randomUUID()
                        .toString(), ".mp4", dir);
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // The recorder caps the clip at 20 seconds; countDownPollTask also stops recording
                // after 20 ticks.
                recorder.setMaxDuration(20 * 1000);// 设置最长录制时间20秒
                recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
                recorder.prepare();
                recorder.start();
                startMicAnim();
                startCountDown(1);// 音频方式
                record_state = 1;// 录制状态为正在录制
            } catch (IOException e) {
                e.printStackTrace();
                // The recorder exists here because it is made before any call that can throw, so
                // it is always released on failure.
                recorder.release();
                recorder = null;
            }
        } else {
            showToast("没有找到SD卡，无法录制！");
        }
    }

    /**
     * 录制视频
     */
    @SuppressWarnings("deprecation")
    private void recordVideo() {
        if (hasSDCard()) {
            try {
                curRecordType = 2;// 表示视频
                get_camera();
                recorder = new MediaRecorder();
                recorder.setCamera(myCamera);
                myRecAudioFile = File.createTempFile(UUID.randomUUID()
                        .toString(), ".mp4", dir);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // Fixed at 320x240, the same size given to the preview surface holder in
                // onCreateView.
                recorder.setVideoSize(VIDEO_WIDTH, VIDEO_HEIGHT);// 设置视频的尺寸
                if (isSetVideoFrameRate) {// 如果是初始化的时候出错就不设置帧率
                    recorder.setVideoFrameRate(10);// 每秒10帧;
                }
                recorder.setMaxDuration(20 * 1000);// 设置最长录制时间20秒
                recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
                mSurfaceView.setVisibility(View.VISIBLE);// 在预抓的过程中，隐藏的预抓视频显示出来
                txt_vRecPrompt.setVisibility(View.VISIBLE);
                recorder.setPreviewDisplay(mSurfaceHolder.getSurface());
                recorder.prepare();
                recorder.start();
                record_state = 1;// 录制状态为正在录制
                startCountDown(2);// 视频方式
            } catch (Exception e) {
                // Each failure releases the camera and retries after one second without the
                // frame-rate setting. The counter is not reset here, so errors 1 to 3 each trigger
                // a retry and the fourth does not, which allows four attempts in all.
                recordVideoErrorNum++;
                System.out.println("recordVideo" + e.getMessage());
                stopRecordReleaseCamera();// 释放摄像头
                if (recordVideoErrorNum <= 3) {// 最大出错次数
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isSetVideoFrameRate = false;
                            recordVideo();
                        }
                    }, 1000);
                }
            }
        } else {
            showToast("没有找到SD卡，无法录制！");
        }
    }

    /**
     * 跳到释放播放音频资源
     */
    private void releasePlayMedia() {
        stopAudioAnim();
        mSurfaceView.setVisibility(View.INVISIBLE);
        isPlayingVideo = false;
    }

    /**
     * 保存图片
     *
     * @param bmp
     * @return
     */
    private Boolean saveBitmap(Bitmap bmp, String path, String fileName) {
        boolean flag = false;
        File file = new File(path, fileName);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 80; true is returned only if the stream was written, flushed and
            // closed without an exception.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 发送组内消息
     *
     * @param data
     */
    private void sendGroupMsgHandler(String data) {
        // Requires an attached activity; the send itself happens wherever the broadcast is
        // received.
        Intent intent = WebSocketBroadType.getSendGroupMsgBundle(data);
        getActivity().sendBroadcast(intent);
    }

    /**
     * 显示录制视频或音频时的倒计时
     */
    private void setShowRecordTime(int showTime) {
        // Only the last 10 seconds are shown: after 10 ticks, 20 - 10 = 10 appears.
        // startCountDown's first call with 20 shows nothing.
        if (showTime <= 10) {
            if (curRecordType == 1) {// 音频
                txt_audio_countdown.setText(showTime + "");
                txt_audio_countdown.setVisibility(View.VISIBLE);
            } else {
                txt_video_countdown.setText(showTime + "");
                System.out.println("txt_video_countdown.getVisibility():" + txt_video_countdown.getVisibility());
                txt_video_countdown.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 上传进度显示
     *
     * @param uploadPro
     */
    private void showFileUploadPro(int uploadPro) {
        // curUploadChatMsgEntity must be non-null; the adapter redraws the row from the stored
        // percentage.
        curUploadChatMsgEntity.setUploadPro(uploadPro);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Toast显示
     *
     * @param msg
     */
    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 更改禁言状态的ui
     */
    private void shutUpHandler() {
        if (Global.shutuptag == 0) {// 可以发言
            shutUpBtn.setVisibility(View.GONE);
        } else {
            shutUpBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始录制视频或音频的倒计时
     */
    private void startCountDown(int type) {
        // Resets elapsed time and schedules the first tick one second later; stopCountDown removes
        // pending ticks.
        recordTime = 0;
        curRecordType = type;
        setShowRecordTime(20);// 第一次显示
        countDownHandler.postDelayed(countDownPollTask, 1000L);// 开始倒计时
    }

    /**
     * 开始录音或视频
     *
     * @param recordType 录制类型1:录音2:视频
     */
    private void startMediaRecorder(int recordType) {
        // Ignored while a recording is running; only audio is started from here, since any type
        // other than 2 goes to recordAudio.
        if (record_state == -1) {
            releasePlayMedia();
            if (recordType != 2) {
                btnRecordeA.setBackgroundResource(R.drawable.voice_rcd_btn_pressed);
                btnRecordeA.setText(R.string.recorde_stop);
                rcChat_popup.setVisibility(View.VISIBLE);
                recordAudio();
            }
        }
    }

    /**
     * 在现在的上传队列里开始上传
     */
    private void startMediaUpload() {
        synchronized (lock) {
            // Starts nothing while another upload is in progress; the queue head becomes current
            // and is marked uploading (1).
            if (curUploadChatMsgEntity == null && uploadList.size() > 0) {
                curUploadChatMsgEntity = uploadList.get(0);
                curUploadChatMsgEntity.setUploadState(1);// 上传中...
                addParams();
            }
        }
    }

    private void startMicAnim() {
        micHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * 开始下个视频或整个上传
     */
    private void startNextMediaUpload() {
        synchronized (lock) {
            // Clears the current entry only when the queue is not empty, then tries the next
            // entry.
            if (uploadList.size() > 0) {
                uploadList.remove(0);
                curUploadChatMsgEntity = null;
            }
            startMediaUpload();
        }
    }

    /**
     * 马上停止播放音频
     */
    private void stopAudioAnim() {
        if (null != curAudioAnim) {
            curAudioAnim.stop();
            // Resets the animation to its first frame so the button returns to its idle look.
            curAudioAnim.selectDrawable(0);
        }
    }

    /**
     * 停止录制视频或音频的倒计时
     */
    private void stopCountDown() {
        countDownHandler.removeCallbacks(countDownPollTask);
        hideRecordTimeText();
    }

    /**
     * 停止录制视频或录音
     */
    private void stopMediaRecorder() {
        if (curRecordType != 2) {
            btnRecordeA.setBackgroundResource(R.drawable.voice_rcd_btn_nor);
            btnRecordeA.setText(R.string.recorde_a);
            rcChat_popup.setVisibility(View.GONE);
        }
        // Does nothing unless a recording was started. The recorder is stopped before the file is
        // read, because stopping finalises the file.
        if (record_state != -1) {// 录制或暂停状态下点击拍摄
            stopRecordReleaseCamera();// 释放摄像头资源
            ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
            // The id is the list size before this entry is added.
            chatMsgEntity.setId(mDataArrays.size());
            if (curRecordType == 2) {// 视频
                msgType = UPLOAD_MSG_VIDEO;
                chatMsgEntity.setMsgType(2);// 0文本,1音频,2视频,3图片
            } else {// 音频
                msgType = UPLOAD_MSG_AUDIO;
                stopMicAnim();
                chatMsgEntity.setMsgType(1);// 0文本,1音频,2视频,3图片
            }
            stopCountDown();
            curRecordType = -1;
            record_state = -1;
            // Cancelled recordings are deleted and never queued.
            if (isCanceled) {// 取消
                try {
                    myRecAudioFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isCanceled = false;
            } else {
                chatMsgEntity.setPath(myRecAudioFile.getAbsolutePath());
                chatMsgEntity.setTimeLen(recordTime);
                chatMsgEntity.setName(Global.userNick);
                chatMsgEntity.setFromMobile("1");
                recordTime = 0;
                File file = new File(myRecAudioFile.getAbsolutePath());
                // A file of 10 bytes or less is treated as a failed recording, deleted and not
                // sent.
                if (file.length() <= 10) {// 录音异常
                    Toast.makeText(getActivity(), "录音异常", Toast.LENGTH_SHORT).show();
                    file.delete();
                    return;
                }
                addMsgToList(chatMsgEntity, "" + ServerTimeService.getServerTime());
                addUploadQueueing(chatMsgEntity);
            }
        }
    }

    private void stopMicAnim() {
        micHandler.removeCallbacks(mPollTask);
        soundVolume.setImageResource(R.drawable.amp1);
    }

    /**
     * 释放摄像头资源
     */
    private void stopRecordReleaseCamera() {
        if (recorder != null) {
            try {
                // Waits one second on the calling thread before stopping. MediaRecorder.stop
                // throws a RuntimeException when no valid data was captured; that is caught and
                // logged here.
                Thread.sleep(1000);
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.stop();
                recorder.reset();
                recorder.release();
                recorder = null;
            } catch (Exception e) {
                System.out.println("停止录制异常：" + e.getMessage());
            }
        }
        if (myCamera != null) {
            myCamera.stopPreview();
            myCamera.release();
            myCamera = null;
        }
    }

    private void updateDisplay(double amp) {
        // getAmplitude divides the recorder's 0-32767 peak by 2700, so levels run from 0 to 12.
        // Each pair of whole levels picks one image: a peak of 13500 gives 5.0 and amp3, and 32767
        // gives 12 and amp7.
        int av = (int) amp;
        switch (av) {
            case 0:
            case 1:
                soundVolume.setImageResource(R.drawable.amp1);
                break;
            case 2:
            case 3:
                soundVolume.setImageResource(R.drawable.amp2);
                break;
            case 4:
            case 5:
                soundVolume.setImageResource(R.drawable.amp3);
                break;
            case 6:
            case 7:
                soundVolume.setImageResource(R.drawable.amp4);
                break;
            case 8:
            case 9:
                soundVolume.setImageResource(R.drawable.amp5);
                break;
            case 10:
            case 11:
                soundVolume.setImageResource(R.drawable.amp6);
                break;
            default:
                soundVolume.setImageResource(R.drawable.amp7);
                break;

        }
    }

    public void audioClick(View v) {
        mSurfaceView.setVisibility(View.GONE);
        Button btnPlayAudio = (Button) v;
        // Keeps the tapped button's left compound drawable, which must be an AnimationDrawable, so
        // stopAudioAnim can reset it later.
        curAudioAnim = (AnimationDrawable) btnPlayAudio.getCompoundDrawables()[0];
    }

    /**
     * 进入课件模式
     */
    private boolean isClassMode = true;
    private boolean teacherOnline = false;

    /**
     * The flags are stored before the null check, so a call made before the views exist is applied
     * later by onCreateView.
     */
    public void classModeHandler(boolean teacherOnline) {
        isClassMode = true;
        this.teacherOnline = teacherOnline;
        if (btnCommon == null) return;
        btnCommon.setVisibility(View.VISIBLE);
        // Reapplies the tip state remembered by showCommonTip.
        if (commonTipIsShow) {
            common_tip.setVisibility(View.VISIBLE);
        } else {
            common_tip.setVisibility(View.GONE);
        }
        btnHideVideo.setVisibility(View.GONE);
    }

    /**
     * 进入桌面模式
     */
    public void deskModeHandler() {
        isClassMode = false;
        if (btnCommon == null) return;
        btnCommon.setVisibility(View.GONE);
        common_tip.setVisibility(View.GONE);
        btnHideVideo.setVisibility(View.GONE);
    }

    /**
     * 获取音量
     *
     * @return
     */
    public double getAmplitude() {
        if (recorder != null) {
            // getMaxAmplitude returns the peak since the previous call, so each 300 ms poll shows
            // the loudest sample of that interval.
            return (recorder.getMaxAmplitude() / 2700.0);
        } else {
            return 0;

        }
    }

    public int getCurRecordType() {
        return curRecordType;
    }

    /**
     * 当点击图片或视频时保存当前点击的数据位置
     *
     * @param v
     * @return
     */
    public String getMediaPath(View v) {
        // The row view's tag must hold its list position as a decimal string; images return the
        // big path, and other entries return their media path.
        int index = Integer.parseInt(v.getTag().toString());
        MsgEntity entity = mDataArrays.get(index);
        if (entity == null) return null;
        if (entity.getMsgType() == 3) {
            return ((ChatImgVO) entity).getRemotePath_big();
        } else {
            return ((ChatMsgEntity) entity).getPath();
        }
    }

    public void hideListView() {
        mListView.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        destoryBimap();
        System.out.println("拍摄的数据：" + imageReturnIntent);
        if (imageReturnIntent != null) {
            Uri data = imageReturnIntent.getData();
            System.out.println("data.getData()：" + imageReturnIntent.getData());
            if (data != null) {
                boolean okFlag = false;
                String selectedImagePath = null;
                // Request code 1 carries a file URI decoded at full size; code 2 goes through the
                // media store. Results with any other code are ignored.
                switch (requestCode) {
                    case 1:
                        String path1 = data.getPath();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;
                        photo = BitmapFactory.decodeFile(path1, options);
                        if (photo != null && path1 != null)
                            addImgToEditor(photo, path1);
                        break;
                    case 2:
                        try {
                            photo = MediaStore.Images.Media.getBitmap(
                                    getActivity().getContentResolver(), data);
                            String wholeID = DocumentsContract
                                    .getDocumentId(data);
                            // The document id is split on ":", and the part after the first colon
                            // is used as the media row id to look up the file path.
                            String id = wholeID.split(":")[1];
                            String[] column = {MediaStore.Images.Media.DATA};
                            // where id is ?
                            String sel = MediaStore.Images.Media._ID + "=?";
                            Cursor cursor = getActivity()
                                    .getContentResolver()
                                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            column, sel, new String[]{id}, null);
                            try {
                                int columnIndex = cursor.getColumnIndex(column[0]);
                                cursor.moveToFirst();
                                selectedImagePath = cursor.getString(columnIndex);
                            } finally {
                                cursor.close();
                            }
                            System.out.println("图片的地址为：" + selectedImagePath);
                            if (selectedImagePath != null) {
                                okFlag = true;
                            }
                            // Fallback that queries the returned URI itself for its data column
                            // when the document-id lookup gave no path.
                            if (!okFlag) {
                                photo = MediaStore.Images.Media.getBitmap(
                                        getActivity().getContentResolver(), data);
                                if (photo != null) {
                                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                    Cursor pathCursor = getActivity().managedQuery(data,
                                            filePathColumn, null, null, null);
                                    int column_index = pathCursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    pathCursor.moveToFirst();
                                    selectedImagePath = pathCursor.getString(column_index);
                                    System.out.println("图片的地址为：" + selectedImagePath);
                                    if (selectedImagePath != null) {
                                        okFlag = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Error e) {
                            e.printStackTrace();
                        }

                        // This second fallback runs if the block above threw before a path was
                        // found.
                        try {
                            if (!okFlag) {
                                photo = MediaStore.Images.Media.getBitmap(
                                        getActivity().getContentResolver(), data);
                                if (photo != null) {
                                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                    Cursor cursor = getActivity().managedQuery(data,
                                            filePathColumn, null, null, null);
                                    int column_index = cursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    cursor.moveToFirst();
                                    selectedImagePath = cursor.getString(column_index);
                                    System.out.println("图片的地址为：" + selectedImagePath);
                                    if (selectedImagePath != null) {
                                        okFlag = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Error e) {
                            e.printStackTrace();
                        }
                        if (okFlag) {// 返回的是图片的路径
                            // Only these endings pass: .png, .PNG, .jpg, .JPG and .jpeg.
                            if (!selectedImagePath.endsWith(".png")
                                    && !selectedImagePath.endsWith(".PNG")
                                    && !selectedImagePath.endsWith(".jpg")
                                    && !selectedImagePath.endsWith(".JPG")
                                    && !selectedImagePath.endsWith(".jpeg")) {
                                Toast.makeText(getActivity(), "图片格式不支持！！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            File file = new File(selectedImagePath);
                            // 3145728 bytes is 3 x 1024 x 1024, the 3 MB limit named in the
                            // message.
                            if (file.length() > 3145728) {
                                showToast("图片超出(3MB)允许大小！！！");
                                return;
                            }
                            addImgToEditor(photo, selectedImagePath);
                        } else {
                            Toast.makeText(getActivity(), "你的手机不支持该操作!!!", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;
                }
            } else {
                System.out.println("data.getExtras():" + imageReturnIntent.getExtras());
                Bundle extras = imageReturnIntent.getExtras();
                if (extras != null) {
                    // With no URI, a small bitmap in the "data" extra is used; it is saved as a
                    // JPEG named by the current milliseconds in a fixed external-storage folder,
                    // and its path becomes the upload file.
                    photo = extras.getParcelable("data");
                    if (photo != null) {
                        String photoDir = Environment.getExternalStorageDirectory()
                                + "/cdel";
                        File destDir = new File(photoDir);
                        if (!destDir.exists())
                            destDir.mkdir();
                        String photoName = String.valueOf(new Date().getTime()) + ".jpeg";
                        Boolean isOK = saveBitmap(photo, photoDir, photoName);
                        if (isOK)
                            addImgToEditor(photo, photoDir + "/" + photoName);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflate = inflater;
        view = inflater.inflate(R.layout.chat_layout, container, false);
        // Only logs disk and network use on this thread; penaltyLog adds no crash.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        // Both states start at -1 so the first touch on the record button can start recording.
        curRecordType = -1;
        record_state = -1;
        recorde_stat = (LinearLayout) view.findViewById(R.id.recorde_panel);
        sendMessage = (EditText) view.findViewById(R.id.et_sendmessage);
        btnSendMessage = (Button) view.findViewById(R.id.btn_send);
        btnSeletImg = (Button) view.findViewById(R.id.btn_selectImg);
        btnRecord = (Button) view.findViewById(R.id.btn_recorde_av);
        btnCommon = (Button) view.findViewById(R.id.btn_commonDoc);
        btnHideVideo = (Button) view.findViewById(R.id.btn_showTeacherVideo);
        btnHideVideo.setVisibility(View.GONE);
        btnWordInput = (Button) view.findViewById(R.id.btn_wordInput);
        btnRecordeA = (Button) view.findViewById(R.id.btn_recorde_a);
        btnNetLine = (Button) view.findViewById(R.id.btn_showNetLine);
        mSurfaceView = (SurfaceView) view.findViewById(R.id.videoView);
        // The preview surface is drawn above other media surfaces, is transparent, has the same
        // fixed size as the recorded video and keeps the screen on while shown.
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setFixedSize(VIDEO_WIDTH, VIDEO_HEIGHT);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setKeepScreenOn(true);
        String pathName = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "cdelV"
                + File.separator;
        // The recording folder is created with mkdir, which makes only its last path level.
        dir = new File(pathName);
        if (!dir.exists())
            dir.mkdir();
        mListView = (ListView) view.findViewById(R.id.listview);
        mAdapter = new ChatMsgViewAdapter(mDataArrays, inflate);
        mListView.setAdapter(mAdapter);
        rcChat_popup = view.findViewById(R.id.rcChat_popup);
        soundVolume = (ImageView) view.findViewById(R.id.volume);
        txt_video_countdown = (TextView) view.findViewById(R.id.txt_video_countdown);
        txt_audio_countdown = (TextView) view.findViewById(R.id.txt_audio_countdown);
        common_tip = (TextView) view.findViewById(R.id.tip_txt);
        txt_aRecPrompt = (TextView) view.findViewById(R.id.txt_aRecPrompt);
        txt_vRecPrompt = (TextView) view.findViewById(R.id.txt_vRecPrompt);
        sendMessage.addTextChangedListener(new EditChangedListener());
        // Created here, so entries can be queued only after the view exists.
        uploadList = new ArrayList<MsgEntity>();
        shutUpBtn = (Button) view.findViewById(R.id.id_shutUpBtn);
        // Desk mode is applied unless classModeHandler earlier reported class mode with the
        // teacher online.
        if (!isClassMode || !teacherOnline) {
            deskModeHandler();
        }
        shutUpHandler();
        initEvents();
        return view;
    }

    /**
     * 编辑框监听
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Each edit recomputes whether "+" or send is shown.
            imgBtnHandler();
        }
    }

    /**
     * 录制音频时滑动 上下收页面的监听
     */
    private View.OnTouchListener onATouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Starts recording only when none is running, and remembers the start Y for
                    // swipe cancelling.
                    if (record_state == -1) {
                        downY = event.getY();
                        startMediaRecorder(1);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (record_state != -1) {
                        // A release after one second or less marks the clip cancelled, so
                        // stopMediaRecorder deletes it.
                        if (recordTime <= 1) {
                            isCanceled = true;
                            showToast("时间太短录制失败");
                        }
                        stopMediaRecorder();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 当前的位置
                    float moveY = event.getY();
                    // Hysteresis: with downY 500, moving to 440 (60 up) arms cancel, and moving
                    // back to 490 (10 up) disarms it. Between 20 and 50 pixels the previous state
                    // is kept.
                    if (downY - moveY > 50) {// 手指向上移动取消录音
                        isCanceled = true;
                        txt_aRecPrompt.setText(R.string.recorde_stopP);

                    } else if (downY - moveY < 20) {
                        isCanceled = false;
                        txt_aRecPrompt.setText(R.string.recorde_cancelP);
                    }
                default:
                    break;
            }
            return true;
        }
    };
    /**
     * 录制视频时滑动 上下收页面的监听
     */
    private View.OnTouchListener onVTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (record_state == -1) {
                        downY = event.getY();
                        startMediaRecorder(2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (record_state != -1 && recordTime <= 1) {
                        isCanceled = true;
                        showToast("时间太短录制失败");
                    }
                    // Called on every release; stopMediaRecorder checks record_state itself, so a
                    // release while idle only resets the button.
                    stopMediaRecorder();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 当前的位置
                    float moveY = event.getY();
                    if (downY - moveY > 50) {// 手指向上移动取消录音
                        isCanceled = true;
                        txt_vRecPrompt.setText(R.string.recorde_stopP);

                    } else if (downY - moveY < 20) {
                        isCanceled = false;
                        txt_vRecPrompt.setText(R.string.recorde_cancelP);
                    }
                default:
                    break;
            }
            return true;
        }
    };
    private static final int POLL_INTERVAL = 300;// 麦克风大小改变的时间间隔
    /**
     * Reschedules itself every 300 ms until stopMicAnim removes it.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = getAmplitude();
            updateDisplay(amp);
            micHandler.postDelayed(mPollTask, POLL_INTERVAL);

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        getActivity().unregisterReceiver(receive);
    }

    @Override
    public void onResume() {
        super.onResume();
        initBroadcastListener();
    }

    /**
     * 重传音频或图片消息
     *
     * @param msgEntity
     */
    public void reUploadVideoAudio(MsgEntity msgEntity) {
        // Adds the entry to the end of the queue; it starts at once if nothing else is uploading.
        addUploadQueueing(msgEntity);
    }

    /**
     * Last picked or captured bitmap, recycled by destoryBimap before the next result.
     */
    private Bitmap photo;
    private final int listMaxSize = 200;
    private final int removelistSize = 50;
    /**
     * Passed as the target request code to the picture picker dialog.
     */
    public static final int REQUEST_EVALUATE = 272;
    public static final String EVALUATE_DIALOG = "evaluate_dialog";
    private List<MsgEntity> mRemovedMessages = Collections.synchronizedList(new ArrayList<MsgEntity>());
    /**
     * 0 is text input mode and 1 is voice mode; imgBtnHandler shows "+" only in mode 0.
     */
    private int stat = 0;
    private boolean commonTipIsShow = false;

    /**
     * 广播接收
     */
    public class ChatReceiveBroadcase extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only messages whose bundle type is exactly "websokcetReceiver" and whose command is
            // "chat" or "gag" are handled; any other command is ignored.
            if (intent.getAction().equals("com.app.websocketReceive")) {
                Bundle bundle = intent.getBundleExtra("websocketMsg");
                if (bundle != null) {
                    String webscoketType = bundle.getString("webscoketType");
                    if (!"websokcetReceiver".equals(webscoketType))
                        return;
                    GroupMsg groupMsg = (GroupMsg) bundle.getSerializable("websocketContent");
                    if (groupMsg == null)
                        return;
                    if ("chat".equals(groupMsg.getCmd())) {   //聊天消息信息
                        processChat(groupMsg);
                    } else if ("gag".equals(groupMsg.getCmd())) {   //禁言信息
                        processGAG(groupMsg);
                    }
                }
            }
        }
    }

    /**
     * 显示视频播放的surface
     *
     * @param v
     */
    public void videoClick(View v) {
        System.out.println("里边的点击事件");
        mSurfaceView.setVisibility(View.GONE);
        isPlayingVideo = true;
    }

    public void showCommonTip(boolean isconmmon) {
        if (isconmmon) {
            commonTipIsShow = true;
            common_tip.setVisibility(View.VISIBLE);// 显示提示
        } else {
            commonTipIsShow = false;
            common_tip.setVisibility(View.GONE);// 隐藏提示
        }
    }

    public void showListView() {
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * 录制倒计时的Runnable
     */
    private Runnable countDownPollTask = new Runnable() {
        @Override
        public void run() {
            recordTime++;
            // One tick per second: the tenth tick shows 10, and the twentieth stops the recording
            // through stopMediaRecorder instead of scheduling another tick.
            int showTime = 20 - recordTime;
            setShowRecordTime(showTime);
            if (recordTime < 20) {
                countDownHandler.postDelayed(countDownPollTask, 1000L);// 继续倒计时
            } else {
                countDownHandler.removeCallbacks(countDownPollTask);
                stopMediaRecorder();
            }
        }
    };
}
