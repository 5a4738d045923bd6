/*
 * Builds a borderless dialog with a transparent background for one ShakeBean. The layout and
 * content are picked from its shakeCode: nothing, an error/question view, gold, a friend card, a
 * teacher's word or a coupon. The dialog cannot be cancelled, so it only goes away through its
 * buttons. Those buttons do nothing by themselves. They hand the bean to a ShakeActionListener
 * through onReward or onClose, and the caller does the actual work, such as dismissing the dialog.
 */
package com.obdera.accmobile.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.ShakeBean;
import com.obdera.baseui.preview.cache.ImageDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ShakeDialog extends Dialog {
    private DisplayImageOptions displayOptions;
    private Context context;
    /**
     * Used only for the friend avatar; each load turns the result into a circle before showing it.
     */
    private BlurDisplayListener loadListener;
    ShakeBean shakeBean;
    ShakeActionListener listener;

    /**
     * Window setup must come before setContentView, because requestWindowFeature fails once
     * content has been added.
     */
    public ShakeDialog(Context context, ShakeBean shakeBean) {
        super(context);
        this.context = context;
        this.shakeBean = shakeBean;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.ShakeDialogAnimation);
        // Back and outside touches are ignored, so the close button is the way out.
        setCancelable(false);
        // The options decode at a power-of-two sample size in ARGB_8888 and show default_weiget
        // until the avatar has loaded.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.showImageOnLoading(R.drawable.default_weiget);
        displayOptions = builder.build();
        loadListener = new BlurDisplayListener();
        setContentView(createContentView());
    }

    /**
     * Inflates one layout per shakeCode and fills in its fields. Codes outside 0 to 5 fall back to
     * the same empty layout as 0.
     */
    private View createContentView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView;
        View submit;
        ImageView imageUser;

        // Only codes 1 and 3 get a submit button, and both forward to onReward with the same bean.
        switch (shakeBean.shakeCode) {
            case 0:
                rootView = layoutInflater.inflate(R.layout.dialog_shake_none, null);
                break;
            case 1:
                rootView = layoutInflater.inflate(R.layout.dialog_shake_error, null);
                submit = rootView.findViewById(R.id.submit);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The question won opens from the result (ShakeResultListener, code 1).
                            listener.onReward(shakeBean);
                        }
                    }
                });
                break;
            case 2:
                rootView = layoutInflater.inflate(R.layout.dialog_shake_gold, null);
                TextView tvGold = rootView.findViewById(R.id.tv_gold);
                String value = shakeBean.value;
                // A missing value shows as zero, for example "获得了0金币哦"; a value of "20" gives
                // "获得了20金币哦".
                if (value == null) {
                    value = "0";
                }
                tvGold.setText(String.format("获得了%s金币哦", value));
                break;
            case 3:
                rootView = layoutInflater.inflate(R.layout.dialog_shake_frends, null);
                TextView textView = rootView.findViewById(R.id.name);
                textView.setText(shakeBean.username);
                imageUser = rootView.findViewById(R.id.icon);
                String iconUrl = shakeBean.iconUrl;
                ImageView genderIcon = rootView.findViewById(R.id.iv_gender);
                // Only the exact strings 男 and 女 get an icon. Any other gender hides the icon but
                // keeps its space.
                if ("男".equals(shakeBean.gender)) {
                    genderIcon.setImageResource(R.drawable.male);
                } else if ("女".equals(shakeBean.gender)) {
                    genderIcon.setImageResource(R.drawable.female);
                } else {
                    genderIcon.setVisibility(View.INVISIBLE);
                }
                // With an empty URL no load starts, so the avatar keeps whatever the layout gives
                // it.
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoader.getInstance().displayImage(iconUrl, imageUser, displayOptions, loadListener);
                }
                submit = rootView.findViewById(R.id.submit);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReward(shakeBean);
                        }
                    }
                });
                break;
            case 4:
                rootView = layoutInflater.inflate(R.layout.dialog_shake_word, null);
                TextView teacherWord = rootView.findViewById(R.id.tv_word);
                // teacherWord is parsed as HTML, so tags in it are rendered as formatting rather
                // than shown as text.
                teacherWord.setText(Html.fromHtml(shakeBean.teacherWord));
                break;
            case 5:
                rootView = layoutInflater.inflate(R.layout.dialog_shake_coupon, null);
                TextView value0 = rootView.findViewById(R.id.value);
                String couponValue = shakeBean.value;
                // Same zero fallback as the gold case; "10" displays as "10元学习卡".
                if (couponValue == null) {
                    couponValue = "0";
                }
                value0.setText(String.format("%s元学习卡", couponValue));
                break;
            default:
                rootView = layoutInflater.inflate(R.layout.dialog_shake_none, null);
                break;
        }
        // Every layout above must contain a view with id close, or findViewById returns null and
        // this line throws.
        View close = rootView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here; the listener has to do it.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        return rootView;
    }

    /**
     * Click handlers read listener when clicked, so it may be set after construction; until then,
     * clicks do nothing.
     */
    public void setListener(ShakeActionListener listener) {
        this.listener = listener;
    }

    public interface ShakeActionListener {
        void onClose();

        void onReward(ShakeBean shakeBean);
    }

    /**
     * Replaces each loaded avatar with the circular bitmap from ImageDiskCache.toCircle before
     * showing it.
     */
    private class BlurDisplayListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            Bitmap result = ImageDiskCache.getInstance().toCircle(loadedImage);
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap(result);
        }
    }
}
