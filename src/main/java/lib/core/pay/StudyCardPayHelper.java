package lib.core.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import app.pay.sdk.PayLauncher;
import lib.core.pay.view.ConfirmOrderView;

/**
 * Pays (or recharges the account) with a study card: asks the user for the card number, hands it
 * to the study card channel, and tells the attached view whether the server accepted it (a reply
 * whose code is 1).
 */
public class StudyCardPayHelper {

    private final Activity activity;
    private final PayLauncher.Starter starter;
    private ConfirmOrderView view;

    public StudyCardPayHelper(Activity activity, PayLauncher.Starter starter) {
        this.activity = activity;
        this.starter = starter;
    }

    public void attach(ConfirmOrderView view) {
        this.view = view;
    }

    /**
     * Shows the card number dialog; the two values go to the channel as the order number and the
     * action type.
     */
    public void start(final String orderNum, final String actType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final EditText cardInput = new EditText(activity);
        cardInput.setInputType(InputType.TYPE_CLASS_TEXT);
        cardInput.setHint("请输入学习卡卡号");
        new AlertDialog.Builder(activity)
                .setTitle("学习卡支付")
                .setView(cardInput)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String cardCode = cardInput.getText().toString().trim();
                        if (TextUtils.isEmpty(cardCode)) {
                            Toast.makeText(activity, "学习卡卡号不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        starter.startPay(activity, new ResultHandler(), orderNum, actType, cardCode);
                    }
                })
                .show();
    }

    private class ResultHandler extends Handler {

        ResultHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;
            }
            if (msg.what == 1 && msg.obj instanceof String) {
                try {
                    JSONObject reply = new JSONObject((String) msg.obj);
                    if (reply.optInt("code") == 1) {
                        view.onRechargeSuccess();
                        return;
                    }
                    String message = reply.optString("msg");
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // An unreadable reply counts as a failed payment.
                }
            }
            view.onRechargeFailed();
        }
    }
}
