/*
 * Handles the server reply to an accept request started by AnswerListAdapter.acceptAnswer. On
 * success it shows the returned text and posts two EventBus events; on error it shows the error
 * text.
 */
package app.feedback.adapter;

import com.obdera.framework.util.ToastUtils;
import app.callback2.DataCallback;
import app.feedback.entity.RefreshEvent;

import org.simple.eventbus.EventBus;

class AcceptCallback implements DataCallback{
    final AnswerListAdapter owner;
    final String questionId;
    AcceptCallback(AnswerListAdapter owner,String questionId){
        this.owner=owner;
        this.questionId=questionId;
    }

    @Override
    public void onData(Object data) {
        // The raw DataCallback passes an Object, so a payload that is not a String fails this
        // cast.
        onAcceptSuccess((String)data);
    }

    public void onAcceptSuccess(String data) {
        ToastUtils.show(owner.context, data);
        RefreshEvent event=new RefreshEvent();
        event.setRefreshTag(2);
        event.setQuetionID(questionId);
        // Posted after the refresh event, with the fixed payload 0.
        EventBus.getDefault().post(event,"refresh_list_view");
        EventBus.getDefault().post(0,"submit_answer_sucess");
    }
    @Override
    public void onError(String err) {
        ToastUtils.show(owner.context,err);
    }
}
