/*
 * A FrameLayout that picks an init strategy when it is built. A Delegate subclass is chosen by API
 * level and immediately initialises this view. Saved state is limited to the view itself and not
 * its children.
 */
package com.obdera.accmobile.player.viewmodel.widget;

import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class ExpandableItemIndicator extends FrameLayout {

	private Delegate delegate;

	public ExpandableItemIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDelegate(context, attrs, 0);
	}

	public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDelegate(context, attrs, defStyle);
	}

	/**
	 * Returns true from API 16 (Jelly Bean) up; the arguments are unused here, and subclasses may
	 * override the choice.
	 */
	protected boolean supportsModernApi(Context context, AttributeSet attrs, int defStyle) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	protected void initDelegate(Context context, AttributeSet attrs, int defStyle) {
		if (supportsModernApi(context, attrs, defStyle)) {
			delegate = new ModernDelegate();
		} else {
			delegate = new LegacyDelegate();
		}
		delegate.init(context, attrs, defStyle, this);
	}

	/**
	 * Thawing only this view means child views neither save nor restore their own state through
	 * this pass.
	 */
	@Override
	protected void dispatchRestoreInstanceState (SparseArray<Parcelable> container) {
		super.dispatchThawSelfOnly(container);
	}

	@Override
	protected void dispatchSaveInstanceState (SparseArray<Parcelable> container) {
		super.dispatchFreezeSelfOnly(container);
	}

	/**
	 * Subclasses receive the constructor arguments plus the view they must set up.
	 */
	static abstract class Delegate {
		public abstract void init(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator view);

	}
}
