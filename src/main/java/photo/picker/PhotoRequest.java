package photo.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.callback2.ImageLoadCallback;

/**
 * Prepares picked or photographed images for upload: each is scaled down and saved as a JPEG in
 * the app's cache, off the main thread, and the callback then gets a preview and the new file on
 * the main thread.
 */
public class PhotoRequest {

    /** Mode 1 scales the longer side down to at most 1280 pixels; any other mode to 1920. */
    private static final int SMALL_SIDE = 1280;
    private static final int LARGE_SIDE = 1920;
    private static final int PREVIEW_SIDE = 200;

    private final Context context;
    private final List<File> files = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int limit = Integer.MAX_VALUE;
    private int mode = 1;
    private ImageLoadCallback callback;

    private PhotoRequest(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PhotoRequest create(Context context) {
        return new PhotoRequest(context);
    }

    /**
     * Adds an image; name is the file name the prepared copy gets.
     */
    public PhotoRequest addFile(File file, String name) {
        files.add(file);
        names.add(name);
        return this;
    }

    /**
     * Makes file the only image of this request.
     */
    public PhotoRequest setFile(File file, String name) {
        files.clear();
        names.clear();
        return addFile(file, name);
    }

    /**
     * At most this many of the added images are prepared.
     */
    public PhotoRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public PhotoRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public PhotoRequest setCallback(ImageLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        final int count = Math.min(limit, files.size());
        final List<File> sources = new ArrayList<>(files.subList(0, count));
        final List<String> targets = new ArrayList<>(names.subList(0, count));
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < sources.size(); i++) {
                    prepare(sources.get(i), targets.get(i));
                }
            }
        }, "PhotoRequest").start();
    }

    private void prepare(File source, String name) {
        if (source == null || !source.exists()) {
            return;
        }
        int maxSide = mode == 1 ? SMALL_SIDE : LARGE_SIDE;
        final Bitmap bitmap = decode(source.getPath(), maxSide);
        if (bitmap == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "photo");
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return;
        }
        String fileName = name == null || name.length() == 0 ? source.getName() : name;
        if (!fileName.toLowerCase().endsWith(".jpg")) {
            fileName = fileName + ".jpg";
        }
        final File target = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            bitmap.recycle();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        final Bitmap preview = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * PREVIEW_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight())),
                Math.max(1, bitmap.getHeight() * PREVIEW_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight())), true);
        if (preview != bitmap) {
            bitmap.recycle();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onImageReady(target.getPath(), preview);
                    callback.onSuccess(target);
                }
            }
        });
    }

    /**
     * Decodes path with the largest power-of-two sample size that keeps the longer side at or
     * above maxSide, then scales it to maxSide exactly when still larger.
     */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            return null;
        }
        int sample = 1;
        while (longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= maxSide) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSide / side,
                bitmap.getHeight() * maxSide / side, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
