/*
 * Layout holding an icon and a name label. setIcon copies a SubjectBottomBtn's drawable into the
 * icon's background and its name into the label.
 */
package com.obdera.accmobile.jijiao.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.entity.SubjectBottomBtn;

/**
 * 底层按钮
 * 
 */
public class SubjectBtn extends RelativeLayout {
	private ImageView iconView;
	private TextView nameView;

	public void setIcon(SubjectBottomBtn btn) {
		iconView.setBackgroundResource(btn.getDrawable());
		nameView.setText(btn.getName());
	}

	protected SubjectBtn() {
		super(null);
	}
}
