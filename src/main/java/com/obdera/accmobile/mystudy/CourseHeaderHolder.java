/*
 * Shows the user's live-group classes in a scrolling marquee and walks a chosen class through
 * WeChat binding to a group QR code request. bindPosition loads the class list when the user is
 * signed in. The network callbacks write their results into this holder's package-private fields
 * and post numbered messages to handler, whose LiveGroupMessageHandler then calls showMarquee,
 * loadBindQrCode or showAuthorizeDialog. The first and third item actions check bind status, while
 * the second asks for confirmation, and the confirm listener drops the class and records its edu
 * ID in the session cookie. The holder registers on the default EventBus when built and
 * unregisters in onRecycle.
 */
package com.obdera.accmobile.mystudy;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.widget.AlertDialogHelper;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.accmobile.home.widget.MarqueeView;
import com.obdera.accmobile.home.widget.ZbClassItemBinder;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.accmobile.personal.bean.LiveGroupEvent;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.course.studyview.WeChatAuthorizer;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CountdownTimer;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CourseHeaderHolder extends BaseViewHolder implements ZbClassItemBinder.ZbClassActionListener {

    Context context;
    ZbClassItemBinder marqueeFactory;
    MarqueeView marqueeView;
    /**
     * Filled by LiveGroupClassInfoCallback; showMarquee and the confirm listener remove entries
     * from it in place.
     */
    List<LiveGroupGetClassInfoResponse.ZbClassListBean> classList;
    /**
     * The class from the last marquee item action, read by loadBindQrCode and by the confirm
     * listener.
     */
    LiveGroupGetClassInfoResponse.ZbClassListBean selectedClass;
    /**
     * Set by the bind-status and bind callbacks and passed as the nickname to the QR code request.
     */
    String wechatNickname;
    /**
     * Written by WechatBindStatusCallback as flag == 1 and read when LiveGroupMessageHandler
     * handles message 3.
     */
    boolean wechatBound = false;
    /**
     * Callbacks obtain and send messages through this; LiveGroupMessageHandler decides what each
     * message code does.
     */
    CountdownTimer handler = new CountdownTimer(new LiveGroupMessageHandler(this));

    public CourseHeaderHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Registered here and unregistered only in onRecycle, so every constructed holder must be
        // recycled to leave the bus.
        EventBus.getDefault().register(this);
        marqueeView = (MarqueeView) itemView.findViewById(R.id.livegroup_marqueeView);
    }

    /**
     * Sends the code from WeChat authorization to the server; WechatBindCallback then stores the
     * nickname and posts message 5, which leads to loadBindQrCode.
     */
    void bindWechat(String code) {
        CourseInfoRequest.getInstance().bindWechat(code, new WechatBindCallback(this));
    }

    /**
     * Requests group data for selectedClass with the user grade, nickname, QR code flag and class
     * ID, and LiveGroupSyntheticalCallback hands the reply to ClassGroupUtil. An item action must
     * set selectedClass first, or this only logs and returns.
     */
    void loadBindQrCode(String nickName) {

        if (selectedClass == null) {
            Logger.error("StudyLiveGroupHolder", "ZbClassListBean is null ");
            return;
        }
        String uID = SessionFacade.getUserGrade();
        String courseId = selectedClass.getCourseStr();
        String qrCodeFlag = selectedClass.getQrCodeFlag();
        String classId = selectedClass.getClassID();
        CourseInfoRequest.getInstance().getSynthetical(courseId, uID, nickName,
            qrCodeFlag, classId, new LiveGroupSyntheticalCallback(this));
    }

    /**
     * Cancel only records the click; confirm runs LiveGroupConfirmClickListener, which dismisses
     * selectedClass.
     */
    private void showConfirmDialog(String message) {
        AlertDialogHelper helper = new AlertDialogHelper(context);
        helper.create();
        helper.setMessage(message);
        helper.setTitle(context.getString(R.string.title_live_group));
        helper.setNegativeButton("取消", new LiveGroupCancelClickListener(this));
        helper.setPositiveButton("确定", new LiveGroupConfirmClickListener(this));
        helper.show();
    }

    private void loadClassInfo() {
        CourseInfoRequest.getInstance().requestClassList(SessionFacade.getUserGrade(), new LiveGroupClassInfoCallback(this));
    }

    /**
     * Only starts the bind-status request and returns the field as it is now. The answer arrives
     * later in WechatBindStatusCallback, which updates wechatBound and posts message 3 to choose
     * between the QR code and the authorize dialog.
     */
    private boolean isWechatBound() {
        CourseInfoRequest.getInstance().requestBindStatus(new WechatBindStatusCallback(this));
        return wechatBound;
    }

    /**
     * Builds a fresh item binder with this holder as click listener and removes dismissed classes.
     * It then either fills the marquee or posts a false LiveGroupEvent on livegroup_isvisible when
     * no class is left.
     */
    final void showMarquee() {
        marqueeFactory = new ZbClassItemBinder(context);
        marqueeFactory.setItemClickListener(this);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.setAutoStart(true);
        if (classList != null && classList.size() > 0) {
            // drop the classes whose edu IDs were stored as dismissed
            if (!EmptyChecker.isEmpty(SessionFacade.getSessionCookie())) {
                AppLogger.error(">>>>" + SessionFacade.getSessionCookie());
                String sessionCook = SessionFacade.getSessionCookie();
                // Stays empty unless the cookie holds a comma. Confirm writes each ID followed by
                // a comma, so "12,34," splits into 12 and 34, because split drops the trailing
                // empty piece.
                String[] resultcook = new String[0];
                if (sessionCook != null) {
                    try {
                        if (sessionCook.contains(",")) {

                            resultcook = sessionCook.split(",");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A non-numeric piece makes parseInt throw, and the catch then ends filtering for
                // the remaining classes while keeping the removals made so far.
                try {
                    for (int i = 0; i < classList.size(); i++) {
                        if (resultcook.length > 0) {
                            for (int j = 0; j < resultcook.length; ++j) {
                                if (Integer.parseInt(resultcook[j])

                                    == classList.get(i).getCourseEduID()) {

                                    AppLogger.debug(">>>>" + i);
                                    classList.remove(i);
                                    // the next item now sits at index i, so check it again
                                    i--;
                                    // Stops scanning IDs for the removed class; the outer loop
                                    // then rechecks index i.
                                    break;
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppLogger.error(">>>>remove后" + classList.size());
            // Posts the same false LiveGroupEvent as an empty incoming list when filtering removed
            // every class.
            if (classList == null || classList.size() <= 0) {
                marqueeFactory.updateData(classList);
                EventBus.getDefault().post(new LiveGroupEvent(false), "livegroup_isvisible");
            } else {
                marqueeFactory.updateData(classList);
                // A single class is not flipped; two or more flip in turn.
                if (classList.size() == 1) {
                    marqueeView.stopFlipping();
                } else {
                    marqueeView.startFlipping();
                }
            }

        } else {
            EventBus.getDefault().post(new LiveGroupEvent(false), "livegroup_isvisible");
        }
    }

    final void showAuthorizeDialog() {

        // Returns without a dialog when EbookUtils reports the context's activity dead.
        if (EbookUtils.isActivityDead(context)) {

            return;

        }
        AlertDialogHelper helper = new AlertDialogHelper(context);

        helper.create();

        helper.setTitle(context.getString(R.string.text_live_group_authorize));

        helper.setPositiveButton(context.getString(R.string.text_live_group_go_authorize), new WechatAuthClickListener(this));

        helper.show();

    }

    /**
     * WechatAuthCallback receives the result and passes its return code to bindWechat.
     */
    final void startWechatAuth() {
        WeChatAuthorizer authorizer = new WeChatAuthorizer(context,
            new WechatAuthCallback(this));
        authorizer.sendAuthRequest();
    }

    /**
     * The first and third actions share one path: remember the class, then check the WeChat
     * binding, which ends in either the QR code request or the authorize dialog.
     */
    @Override
    public void onFirstAction(LiveGroupGetClassInfoResponse.ZbClassListBean info) {
        if (info != null) {
            selectedClass = info;
            isWechatBound();
        }
    }

    /**
     * A QR code flag of "0" picks the entrance-group message; any other value, or null, picks the
     * launch-group one. Confirming the dialog removes this class.
     */
    @Override
    public void onSecondAction(LiveGroupGetClassInfoResponse.ZbClassListBean info) {
        if (info != null) {
            selectedClass = info;
            String message;
            if ("0".equals(selectedClass.getQrCodeFlag())) {
                message = context.getString(R.string.text_entrance_group_confirm);
            } else {
                message = context.getString(R.string.text_launch_group_confirm);
            }
            showConfirmDialog(message);


        }
    }

    /**
     * Loads classes only for signed-in users; otherwise nothing is requested.
     */
    @Override
    public void bindPosition(int position) {
        if (SessionFacade.isSignedIn()) {
            loadClassInfo();
        }
    }

    @Override
    public void onThirdAction(LiveGroupGetClassInfoResponse.ZbClassListBean info) {
        if (info != null) {
            selectedClass = info;
            isWechatBound();
        }
    }

    @Override
    public void onRecycle() {
        EventBus.getDefault().unregister(this);
    }
}
