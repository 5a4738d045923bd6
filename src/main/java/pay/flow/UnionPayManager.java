package pay.flow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.MessageHandler;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPSEInfoResp;

import pay.ShareStrings;
import pay.channel.SePayChannel;

/**
 * Runs UnionPay, Mi and Huawei payments. payMode chooses which start routine handles the
 * transaction id that arrives through CallbackHandler.
 */
public class UnionPayManager {

	public static interface HandlerReadyListener {
		public void onHandlerReady(CallbackHandler handler);
	}

	public static interface PayListener {

		public void onPaySuccess();

		public void onPayError(String nonNullMessage);

		public void onPayFinished();

		public void onStatusChanged(int payStatus);
	}

	public static final String TAG = "i";

	ProgressDialog progressDialog;

	PayListener listener;

	/**
	 * -1 means the device query has not reported yet; otherwise it holds a CallbackHandler PAY_*
	 * status.
	 */
	int payStatus = -1;
	private String transactionId;

	Activity activity;
	private HandlerReadyListener controller;

	CallbackHandler handler;

	/**
	 * 0 is UnionPay, 1 is Mi and 2 is Huawei; dispatchMessage switches on this value.
	 */
	private int payMode = 0;

	public UnionPayManager(Activity activity, HandlerReadyListener controller) {
		this.activity = activity;
		this.controller = controller;
		this.handler = new CallbackHandler(Looper.getMainLooper(),
				new MessageCallback(this));
	}

	/**
	 * 呈现安装的对话框
	 */
	private void showInstallDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(BaseVolleyApplication.getInstance().getString(
				ShareStrings.pay_dialog_title));// 提醒
		alertDialog.setMessage(BaseVolleyApplication.getInstance().getString(
				ShareStrings.pay_dialog_install_union_pay)); // 手机未安装银联，请安装后使用
		// The Ensure label sits on the negative button and Cancel on the positive one. The
		// listeners are matched to the labels, not to the button roles.
		alertDialog.setNegativeButton(BaseVolleyApplication.getInstance().getString(
				ShareStrings.Ensure), new InstallDialogConfirmListener(this));
		alertDialog.setPositiveButton(BaseVolleyApplication.getInstance().getString(
				ShareStrings.Cancel), new InstallDialogCancelListener(this));
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	private void startUnionPay() {
		// The final "00" is the SDK mode argument and is also passed by startSePay.
		int ret = UPPayAssistEx.startPay(activity, null, null, transactionId,
				"00");
		Log.v(TAG, "startPay return:ret=" + ret);
		// 支付控件未安装或需要升级
		if (ret == -1 || ret == 2) {
			showInstallDialog();
		} else if (ret == 0) {
			if (listener != null) {
				listener.onPayFinished();
			}
		}
	}

	private void onMiPayTransactionId(Object data) {
		String html = ((String) data);
		if (!TextUtils.isEmpty(html)) {
			this.transactionId = html;
			String channel = SePayChannel.MiPay.getSeType();
			startSePay(transactionId, channel);
		} else {
			String verifyFailedMessage = BaseVolleyApplication.getInstance().getString(
					ShareStrings.transaction_number_empty);
			// Unlike startUnionPay, listener is not null-checked here, so setListener must have
			// been called first.
			listener.onPayError(verifyFailedMessage);
		}
	}

	public void startHuaweiPayFlow() {
		this.payMode = 2;
		if (controller != null) {
			showProgress(BaseVolleyApplication.getInstance().getString(
					ShareStrings.pay_loading));
			// The controller gets the handler and must reply with sendTransactionId or
			// sendNumberFailed. payMode is set before this so the reply goes to the right start
			// routine.
			controller.onHandlerReady(handler); // "正在加载"
		}
	}

	public void startMiPayFlow() {
		this.payMode = 1;
		if (controller != null) {
			showProgress(BaseVolleyApplication.getInstance().getString(
					ShareStrings.pay_loading));
			controller.onHandlerReady(handler); // "正在加载"
		}
	}

	public void startUnionPayFlow() {
		this.payMode = 0;
		if (controller != null) {
			showProgress(BaseVolleyApplication.getInstance().getString(
					ShareStrings.pay_loading));
			controller.onHandlerReady(handler); // "正在加载"
		}
	}

	/**
	 * 获取用户设备支持的手机支付信息
	 */
	public void checkSePayInfo() {
		int ret = UPPayAssistEx.getSEPayInfo(activity, new SePayInfoCallback(
				this));
		// Success only means the query started; the real answer comes later through
		// SePayInfoCallback.
		if (UPSEInfoResp.SUCCESS == ret) {
			Logger.debug(TAG, "checkAndroidPay success");
		}
		else {
			Logger.debug(TAG, "checkAndroidPay failed");
		}
	}

	private void onUnionPayTransactionId(Object data) {
		String html = ((String) data);
		if (!TextUtils.isEmpty(html)) {
			this.transactionId = html;
			startUnionPay();
		} else {
			String verifyFailedMessage = BaseVolleyApplication.getInstance().getString(
					ShareStrings.transaction_number_empty);
			listener.onPayError(verifyFailedMessage);
		}
	}

	public void dismissProgress() {
		activity.runOnUiThread(
					new DismissProgressRunnable(this));
	}

