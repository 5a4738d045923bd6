/*
 * Popup window that inflates a layout with two buttons and sends clicks on both to one listener
 * from the caller, which must tell them apart by view ID.
 */
package com.obdera.accmobile.scan.player.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obdera.webcast.R;

/**
 * 带两个按钮的弹出窗口
 * 
 */
public class ActionPopupWindow extends PopupWindow {

	private View contentView;
	private Button firstButton;
	private Button secondButton;

	public ActionPopupWindow(Context context,
			OnClickListener onClickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, because the popup hosts this content rather than an existing
		// view tree.
		contentView = inflater.inflate(R.layout.scan_popup_window_action, null);

		firstButton = (Button) contentView.findViewById(R.id.btn_talk);
		secondButton = (Button) contentView.findViewById(R.id.btn_no_talk);

		firstButton.setOnClickListener(onClickListener);
		secondButton.setOnClickListener(onClickListener);
		
		setContentView(contentView);

		// Spans the full width, is only as tall as its content, and sits on a semi-transparent
		// black background.
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0x44000000));
	}
}
