package com.obdera.dlpaperlibrary.paper.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.paper.callback.PaperListener;
import app.paper.model.TimeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Web view that shows a course paper (handout) loaded by PaperManager. A tap on a paragraph
 * reports the start time of its time node to the click listener, so the player can seek there.
 */
public class DLPaperView extends WebView implements PaperListener {

    private static final String MIME_TYPE = "text/html";
    private static final String ENCODING = "utf-8";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TimeNode> timeNodes = new ArrayList<>();
    private String html;
    private String baseUrl;
    private boolean forceRefresh;
    private boolean day = true;
    private String currentNodeId;
    private ProgressListener progressListener;
    private SeekListener seekListener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DLPaperView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName(ENCODING);
        addJavascriptInterface(new PaperBridge(), "paper");
    }

    /** Told the start time (milliseconds) of the node the viewer taps. */
    public void setClickPaperListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /** Told the start time (milliseconds) of the node the viewer taps. */
    public void setClickPaperListener(SeekListener listener) {
        this.seekListener = listener;
    }

    /** Text size in percent of the normal size, e.g. 120. */
    public void setFontSize(int size) {
        getSettings().setTextZoom(size);
    }

    /** True shows dark text on white, false light text on black. */
    public void setStyleType(boolean isDay) {
        this.day = isDay;
        applyStyle();
    }

    /** When set, the paper is drawn again from its html the next time it is shown. */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        if (forceRefresh && html != null) {
            showHtml();
        }
    }

    /** Scrolls the paper to the node that holds the play position (milliseconds). */
    public void setMediaType(int position) {
        syncTo(position);
    }

    @Override
    public void updatePosition(int position) {
        syncTo(position);
    }

    /** The loaded time nodes; empty before they load. */
    public List<TimeNode> getTimeNodes() {
        return new ArrayList<>(timeNodes);
    }

    /** The player's position (milliseconds) on each tick. */
    @Override
    public void onDownloadProgress(long progress) {
        syncTo(progress);
    }

    @Override
    public void onGetPaperFail() {
        html = null;
        showMessage("讲义加载失败");
    }

    @Override
    public void onGetPaperSuccess(String pdfPath) {
        html = pdfPath;
        showHtml();
    }

    @Override
    public void onPaperUrl(String url) {
        baseUrl = url;
    }

    @Override
    public void onMessage(String message) {
        showMessage(message);
    }

    @Override
    public void onFinish() {
        progressListener = null;
        seekListener = null;
        timeNodes.clear();
    }

    @Override
    public void onTimeListFail() {
        timeNodes.clear();
    }

    @Override
    public void onTimeListSuccess(List<TimeNode> timesList) {
        timeNodes.clear();
        if (timesList != null) {
            timeNodes.addAll(timesList);
        }
    }

    private void showHtml() {
        final String content = html;
        forceRefresh = false;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                loadDataWithBaseURL(baseUrl, content, MIME_TYPE, ENCODING, null);
                applyStyle();
            }
        });
    }

    private void showMessage(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                loadDataWithBaseURL(null, "<p>" + TextUtils.htmlEncode(message) + "</p>", MIME_TYPE, ENCODING, null);
            }
        });
    }

    private void applyStyle() {
        final String script = day
                ? "javascript:document.body.style.color='#333333';document.body.style.backgroundColor='#ffffff';"
                : "javascript:document.body.style.color='#aaaaaa';document.body.style.backgroundColor='#000000';";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                loadUrl(script);
            }
        });
    }

    private void syncTo(long position) {
        for (TimeNode node : timeNodes) {
            if (node != null && position >= node.getStartTime() && position <= node.getEndTime()) {
                if (!TextUtils.equals(node.getName(), currentNodeId)) {
                    currentNodeId = node.getName();
                    final String script = "javascript:var e=document.getElementById('"
                            + currentNodeId.replace("'", "") + "');if(e){e.scrollIntoView();}";
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            loadUrl(script);
                        }
                    });
                }
                return;
            }
        }
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /** Seeks to the start of the node named by the paper's script. */
    final void seekToNode(String nodeId) {
        for (TimeNode node : timeNodes) {
            if (node != null && TextUtils.equals(node.getName(), nodeId)) {
                if (progressListener != null) {
                    progressListener.onProgress(node.getStartTime());
                }
                if (seekListener != null) {
                    seekListener.onSeek(node.getStartTime());
                }
                return;
            }
        }
    }

    /** Called by the paper's script when a paragraph is tapped. */
    final class PaperBridge {

        @JavascriptInterface
        public void syncPlayer(final String nodeId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    seekToNode(nodeId);
                }
            });
        }
    }
}