	ProgressDialog createProgressDialog(String message) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Handles the SDK's activity result in the "pay_result" extra. An empty value is ignored
	 * silently, and values other than success, fail or cancel do nothing.
	 */
	public void onPayResult(Intent data) {
		dismissProgress();
		if (data == null || data.getExtras() == null) {
			if (listener != null) {
				// The empty message is a sentinel for a generic error, even though the parameter
				// is named nonNullMessage.
				listener.onPayError("");
			}
			return;
		}
		String str = data.getExtras().getString("pay_result");
		if (TextUtils.isEmpty(str)) {
			return;
		}
		if (str.equalsIgnoreCase("success")) {

			if (listener != null) {
				listener.onPaySuccess();
			}
		} else if (str.equalsIgnoreCase("fail")) {

			if (listener != null) {
				listener.onPayError("");
			}
		} else if (str.equalsIgnoreCase("cancel")) {
			if (listener != null) {
				String cancelMessage = BaseVolleyApplication.getInstance().getString(
						ShareStrings.pay_cancel);
				listener.onPayError(cancelMessage);
			}
		}
	}

	/**
	 * Always runs on the main looper. Every branch except the ones dismissing progress assumes
	 * listener is non-null.
	 */
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case CallbackHandler.PAY_SUCCESS:
			listener.onPaySuccess();
			break;
		case CallbackHandler.NO_NUMBER:
			dismissProgress();
			String verifyFailedMessage = BaseVolleyApplication.getInstance().getString(
					ShareStrings.get_transaction_number_failed);
			listener.onPayError(verifyFailedMessage);
			break;
		case CallbackHandler.TRANSACTION_ID_ENSURED:
			dismissProgress();
			// A payMode outside 0 to 2 drops the transaction id.
			switch (payMode) {
			case 1: // 小米支付
				onMiPayTransactionId(msg.obj);
				break;
			case 2: // 华为支付
				onHuaweiPayTransactionId(msg.obj);
				break;
			case 0: // 银联支付
				onUnionPayTransactionId(msg.obj);
				break;
			default:
				break;
			}
			break;
		// No send helper posts this code or PAY_SUCCESS, so they must be sent by outside code.
		case CallbackHandler.TRANSACTION_ID_UNENSURED:
			String message = BaseVolleyApplication.getInstance().getString(
					ShareStrings.transaction_verify_failed);
			listener.onPayError(message);
			break;
		case CallbackHandler.PAY_STATUS_CHANGED:
			// 手机支付状态改变
			listener.onStatusChanged((Integer) msg.obj);
			break;
		default:
			break;
		}
	}

	private void onHuaweiPayTransactionId(Object data) {
		String html = ((String) data);
		if (!TextUtils.isEmpty(html)) {
			this.transactionId = html;
			String channel = SePayChannel.HuaweiPay.getSeType();
			startSePay(transactionId, channel);
		} else {
			String verifyFailedMessage = BaseVolleyApplication.getInstance().getString(
					ShareStrings.transaction_number_empty);
			listener.onPayError(verifyFailedMessage);
		}
	}

	/**
	 * 华为手机支付与小米手机支付使用同一个接口
	 * @param tId 交易流水号
	 * @param channel 手机支付类型
	 */
	private void startSePay(String tId, String channel) {
		int ret = UPPayAssistEx.startSEPay(activity, null, null, tId, "00",
				channel);
		Log.v(TAG, "startSEPay return:ret=" + ret);
		if (ret == -1 || ret == 2) {
			showInstallDialog();
		}// end if - 银联支付控件未安装或需要升级
		else if (ret == 0) {
			if (listener != null) {
				listener.onPayFinished();
			}
		}
	}

	public void setListener(PayListener listener) {
		this.listener = listener;
	}

	public void showProgress(String message) {
		activity.runOnUiThread(new ShowProgressRunnable(this, message));
	}

	/**
	 * The what codes must stay distinct: 10, 11, 12, 20 and 21 are message types. The PAY_ERROR,
	 * PAY_MIPAY and PAY_HUAWEI values 0 to 2 are status payloads only, never used as what.
	 */
	public static final class CallbackHandler extends MessageHandler {
		public final static int PAY_ERROR = 0; // 手机支付出错或不支持
		public final static int PAY_MIPAY = 1; // 小米支付
		public final static int PAY_HUAWEI = 2; // 华为支付
		public final static int PAY_SUCCESS = 21;
		public final static int NO_NUMBER = 10; // 没有流水号
		public final static int TRANSACTION_ID_UNENSURED = 20; // 验证流水号有效性无效
		public final static int TRANSACTION_ID_ENSURED = 11; // 获取到流水号
		public final static int PAY_STATUS_CHANGED = 12; // 改变支付状态

		public CallbackHandler(Looper mainLooper, Callback miPayManager) {
			super(mainLooper, miPayManager);
		}

		public void sendTransactionId(String transactionId) {
			Message msg = Message.obtain();
			msg.what = TRANSACTION_ID_ENSURED;
			msg.obj = transactionId;
			send(msg);
		}

		public void sendNumberFailed() {
			Message message = Message.obtain();
			message.what = NO_NUMBER;
			send(message);
		}

		public void sendPayStatus(int payStatus) {
			Message msg = Message.obtain();
			msg.what = PAY_STATUS_CHANGED;
			msg.obj = payStatus;
			send(msg);
		}
	}
}
