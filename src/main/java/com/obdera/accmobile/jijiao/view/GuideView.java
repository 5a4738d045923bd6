/*
 * Builds a full-size guide screen by inflating guide_content, then adds a row of four indicator
 * dots to its dot container. getDotViews exposes the dots so callers can restyle them as pages
 * change. The skip label stays as the layout defines it until setImageOnclick makes it visible and
 * attaches the listener, and setMiddleView swaps the background of the central image.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.BaseRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideView extends BaseRelativeLayout {

	private ImageView middleImage;
	private LinearLayout dotContainer;
	private TextView skipView;
	/**
	 * One LayoutParams object is shared by every dot, so changing its margins affects all four.
	 */
	private LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private List<ImageView> dotViews;
	private Context context;

	public GuideView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void addDots() {
		dotViews = new ArrayList<ImageView>();
		// The dot count is fixed at four, whatever number of guide images a caller shows.
		for (int i = 0; i < 4; i++) {
			ImageView dot = new ImageView(context);
			dotViews.add(dot);
			// Margins go through the base class scaling helpers: 5 on each side and 15 below.
			dotParams.setMargins(scaleWidth(5), 0, scaleWidth(5), scaleHeight(15));
			dot.setImageResource(R.drawable.transparent_circle);
			dot.setLayoutParams(dotParams);
			dotContainer.addView(dot);
		}
	}

	private void initView() {
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Inflated with no parent, then attached by addView after the dots are in place.
		View view = View.inflate(context, R.layout.guide_content, null);
		middleImage = view.findViewById(R.id.guide_middle_iv);
		dotContainer = view.findViewById(R.id.guide_dots);
		skipView = view.findViewById(R.id.skip_guide_tv);
		addDots();
		addView(view);
	}

	public List<ImageView> getDotViews() {
		return dotViews;
	}

	public void setDotViews(List<ImageView> dotViews) {
		this.dotViews = dotViews;
	}

	public void setImageOnclick(OnClickListener listener) {
		skipView.setVisibility(View.VISIBLE);
		skipView.setOnClickListener(listener);
	}

	public void setMiddleView(int id) {
		// Does nothing when the layout has no guide_middle_iv view.
		if (middleImage != null) {
			middleImage.setBackgroundResource(id);
		}
	}
}
