/*
 * Re-exposes the app's R.styleable entries under the baseui package: int arrays that list a custom
 * view's attributes, and int indices into those arrays. Custom views pass an array to
 * obtainStyledAttributes and read each value from the returned TypedArray at the matching index.
 */
package com.obdera.baseui;

import com.obdera.accmobile.R;

public final class StyleableResources {
	/**
	 * Assigning the array copies the reference, not the contents, so this field and
	 * R.styleable.CircleImageView are the same array object.
	 */
	public static final int[] CircleImageView        = R.styleable.CircleImageView;
	/**
	 * Each NAME_attr index is valid only in a TypedArray obtained with the NAME array; using it
	 * with another styleable's TypedArray reads a different attribute.
	 */
	public static final int CircleImageView_border_color = R.styleable.CircleImageView_border_color;
	public static final int CircleImageView_border_width = R.styleable.CircleImageView_border_width;
	public static final int CircleImageView_civ_border_color = R.styleable.CircleImageView_civ_border_color;
	public static final int CircleImageView_civ_border_overlay = R.styleable.CircleImageView_civ_border_overlay;
	public static final int CircleImageView_civ_border_width = R.styleable.CircleImageView_civ_border_width;
	public static final int CircleImageView_civ_fill_color = R.styleable.CircleImageView_civ_fill_color;
	/**
	 * Read the CmbEditText values from one TypedArray and recycle it once done, since TypedArray
	 * instances are pooled by the framework.
	 */
	public static final int[] CmbEditText        = R.styleable.CmbEditText;
	public static final int CmbEditText_KeyBoardType = R.styleable.CmbEditText_KeyBoardType;
	public static final int CmbEditText_Length       = R.styleable.CmbEditText_Length;
	public static final int CmbEditText_isPassword   = R.styleable.CmbEditText_isPassword;
	public static final int[] FancyCoverFlow        = R.styleable.FancyCoverFlow;
	public static final int FancyCoverFlow_actionDistance = R.styleable.FancyCoverFlow_actionDistance;
	public static final int FancyCoverFlow_maxRotation    = R.styleable.FancyCoverFlow_maxRotation;
	public static final int FancyCoverFlow_scaleDownGravity = R.styleable.FancyCoverFlow_scaleDownGravity;
	public static final int FancyCoverFlow_unselectedAlpha  = R.styleable.FancyCoverFlow_unselectedAlpha;
	public static final int FancyCoverFlow_unselectedSaturation = R.styleable.FancyCoverFlow_unselectedSaturation;
	public static final int FancyCoverFlow_unselectedScale   = R.styleable.FancyCoverFlow_unselectedScale;
	public static final int[] GifView        = R.styleable.GifView;
	public static final int GifView_freezesAnimation = R.styleable.GifView_freezesAnimation;
	public static final int GifView_gif  = R.styleable.GifView_gif;
	public static final int GifView_scale   = R.styleable.GifView_scale;
	/**
	 * Index names with an android_ prefix refer to framework attributes written as android:name in
	 * XML, such as android:orientation, and are read by index like the others.
	 */
	public static final int[] RecyclerView        = R.styleable.RecyclerView;
	public static final int RecyclerView_android_orientation = R.styleable.RecyclerView_android_orientation;
	public static final int RecyclerView_android_descendantFocusability = R.styleable.RecyclerView_android_descendantFocusability;
	public static final int RecyclerView_fastScrollEnabled = R.styleable.RecyclerView_fastScrollEnabled;
	public static final int RecyclerView_fastScrollHorizontalThumbDrawable = R.styleable.RecyclerView_fastScrollHorizontalThumbDrawable;
	public static final int RecyclerView_fastScrollHorizontalTrackDrawable = R.styleable.RecyclerView_fastScrollHorizontalTrackDrawable;
	public static final int RecyclerView_fastScrollVerticalThumbDrawable = R.styleable.RecyclerView_fastScrollVerticalThumbDrawable;
	public static final int RecyclerView_fastScrollVerticalTrackDrawable = R.styleable.RecyclerView_fastScrollVerticalTrackDrawable;
	public static final int RecyclerView_layoutManager = R.styleable.RecyclerView_layoutManager;
	public static final int RecyclerView_reverseLayout = R.styleable.RecyclerView_reverseLayout;
	public static final int RecyclerView_spanCount = R.styleable.RecyclerView_spanCount;
	/**
	 * An index lies between zero and the array length minus one; TypedArray getters return the
	 * supplied default when the attribute was not set in XML.
	 */
	public static final int RecyclerView_stackFromEnd = R.styleable.RecyclerView_stackFromEnd;
}
