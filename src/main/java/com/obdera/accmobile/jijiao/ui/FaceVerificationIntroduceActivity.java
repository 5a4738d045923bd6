/*
 * Face verification intro screen. It reads the exam id, source code, location and fromFace flag
 * from the launching intent and shows the memo kept in PageExtra. Its buttons and background get
 * FaceIntroduce click listeners. startFaceVerification hands the collected values to ExamLogger
 * and then finishes this screen. Back does not leave the screen; it opens a dialog that cannot be
 * cancelled, and its text depends on the source code.
 */
package com.obdera.accmobile.jijiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.face.ExamLogger;
import com.obdera.framework.log.Logger;

/**
 * 人面部校验提示页面
 *
 */
public class FaceVerificationIntroduceActivity extends BaseModelActivity {

	/**
	 * Read from the "examID" extra and passed on unchanged by startFaceVerification.
	 */
	String examId;
	
	/**
	 * Read from the "from" extra. onKeyDown maps "0" and "1", "2", "3", and everything else
	 * (including null) to different tip texts.
	 */
	String fromSource;
	
	private RelativeLayout rootLayout;
	
	private TextView memoText;
	
	private Button confirmButton;
	
	//人脸信息
	private boolean fromFace;

	/**
	 * Read from the "location" extra and forwarded unchanged to the face verification start.
	 */
	private String location;
	
	@Override
	protected void initExtras() {

	}

	@Override
	protected void findViews() {
		Intent intent=getIntent();
		if(intent!=null){
			examId = intent.getStringExtra("examID");
			fromSource = intent.getStringExtra("from");
			location = intent.getStringExtra("location");
			fromFace = intent.getBooleanExtra("fromFace", false);
			// The extra defaults to false, so unless the caller marks the launch as coming from a
			// face step, the stored failure count starts again at 0.
			if(!fromFace){
				//重置人脸验证失败数字
				PageExtra.setFaceVerfyNum(0);
			}
		}
		// This also logs when the intent is null; the strings are then null and fromFace stays
		// false.
		Logger.debug(TAG, "init from: "+fromSource+" examID: "+ examId+" fromFace: "+fromFace);
	}

	@Override
	protected void init2() {
		setContentView(R.layout.face_introduce);
	}

	@Override
	protected void setListeners() {
		titleBar.hideView();
		rootLayout=(RelativeLayout)findViewById(R.id.base_body);
		titleBar.getTitle_text().setText(R.string.recognition);
		memoText=(TextView)findViewById(R.id.registration_memo);
		confirmButton=(Button)findViewById(R.id.detection_capture);
		//加载端配置的提示语
		memoText.setText(PageExtra.readLoginMemo());
	}

	@Override
	protected void updateUI() {
		// Depends on confirmButton and rootLayout having been looked up in setListeners first;
		// otherwise these calls would hit null fields.
		confirmButton.setOnClickListener(new FaceIntroduceStartClickListener(this));
		rootLayout.setOnClickListener(new FaceIntroduceClickListener(this));
	}

	@Override
	protected void release() {
		super.release();
	}
	
	/**
	 * Finishing after the hand-off means Back from the verification screen does not come back
	 * here.
	 */
	final void startFaceVerification(){
		ExamLogger.startFaceVerifyActivity(this, fromSource, examId,location);
		finish();
	}
	
	//显示提示对话框
	final void showTipDialog(Activity activity,String game){
		// No dialog is shown for a missing or finishing activity, because a dialog on such a
		// window may not attach.
		if(activity!=null&&!activity.isFinishing()){
			// isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on the
			// isFinishing check alone.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
				if(activity.isDestroyed()){
					return;
				}
    		}
			
			View dialogView=View.inflate(activity, R.layout.share_select_dialog, null);
			AlertDialog.Builder builder=new AlertDialog.Builder(activity, R.style.NoBoxDialog);
			builder.setView(dialogView);
			final AlertDialog dialogError=builder.create();
			TextView errorAgain=(TextView)dialogView.findViewById(R.id.dialog_sure);
			TextView errorContinue=(TextView)dialogView.findViewById(R.id.dialog_cancel);
			TextView messageView=(TextView)dialogView.findViewById(R.id.dialog_message);
			// Neither outside touches nor Back close the dialog. Closing is left to the two button
			// listeners, which receive the dialog.
			dialogError.setCanceledOnTouchOutside(false);
			dialogError.setCancelable(false);
			messageView.setText(game);
			// Each button is null-checked because it is looked up by id in a shared layout. A
			// missing view only leaves that action unbound.
			if(errorAgain!=null){
				errorAgain.setOnClickListener(new FaceIntroduceErrorClickListener(this,dialogError));
			}
			if(errorContinue!=null){
				errorContinue.setOnClickListener(new FaceIntroduceDismissListener(this,dialogError));
			}
			dialogError.show();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true and is replaced by the tip dialog. For example,
		// fromSource "3" shows video_require_face, while null or "5" falls through to
		// center_require_face.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			String tip="";
			if("0".equals(fromSource)||"1".equals(fromSource)){
				tip=getString(R.string.exam_require_face);
			}else if("3".equals(fromSource)){
				tip=getString(R.string.video_require_face);
			}else if("2".equals(fromSource)){
				tip=getString(R.string.graduation_exam_require_face);
			}else {
				tip=getString(R.string.center_require_face);
			}
			showTipDialog(this, tip);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
