/*
 * A FrameLayout that stacks an image with a small badge pinned to its top right. The
 * three-argument constructor reads the styled attributes and decodes both drawables once to learn
 * their natural pixel sizes. Those sizes serve as defaults for the layout sizes, and then the
 * image and badge child views are built. The image is inset by half the badge size on every side,
 * so the corner badge overlaps its edge. setPointNum and setPointVisible change the badge after
 * construction.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;

/**
 * 带小红点的按钮
 * 
 */
public class RedPointImageView extends FrameLayout {
	/**
	 * Decoded only to read its natural size in loadBitmaps.
	 */
	Bitmap imageBitmap;// 主图Bitmap
	Bitmap badgeBitmap;
	public int imageWidth;
	public int imageHeight;
	/**
	 * Natural pixel size of the decoded badge, used when pointWidth or pointHeight is not given.
	 */
	public int defaultBadgeWidth;
	public int defaultBadgeHeight;
	public int badgeWidth;// 小红点宽
	public int badgeHeight;// 小红点高
	public int badgeRightMargin; // 小红点相对父view的右边距
	public int badgeTopMargin;
	String pointNum;// 小红点显示数字
	Context context;
	ImageView imageView;
	TextView pointView;
	public boolean showPoint;
	int imageLayoutWidth;// 主图layout宽
	int imageLayoutHeight;// 主图layout高
	/**
	 * Copied from the measured size after each measure pass.
	 */
	int measuredWidth;
	int measuredHeight;

	public RedPointImageView(Context context) {
		this(context, null);
	}

	public RedPointImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RedPointImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RedPointImageView);
		// Falls back to a built-in badge and icon drawable when the attributes are absent.
		int badgeSrc = attributes.getResourceId(R.styleable.RedPointImageView_pointDrawable, R.drawable.item_point_bg);
		pointNum = attributes.getString(R.styleable.RedPointImageView_pointNum);
		int imageSrc = attributes.getResourceId(R.styleable.RedPointImageView_imageSrc, R.drawable.schedule_icon_chapters);
		// Must run before the dimension reads below, because it sets imageWidth, imageHeight and
		// the default badge size they fall back to.
		loadBitmaps(imageSrc, badgeSrc);
		// getDimension returns a float, and the cast truncates it to whole pixels.
		imageLayoutWidth = (int) attributes.getDimension(R.styleable.RedPointImageView_imageWidth, imageWidth);
		imageLayoutHeight = (int) attributes.getDimension(R.styleable.RedPointImageView_imageHeight, imageHeight);
		badgeWidth = (int) attributes.getDimension(R.styleable.RedPointImageView_pointWidth, defaultBadgeWidth);
		badgeHeight = (int) attributes.getDimension(R.styleable.RedPointImageView_pointHeight, defaultBadgeHeight);
		badgeRightMargin = (int) attributes.getDimension(R.styleable.RedPointImageView_pointRightMargin, 0);
		badgeTopMargin = (int) attributes.getDimension(R.styleable.RedPointImageView_pointTopMargin, 0);
		// The badge is shown unless showPoint is set to false.
		showPoint = attributes.getBoolean(R.styleable.RedPointImageView_showPoint, true);
		attributes.recycle();
		setupViews(imageSrc, badgeSrc);
	}

	public void loadBitmaps(int imageSrc, int badgeSrc) {
		// 用Options指定解码格式
		Options opts = new Options();
		// Both resources must decode as bitmaps: decodeResource returns null for one it cannot
		// decode, and the size reads below would then throw. The image keeps full ARGB_8888 color,
		// while the badge is decoded as RGB_565.
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		imageBitmap = BitmapFactory.decodeResource(context.getResources(), imageSrc, opts);
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		badgeBitmap = BitmapFactory.decodeResource(context.getResources(), badgeSrc, opts);
		// 获取图片高宽
		imageWidth = imageBitmap.getWidth();
		imageHeight = imageBitmap.getHeight();
		defaultBadgeWidth = badgeBitmap.getWidth();
		defaultBadgeHeight = badgeBitmap.getHeight();
	}

	// 初始化
	public void setupViews(int imageSrc, int badgeSrc) {
		imageView = new ImageView(context);
		LayoutParams imageLayoutParams = new LayoutParams(imageLayoutWidth, imageLayoutHeight);
		// With a 20 by 20 badge, the image gets a 10 px margin on each side, so a badge at top
		// right with zero margins overlaps the image corner by half its size.
		imageLayoutParams.topMargin = badgeHeight / 2;
		imageLayoutParams.rightMargin = badgeWidth / 2;
		imageLayoutParams.bottomMargin = badgeHeight / 2;
		imageLayoutParams.leftMargin = badgeWidth / 2;
		imageView.setLayoutParams(imageLayoutParams);
		imageView.setImageResource(imageSrc);
		addView(imageView);
		pointView = new TextView(context);
		LayoutParams pointLayoutParams = new LayoutParams(badgeWidth, badgeHeight);
		pointLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
		pointLayoutParams.rightMargin = badgeRightMargin;
		pointLayoutParams.topMargin = badgeTopMargin;
		// Without an initial number, the text styling is skipped, so text set later through
		// setPointNum keeps the TextView's default size and color.
		if (pointNum != null) {
			pointView.setText(pointNum);
			pointView.setGravity(Gravity.CENTER);
			pointView.setTextSize(10);
			pointView.setTextColor(Color.WHITE);
		}
		// The badge drawable is the TextView's background, stretched to badgeWidth by badgeHeight.
		pointView.setBackgroundResource(badgeSrc);
		addView(pointView, pointLayoutParams);
		pointView.setVisibility(showPoint ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = getMeasuredWidth();
		measuredHeight = getMeasuredHeight();
	}

	// 设置小红点个数
	public void setPointNum(String pointNum) {
		// Null is ignored and the current text stays; an empty string clears the number.
		if (pointNum != null)
			pointView.setText(pointNum);
	}

	// 设置是否显示小红点
	public void setPointVisible(boolean isShow) {
		// GONE also removes the badge from layout, not just from view.
		pointView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
}
