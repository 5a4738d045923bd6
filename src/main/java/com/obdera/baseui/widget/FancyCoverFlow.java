/*
 * A Gallery that restyles each child on draw. Each pass measures how far the child's centre lies
 * from the gallery's centre, scaled to a distance clamped between -1 and 1. That value sets the
 * child's alpha, saturation, Y-axis rotation and scale, so items fade, turn and shrink as they
 * move away from the middle. Settings come from XML attributes or from setters. The reflection
 * setters only notify the adapter, which must be a CoverFlowAdapter whose views are
 * FancyCoverFlowItemWrapper instances.
 */
package com.obdera.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.obdera.baseui.StyleableResources;
import com.obdera.baseui.adapter.CoverFlowAdapter;
import com.obdera.baseui.adapter.FancyCoverFlowItemWrapper;

public class FancyCoverFlow extends Gallery {

	public static class LayoutParams extends Gallery.LayoutParams {
		public LayoutParams(int w, int h) {
			super(w, h);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}
	}

	/**
	 * Integer.MAX_VALUE means the distance is derived for each child from the widths in
	 * getChildStaticTransformation.
	 */
	private int actionDistance = Integer.MAX_VALUE;
	private Camera camera;
	private int maxRotation = 75;
	private boolean reflectionEnabled = false;
	private int reflectionGap = 20; // pixels
	private float reflectionRatio = 0.4f;

	/**
	 * Vertical pivot for shrinking, as a fraction of item height: 0.5 is the middle and 1 the
	 * bottom edge.
	 */
	private float scaleDownGravity = 0.5f;
	private float unselectedAlpha = 0.3f;
	/**
	 * Defaults to 0 when the view is built in code; any value other than 1 makes every child get
	 * setSaturation.
	 */
	private float unselectedSaturation;
	private float unselectedScale = 0.75f;
	
	public FancyCoverFlow(Context context) {
		super(context);
		initView();
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		readAttributes(attrs);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		readAttributes(attrs);
	}

	private void initView() {
		camera = new Camera();
		setSpacing(0);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				StyleableResources.FancyCoverFlow);

		// Set the action distance (in pixels)
		actionDistance = a.getInteger(
				StyleableResources.FancyCoverFlow_actionDistance,
				Integer.MAX_VALUE);

