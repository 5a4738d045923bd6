package com.obdera.accmobile.coursejoint.request;

import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;

import io.reactivex.Observer;

import java.util.WeakHashMap;

/**
 * Requests of the course-joint (make-up course) screens and the study tab: the courses a user may
 * open, the opening order, the reminder shown on the study tab, and the account info of the mine
 * tab. Each posts its parameters and hands the raw reply to the caller's observer.
 */
public class MessageCountLoader extends DoormanRequestService {

    private MessageCountLoader() {
    }

    public static MessageCountLoader getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final MessageCountLoader INSTANCE = new MessageCountLoader();
    }

    /** The remedial courses the user may choose from. */
    public void fetchRemedialCourses(String uid, Observer<String> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("uid", uid);
        post(new RequestParams(1, "", "+/courseJoint/getRemedialCourseList", params), observer);
    }

    /** The subjects and courses under a tag of a remedial course. */
    public void fetchSubjectCourses(String uid, String tagId, String courseId, Observer<String> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("uid", uid);
        params.put("tagID", tagId);
        params.put("courseID", courseId);
        post(new RequestParams(2, "", "+/courseJoint/getSubjectCourseList", params), observer);
    }

    /** Opens the chosen courses; postHisId names the delivery address ("-1" for none). */
    public void submitCourseOrder(String uid, String type, String postHisId, String courseSubIds, int tagId,
                                  Observer<String> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("postHisID", postHisId);
        params.put("courseSubIDs", courseSubIds);
        params.put("tagID", tagId);
        post(new RequestParams(3, "", "+/courseJoint/openCourse", params), observer);
    }

    /** Whether the study tab should remind the user of a course waiting to be opened. */
    public void loadUnreadCount(String uid, Observer<String> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("uid", uid);
        post(new RequestParams(4, "", "+/courseJoint/getRemind", params), observer);
    }

    /** The account info shown on the mine tab. */
    public void load(String uid, Observer<String> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("uid", uid);
        post(new RequestParams(5, "", "+/member/getAccountInfo", params), observer);
    }

    @SuppressWarnings("unchecked")
    private void post(RequestParams requestParams, Observer<String> observer) {
        postRaw(requestParams).subscribe(observer);
    }
}
