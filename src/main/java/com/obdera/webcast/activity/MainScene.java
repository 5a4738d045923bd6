/*
 * Runs a landscape, full-screen live classroom screen that stacks fragments for the lecture
 * document, chat, class or desktop video, question answering, answer results, image view and video
 * preview. Server messages arrive as broadcasts on ReceiveBroadcase, which dispatches on their
 * command to handlers that update shared Global state (room mode, rest flag, teacher presence) and
 * then call videoChangeHandler. That method posts QueryPlayUrlThread, which asks the server for a
 * stream name, decrypts it and adds a VideoFragment to the small class window or the full desktop
 * container, retrying every second up to 15 failures. onCreate must run initView before anything
 * touches views; the message receiver lives only between onResume and onPause.
 */
package com.obdera.webcast.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.CdeleduApp;
import com.obdera.webcast.R;
import com.obdera.webcast.consts.Global;
import com.obdera.webcast.consts.UrlDefine;
import com.obdera.webcast.domain.QuestionType;
import com.obdera.webcast.fragments.ChatFragment;
import com.obdera.webcast.fragments.DocFragment;
import com.obdera.webcast.fragments.ImageFragment;
import com.obdera.webcast.fragments.NetChangeFragment;
import com.obdera.webcast.fragments.RadioFragment;
import com.obdera.webcast.fragments.ResultFragment;
import com.obdera.webcast.fragments.SubjectFragment;
import com.obdera.webcast.fragments.VideoFragment;
import com.obdera.webcast.fragments.VideoPreviewFragment;
import com.obdera.webcast.http.HttpUtil;
import com.obdera.webcast.mediaPlay.MediaPlayerHandler;
import com.obdera.webcast.service.NetLineInfoParser;
import com.obdera.webcast.service.ServerTimeService;
import com.obdera.webcast.utils.DES;
import com.obdera.webcast.utils.JSONEX;
import com.obdera.webcast.utils.UtilString;
import com.obdera.webcast.views.BarrageView;
import com.obdera.webcast.vo.ChatMsgEntity;
import com.obdera.webcast.vo.MsgEntity;
import com.obdera.webcast.vo.NetLineInfoVO;
import com.obdera.webcast.vo.QuestionVO;
import com.obdera.webcast.websocket.WebSocketBroadType;
import com.cdeledu.websocketclient.websocket.domain.GroupMsg;
import com.cdeledu.websocketclient.websocket.enums.UserRole;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IMediaPlayerComplete so the chat audio player can call stopPlayer when playback ends.
 * Implements OnTouchListener so the small class video window, which registers this activity in
 * initView, can be dragged around the screen.
 */
@SuppressLint({"ClickableViewAccessibility", "NewApi"})
public class MainScene extends FragmentActivity  implements  MediaPlayerHandler.IMediaPlayerComplete,OnTouchListener {

    // Message code that netNoticeHandler handles by hiding the network notice text; showDialog
    // posts it with a 3000 ms delay after the user allows mobile data.
    public static final int HIDE_NOTICE = 10001;// 通知
    private RelativeLayout root;
    // chatIsVisible starts true and is flipped by clickChatIcon and scaleDocContainer. menuShow is
    // initialised from onlyAudio, so it starts false, and records whether the chat input bar is
    // open; chatInputBarHandler toggles on it.
    private Boolean chatIsVisible = true, onlyAudio = false, menuShow = onlyAudio;
    private ChatFragment chatFragment;
    private DocFragment docFragment;
    private VideoFragment videoFragment;
    private RadioFragment radioFragment;
    private SubjectFragment subjectFragment;
    private ResultFragment resultFragment;
    private ImageFragment imageFragment;
    private VideoPreviewFragment videoPlayFragment;
    private NetChangeFragment netChangeFragment;
    // One shared transaction field reused by every method that edits fragments; each method begins
    // and commits its own transaction, so no value is carried from one method to another.
    private FragmentTransaction ft;
    private RelativeLayout chatContainer, docContainer, videoContainer1,
            deskVideoContainer, radioContainer, subjectContainer,
            resultContainer, imageContainer, videoPlayContainer;

    private ReceiveBroadcase msgReceive;

    private ScaleAnimation scaleAnim1;

    // imgW is set to the screen width in initView and gapsH is screenWidth - imgW, so gapsH is 0
    // there; screenWidth also feeds the drag bounds in onTouch.
    private int imgW, gapsH, screenWidth, chatWidth;
    // Target scale of the document container when the chat is shown: (screenWidth - chatWidth) /
    // imgW, e.g. 1280 wide with chatWidth 0 and imgW 1280 gives 1.0.
    private float scaleWH;
    // Millisecond timestamps taken in onResume and onPause; their difference, in whole seconds, is
    // added to Global.useTotalTime.
    private long startTime, stopTime;
    private AnimationDrawable curAudioAnim;
    private MediaPlayerHandler audioMediaPlayer;

    private TextView pageNumTxt;

    private RelativeLayout teacherStatus;

    private Button goTeacherPageBtn;

    private TextView teacherPageTxt;

    private QuestionVO teacherQuestionVo;

    // Answers from other users that arrive before this student has answered; cleared for every new
    // question and handed to ResultFragment as the answer list.
    private ArrayList<QuestionVO> questionAnswers = new ArrayList<QuestionVO>();

    private QuestionVO studentQuestionVo;

    private ImageView img_chatIcon_open;
    private Handler handler;

    private List<NetLineInfoVO> fmsList;

    private static String NETTYPE_WIFI = "wifi";

    private NetworkStateReceiver netReceive;
    private IntentFilter filter, otherMsgFilter, hgttpMsgFilter,
            playExceptionFilter;
    private boolean allowNetWebCast = false;
    private TextView setNet, allowAll, allowThis, netNotice;
    private RelativeLayout netCheckView;

    private BarrageView chatBulle;
    private RelativeLayout bulleContainer;

