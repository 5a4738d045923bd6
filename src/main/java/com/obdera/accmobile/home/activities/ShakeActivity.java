/*
 * Runs the shake screen: a phone shake from ShakeSensor, or a tap on either shake image, starts
 * one round that plays an animation and sound while a Volley request fetches a ShakeResult. Both
 * request callbacks post message 0 to the handler, and onShakeResult then posts message 1 to build
 * and show a ResultDialog. The canShake flag lets only one round run at a time and is set back
 * only when the result dialog or the login prompt closes. If the activity state has already been
 * saved, the dialog is held back through pendingDialog and shown on the next onResume.
 */
package com.obdera.accmobile.home.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.widget.AppTitleBar;
import com.obdera.accmobile.app.ui.widget.GifView;
import com.obdera.accmobile.app.utils.ShakeSensor;
import com.obdera.accmobile.analytics.SoundPlayer;
import com.obdera.accmobile.home.entity.HomeJsonParser;
import com.obdera.accmobile.home.entity.NearbyLocation;
import com.obdera.accmobile.home.entity.ShakeResult;
import com.obdera.accmobile.home.utils.RequestUrlBuilder;
import com.obdera.accmobile.home.widget.ResultDialog;
import com.obdera.accmobile.login.ui.LoginPhoneActivity;
import com.obdera.accmobile.personal.view.LoginPromptDialog;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.BaseTitleActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.utils.AppInfo;

/**
 * 摇一摇界面
 */
public class ShakeActivity extends BaseTitleActivity {

	/** 类名 */
	public static final String className = ShakeActivity.class.getSimpleName();
	private static final int[] rawAnimationIds = new int[] { R.raw.find_ques,
			R.raw.find_coin, R.raw.find_near, R.raw.find_studycard };

	/** 摇一摇传感器 */
	private ShakeSensor shakeSensor;

	/** 可以摇的标志位 */
	private boolean canShake = true;
	/** 摇一摇图片 */
	private ImageView shakeImage;

	/**
	 * Rebuilt for every result and kept in this field so that onResume can show a dialog whose
	 * display was deferred; it is cleared in onDestroy.
	 */
	protected ResultDialog resultDialog;

	/** 摇一摇结果 */
	protected ShakeResult shakeResult;
	/** 文字布局 */
	private View textLayout;
	/** GIF动画 */
	private GifView gifView;

	/**
	 * 请求是否已完成，动画结束时请求尚未完成则显示进度框
	 */
	protected boolean requestFinished = true;

	/**
	 * 处理请求结果及结果弹窗的消息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message codes: 0 ends a request and is sent by both the success and the error
			// listener, 1 shows the result dialog and is sent from onShakeResult, 2 only swaps the
			// animation for the text layout.
			switch (msg.what) {
			case 0:
				onShakeResult();
				break;
			case 1:
				showResultDialog();
				break;
			case 2:
				// 显示文字，隐藏动画
				textLayout.setVisibility(View.VISIBLE);
				gifView.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
	};
	/** 摇动动画 */
	private Animation shakeAnimation;
	/** 音效播放器 */
	private SoundPlayer soundPlayer;
	/** 手机摇动反应 */
	private ImageView handImage;
	/** 进行中对话框 */
	private ProgressDialog progressDialog;

