/*
 * Builds the horizontal gradient for a ShadeView at the current size: blue up to stop one, a blend
 * to red between stops one and two, then red to the end.
 */
package com.obdera.accmobile.report.widget;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class ShadeGradientFactory extends ShapeDrawable.ShaderFactory {
	final float progress;
	final ShadeView view;
	
	ShadeGradientFactory(ShadeView view, float progress) {
		super();
		this.view = view;
		this.progress = progress;
	}
	
	@Override
	public Shader resize(int width, int height) {
		int[] colors = new int[] {
			0xff2f94d8, 0xff2f94d8, 0xfffc5051, 0xfffc5051
		};

		// 根据进度计算两种颜色之间的过渡区间
		float one = 0.0f;
		float two = 0.0f;
		
		// For progress 0.25 the third branch gives stops 0, 0.25, 0.45, 1. A progress of 0 or
		// below matches no branch, both stops stay 0, and the whole bar is red.
		if (0 < progress && progress <= 0.1) {
			one = progress;
			two = progress + 0.05f;
		} else if (0.1 < progress && progress <= 0.2) {
			one = progress;
			two = progress + 0.1f;
		} else if (0.2 < progress && progress <= 0.3) {
			one = progress;
			two = progress + 0.2f;
		} else if (0.3 < progress && progress <= 0.8) {
			one = progress - 0.1f;
			two = progress + 0.2f;
		} else if (0.8 < progress) {
			one = progress;
			two = progress + 0.1f;
		}
		float[] pos = new float[] {0, one, two, 1};
		
		return new LinearGradient(0, height / 2, width, height / 2,
				colors, pos, Shader.TileMode.MIRROR);
	}
}