    // Created on the thread that builds the activity, so the hide runs on the UI thread after the
    // delay set in showDialog.
    private Handler netNoticeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_NOTICE) {
                netNotice.setVisibility(View.GONE);
            }
        }

    };

    // Room mode codes compared with Global.room_mode; getUrlFromServerByHttp also sends them as
    // the mode parameter of the play key request.
    private static int ROOMMODE_VIDEO = 1, ROOMMODE_DESKTOP = 2,
            ROOMMODE_CLASS = 3;
    // Held by QueryPlayUrlThread while it decides between class video, desktop video and the rest
    // screen.
    private Object mode_lock = new Object();
    private Handler QueryPlayUrlHandler;
    private Runnable QueryPlayUrlThread;
    // Counts consecutive failed play-address queries. Success resets it to 0; at the 15th failure
    // the retry stops and http_net_exception is broadcast, which ReceiveBroadcase turns into
    // finishing with result 4. onDestroy sets it to 20 so a later failure broadcasts instead of
    // reposting.
    private Integer QueryFailedCount = 0;
    // createClassWindow and createDeskWindow skip rebuilding the player when the requested address
    // equals this value.
    private String currentVideoUrl = "";
    // Set true by submitAnswerToAll and reset to false by every question message; processAnswer
    // uses it to either queue another user's answer or push it straight to the result view.
    private Boolean answerQuestioned;//学生是否已经答题
    // True once ResultFragment exists for the current question, so later answers go to setData
    // instead of creating a new fragment.
    private  Boolean initAnswerView=false; //是否已经初始化了答案界面
    @Override
    public void stopPlayer() {
        stopAudioAnim();
    }

    // Lets other components force the current room mode to be re-evaluated, for example after the
    // video line changes.
    public void netLineChange() {
        videoChangeHandler();
    }

    // Registered in onCreate for connectivity changes and unregistered in onDestroy; every change
    // re-runs the availability and wifi checks.
    public class NetworkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetType();
        }

    }

    // A single receiver registered for four actions in initBroadcastListener. The websocket action
    // carries a Bundle holding a GroupMsg, dispatched on its cmd. The other three actions need no
    // payload: a socket timeout finishes with result 5, an HTTP failure finishes with result 4,
    // and a playback error rebuilds the video.
    public class ReceiveBroadcase extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.app.websocketReceive")) {
                Bundle msgBundle = intent.getBundleExtra("websocketMsg");
                // Only envelopes whose type marker matches are handled. SendGAGMsg and
                // SendLectureChangeMsg build the same envelope, but this chain has no gag or flip
                // branch, so those copies pass through here without effect.
                if (msgBundle != null
                        && "websokcetReceiver".equals(msgBundle.getString("webscoketType"))) {
                    Object msgObj = msgBundle.getSerializable("websocketContent");
                    GroupMsg curMsg = (GroupMsg) msgObj;
                    if (curMsg == null) return;
                    String content = curMsg.getContent();
                    if (content != null) {
                        Log.i("websocekt", content);
                    }else {
                        Log.i("websocekt cmd: %s ",curMsg.getCmd());
                    }
                    // A JSON error or a null content string aborts only the current message; the
                    // receiver stays registered.
                    try {
                        // The content carries the question id and its update time; an empty id
                        // closes the open question panels.
                        if ("question".equals(curMsg.getCmd())) {
                            JSONObject contentJson = new JSONObject(content);
                            String questionId = contentJson.getString("id");
                            Long updateTime = contentJson.getLong("updatetime");
                            processQuestin(updateTime,questionId);

                        } else if ("answer".equals(curMsg.getCmd())) { // 学生
                            JSONObject answerJson = new JSONObject(content);

                            processAnswer(curMsg,answerJson);

                        } else if ("switch".equals(curMsg.getCmd())) {
                            JSONObject modeJson = new JSONObject(content);
                            Integer mode = modeJson.getInt("mode");
                            processModeChange(mode);

                        } else if ("rest".equals(curMsg.getCmd())) {
                            JSONObject restJson = new JSONObject(content);
                            Integer rest_state = JSONEX.getInteger(restJson,"tag");
                            Integer mode = JSONEX.getInteger(restJson,"mode");
                            processClassState(rest_state,mode);

                        } else if ("join".equals(curMsg.getCmd())) {
                            if (videoFragment!=null) {
                                videoFragment.updateOnlineNum();
                            }
                            Global.onlineNum = curMsg.getCnum();
                            if (UserRole.ROLE_TEACHER.getRole().equals(curMsg.getRole())) {
                                Global.teacherId = curMsg.getUsername();
                                Global.teacher_online = true;
                                Global.teacherFlag = curMsg.getMd5();
                                teacherOnline();
                            }

                        }else if("notice".equals(curMsg.getCmd())) {
                            JSONObject jsonObject = new JSONObject(content);
                            Integer noticeType = jsonObject.getInt("type");
                            if(!noticeType.equals(2)){
                                String noticeContent = jsonObject.getString("content");
                                showNotice(noticeContent);
                            }
                        }else if("state".equals(curMsg.getCmd())) {
                            processRoomState(curMsg);
                        }else if("leave".equals(curMsg.getCmd())) {
                            if (videoFragment!=null) {
                                videoFragment.updateOnlineNum();
                            }
                            Global.onlineNum = curMsg.getCnum();
                            if (UserRole.ROLE_TEACHER.getRole().equals(curMsg.getRole())) {
                                if(Global.teacherFlag.equals(curMsg.getMd5())) {
                                    Global.teacher_online = false;

                                    if (docFragment!=null) {
                                        docFragment.teacherPreOffline();
                                    }
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }
            } else if (intent.getAction().equals("socket_connect_outTimes")) {
                userKickedHandler(5);
            } else if (intent.getAction().equals("http_net_exception")) {
                userKickedHandler(4);
            } else if (intent.getAction().equals("play_exception")) {
                videoChangeHandler();
            }
        }
    }

    /**
     * 状态变化处理
     * @param curMsg
     */
    private void processRoomState(GroupMsg curMsg) {
        // A state message is a snapshot of the room. is_rest and mode are copied into Global
        // without rebuilding video, the teacher state may schedule the video query, the mute flag
        // is re-broadcast as a gag message, and the doc object is re-broadcast as a flip message.
        // A missing doc throws, but it is the last step, so nothing else is skipped.
        String content = curMsg.getContent();
        try {
            JSONObject json= new JSONObject(content);
            Integer state = JSONEX.getInteger(json,"state");
            //上课，休息
            Integer is_rest = JSONEX.getInteger(json,"is_rest");
            //模式 ，课堂，桌面，视频
            Integer room_mode = JSONEX.getInteger(json,"mode");
            // A null value means the field was absent, so the existing Global value is kept.
            if(is_rest!=null)Global.classRest = is_rest;
            if(room_mode!=null) {
                Global.room_mode = room_mode;
            }

            //老师状态
            if(state!=null){
                teacherStateChange(curMsg, json, state);
            }

            //禁言状态
            Integer is_gag = JSONEX.getInteger(json,"is_gag");
            if(null !=is_gag) {
                SendGAGMsg(curMsg,is_gag);
            }
            JSONObject lectureObj = json.getJSONObject("doc");
            if(null !=lectureObj) {
                SendLectureChangeMsg(curMsg,lectureObj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {

        }
    }

    // State 1 marks the teacher online and schedules the video query; any other non-null value
    // marks them offline and warns the document view. A missing md5 leaves the previous flag in
    // place.
    private void teacherStateChange(GroupMsg curMsg, JSONObject json, Integer state) {
        if (state == null) return;
        if (state == 1) {
            Global.teacherId = curMsg.getUsername();
            Global.teacher_online = true;
            teacherOnline();
            try {
                Global.teacherFlag = json.getString("md5");
            } catch (Exception e) {
            }
        } else {
            Global.teacher_online = false;
            if (docFragment != null) {
                docFragment.teacherPreOffline();
            }
        }
    }


    // Wraps the mute state in a new GroupMsg using the same Bundle keys and action as server
    // messages, so any receiver of com.app.websocketReceive handles it as if the server had sent
    // it.
    private void SendGAGMsg(GroupMsg curMsg,int is_gag) {
        GroupMsg msg = new GroupMsg();
        msg.setRole(curMsg.getRole());
        msg.setCmd("gag");
        msg.setContent("{\"content\":" + is_gag +"\"}");

        String msgType = "websokcetReceiver";
        Bundle msgBundle = new Bundle();
        msgBundle.putString("webscoketType", msgType);
        msgBundle.putSerializable("websocketContent", msg);
        Intent intent = new Intent("com.app.websocketReceive");
        intent.putExtra("websocketMsg", msgBundle);
        this.sendBroadcast(intent);
    }

    // Same envelope as SendGAGMsg, with cmd flip and the doc JSON text as content.
    private void SendLectureChangeMsg(GroupMsg curMsg,String content) {
        GroupMsg msg = new GroupMsg();
        msg.setRole(curMsg.getRole());
        msg.setCmd("flip");
        msg.setContent(content);

        String msgType = "websokcetReceiver";
        Bundle msgBundle = new Bundle();
        msgBundle.putString("webscoketType", msgType);
        msgBundle.putSerializable("websocketContent", msg);
        Intent intent = new Intent("com.app.websocketReceive");
        intent.putExtra("websocketMsg", msgBundle);
        this.sendBroadcast(intent);
    }


    /**
     * 处理上下课切换
     * @param is_rest
     * @param mode
     */
    private void processClassState(Integer is_rest, Integer mode) {
        processModeChange(mode);
        processRest(is_rest);
        videoChangeHandler();
    }

    // A null mode is ignored. A new mode closes any open question, since questions belong to the
    // mode they were asked in, and rebuilds the video for that mode.
    private void processModeChange(Integer mode) {
        if(mode==null ) return;
        if (mode != Global.room_mode) {
            Global.room_mode = mode;
            closeQuestion();
            videoChangeHandler();
        }
    }

    /**
     * 处理学生答案
     * @param curMsg
     * @param answerJson
     */
    private void processAnswer(GroupMsg curMsg, JSONObject answerJson) {
        try {
            QuestionVO studentQuestionVo = new QuestionVO();
            studentQuestionVo.studentName = curMsg.getUsername();
            studentQuestionVo.questionType = answerJson.getInt("type");
            String answers = answerJson.getString("answer");

                if (studentQuestionVo.questionType != 4) {// 单选或多选 答案以逗号分隔
                    studentQuestionVo.answer = answers.split(",");
                } else {// 主观题
                    studentQuestionVo.answer = new String[]{answers};
                }


            if(!answerQuestioned) {
                questionAnswers.add(studentQuestionVo);
            }else {
                this.studentQuestionVo = studentQuestionVo;
                updateQuesetionAnswer();
            }
        } catch (JSONException e) {
        }
    }

    // A null tag counts as 0, which QueryPlayUrlThread treats as class in session and so plays
    // video instead of the rest screen.
    private void processRest(Integer rest_state) {
        if(rest_state==null) {
            rest_state = 0;
        }
        Global.classRest = rest_state;
    }

    /**
     * 处理问题
     *
     * @param tmpUpdateTime 问题更新时间
     * @param tmpQuestionId 问题ID
     */
    private void processQuestin(long tmpUpdateTime, String tmpQuestionId) {

        if ("".equals(tmpQuestionId) || tmpQuestionId == null) {
            closeQuestion();
            questionAnswers.clear();
            answerQuestioned = initAnswerView = false;
        } else {
            getQuestion(tmpQuestionId, tmpUpdateTime);
            questionAnswers.clear();
            answerQuestioned = initAnswerView = false;
        }
    }

    /**
     * 获取问题
     *
     * @param tmpQuestionId
     * @param tmpUpdateTime
     */
    private void getQuestion(String tmpQuestionId, long tmpUpdateTime) {
        String urlStr = "http://www.webcast.example/live/question/questionSearch.shtm?t="
                + String.valueOf(new Date().getTime()) + "&_id=" + tmpQuestionId
                + "&updateTime=" + tmpUpdateTime;
        Log.i("MainScene", "获取提问接口：" + urlStr);
        HttpUtil.get(urlStr, new JsonHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                QuestionVO qVo = null;
                try {
                    if (response.getInt("state") == 1) {
                        JSONArray jsArr = response.getJSONArray("questions");
                        int length = jsArr.length();
                        for (int j = 0; j < length; j++) {
                            JSONObject jsObj = jsArr.getJSONObject(j);
                            qVo = new QuestionVO();
                            qVo.questionId = jsObj.getString("_id");
                            JSONArray answerJS = jsObj
                                    .getJSONArray("answer");
                            qVo.answer = new String[answerJS.length()];
                            for (int i = 0; i < answerJS.length(); i++) {
                                qVo.answer[i] = answerJS.getString(i);
                            }
                            qVo.label = jsObj.getString("lable");
                            qVo.courseCode = jsObj.getString("courseCode");
                            JSONArray optArr = jsObj.getJSONArray("opt");
                            qVo.option = new String[optArr.length()];
                            for (int i = 0; i < optArr.length(); i++) {
                                qVo.option[i] = optArr.getString(i);
                            }
                            qVo.questionContent = jsObj.getString("problem");
                            qVo.teacherName = jsObj.getString("teacherId");
                            qVo.questionType = jsObj.getInt("type");

                        }
                        if(qVo!=null) {
                            teacherQuestionVo = qVo;
                            showQuestion(qVo);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

        });
    }

    // Synchronous GET that sends the session cookie and returns the body text on HTTP 200, or null
    // for any other status. Connection and I/O exceptions go to the caller, which counts them as
    // failures.
    private String getUrlFromServerByHttp(Integer mode) throws Exception {
        String urlStr = Global.urlplaykey + "?type=rtmp&mode=" + mode.toString() + "&cdnType="
                + Global.videoPlayUrl.getType().toString() + "&userType=20&byteRate=hd";
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        conn.setRequestProperty("Cookie", Global.JSESSIONID);
        conn.setAllowUserInteraction(false);
        conn.setInstanceFollowRedirects(true);
        conn.setRequestMethod("GET");
        conn.connect();
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return UtilString.InputStreamTOString(conn.getInputStream());
        }
        return null;
    }

    // 查询课堂视频地址，失败时延时重试
    private void showClassVideo() {
        try {
            String result = getUrlFromServerByHttp(ROOMMODE_CLASS);
            if (result != null) {
                QueryFailedCount = 0;
                int sParts = result.indexOf("}=");
                if (sParts == -1) return;
                String des = result.substring(0, sParts + 1);
                String streamName = DES.decryptDES(new JSONObject(des).getString("desc"), "DES_KEY_PLACEHOLDER").trim();
                createClassWindow("rtmp://" + Global.videoPlayUrl.getIp() + "/videochat/" + streamName, true);
            } else {
                QueryFailedCount++;
                if (QueryFailedCount < 15) {
                    QueryPlayUrlHandler.postDelayed(QueryPlayUrlThread, 1000);
                } else {
                    sendBroadcast(new Intent("http_net_exception"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            QueryFailedCount++;
            if (QueryFailedCount < 15) {
                QueryPlayUrlHandler.postDelayed(QueryPlayUrlThread, 1000);
            } else {
                sendBroadcast(new Intent("http_net_exception"));
            }
        }
    }

    // 查询桌面视频地址，失败时延时重试
    private void showDeskVideo() {
        if (chatIsVisible) {
            scaleDocContainer();
        }
        try {
            String result = getUrlFromServerByHttp(ROOMMODE_DESKTOP);
            if (result != null) {
                QueryFailedCount = 0;
                int sParts = result.indexOf("}=");
                if (sParts == -1) return;
                String des = result.substring(0, sParts + 1);
                String streamName = DES.decryptDES(new JSONObject(des).getString("desc"), "DES_KEY_PLACEHOLDER");
                createDeskWindow("rtmp://" + Global.videoPlayUrl.getIp() + "/videochat/" + streamName, true);
            } else {
                QueryFailedCount++;
                if (QueryFailedCount < 15) {
                    QueryPlayUrlHandler.postDelayed(QueryPlayUrlThread, 1000);
                } else {
                    sendBroadcast(new Intent("http_net_exception"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            QueryFailedCount++;
            if (QueryFailedCount < 15) {
                QueryPlayUrlHandler.postDelayed(QueryPlayUrlThread, 1000);
            } else {
                sendBroadcast(new Intent("http_net_exception"));
            }
        }
    }

    // 删除课单选提问
    public void closeRadioFrament() {
        if (radioFragment != null) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.remove(radioFragment);
            ft.commit();
            radioFragment = null;
        }
    }

    // 删除课主观提问
    public void closeSubjectFrament() {
        if (subjectFragment != null) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.remove(subjectFragment);
            ft.commit();
            subjectFragment = null;
        }
    }

    // Same as closeRadioFrament for the answer result panel; closeQuestion calls all three.
    public void closeResultFrament() {
        if (this.resultFragment != null) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.remove(resultFragment);
            ft.commit();
            resultFragment = null;
        }
    }

    // Writes the page counter, e.g. 3 and 10 give "3/10页".
    public void updatePage(int curPage, int countPage) {
        pageNumTxt.setText(curPage + "/" + countPage + "页");
    }

    // Schedules the play-address query 100 ms later on QueryPlayUrlHandler, then tells the
    // document and chat views that the teacher is present.
    private void teacherOnline() {
        QueryPlayUrlHandler.postDelayed(QueryPlayUrlThread, 100);
        if (docFragment != null) {
            docFragment.teacherOnline();
        }
        if (chatFragment != null) {
            chatFragment.showCommonTip(false);
        }
    }

    // Stops all video and hides mode-specific controls; null pointer and illegal state exceptions
    // are printed and swallowed so the call cannot abort its caller.
    public void teacherOffline() {
        try {
            stopVideo();
            hideBtnsHandler();
        } catch (NullPointerException e) {
            System.out.print("老师下线空指针异常" + e.toString());
        } catch (IllegalStateException e) {
            System.out.print("老师下线IllegalStateException异常" +
                    e.toString());
        }
    }

    // While an enlarged image is open, confirming back only closes the image. Otherwise
    // FragmentActivity handles back first, the document, chat and video fragments are removed
    // under VideoFragment.lock after the player is destroyed, and the activity finishes with
    // result -1.
    private void confirmExit() {
        if (imageFragment == null) {
            super.onBackPressed();
            synchronized (VideoFragment.lock) {
                ft = getSupportFragmentManager().beginTransaction();
                ft.remove(docFragment);
                ft.remove(chatFragment);
                if (videoFragment != null) {
                    videoFragment.destory_player();
                    ft.remove(videoFragment);
                }
                ft.commit();
            }
            userKickedHandler(-1);
        } else {
            closeImg();
        }
    }

    // Sets the result code returned to the launching activity and finishes: -1 after user exit, 4
    // after an HTTP failure, 5 after a socket timeout.
    private void userKickedHandler(int resultCode) {
        setResult(resultCode);
        finish();
    }


	/*
             * 声音播放按钮点击事件
	 */

    public void audioClick(View view) {
        if (chatFragment.getCurRecordType() == -1) {
            closeVideoPreview();
            chatFragment.audioClick(view);
            String imagePath = chatFragment.getMediaPath(view);

            releaseAudioPlay();

            audioMediaPlayer = new MediaPlayerHandler(this);
            curAudioAnim = (AnimationDrawable) ((Button) view)
                    .getCompoundDrawables()[0];
            if (curAudioAnim != null)
                curAudioAnim.start();
            audioMediaPlayer.mediaPlay(imagePath, 2);
        }
    }

    // Releases and forgets the chat audio player so the next clip gets a fresh MediaPlayerHandler.
    private void releaseAudioPlay() {
        if (audioMediaPlayer != null) {
            audioMediaPlayer.releasePlayMedia();
            audioMediaPlayer = null;
        }
    }

    // Releases the preview's media before removing its fragment, then clears the reference so
    // videoClick creates a new one next time.
    public void closeVideoPreview() {
        if (videoPlayFragment != null) {
            videoPlayFragment.releasePlayMedia();
            ft = getSupportFragmentManager().beginTransaction();
            ft.remove(videoPlayFragment);
            ft.commit();
            videoPlayFragment = null;
        }
    }

    // Back never leaves directly; the dialog's confirm button leads to confirmExit.
    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    private void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 1);
        builder.setMessage("确认退出教室？");
        // Not cancelable, so only one of the two buttons dismisses the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmExit();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // Removes the enlarged image; confirmExit relies on imageFragment being null after this to
    // decide whether back should exit.
    public void closeImg() {
        if (imageFragment != null) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.remove(imageFragment);
            ft.commit();
            imageFragment = null;
        }
    }

    // Opens the tapped chat image full size; the path comes from the message view, and closeImg or
    // back removes it.
    public void imgClick1(View view) {
        String imagePath = chatFragment.getMediaPath(view);
        ft = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("imagePath", imagePath);
        imageFragment = new ImageFragment();
        imageFragment.setArguments(args);
        imageContainer.setVisibility(View.VISIBLE);
        ft.add(R.id.id_image_container, imageFragment);
        ft.commit();
    }

    // Adds the network change panel only when none exists, so repeated calls never stack panels.
    public void addNetChangeFragment() {
        if (netChangeFragment == null) {
            netChangeFragment = new NetChangeFragment();
            ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.id_netChange_container, netChangeFragment);
            ft.commit();
        }
    }

    public void closeNetChangeFragment() {
        if (netChangeFragment != null) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.remove(netChangeFragment);
            netChangeFragment = null;
            ft.commit();
        }
    }

    // The explicit package makes the action-based service intent explicit, which stopService
    // requires on newer Android versions.
    private void stopSocketService() {
        Intent serverService = new Intent();
        serverService.setAction("com.app.websocketServer");
        serverService.setPackage(this.getPackageName());
        this.stopService(serverService);
    }

    // Tapping the background toggles the input bar and collapses the chat list back to the
    // barrage; tapping the barrage expands the chat list.
    private void initEvent() {
        root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                chatInputBarHandler();
                hideChatPannel();
            }
        });

        chatBulle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showChatPanel();
            }
        });
        videoContainer1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

    }

    /*
         * 视频观看点击事件
     */
    public void videoClick(View view) {
        if (chatFragment.getCurRecordType() == -1) {
            chatFragment.videoClick(view);
            String imagePath = chatFragment.getMediaPath(view);
            System.out.println("视频背景点击事件");
            stopAudioAnim();
            if (videoPlayFragment == null) {
                ft = getSupportFragmentManager().beginTransaction();
                Bundle args = new Bundle();
                args.putString("videoPath", imagePath);
                videoPlayFragment = new VideoPreviewFragment();
                videoPlayFragment.setArguments(args);
                videoPlayContainer.setVisibility(View.VISIBLE);

                if (chatIsVisible) {
                    int tmpLm = (screenWidth - chatWidth - Global.videoWidth) / 2;// 左右间距
                    int tmpTm = (spaceV - Global.videoHeight) / 2;// 上下间距
                    int tmpMargRight;

                    if (tmpLm > 0) {
                        tmpMargRight = chatWidth + tmpLm;
                    } else {
                        tmpMargRight = screenWidth - Global.videoWidth;
                        tmpLm = 0;
                    }

                    ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                            videoPlayContainer.getLayoutParams());
                    margin.setMargins(tmpLm, tmpTm + 60, tmpMargRight,
                            tmpTm - 30);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            margin);
                    layoutParams.height = Global.videoHeight;
                    layoutParams.width = Global.videoWidth;
                    videoPlayContainer.setLayoutParams(layoutParams);
                }

                ft.add(R.id.id_videoPlay_container, videoPlayFragment);

                ft.commit();
            } else {
                videoPlayFragment.playMedia(imagePath);
            }

        }
    }

    // The view's tag holds the failed MsgEntity; the retry button hides itself before the
    // re-upload starts.
    public void uploadFailClick_video(View view) {
        if (chatFragment != null) {
            ((Button) view).setVisibility(View.GONE);
            MsgEntity entity = (MsgEntity) view.getTag();
            chatFragment.reUploadVideoAudio(entity);
        }
    }

    // Same as uploadFailClick_video, but the tag holds a ChatMsgEntity.
    public void uploadFailClick_audio(View view) {
        if (chatFragment != null) {
            ((Button) view).setVisibility(View.GONE);
            ChatMsgEntity entity = (ChatMsgEntity) view.getTag();
            chatFragment.reUploadVideoAudio(entity);
        }
    }

    /**
     * 返回按钮点击事件
     *
     * @param view
     */
    public void backBtnClick(View view) {
        onBackPressed();
    }

    // 回到老师页
    public void goTeacherPage() {
        if (docFragment != null) {
            docFragment.docTurnPage();
        }
    }

    // When the chat is hidden, scales the document from 1 to scaleWH over 800 ms, pivoting on its
    // left edge and vertical centre; fillAfter keeps the final scale. When the chat is shown,
    // scaleDocContainer reverses it.
    public void clickChatIcon(View view) {// 控制聊窗显示与隐藏
        if (!chatIsVisible) {
            img_chatIcon_open
                    .setImageResource(R.drawable.showchatlogo);
            chatIsVisible = true;
            scaleAnim1 = new ScaleAnimation(1, scaleWH, 1, scaleWH,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0.5f);
            scaleAnim1.setDuration(800);
            addDocAnimalEvent();
            gapsH = screenWidth - imgW;// 高间距

            if (docFragment != null) {
                updateDocPos(true);
            }
            scaleAnim1.setFillAfter(true);
            docContainer.setAnimation(scaleAnim1);
            scaleAnim1.start();

        } else {
            scaleDocContainer();
        }
    }

    // Also called by showDeskVideo whenever the chat is visible; sets chatIsVisible to false and
    // plays the reverse scale over 300 ms, with a null check for docContainer.
    private void scaleDocContainer() {
        chatIsVisible = false;
        scaleAnim1 = new ScaleAnimation(scaleWH, 1, scaleWH, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnim1.setDuration(300);
        gapsH = screenWidth - imgW;

        if (docFragment != null) {
            updateDocPos(false);
        }
        scaleAnim1.setFillAfter(true);
        if (docContainer != null) {
            docContainer.setAnimation(scaleAnim1);
        }
        scaleAnim1.start();
    }

    private void updateDocPos(Boolean isShow) {
        if (isShow && gapsH == 0) {
        }
    }

    public void docChange() {

    }

    // Hides the page counter and switches the chat into its desktop mode layout.
    private void hideBtnsHandler() {

        if (pageNumTxt != null) {
            pageNumTxt.setVisibility(View.GONE);
        }
        if (chatFragment != null) {
            chatFragment.deskModeHandler();
        }

    }

    // Raises the barrage by 47 dp so it sits above the input bar, e.g. density 2 gives (int)94.5 =
    // 94 px.
    public void showChatInputBar() {
        chatContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams mlp =  (RelativeLayout.LayoutParams) bulleContainer.getLayoutParams();

        mlp.bottomMargin = (int) calculateDpToPx(47);
        bulleContainer.setLayoutParams(mlp);

        menuShow = true;
    }

    // Drops the barrage back to the bottom edge and records the bar as closed for
    // chatInputBarHandler.
    private void hideChatInputBar() {
        chatContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams mlp =  (RelativeLayout.LayoutParams) bulleContainer.getLayoutParams();

        mlp.bottomMargin = 0;
        bulleContainer.setLayoutParams(mlp);
        menuShow = false;
    }

    // Each chat message shown while the list is collapsed scrolls across the barrage.
    public void showChatInfo(MsgEntity entity) {
        chatBulle.setData(entity);
    }

    /**
     * 统一处理视频课堂切换
     */
    private void videoChangeHandler() {
        if (Global.room_mode == ROOMMODE_CLASS ) {
            if (Global.teacher_online)  {

                if (chatFragment != null) {
                    chatFragment.classModeHandler(true);
                }
                QueryPlayUrlHandler.postDelayed(QueryPlayUrlThread, 10);

            }else {

                videoContainer1.setVisibility(View.GONE);
                removeClassVideo();

                if (chatFragment != null) {
                    chatFragment.classModeHandler(false);
                }
            }

        } else {
            if (Global.teacher_online) {
                QueryPlayUrlHandler.postDelayed(QueryPlayUrlThread, 100);
            }else {
                removeClassVideo();

            }
            videoContainer1.setVisibility(View.GONE);
            hideBtnsHandler();
            pageNumTxt.setVisibility(View.GONE);

            deskVideoContainer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    chatInputBarHandler();
                    hideChatPannel();
                }
            });
        }
    }

    // Toggles the input bar based on menuShow; the background tap and desktop video tap both use
    // it.
    public void chatInputBarHandler() {
        if (!menuShow) {
            showChatInputBar();
        } else {
            hideChatInputBar();
        }
    }

    // Swaps the barrage for the full chat list.
    private void showChatPanel() {
        bulleContainer.setVisibility(View.GONE);
        chatBulle.setVisible(false);
        chatContainer.setVisibility(View.VISIBLE);
        chatFragment.showListView();
    }

    // Reverses showChatPanel, showing the barrage and hiding the list.
    public void hideChatPannel() {
        bulleContainer.setVisibility(View.VISIBLE);
        chatBulle.setVisible(true);
        chatFragment.hideListView();
    }

    // Removes the player, closes any preview and hides both video containers; the null checks let
    // it run after onDestroy has cleared the containers.
    public void stopVideo() {
        oldVideoUrl = "";
        removeClassVideo();
        closeVideoPreview();
        if (deskVideoContainer != null) {
            deskVideoContainer.setVisibility(View.GONE);
        }
        if (videoContainer1 != null) {
            videoContainer1.setVisibility(View.GONE);
        }
    }

    // Runs under VideoFragment.lock and destroys the player before removing its fragment; it
    // removes whichever VideoFragment exists, class or desktop.
    private void removeClassVideo() {
        synchronized (VideoFragment.lock) {
            if (videoFragment != null) {
                videoFragment.destory_player();
                ft = getSupportFragmentManager().beginTransaction();
                ft.remove(videoFragment);
                ft.commit();
                oldVideoUrl = "";
            }
        }
    }

    private String oldVideoUrl = "";

    /**
     * 创建课堂视频窗口
     *
     * @param demandId 播放地址
     * @param isLive   是否是直播
     */
    private void createClassWindow(String demandId, boolean isLive) {

        synchronized (VideoFragment.lock) {
            if (!demandId.equals(currentVideoUrl)) {
                videoContainer1.setVisibility(View.VISIBLE);
                removeClassVideo();
                deskVideoContainer.setVisibility(View.GONE);

                videoFragment = VideoFragment.getInstance(demandId, true,
                        !isLive);

                ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.id_video_container1, videoFragment);
                ft.commit();
            }
        }
        if(chatFragment !=null ){
            chatFragment.classModeHandler(true);
        }
    }

    /**
     * 创建桌面视频窗口
     *
     * @param demandId 播放地址
     * @param isLive   是否是直播
     */
    private void createDeskWindow(String demandId, boolean isLive) {

        synchronized (VideoFragment.lock) {
            if(demandId.equals(currentVideoUrl)) return;

            removeClassVideo();
            deskVideoContainer.setVisibility(View.VISIBLE);
            videoFragment = VideoFragment.getInstance(demandId, false, !isLive);
            ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.id_player_container, videoFragment);
            ft.commit();
        }
    }


    /**
     * 通知弹窗
     */
    private void showNotice(final String contentStr) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View infoView = inflater.inflate(R.layout.notice_dialog, null);
        final PopupWindow window = new PopupWindow(infoView, (int) calculateDpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView content = (TextView) infoView.findViewById(R.id.id_contentTxt);
        Button delete_btn = (Button) infoView.findViewById(R.id.exitBtn1);
        delete_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                window.dismiss();
            }
        });
        content.setText(contentStr);
        window.setAnimationStyle(android.R.style.Animation);
        window.setOutsideTouchable(true);
        window.update();
        window.setFocusable(false);
        window.showAtLocation(infoView, Gravity.CENTER, 0, 0);
    }


    // Must follow setContentView because it looks up every container. It adds the chat fragment to
    // the back stack, records screen size in Global, sets spaceV to screen height minus 30 dp, and
    // stretches the document to full width. The small video is 200 x 150 dp pinned to the right
    // edge: screenWidth 1280 at density 2 gives a left margin of 1280 - 400 = 880.
    private void initView() {
        chatFragment = new ChatFragment();
        chatContainer = (RelativeLayout) findViewById(R.id.id_chat_container);
        docContainer = (RelativeLayout) findViewById(R.id.id_doc_container);
        videoContainer1 = (RelativeLayout) findViewById(R.id.id_video_container1);
        deskVideoContainer = (RelativeLayout) findViewById(R.id.id_player_container);

        chatBulle = (BarrageView) findViewById(R.id.chatInfoTxt);
        bulleContainer = (RelativeLayout) findViewById(R.id.id_menu_container);

        radioContainer = (RelativeLayout) findViewById(R.id.id_radio_container);
        subjectContainer = (RelativeLayout) findViewById(R.id.id_subject_container);
        resultContainer = (RelativeLayout) findViewById(R.id.id_result_container);
        imageContainer = (RelativeLayout) findViewById(R.id.id_image_container);
        videoPlayContainer = (RelativeLayout) findViewById(R.id.id_videoPlay_container);
        root = (RelativeLayout) findViewById(R.id.ll_root);

        ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.id_chat_container, chatFragment);
        ft.addToBackStack((String) null);
        ft.commit();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        Global.screenW = screenWidth;

        Global.screenH = dm.heightPixels;
        spaceV = (int) ((int) Global.screenH - calculateDpToPx(30));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) docContainer
                .getLayoutParams();
        layoutParams.width = screenWidth;

        pageNumTxt = (TextView) findViewById(R.id.id_page_num);
        pageNumTxt.getPaint().setFakeBoldText(true);

        imgW = Global.screenW;

        scaleWH = (screenWidth - chatWidth) * 1.0f / imgW;

        RelativeLayout.LayoutParams v1Lp = new RelativeLayout.LayoutParams(
                (int)calculateDpToPx(200), (int)calculateDpToPx(150));

        v1Lp.leftMargin = screenWidth - (int)calculateDpToPx(200);
        videoContainer1.setLayoutParams(v1Lp);
        videoContainer1.setOnTouchListener(this);

        netCheckView = (RelativeLayout) findViewById(R.id.net_date_view);
        setNet = (TextView) findViewById(R.id.wb_net_setting);
        allowAll = (TextView) findViewById(R.id.wb_all);
        allowThis = (TextView) findViewById(R.id.wb_thistime);
        netNotice = (TextView) findViewById(R.id.net_notice);
    }

    // Requests the list of video lines, sending the server time in seconds together with an MD5 of
    // that time plus a fixed suffix. The reply uses the same "}=" layout as the play key reply.
    // When ret is 1, the lines are stored in the application and the video is rebuilt. Without
    // "}=" it broadcasts http_net_exception, and the empty substring then fails to parse, which is
    // swallowed.
    private void loadFmsConfig() {

        Long serverTime =  ServerTimeService.getServerTimeSecond();
        String strkey = Md5Util.md5Utf8(serverTime + "MD5_SALT_PLACEHOLDER");
        String urlstring = UrlDefine.playUrls + "?key=" + strkey
                + "&nowtime=" + serverTime.toString();
        HttpUtil.get(urlstring, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                Log.i("fmsConfig load fail-->>", "onFailure");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i("fmsConfig onFinish-->>", "onFinish");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                Log.i("fmsConfigLoaded-->>>", responseString);
                int sParts = responseString.indexOf("}=");
                if (sParts == -1) { // maybe get exception
                    Intent i = new Intent("http_net_exception");
                    sendBroadcast(i);
                }
                JSONObject json = null;
                try {
                    String des = responseString.substring(0, sParts + 1);
                    json = new JSONObject(des);

                    int ret = json.getInt("ret");
                    if (ret == 1) {
                        fmsList = NetLineInfoParser.getFMSListFromJson(json);
                        CdeleduApp.getInstance().setNetlineList(fmsList);
                        videoChangeHandler();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    // Null until loadFmsConfig has received a reply with ret 1.
    public List<NetLineInfoVO> getFMSList() {
        return fmsList;
    }

    // Window features are requested before setContentView, as the platform requires. classRest is
    // reset to 0 so video plays until a rest message arrives. The play-address runnable and its
    // Handler are created here on the main thread before loadFmsConfig, whose reply calls
    // videoChangeHandler, which posts to them. The websocket connect request is broadcast last,
    // after the views exist.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 设置屏幕始终为横向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.main_scene);
        Global.classRest=0;
        initView();
        initEvent();
        showDoc();
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Message 1 shows the advice to watch on wifi; other codes are ignored.
                if (!Thread.currentThread().isInterrupted()) {
                    switch (message.what) {
                        case 1:
                            Toast.makeText(getApplicationContext(), "建议在wifi下看课！",
                                    Toast.LENGTH_LONG).show();
                            break;

                        default:
                            break;
                    }
                }
                super.handleMessage(message);
            }
        };
        QueryPlayUrlHandler = new Handler();
        QueryPlayUrlThread = new Runnable() {
            @Override
            public void run() {

                // Clears other queued copies, so several posts made close together lead to one
                // query.
                QueryPlayUrlHandler.removeCallbacks(QueryPlayUrlThread);
                // onDestroy nulls pageNumTxt, so a run queued before destruction stops here.
                if (pageNumTxt == null) return;

                synchronized (mode_lock) {

                        // A rest state ignores the room mode and shows the rest screen in the
                        // class window.
                        if (Global.classRest == 0) {

                            if (Global.room_mode == ROOMMODE_CLASS) {
                                showClassVideo();
                                pageNumTxt.setVisibility(View.VISIBLE);
                            } else {
                                showDeskVideo();
                                pageNumTxt.setVisibility(View.GONE);
                            }

                        } else {
                            createClassWindow("rest", false);
                        }

                }


            }
        };
        loadFmsConfig();
        hideChatInputBar();

        sendBroadcast(WebSocketBroadType.getConnectBundle());

        if (netReceive == null) {
            netReceive = new NetworkStateReceiver();
        }
        // This local filter shadows the field filter, which initBroadcastListener uses for
        // websocket messages.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceive, filter);

    }

    // Replaces any existing document fragment and adds the new one to the back stack, so
    // confirmExit's back press can pop it.
    private void showDoc() {
        removeDocFragment();
        ft = getSupportFragmentManager().beginTransaction();
        docFragment = new DocFragment();
        ft.add(R.id.id_doc_container, docFragment);
        ft.addToBackStack((String) null);
        ft.commit();
    }

    private void removeDocFragment() {
        if (docFragment != null) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.remove(docFragment);
            ft.commit();
            docFragment = null;
        }
    }

    // Two independent checks: no network shows a toast, and any non-wifi connection may open the
    // mobile data prompt.
    private void checkNetType() {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(this, "当前网络不可用，请检查网络连接情况！");
        }
        if (!NetworkUtil.isWifi(getApplicationContext())) {
            showDialog();
        }
    }

    // The prompt shows only when hidden and when neither the stored all-time allowance nor this
    // session's allowance is set. "This time" sets only the field, "always" stores the allowance
    // in SessionPrefs, and both show a notice hidden after 3000 ms. Listeners are reassigned on
    // every call, which replaces the old ones.
    private void showDialog() {
        boolean allow_3g4g = SessionPrefs.getInstance().isAllow4gWebcast();

        if (netCheckView.getVisibility() == View.GONE) {
            if (!allow_3g4g && !allowNetWebCast) {
                netCheckView.setVisibility(View.VISIBLE);
            }
        }

        allowThis.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                allowNetWebCast = true;
                netCheckView.setVisibility(View.GONE);
                netNotice.setVisibility(View.VISIBLE);
                netNoticeHandler.sendEmptyMessageDelayed(HIDE_NOTICE, 3000);
            }
        });

        allowAll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SessionPrefs.getInstance().setAllow4gWebcast(true);
                netCheckView.setVisibility(View.GONE);
                netNotice.setVisibility(View.VISIBLE);
                netNoticeHandler.sendEmptyMessageDelayed(HIDE_NOTICE, 3000);
            }
        });

        setNet.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = null;
                // Above API 10 the public wireless settings action is used; older versions open
                // the settings component directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(
                            android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName(
                            "com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }
                MainScene.this.startActivity(intent);

                netCheckView.setVisibility(View.GONE);

            }
        });
    }

    // 停止总界面音频播放
    private void stopAudioAnim() {
        if (curAudioAnim != null) {
            curAudioAnim.stop();
            curAudioAnim.selectDrawable(0);// 0第一帧
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("总界面的onStart方法");

    }

    // Resumes the player paused in onPause, registers the message receiver again and restarts the
    // usage timer.
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("总界面的onResume方法");
        if (videoFragment != null) {
            videoFragment.player_resume();
        }

        initBroadcastListener();
        startTime = new Date().getTime();
        MobclickAgent.onPageStart("MainScreen");
    }

    // Stops the socket service, blocks further retries and drops queued query runnables before
    // tearing down the player, so no query recreates a player on a dying activity. Fields are then
    // nulled and an empty layout is set before the superclass call.
    @Override
    protected void onDestroy() {
        stopSocketService();
        QueryFailedCount = 20;
        if(QueryPlayUrlHandler!=null) QueryPlayUrlHandler.removeCallbacksAndMessages(null);
        if(netReceive!=null) unregisterReceiver(netReceive);
        System.out.println("总界面的onDestroy方法");
        if(videoFragment!=null)videoFragment.destory_player();
        root=null;
        chatFragment=null;
        docFragment=null;
        videoFragment=null;
        radioFragment=null;
        subjectFragment=null;
        resultFragment=null;
        imageFragment=null;
        videoPlayFragment=null;
        netChangeFragment=null;
        ft=null;
        chatContainer=null;
        docContainer=null;
        videoContainer1=null;
        deskVideoContainer=null;
        radioContainer=null;
        subjectContainer=null;
        resultContainer=null;
        imageContainer=null;
        videoPlayContainer=null;
        msgReceive=null;
        scaleAnim1=null;
        curAudioAnim=null;
        audioMediaPlayer=null;
        pageNumTxt=null;
        teacherStatus=null;
        goTeacherPageBtn=null;
        teacherPageTxt=null;
        teacherQuestionVo=null;
        questionAnswers=null;
        studentQuestionVo=null;
        img_chatIcon_open=null;
        fmsList=null;
        msgReceive=null;
        netReceive=null;
        filter=null;
        otherMsgFilter=null;
        hgttpMsgFilter=null;
        handler=null;
        playExceptionFilter=null;
        chatBulle=null;
        bulleContainer=null;
        setContentView(R.layout.view_null);
        super.onDestroy();
    }



    // Registers one receiver four times, once per action; the filters are built on the first
    // resume and reused later. The single unregisterReceiver in onPause removes all four
    // registrations.
    private void initBroadcastListener() {

        if (msgReceive == null) {
            msgReceive = new ReceiveBroadcase();
        }
        if (filter == null) {
            filter = new IntentFilter("com.app.websocketReceive");
        }
        this.registerReceiver(msgReceive, filter);

        if (otherMsgFilter == null) {
            otherMsgFilter = new IntentFilter("socket_connect_outTimes");
        }
        this.registerReceiver(msgReceive, otherMsgFilter);

        if (hgttpMsgFilter == null) {
            hgttpMsgFilter = new IntentFilter("http_net_exception");
        }
        this.registerReceiver(msgReceive, hgttpMsgFilter);

        if (playExceptionFilter == null) {
            playExceptionFilter = new IntentFilter("play_exception");
        }
        this.registerReceiver(msgReceive, playExceptionFilter);
    }

    // Pauses the player, stops message delivery, and adds the elapsed whole seconds to the total,
    // e.g. 10000 to 75500 ms adds 65. It saves the total and a "version#yyyy-MM-dd HH:mm" stamp
    // under runSP, then ends analytics page tracking.
    @Override
    protected void onPause() {
        super.onPause();

        if (videoFragment != null) {
            videoFragment.player_pause();
        }

        unregisterReceiver(msgReceive);

        stopTime = new Date().getTime();
        Global.useTotalTime = Global.useTotalTime
                + (stopTime - startTime) / 1000;

        SharedPreferences settings = getSharedPreferences(Global.sharePreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("totalTime", String.valueOf(Global.useTotalTime));
        System.out.println("总界面的onPause方法____总时间：" + Global.useTotalTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = format.format(stopTime);
        editor.putString("runSP", AppInfoUtils.getVersionName(this) + "#" + currentTime);
        editor.commit();
        MobclickAgent.onPageEnd("MainScreen");
    }

    // 动态添加doc层动画事件
    private void addDocAnimalEvent() {

        scaleAnim1.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    // 缩放后，重置文档图片位置
    public void docScaleChange(int imgWidth, int imgHeight, Boolean isSwitch) {
        docFragment.resetImgPos();
    }

    public void updateTeacherStatus(int questionType, int optionNum) {

    }

    // Type 4 opens the subjective panel and any other type opens the choice panel; the question is
    // passed under the key studentVo.
    private void showQuestion(QuestionVO qVo) {

        ft = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putSerializable("studentVo", qVo);
        if (qVo.questionType != 4) {
            if (radioFragment != null) {
                radioFragment = null;
            }
            radioFragment = new RadioFragment();
            radioFragment.setArguments(args);
            radioContainer.setVisibility(View.VISIBLE);
            ft.add(R.id.id_radio_container, radioFragment);
            ft.commit();
        } else {
            if (subjectFragment != null) {
                subjectFragment = null;
            }
            subjectFragment = new SubjectFragment();
            subjectFragment.setArguments(args);
            subjectContainer.setVisibility(View.VISIBLE);
            ft.add(R.id.id_subject_container, subjectFragment);
            ft.commit();
        }
    }

    // Creates the result view with the queued answers of others and the teacher's question, and
    // stores this student's answer in studentQuestionVo. updateQuesetionAnswer controls when it
    // appears.
    public void showResult(QuestionVO qVo) {
        ft = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        this.studentQuestionVo = qVo;

            args.putSerializable("questionVoList", questionAnswers);
            args.putSerializable("teacherQuestionVo", teacherQuestionVo);
            if (resultFragment != null) {
                resultFragment = null;
            }
            resultFragment = new ResultFragment();
            resultFragment.setArguments(args);

            ft.add(R.id.id_result_container, resultFragment);
            ft.commit();
    }

    // Marks the student as answered before sending, so later answers from others go straight to
    // the result view. For non-subjective types, any option not starting with a digit becomes "0"
    // and the options are joined with commas, e.g. ["2","B","4"] gives "2,0,4". A subjective
    // answer sends its first element. The answer goes out as {type, answer} through a broadcast.
    public void submitAnswerToAll(QuestionVO qVo) {
        this.answerQuestioned = true;
        String answer = "";
        if (qVo.questionType != QuestionType.QUESTION_TYPE_SUBJECT) {
            for (int i = 0; i <= qVo.answer.length - 1; i++) {
                if(!Character.isDigit(qVo.answer[i].charAt(0))) {
                    qVo.answer[i] = "0";
                }
                answer += qVo.answer[i] + ",";
            }
            answer = answer.substring(0, answer.length() - 1);
        } else {
            answer = qVo.answer[0];
        }

        try {
            JSONObject jsonAnswer = new JSONObject();
            jsonAnswer.put("type", qVo.questionType);
            jsonAnswer.put("answer", answer);
            sendBroadcast(WebSocketBroadType.getSendAnswerBundle(jsonAnswer.toString()));
        } catch (JSONException e) {
        }
    }

    public void showCommonTip(Boolean visible) {
        if (chatFragment != null) {
            chatFragment.showCommonTip(visible);
        }
    }

    // 隐藏提问
    public void closeQuestion() {
        closeRadioFrament();
        closeSubjectFrament();
        closeResultFrament();
    }

    // Re-runs updateQuesetionAnswer so the result view gets the latest answer.
    public void loadResultComplete() {
       updateQuesetionAnswer();
    }

    // Subjective questions get no result view. Before this student answers nothing happens. The
    // first call afterwards creates the result view through showResult and sets initAnswerView;
    // later calls pass studentQuestionVo to it through setData.
    private void updateQuesetionAnswer() {
        if(teacherQuestionVo.questionType==4) return;

        if(answerQuestioned) {
                if(resultFragment!=null) {
                    resultContainer.setVisibility(View.VISIBLE);
                }

                if(initAnswerView) {
                    resultFragment.setData(this.studentQuestionVo);
                }else {
                    showResult(this.studentQuestionVo);
                    initAnswerView = true;
                }
        }
    }


    private void removeChatView() {

    }


    // 把以dp为单位的尺寸转换为px(像素)
    private float calculateDpToPx(int dp) {

        return getResources().getDisplayMetrics().density * dp + 0.5f;

    }

    // Screen height minus 30 dp, set in initView and used to centre the video preview vertically.
    private int spaceV;

    // Drags the small video window. ACTION_DOWN stores the finger's offset from the window's
    // margins, and ACTION_MOVE sets the margins to the finger position minus that offset. Left is
    // clamped to between -100 dp and screenWidth - 100 dp, and top to between -100 dp and screenH
    // - 100 dp, so part of the window stays on screen. At 1280 px and density 2 that is -200 to
    // 1080. Returning true consumes every event.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        RelativeLayout.LayoutParams lp;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                _xDelta = X - lp.leftMargin;
                _yDelta = Y - lp.topMargin;

                break;

            case MotionEvent.ACTION_UP:

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_MOVE:
                lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                lp.leftMargin = X - _xDelta;
                if (X - _xDelta >= (screenWidth - (int) calculateDpToPx(100))) {//首先判断不能出右边界
                    lp.leftMargin = screenWidth - (int) calculateDpToPx(100);
                }
                if (X - _xDelta <= -((int) calculateDpToPx(100))) {//然后判断不能出左边界
                    lp.leftMargin = -((int) calculateDpToPx(100));
                }
                lp.topMargin = Y - _yDelta;

                if (Y - _yDelta <= -((int) calculateDpToPx(100))) {//然后判断不能出上边界
                    lp.topMargin = -((int) calculateDpToPx(100));
                }
                if (Y - _yDelta >= (Global.screenH - (int) calculateDpToPx(100))) {//然后判断不能出下边界
                    lp.topMargin = Global.screenH - (int) calculateDpToPx(100);
                }

                // Keeps the explicit margins in control instead of aligning the window to its
                // parent.
                lp.alignWithParent = false;
                view.setLayoutParams(lp);
                view.invalidate();
                break;

        }
        return true;
    }

    // Finger-to-margin offsets stored on ACTION_DOWN and reused on every ACTION_MOVE of the same
    // drag.
    private int _xDelta;
    private int _yDelta;

}
