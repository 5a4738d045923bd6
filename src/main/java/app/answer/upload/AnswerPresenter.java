package app.answer.upload;

import android.text.TextUtils;

import app.callback2.DataCallback;
import app.faq.network.FaqPayProvider;
import app.feedback.entity.PayStatus;
import question.action.QuestionAction;
import question.action.QuestionRequestBuilder;

import com.telnofen.questionlibray.common.account.UserSession;

import java.util.Map;

/**
 * Sends the payment of a question's answer (the pay interface) and hands the server's message
 * to the screen's callback as a String, or the error message.
 */
public class AnswerPresenter {

    private final DataCallback callback;

    public AnswerPresenter(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * Pays for a question: operateType says what is paid for ("2": reading the answer), money is
     * the amount shown to the user, remark is sent only when given.
     */
    @SuppressWarnings("unchecked")
    public void pay(String operateType, String questionId, String money, String remark) {
        QuestionAction action = QuestionAction.SUBMIT_PAY;
        action.addParam("operateType", operateType);
        action.addParam("questionId", questionId);
        action.addParam("payMoney", money);
        action.addParam("uid", UserSession.uid);
        if (!TextUtils.isEmpty(remark)) {
            action.addParam("remark", remark);
        }
        QuestionRequestBuilder builder = new QuestionRequestBuilder();
        Map<String, String> params = builder.buildParams(action);
        FaqPayProvider provider = new FaqPayProvider(builder.getPostUrl(action), params);
        provider.setCallback(new DataCallback<PayStatus>() {
            @Override
            public void onData(PayStatus status) {
                if (callback != null) {
                    callback.onData(status.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
        provider.execute();
    }

    /** Same as {@link #pay}. */
    public void requestPay(String operateType, String questionId, String money, String remark) {
        pay(operateType, questionId, money, remark);
    }

    /** Same as {@link #pay}. */
    public void requestAnswer(String operateType, String questionId, String money, String remark) {
        pay(operateType, questionId, money, remark);
    }

    /** Same as {@link #pay}. */
    public void submitAnswer(String operateType, String questionId, String money, String remark) {
        pay(operateType, questionId, money, remark);
    }

    /** Same as {@link #pay}: the browse cost of a question. */
    public void recordStat(String operateType, String questionId, String money, String remark) {
        pay(operateType, questionId, money, remark);
    }

    /** Same as {@link #pay}, with the four values a question post left in its upload info. */
    public void presentAnswer(String operateType, String questionId, String money, String remark) {
        pay(operateType, questionId, money, remark);
    }
}
