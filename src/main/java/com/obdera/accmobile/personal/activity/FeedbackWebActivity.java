/*
 * Shows FeedbackFragment inside a frame layout, under a title bar reading the feedback title. Both
 * the title bar's left button and the back key close the screen.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.personal.fragment.FeedbackFragment;

/**
 * 意见反馈activity
 */
public class FeedbackWebActivity  extends BaseModelFragmentActivity {
    
    private FrameLayout allLayout;
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
	setContentView(R.layout.activity_setting_paly);
    }

    @Override
    protected void init() {
	
    }

    @Override
    protected void findViews() {
	allLayout = (FrameLayout) findViewById(R.id.all_Layout);	
	titleBar.getTitleText().setText("意见反馈");
	// backClickListener is a field initializer, so it already exists when findViews runs.
	titleBar.getLeftButton().setOnClickListener(backClickListener);
	FragmentManager fm = getSupportFragmentManager();	
	// Places the feedback fragment in the all_Layout container from the layout set in
	// setContentView.
	fm.beginTransaction().a(R.id.all_Layout,new FeedbackFragment()).b();
    }

    @Override
    protected void setListeners() {
	
    }

    @Override
    protected void updateUI() {
	
    }
    
    /** 点击返回按钮时 */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
	// Closes only this screen.
	@Override
	public void onClick(View view) {
	    finish();
	}
    };
    
    
    /** 按返回键时关闭当前页面 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rt = true;
	// The back key finishes the activity directly and reports false. Every other key gets the
	// default handling.
	if ( keyCode == KeyEvent.KEYCODE_BACK  ) {
	    finish();
	    rt=false;
        }else {
            rt = super.onKeyDown(keyCode, event);
        }
        return rt;
    }
    
    @Override
    protected void release() {
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
    }

}
