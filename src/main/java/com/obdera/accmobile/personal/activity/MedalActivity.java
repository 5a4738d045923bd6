/*
 * Sets up the medal wall screen: it titles the bar, hides the right button and makes the left
 * button close the screen. It then binds the image and text views for medal ownership, name,
 * description, status, count and the to-do text, without filling them.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;

/**
 * 勋章类
 */
public class MedalActivity extends BaseModelActivity {

	/** 是否拥有勋章 */
	private ImageView	hasTagImage;

	/** 勋章名称 */
	private TextView	medalName;

	/** 勋章描述 */
	private TextView	medalDescribe;

	/** 勋章的完成状态 */
	private TextView	status;

	/**
	 * Bound to tv_hasNumber in findViews.
	 */
	private TextView	hasNumber;

	/**
	 * Bound to tv_todo in findViews.
	 */
	private TextView	todo;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_medal);
	}

	@Override
	protected void init() {
		
	}

	@Override
	protected void findViews() {
		titleBar.getTitleText().setText("勋章墙");
		// Hidden because this screen has no right-hand action.
		titleBar.getRightButton().setVisibility(View.GONE);
		titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		hasTagImage = (ImageView) findViewById(R.id.iv_hastag);
		medalName = (TextView) findViewById(R.id.tv_medal_name);
		medalDescribe = (TextView) findViewById(R.id.tv_medal_discribe);
		status = (TextView) findViewById(R.id.tv_status);
		todo = (TextView) findViewById(R.id.tv_todo);
		hasNumber = (TextView) findViewById(R.id.tv_hasNumber);
	}

	@Override
	protected void setListeners() {

	}

	protected void handleMessage() {
	}

}
