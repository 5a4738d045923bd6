package com.obdera.accmobile.newexam.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.SkinChangeEvent;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.accmobile.newexam.utils.oldutils.HtmlImageGetter;
import com.obdera.accmobile.newexam.utils.oldutils.ImageZoomMarker;
import app.skin.manager.SkinManager;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

import org.simple.eventbus.Subscriber;

/**
 * Shows question text either as spanned HTML in a TextView or, for content a TextView cannot
 * render, in an ExamWebView, plus an optional table WebView with a hint line under it.
 */
public class CommonContentView extends LinearLayout implements ImageZoomMarker {
    HtmlImageGetter imageGetter = null;
    private TextView contentView;
    private ExamWebView webContent;
    private TitleTableWebView tableWebView;
    private TextView tableHintView;
    Context context;

    public CommonContentView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public CommonContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView(context);
    }

    @TargetApi(11)
    public CommonContentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        initView(context);
    }

    /**
     * Adds a click span over each image span so tapping an image in the text opens the zoom
     * screen; the cast assumes Html.fromHtml returned a SpannableStringBuilder.
     */
    private SpannableStringBuilder replaceImageSpans(Spanned spanned) {
        SpannableStringBuilder ssb = (SpannableStringBuilder) spanned;
        ImageSpan[] imgSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        for (int i = 0; i < imgSpans.length; i++) {
            ImageSpan span = imgSpans[i];
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            ssb.setSpan(new ImageClickSpan(this, span), start, end, 0);
        }
        return ssb;
    }

    /**
     * The alpha attribute is bound through the skin library so the view follows theme changes.
     */
    private void initView(Context context2) {
        LayoutInflater.from(context2).inflate(R.layout.view_common_content, this, true);
        this.contentView = (TextView) findViewById(R.id.common_content_content_view);
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        AttrsBuilder attrs = AttrsHelper.with(this);
        attrs.addAttr("alpha", R.dimen.content_alpha);
        attrs.apply(false);
    }

    /**
     * Picks the day or night text colour from the current skin mode.
     */
    private void applyTextColor(TextView textView) {
        textView.setTextColor(!SkinManager.getInstance().isNightMode() ? this.context.getResources().getColor(R.color.question_content_text_day) : this.context.getResources().getColor(R.color.question_content_text_night));
    }

    // Tables, GIFs and markup without images are rendered in a WebView.
    private boolean needsWebView(String str) {
        return str.contains("<table") || str.contains(".gif") || (!str.contains("<img") && str.contains("<"));
    }

    /**
     * Builds the cached file path for an image source: hashed name plus the part after the last
     * dot, so "a/b.png" becomes "<hash>.png" in the cache directory.
     */
    final String localImagePath(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(ContextHelper.getImageName(str));
        sb.append(".");
        String[] split = str.split("\\.");
        sb.append(split[split.length - 1]);
        return com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(getContext()).getAbsolutePath() + "/" + sb.toString();
    }

    /**
     * Sizes are in pixels; the WebViews take them divided by screen density, so 36 px at density 3
     * becomes 12.
     */
    public void setTextSize(int i) {
        if (this.contentView != null && this.contentView.getVisibility() == 0) {
            float f = ContextHelper.getLineSpacing((float) i);
            this.contentView.setTextSize(0, (float) i);
            this.contentView.setLineSpacing(f, 1.0f);
        } else if (this.webContent != null && this.webContent.getVisibility() == 0) {
            this.webContent.setFontSize((int) (((float) i) / ContextHelper.getDensity(getContext())));
        }
        if (this.tableWebView != null && this.tableWebView.getVisibility() == 0) {
            this.tableWebView.adjustFontSize((int) (((float) i) / ContextHelper.getDensity(getContext())));
        }
        if (this.tableHintView != null && this.tableHintView.getVisibility() == 0) {
            this.tableHintView.setTextSize(0, (float) i);
        }
    }

    public void setTextColorRes(int i, int i2) {
        if (this.contentView != null) {
            this.contentView.setTextColor(getContext().getResources().getColor(i));
            if (i2 == -1) {
                applyTextColor(this.contentView);
            }
        }
    }

    public void setContent(String str) {
        setContent(str, null);
    }

    /**
     * str2 is a text colour passed through to the WebView page; null falls back to its default
     * colour.
     */
    public void setContent(String str, String str2) {
        // The first call on this branch adds an ExamWebView; later calls reuse it.
        if (needsWebView(str)) {
            this.contentView.setVisibility(View.GONE);
            if (this.webContent == null) {
                this.webContent = new ExamWebView(getContext());
                addView(this.webContent, -1, -2);
            }
            this.webContent.setVisibility(View.VISIBLE);
            this.webContent.loadContent(null, str, "text/html", "UTF-8", null, str2);
            return;
        }
        // The image getter is created once, from the first content, and reused for later calls.
        if (str.contains("<span")) {
            if (this.imageGetter == null) {
                this.imageGetter = new HtmlImageGetter(getContext(), this.contentView, str);
            }
            // Content with span tags gets an indented empty block placed before it.
            str = "<div style='text-indent:3.5em;'>&nbsp;</div>" + str;
        } else if (this.imageGetter == null) {
            this.imageGetter = new HtmlImageGetter(getContext(), this.contentView, str);
        }
        Spanned fromHtml = Html.fromHtml(str, this.imageGetter, null);
        if (this.webContent != null) {
            this.webContent.setVisibility(View.GONE);
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.VISIBLE);
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentView.setText(replaceImageSpans(fromHtml), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Recolours the table hint when the skin changes; the main text view is not recoloured here.
     */
    @Subscriber(tag = "skin_change_event_tag")
    public void onEventMainThread(SkinChangeEvent skinChangeEvent) {
        if (this.tableHintView != null) {
            applyTextColor(this.tableHintView);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        if (this.contentView != null) {
            this.contentView.setOnClickListener(onClickListener);
        }
    }

    public void setTextTagValue(String str) {
        if (this.contentView != null) {
            this.contentView.setTag(str);
        }
    }

    /**
     * Adds a table WebView and a hint TextView below whatever content is already there; calling
     * twice adds both again.
     */
    public void setTitleTable(String str) {
        setOrientation(1);
        this.tableWebView = new TitleTableWebView(getContext());
        addView(this.tableWebView, -1, -2);
        this.tableWebView.loadDataWithBaseURL(null, "<div style=\"width:100%;overflow:scroll;\" id=\"tableDiv\">" + str + "</div>", "text/html", "UTF-8", null, "#333333");
        this.tableHintView = new TextView(getContext());
        applyTextColor(this.tableHintView);
        this.tableHintView.setText(getResources().getString(R.string.table_hint));
        addView(this.tableHintView, -1, -2);
    }
}
