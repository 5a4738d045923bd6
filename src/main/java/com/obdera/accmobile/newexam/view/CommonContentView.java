/*
 * Renders question text either as spanned HTML in a TextView or, for content a TextView cannot
 * show, in a lazily created ExamWebView, and keeps only one of the two visible. setContent picks
 * the path with needsWebView. On the TextView path each image gets an ImageClickSpan that opens a
 * zoom screen using a path from localImagePath. setTextSize and the colour helpers act on
 * whichever view is visible, and setTitleTable appends a scrollable table web view with a hint
 * line.
 */
package com.obdera.accmobile.newexam.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class CommonContentView extends LinearLayout implements ImageZoomMarker {
    /**
     * Built on the first TextView-path call from that call's content, then reused for every later
     * call.
     */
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

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CommonContentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Html.fromHtml's result is cast to SpannableStringBuilder so spans can be added in place.
     * Each image range gains an ImageClickSpan over the same start and end, and the original
     * ImageSpan stays, so the picture still draws.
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
     * The scrolling movement method set here is replaced by LinkMovementMethod once content is set
     * on the TextView path.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_common_content, this, true);
        this.contentView = (TextView) findViewById(R.id.common_content_content_view);
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        AttrsBuilder attrs = AttrsHelper.with(this);
        attrs.addAttr("alpha", R.dimen.content_alpha);
        attrs.apply(false);
    }

    private void applyTextColor(TextView textView) {
        // The day or night colour is chosen from SkinManager's mode at call time, so a later skin
        // change needs another call.
        textView.setTextColor(!SkinManager.getInstance().isNightMode() ? this.context.getResources().getColor(R.color.question_content_text_day) : this.context.getResources().getColor(R.color.question_content_text_night));
    }

    // Tables, GIFs and markup without images are rendered in a WebView.
    private boolean needsWebView(String html) {
        // For example, "<p>hi</p>" has a tag but no <img, so it goes to the WebView. "<img
        // src=a.png>" and plain "hi" stay in the TextView. "a.gif" anywhere, even inside an img
        // tag, forces the WebView.
        return html.contains("<table") || html.contains(".gif") || (!html.contains("<img") && html.contains("<"));
    }

    final String localImagePath(String source) {
        StringBuilder fileName = new StringBuilder();
        fileName.append(ContextHelper.getImageName(source));
        fileName.append(".");
        String[] sourceParts = source.split("\\.");
        fileName.append(sourceParts[sourceParts.length - 1]);
        return com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(getContext()).getAbsolutePath() + "/" + fileName.toString();
    }

    public void setTextSize(int sizePx) {
        // Only one of the two content views is sized, the TextView first if it is visible;
        // setContent keeps just one of them visible.
        if (this.contentView != null && this.contentView.getVisibility() == View.VISIBLE) {
            float lineSpacing = ContextHelper.getLineSpacing((float) sizePx);
            this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) sizePx);
            this.contentView.setLineSpacing(lineSpacing, 1.0f);
        } else if (this.webContent != null && this.webContent.getVisibility() == View.VISIBLE) {
            // Pixels are divided by density before reaching the WebView: 48 px at density 3.0
            // gives 16, which ExamWebView.setFontSize raises to 17.
            this.webContent.setFontSize((int) (((float) sizePx) / ContextHelper.getDensity(getContext())));
        }
        if (this.tableWebView != null && this.tableWebView.getVisibility() == View.VISIBLE) {
            this.tableWebView.adjustFontSize((int) (((float) sizePx) / ContextHelper.getDensity(getContext())));
        }
        if (this.tableHintView != null && this.tableHintView.getVisibility() == View.VISIBLE) {
            this.tableHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) sizePx);
        }
    }

    public void setTextColorRes(int colorRes, int skinMode) {
        if (this.contentView != null) {
            this.contentView.setTextColor(getContext().getResources().getColor(colorRes));
            // -1 replaces the given colour with the day or night content colour from
            // applyTextColor.
            if (skinMode == -1) {
                applyTextColor(this.contentView);
            }
        }
    }

    public void setContent(String content) {
        setContent(content, null);
    }

    /**
     * textColor is passed through to the WebView page; null falls back to its default
     * colour.
     */
    public void setContent(String content, String textColor) {
        // The first call on this branch adds an ExamWebView; later calls reuse it.
        if (needsWebView(content)) {
            this.contentView.setVisibility(View.GONE);
            if (this.webContent == null) {
                this.webContent = new ExamWebView(getContext());
                addView(this.webContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            this.webContent.setVisibility(View.VISIBLE);
            this.webContent.loadContent(null, content, "text/html", "UTF-8", null, textColor);
            return;
        }
        // Content with a span tag gets an empty indented block placed in front of it; the image
        // getter is still created only if none exists yet.
        if (content.contains("<span")) {
            if (this.imageGetter == null) {
                this.imageGetter = new HtmlImageGetter(getContext(), this.contentView, content);
            }
            content = "<div style='text-indent:3.5em;'>&nbsp;</div>" + content;
        } else if (this.imageGetter == null) {
            this.imageGetter = new HtmlImageGetter(getContext(), this.contentView, content);
        }
        Spanned fromHtml = Html.fromHtml(content, this.imageGetter, null);
        if (this.webContent != null) {
            // Hiding the WebView keeps only one content view visible, which setTextSize relies on.
            this.webContent.setVisibility(View.GONE);
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what lets taps on an ImageClickSpan reach its onClick.
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentView.setText(replaceImageSpans(fromHtml), TextView.BufferType.SPANNABLE);
        }
    }

    @Subscriber(tag = "skin_change_event_tag")
    public void onEventMainThread(SkinChangeEvent skinChangeEvent) {
        if (this.tableHintView != null) {
            applyTextColor(this.tableHintView);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The listener is also set on the TextView, so taps on the text reach it as well as taps
        // on the panel.
        super.setOnClickListener(onClickListener);
        if (this.contentView != null) {
            this.contentView.setOnClickListener(onClickListener);
        }
    }

    public void setTextTagValue(String tag) {
        if (this.contentView != null) {
            this.contentView.setTag(tag);
        }
    }

    public void setTitleTable(String tableHtml) {
        // Each call adds another table WebView and hint line after the existing children, and the
        // fields then point at the newest pair.
        setOrientation(LinearLayout.VERTICAL);
        this.tableWebView = new TitleTableWebView(getContext());
        addView(this.tableWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The table is wrapped in a full-width div with overflow scroll and id tableDiv, and drawn
        // with text colour #333333.
        this.tableWebView.loadDataWithBaseURL(null, "<div style=\"width:100%;overflow:scroll;\" id=\"tableDiv\">" + tableHtml + "</div>", "text/html", "UTF-8", null, "#333333");
        this.tableHintView = new TextView(getContext());
        applyTextColor(this.tableHintView);
        this.tableHintView.setText(getResources().getString(R.string.table_hint));
        addView(this.tableHintView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
