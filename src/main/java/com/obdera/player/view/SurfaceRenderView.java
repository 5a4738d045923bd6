/*
 * A SurfaceView video view that sizes itself through MeasureHelper and passes SurfaceHolder
 * lifecycle events on to a RenderCallback. The holder is stored only in surfaceCreated, so
 * getSurfaceHolder, getSurface and setSurface depend on that callback having run. A video size
 * change both fixes the holder's buffer size and requests a new layout.
 */
package com.obdera.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.obdera.framework.log.Logger;
import app.player.core.PlayerEvent;

public class SurfaceRenderView extends SurfaceView implements SurfaceHolder.Callback, PlayerViewHolder {
    private SurfaceHolder surfaceHolder;
    private MeasureHelper measureHelper;
    private RenderCallback renderCallback;

    public SurfaceRenderView(Context context) {
        super(context);
        initView();
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Subscribes to create, change and destroy events for this view's own surface;
        // surfaceHolder stays null until the first surfaceCreated.
        getHolder().addCallback(this);
        measureHelper = new MeasureHelper(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public void setRenderCallback(RenderCallback callback) {
        this.renderCallback = callback;
    }

    public Surface getSurface() {
        return surfaceHolder != null ? surfaceHolder.getSurface() : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper's result replaces the default measurement; onMeasure must end with
        // setMeasuredDimension.
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());

    }

    @Override
    public void release() {
        // Only clears the stored reference, so getSurface and getSurfaceHolder return null until
        // the next surfaceCreated.
        surfaceHolder = null;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measureHelper.setMeasureMode(aspectRatio);
        requestLayout();
    }

    @Override
    public void setSurface(PlayerEvent player) {
        // surfaceHolder is dereferenced directly, so this needs surfaceCreated to have run first.
        // The player receives the holder itself, not a Surface.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        player.setDisplay(getSurfaceHolder());
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Negative sizes are ignored. Zero passes through, and MeasureHelper then keeps the
        // parent's space.
        if (videoWidth < 0 || videoHeight < 0) {
            return;
        }
        if (surfaceHolder != null) {
            // Sets the surface buffer to the video's pixel size, independent of the view's
            // measured size.
            surfaceHolder.setFixedSize(videoWidth, videoHeight);
        }
        measureHelper.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.logInfo("SurfaceRenderView", "surfaceChanged " + width + "-" + height);
        if (renderCallback != null) {
            renderCallback.onSurfaceChanged(this, format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.logInfo("SurfaceRenderView", "surfaceCreated");
        surfaceHolder = holder;
        if (renderCallback != null) {
            // A new holder reports no size, so 0,0 is passed; surfaceChanged delivers the real
            // dimensions.
            renderCallback.onSurfaceCreated(this, 0, 0);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.logInfo("SurfaceRenderView", "surfaceDestroyed");
        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed(this);
        }
    }

    @Override
    public void removeRenderCallback() {
        renderCallback = null;
    }

}
