/*
 * Shows one piece of exam HTML, such as a question, an answer or an analysis, in one of two ways:
 * a TextView built with Html.fromHtml, or an ExamWebView that is added on demand. setHtmlContent
 * picks the view from the markup, hides the other one, and on the text path lays a clickable
 * ImageClickSpan over each image. The size and colour setters act on whichever child is visible at
 * the time, so setContentTextSize only reaches the web view after setHtmlContent has shown it. The
 * image getter is created on the first text-path call and reused after that.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import app.skin.manager.SkinManager;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;
import com.obdera.accmobile.exam.newexam.util.HtmlImageGetter;
import com.obdera.accmobile.exam.newexam.view.ExamWebView;

import lib.image.cache.util.CacheDirUtil;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

/**
 * 此类的作用描述 试题、答案、解析的容器 <br>
 *
 */
public class CommonContentView extends LinearLayout implements ExamContentCallback {

    /**
     * The text view is inflated from the layout. webView stays null until the first content that
     * needs the web path.
     */
    private TextView textView;
    private ExamWebView webView;
    /**
     * Created once, with the content of the first text-path call. Later calls keep using this
     * instance.
     */
    HtmlImageGetter imageGetter = null;
    Context context;

    public CommonContentView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public CommonContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    @TargetApi(11)
    public CommonContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    /**
     * html图片添加点击监听
     *
     * @param spanned
     * @return
     */
    private SpannableStringBuilder wrapImageSpans(Spanned spanned) {
        // The cast needs the Spanned to really be a SpannableStringBuilder, or it throws
        // ClassCastException. The click spans are added to that same object, not to a copy.
        SpannableStringBuilder builder = (SpannableStringBuilder) spanned;
        // 获取该文本中的图片
        ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        for (int i = 0; i < spans.length; i++) {
            ImageSpan span = spans[i];
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            // The click span covers the same range as the image, with flags 0. The original
            // ImageSpan stays in place, so the image still draws.
            builder.setSpan(new ImageClickSpan(this, span), start, end, 0);
        }
        return builder;
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's children are added directly under this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.common_content_view, this, true);
        textView = (TextView) findViewById(R.id.common_content);
        // This scrolling method holds only until the text path of setHtmlContent, which swaps in
        // LinkMovementMethod.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        AttrsBuilder attrsBuilder = AttrsHelper.with(this);
        attrsBuilder.addAttr("alpha", R.dimen.content_alpha);
        attrsBuilder.apply(false);
    }

    /**
     * 设置textView内容的字体颜色
     */
    private void applyThemeTextColor(TextView textView) {
        Resources resources;
        // With no external skin the day colour is used, otherwise the night colour. Both come from
        // the app's own resources.
        if (!SkinManager.getInstance().isExternalSkin()) {
            resources = context.getResources();
            textView.setTextColor(resources.getColor(R.color.question_content_text_day));
        } else {
            resources = context.getResources();
            textView.setTextColor(resources.getColor(R.color.question_content_text_night));
        }
    }

    /**
     * 是否用webview
     * @param content
     * @return
     */
    private boolean needsWebView(String content) {
        // Uses the web view if the content has a table or mentions .gif, or if it has any tag but
        // no <img. For example, "<p>a</p>" goes to the web view, "<img src='x.png'>" goes to the
        // text view, plain "abc" goes to the text view, and "<img src='a.gif'>" goes to the web
        // view.
        return content.contains("<table") || content.contains(".gif")
                || (!content.contains("<img") && content.contains("<"));
    }

    /**
     * 生成缓存文件的绝对路径
     *
     * @param htmlTagContent 从html标签中解析出来的原始图片路径
     * @return 缓存文件的绝对路径
     */
    final String buildCachePath(String htmlTagContent) {
        String imageName = ContextHelper.getImageName(htmlTagContent);
        String parent = CacheDirUtil.getCacheDir(getContext()).getAbsolutePath();
        // The extension is whatever follows the last dot of the raw path, so "pic/a.b.png" gives
        // "png". With no dot, the whole string becomes the extension.
        String[] sp = htmlTagContent.split("\\.");
        String fileType = sp[sp.length - 1];
        return parent + "/" + imageName + "." + fileType;
    }

    public void setContentTextSize(int size) {

        // size is in pixels. The text view takes it as is, with line spacing from the helper. The
        // web view gets it converted to dp, divided by density and truncated, so 42 px at density
        // 3 gives 14. If neither child is visible, nothing changes.
        if (textView != null && textView.getVisibility() == VISIBLE) {
            float px = (float) size;
            float spacing = ContextHelper.getLineSpacing(px);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            textView.setLineSpacing(spacing, 1);
        } else if (webView != null && webView.getVisibility() == VISIBLE) {
            float dp = (float) size;
            dp = dp / ContextHelper.getDensity(getContext());
            int result = (int) dp;
            webView.setFontSize(result);
        }

    }

    public void setContentTextColor(int color, int skinAlphValue) {
        if (textView != null) {
            // The given colour is applied first. Passing -1 then replaces it with the day or night
            // theme colour, while any other value keeps the given colour.
            textView.setTextColor(getContext().getResources().getColor(color));
            if (skinAlphValue == -1) {
                applyThemeTextColor(textView);
            }
        }
    }

    public void setHtmlContent(String htmlContent) {
        setHtmlContent(htmlContent, null);
    }

    public void setHtmlContent(String htmlContent, String textColor) {


        // htmlContent must not be null, because needsWebView calls contains on it.
        if (needsWebView(htmlContent)) {
            textView.setVisibility(View.GONE);
            // The first web-view call adds an ExamWebView; later calls reuse that same view.
            if (webView == null) {
                webView = new ExamWebView(getContext());
                addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            webView.setVisibility(VISIBLE);
            // textColor only reaches the web view. The single-argument overload passes null.
            webView.loadContent(null, htmlContent, "text/html", "UTF-8", null,textColor);
        } else {

            Spanned spanned;
            // Content that contains a span tag gets a blank, indented div put in front of it
            // before parsing. Both branches make sure imageGetter is non-null before fromHtml
            // runs.
            if(htmlContent.contains("<span")){
                if (imageGetter == null){
                    imageGetter = new HtmlImageGetter(getContext(), textView, htmlContent);
                }
                String text = "<div style='text-indent:3.5em;'>&nbsp;</div>";
                htmlContent = text + htmlContent;
            } else if (imageGetter == null){
                imageGetter = new HtmlImageGetter(getContext(), textView, htmlContent);
            }
            spanned = Html.fromHtml(htmlContent,imageGetter,null);

            // Hides a web view left over from an earlier call, so only one child is shown.
            if (webView!=null){
                webView.setVisibility(View.GONE);
            }
            if (textView != null) {
                textView.setVisibility(VISIBLE);
                // LinkMovementMethod is what passes taps to the ImageClickSpans. It replaces the
                // scrolling method set in initView.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(wrapImageSpans(spanned), TextView.BufferType.SPANNABLE);//图片可点击标签
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // The text view gets the same listener as the container. The web view does not.
        if (textView != null) textView.setOnClickListener(listener);
    }

    public void setTextTagValue(String tag) {
        if (textView != null) {
            // The tag is stored only on the text view.
            textView.setTag(tag);
        }
    }

}