		// XML defaults differ from the field values: gravity 1 and rotation 45 instead of 0.5 and
		// 75.
		scaleDownGravity = a.getFloat(
				StyleableResources.FancyCoverFlow_scaleDownGravity, 1);
		maxRotation = a.getInteger(
				StyleableResources.FancyCoverFlow_maxRotation, 45);
		unselectedAlpha = a.getFloat(
				StyleableResources.FancyCoverFlow_unselectedAlpha, 0.3f);
		unselectedSaturation = a.getFloat(
				StyleableResources.FancyCoverFlow_unselectedSaturation, 0);
		unselectedScale = a.getFloat(
				StyleableResources.FancyCoverFlow_unselectedScale, 0.75f);
		a.recycle();
	}

	public int getActionDistance() {
		return actionDistance;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		// The cast requires every child to be a FancyCoverFlowItemWrapper.
		final FancyCoverFlowItemWrapper item = (FancyCoverFlowItemWrapper) child;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			item.invalidate();
		}

		// Calculate the distance of the item's view to the center of the
		// ListView
		final int listViewCenterX = this.getWidth() / 2;
		final int itemViewCenterX = item.getLeft() + item.getWidth() / 2;

		final int actionDistance;
		if (this.actionDistance == Integer.MAX_VALUE) {
			// Default distance is half of gallery width plus item width. Example: gallery 1000 and
			// item 200 give 600; an item centred at 700 is 200 right of centre, giving 1/3.
			actionDistance = (int) ((getWidth() + item.getWidth()) / 2f);
		} else {
			actionDistance = this.actionDistance;
		}

		final float scale = 1 / (float) actionDistance
				* (itemViewCenterX - listViewCenterX);
		// Clamped to [-1, 1]: 0 at the centre, ±1 at actionDistance or beyond, with the sign
		// showing the side.
		final float normalizedDistance = Math.min(1,
				Math.max(-1, scale));

		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);

		// Apply transformations
		if (unselectedAlpha != 1) {
			final float alphaDiff = 1 - unselectedAlpha;
			// Linear from 1 at the centre to unselectedAlpha at the edge; at distance 1/3 with
			// alpha 0.3 this gives 0.3 + 0.7 × 2/3 ≈ 0.77.
			t.setAlpha(unselectedAlpha + alphaDiff
					* (1 - Math.abs(normalizedDistance)));
		}

		if (unselectedSaturation != 1) {
			final float saturationDiff = 1 - unselectedSaturation;
			item.setSaturation(unselectedSaturation + saturationDiff
					* (1 - Math.abs(normalizedDistance)));
		}

		final Matrix imageMatrix = t.getMatrix();

		if (maxRotation != 0) {
			// Items right of centre turn by negative angles; 75 × 1/3 gives -25 degrees, and the
			// int cast truncates.
			final int rotationAngle = (int) (-(maxRotation * normalizedDistance));
			camera.save();
			camera.rotateY(rotationAngle);
			// Camera writes the rotation into the transformation's own matrix, which the scaling
			// below then extends.
			camera.getMatrix(imageMatrix);
			camera.restore();
		}

		if (unselectedScale != 1) {
			final float scaleDiff = 1 - unselectedScale;
			final float itemScale = unselectedScale + scaleDiff
					* (1 - Math.abs(normalizedDistance));
			final int imageWidth = item.getWidth();
			final int imageHeight = item.getHeight();

			// Moves the pivot to half the width and scaleDownGravity of the height, scales, then
			// moves back; at 1/3 the scale is 0.75 + 0.25 × 2/3 ≈ 0.92, and with gravity 1 the
			// item shrinks toward its bottom edge.
			imageMatrix.preTranslate(-(imageWidth / 2f), -(imageHeight * scaleDownGravity));
			imageMatrix.postScale(itemScale, itemScale);
			imageMatrix.postTranslate(imageWidth / 2f,
					imageHeight * scaleDownGravity);
		}

		// Returning true makes the Gallery apply t to the child.
		return true;
	}

	public int getMaxRotation() {
		return maxRotation;
	}

	public int getReflectionGap() {
		return reflectionGap;
	}

	public float getReflectionRatio() {
		return reflectionRatio;
	}

	public float getScaleDownGravity() {
		return scaleDownGravity;
	}

	public float getUnselectedAlpha() {
		return unselectedAlpha;
	}

	public float getUnselectedSaturation() {
		return unselectedSaturation;
	}

	public float getUnselectedScale() {
		return unselectedScale;
	}

	public boolean isReflectionEnabled() {
		return reflectionEnabled;
	}

	public void setActionDistance(int actionDistance) {
		this.actionDistance = actionDistance;
	}

	public void setMaxRotation(int maxRotation) {
		this.maxRotation = maxRotation;
	}

	public void setReflectionEnabled(boolean reflectionEnabled) {
		this.reflectionEnabled = reflectionEnabled;
		// Reflection settings are read only through the getters; notifying the adapter lets it
		// rebuild its views. The cast relies on setAdapter accepting only a CoverFlowAdapter.
		if (getAdapter() != null) {
			((CoverFlowAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	public void setReflectionGap(int reflectionGap) {
		this.reflectionGap = reflectionGap;
		if (getAdapter() != null) {
			((CoverFlowAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	public void setReflectionRatio(float reflectionRatio) {
		// Accepts values in (0, 0.5]; anything else throws and keeps the old ratio.
		if (reflectionRatio > 0 && reflectionRatio <= 0.5f) {
			this.reflectionRatio = reflectionRatio;

			if (getAdapter() != null) {
				((CoverFlowAdapter) getAdapter()).notifyDataSetChanged();
			}
		} else {
			throw new IllegalArgumentException(
					"reflectionRatio may only be in the interval (0, 0.5]");
		}
	}

	public void setScaleDownGravity(float scaleDownGravity) {
		this.scaleDownGravity = scaleDownGravity;
	}

	@Override
	public void setUnselectedAlpha(float unselectedAlpha) {
		// Passed on to Gallery as well, while the field feeds getChildStaticTransformation.
		super.setUnselectedAlpha(unselectedAlpha);
		this.unselectedAlpha = unselectedAlpha;
	}

	public void setUnselectedSaturation(float unselectedSaturation) {
		this.unselectedSaturation = unselectedSaturation;
	}

	public void setUnselectedScale(float unselectedScale) {
		this.unselectedScale = unselectedScale;
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		// Enforced because the reflection setters cast the adapter to CoverFlowAdapter.
		if (adapter instanceof CoverFlowAdapter) {
			super.setAdapter(adapter);
		} else {
			throw new ClassCastException(FancyCoverFlow.class.getSimpleName()
					+ " only works in conjunction with a "
					+ CoverFlowAdapter.class.getSimpleName());
		}
	}
}
