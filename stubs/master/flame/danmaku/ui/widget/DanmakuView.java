/* Stand-in for DanmakuFlameMaster (master.flame.danmaku): the view bullet comments fly across. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View of the bullet comments (danmaku). The stand-in draws none: showing and hiding it
 * shows and hides the view; it keeps the paused state, and is never prepared.
 *
 * <p>The one-letter methods are other names the app's code calls these methods by.
 */
public class DanmakuView extends View {

    private boolean mPaused;
    private boolean mPrepared;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void pause() {
        mPaused = true;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void resume() {
        mPaused = false;
    }

    /** Stops and drops everything; the view is no longer prepared. */
    public void release() {
        mPrepared = false;
        mPaused = false;
    }

    /** Same as {@link #show()}. */
    public void n() {
        show();
    }

    /** Same as {@link #hide()}. */
    public void o() {
        hide();
    }

    /** Same as {@link #release()}. */
    public void e() {
        release();
    }

    /** Same as {@link #isPrepared()}. */
    public boolean g() {
        return isPrepared();
    }

    /** Same as {@link #pause()}. */
    public void i() {
        pause();
    }

    /** Same as {@link #isPaused()}. */
    public boolean k() {
        return isPaused();
    }

    /** Same as {@link #resume()}. */
    public void j() {
        resume();
    }
}
