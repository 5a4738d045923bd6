/*
 * A TextureView video view that sizes itself through MeasureHelper and passes SurfaceTexture
 * lifecycle events on to a RenderCallback. It keeps the first SurfaceTexture it receives and puts
 * that same texture back into the view on later attachments, so one texture and the Surfaces built
 * on it are reused. While a texture is kept, the destroy callback tells the system not to release
 * it, and release() frees it explicitly. Rotation turns the view itself and makes MeasureHelper
 * swap the specs.
 */
package com.obdera.player.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.obdera.framework.log.Logger;
import app.player.core.PlayerEvent;

public class TextureRenderView extends TextureView implements TextureView.SurfaceTextureListener, PlayerViewHolder {
    private SurfaceTexture surfaceTexture;
    private MeasureHelper measureHelper;
    private RenderCallback renderCallback;

    public TextureRenderView(Context context) {
        super(context);
        initView();
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setSurfaceTextureListener(this);
        measureHelper = new MeasureHelper(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        // A texture has no SurfaceHolder; output goes through setSurface or getSurface.
        return null;
    }

    @Override
    public void setRenderCallback(RenderCallback callback) {
        this.renderCallback = callback;
    }

    public Surface getSurface() {
        // Each call builds a new Surface, so repeated calls give distinct Surface objects over the
        // same texture.
        return surfaceTexture != null ? new Surface(surfaceTexture) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.logInfo("TextureRenderView", "onSurfaceTextureAvailable " + width + "-" + height + surfaceTexture + "," + surface);
        // The first texture is stored, and on later calls the stored one is put back with
        // setSurfaceTexture. On API 21 and 22 the incoming texture replaces the stored one
        // instead.
        if (surfaceTexture == null || Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            surfaceTexture = surface;
        } else {
            setSurfaceTexture(surfaceTexture);
        }
        if (renderCallback != null) {
            // Unlike the surface view, this passes the real size at creation.
            renderCallback.onSurfaceCreated(this, width, height);
        }

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns false while a texture is kept, so it stays alive for reattachment; it returns
        // true only after release() has cleared the field.
        Logger.logInfo("TextureRenderView", "onSurfaceTextureDestroyed");
        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed(this);
        }
        // true: 系统自动释放surfaceTexture; false: 手动释放
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.logInfo("TextureRenderView", "onSurfaceTextureSizeChanged " + width + "-" + height);
        if (renderCallback != null) {
            // A texture has no pixel format parameter, so 0 is passed as the format.
            renderCallback.onSurfaceChanged(this, 0, width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void release() {
        if (surfaceTexture != null) {
            // Frees the texture that onSurfaceTextureDestroyed left alive; later destroys then
            // return true.
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measureHelper.setMeasureMode(aspectRatio);
        requestLayout();
    }


    @Override
    public void setSurface(PlayerEvent player) {
        // Wraps the kept texture in a new Surface; before onSurfaceTextureAvailable this passes
        // null.
        player.setSurface(getSurface());
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth < 0 || videoHeight < 0) {
            return;
        }
        measureHelper.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        // getRotation returns the view's current rotation in degrees, so an unchanged value skips
        // the relayout. With 90, the view is turned and MeasureHelper swaps the width and height
        // specs.
        if (degree != getRotation()) {
            super.setRotation(degree);
            measureHelper.setVideoRotation(degree);
            requestLayout();
        }
    }

    @Override
    public void removeRenderCallback() {
        renderCallback = null;
    }

}