	/**
	 * 状态已保存时不显示弹窗，通过该标志位在onResume中显示弹窗
	 */
	private boolean pendingDialog;
	/** Activity状态是否已保存 */
	private boolean stateSaved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shake);
		setTitle("摇一摇");
		titleBar.init();
		// The title bar's back button closes the screen directly.
		titleBar.getBackButton().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}

				});
		textLayout = findViewById(R.id.layoutText);
		gifView = (GifView) findViewById(R.id.gifView);
		shakeImage = (ImageView) findViewById(R.id.ivShake);
		// A tap on the shake image or the hand image calls the same entry point as a sensor shake,
		// so the same gating by canShake applies to every trigger.
		shakeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShake();
			}
		});
		handImage = (ImageView) findViewById(R.id.iv_hand_shake);
		handImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onShake();
			}
		});
		soundPlayer = new SoundPlayer(getApplicationContext());
	}

	/**
	 * 创建标题栏
	 */
	@Override
	public TitleBar createTitleBar() {
		return new AppTitleBar(this);
	}

	@Override
	public LoadingIndicator createErrorView() {
		return null;
	}

	@Override
	public LoadingView createLoadingView() {
		return null;
	}

	@Override
	protected void release() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		stateSaved = false;
		// The sensor is created with its listener on the first resume. Later resumes call start(),
		// which pairs with the stop() in onPause.
		if (shakeSensor == null) {
			Log.v(className, "new");
			shakeSensor = new ShakeSensor(this);
			shakeSensor.setOnShakeListener(new ShakeSensor.OnShakeListener() {
				@Override
				public void onShake() {
					ShakeActivity.this.onShake();
				}
			});
		} else {
			Log.v(className, "start");
			shakeSensor.start();
		}
		// Shows a dialog that was held back while the state was saved. pendingDialog is cleared so
		// the dialog is shown only once.
		if (resultDialog != null && pendingDialog) {
			Log.v(className, "show dialog");
			resultDialog.show();
			pendingDialog = false;
			enableShake();
		}
	}

	/** 摇一摇是否可用的标志位 */
	boolean shakeEnabled = true;

	private void disableShake() {
		shakeEnabled = false;
	}

	private void enableShake() {
		shakeEnabled = true;
	}

	@Override
	protected void onPause() {
		Log.v(className, "onPause");
		super.onPause();
		// Stops sensor events while the screen is not in the foreground; a null check covers a
		// pause that happens before the first resume creates the sensor.
		if (shakeSensor != null) {
			shakeSensor.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shakeSensor = null;
		resultDialog = null;
		// Releases the sound player's resources before dropping the reference.
		if (soundPlayer != null) {
			soundPlayer.release();
		}
		soundPlayer = null;
	}

	/**
	 * 摇一摇的处理入口，如果用户登录则开始摇一摇，如果没有登录给出登录提示对话框
	 */
	protected void onShake() {
		// canShake is the real gate. It is cleared here and set back only by the dismiss handlers
		// of the result dialog and the login prompt, so shakes or taps that arrive in between do
		// nothing.
		disableShake();
		if (canShake) {
			canShake = false;
			if (UserSession.isLoggedIn()) {
				startShakeAnimation();
				requestShake();
			} else {
				showLoginPrompt();
			}
		}
	}

	/**
	 * 开始播放摇一摇的动画
	 */
	protected void startShakeAnimation() {
		// The animation is loaded once and reused. When it ends, the listener shows the progress
		// dialog and the end sound only if the request is still running; if the request finished
		// first, onShakeResult has already cancelled the animation.
		if (shakeAnimation == null) {
			shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
			shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// 如果动画结束之后请求还没有结束，则提示用户正在获取数据
					if (!requestFinished) {
						showProgress("正在获取数据...");
						soundPlayer.playEndSound();
					}
				}
			});
		}
		// Sound 0 plays while the hand image shakes.
		handImage.startAnimation(shakeAnimation);
		soundPlayer.playSound(0);
	}

	/**
	 * 请求摇一摇数据
	 */
	protected void requestShake() {
		// Must be cleared before the request is sent, so that an animation ending first sees a
		// pending request and opens the progress dialog.
		requestFinished = false;
		requestShakeData();
	}

	/**
	 * 请求结果后的操作
	 */
	protected void onShakeResult() {
		// Marked finished first, so an animation end that still fires will not open a new progress
		// dialog, and any progress dialog already open is closed.
		requestFinished = true;
		if (shakeAnimation != null) {
			shakeAnimation.cancel();
		}
		dismissProgress();
		handler.sendEmptyMessage(1);
		/** 播放结果音效 */
		if (shakeResult != null && soundPlayer != null) {
			// Result sound: type 2 plays sound 2, type 6 plays nothing, and any other type, for
			// example 3, plays sound 1. A null result after an error plays nothing.
			if (shakeResult.type == 2) {
				soundPlayer.playSound(2);
			} else if (shakeResult.type != 6) {
				soundPlayer.playSound(1);
			}
		}
	}

	/**
	 * 请求摇一摇的结果
	 */
	private void requestShakeData() {
		// The request URL is built from the logged-in user's id and name, the site id from
		// getSiteId, and the app version name.
		String url = RequestUrlBuilder.buildShakeUrl(UserSession.getUserId(),
				UserSession.getUserName(), getSiteId(),
				AppInfo.getVersionName(getApplicationContext()));
		LogUtil.log("Request", className + "shakePhone() 摇一摇url = " + url);
		Response.Listener<String> listener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogUtil.log("Request", className + "shakePhone() 摇一摇response = "
						+ response);
				// The result is reset before parsing. The error path also sets it to null, and
				// both paths post message 0, so every request ends in a result dialog.
				shakeResult = null;
				shakeResult = HomeJsonParser.parseShakeResult(response);

				handler.sendEmptyMessage(0);

			}
		};
		Response.ErrorListener err = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError err) {
				Log.v(className, err.toString());
				shakeResult = null;
				handler.sendEmptyMessage(0);
			}
		};
		StringRequest req = new StringRequest(url, listener, err);
		// The app's shared Volley queue is used, so a shake leaves no queue of its own running.
		BaseVolleyApplication.getRequestQueue().add(req);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.v(className, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		// The flag stays set until onRestoreInstanceState or onResume clears it, and while it is
		// set result dialogs are deferred.
		stateSaved = true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.v(className, "onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
		stateSaved = false;
	}

	/**
	 * 显示摇一摇结果
	 */
	private void showResultDialog() {
		// 显示文字，隐藏动画
		textLayout.setVisibility(View.VISIBLE);
		gifView.setVisibility(View.GONE);

		// A failed request or failed parse leaves shakeResult null, and the default ShakeResult
		// gives the dialog something to show in that case.
		if (shakeResult == null) {
			shakeResult = new ShakeResult();
		}

		resultDialog = null;

		resultDialog = new ResultDialog(this, shakeResult);
		resultDialog.setListener(new ResultDialog.Listener() {

			@Override
			public void onResult(ShakeResult result) {
				if (result != null) {
					// Type 1 opens the question screen with request code 1024. Type 3 copies the
					// found user's name, city, school and course into a NearbyLocation with type
					// 100, sends sex as "1" for male and "0" otherwise, and opens the nearby-user
					// screen. Other types only close the dialog.
					switch (result.type) {
					case 1:
						Intent intent = new Intent(getApplicationContext(),
								ShakeQuestionActivity.class);
						startActivityForResult(intent, 1024);
						break;
					case 3:
						NearbyLocation location = new NearbyLocation();
						location.type = 100;
						location.setName(result.userName);
						location.setSex(result.male ? "1" : "0");
						location.setCity(result.city);
						location.setSchool(result.school);
						location.setCourse(result.course);
						Intent intent2 = new Intent(getApplicationContext(),
								NearbyUserActivity.class);
						intent2.putExtra("location", location);
						startActivity(intent2);
						break;
					default:
						break;
					}
				}
			}

			@Override
			public void onDismiss() {
				// Closing the dialog is the normal end of a round; clearing the lock here lets the
				// next shake start.
				canShake = true;
				resultDialog.dismiss();
				enableShake();
			}
		});
		// After onSaveInstanceState the dialog is not shown. pendingDialog is set instead, and
		// onResume shows it.
		if (resultDialog != null && !stateSaved) {
			Log.v(className, "show dialog");
			resultDialog.show();
		} else {
			pendingDialog = true;
		}
	}

	/**
	 * 展示登录提示对话框
	 */
	private void showLoginPrompt() {
		// Cancel, the cancel button and the confirm button all close the prompt and allow shaking
		// again. Confirm also opens the phone login screen.
		final LoginPromptDialog dialog = new LoginPromptDialog(this);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				enableShake();
				canShake = true;
			}
		});
		dialog.show();
		LoginPromptDialog.Views views = dialog.getViews();
		views.cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				enableShake();
				canShake = true;
			}
		});
		views.messageView.setText("请先登录");
		views.confirmButton.setText("登录");
		dialog.setConfirmListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				enableShake();
				canShake = true;
				Intent intent = new Intent(getApplicationContext(),
						LoginPhoneActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Returns a site id string from "1" to "9" by matching BaseApplication.domain against nine
	 * domain literals in turn. A domain that matches none of them gets "1", the same as the first
	 * entry.
	 */
	public static String getSiteId() {
		String siteId;
		if (BaseApplication.domain == "@site-a.example") {
			siteId = "1";
		} else if (BaseApplication.domain == "@site-b.example") {
			siteId = "2";
		} else if (BaseApplication.domain == "@site-c.example") {
			siteId = "3";
		} else if (BaseApplication.domain == "@site-d.example") {
			siteId = "4";
		} else if (BaseApplication.domain == "@site-e.example") {
			siteId = "5";
		} else if (BaseApplication.domain == "@site-f.example") {
			siteId = "6";
		} else if (BaseApplication.domain == "@site-g.example") {
			siteId = "7";
		} else if (BaseApplication.domain == "@site-h.example") {
			siteId = "8";
		} else if (BaseApplication.domain == "@site-i.example") {
			siteId = "9";
		} else {
			siteId = "1";
		}
		return siteId;
	}

	/**
	 * 关闭进度执行框
	 */
	protected void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * 显示进度执行框
	 */
	protected void showProgress(String content) {
		// Any open progress dialog is cancelled first, so at most one exists. The new one cannot
		// be cancelled by the user and stays until dismissProgress is called.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(this,
				ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage(content);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

}
