package com.obdera.accmobile.album;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.localimage.bean.Define;
import com.telnofen.questionlibray.ask.localimage.bean.PickerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gallery of the device's images (MediaStore) where several can be picked. Started by
 * {@link AlertBuilder}; returns the picked paths as a string list under both "intent_path"
 * ({@link PickerConfig#extraPath}) and {@link Define#INTENT_PATH}.
 */
public class AlbumPickerActivity extends Activity {

    private static final int MENU_DONE = 1;
    private static final int MENU_ALBUM = 2;
    private static final int MENU_CAMERA = 3;
    private static final int REQUEST_CAMERA = 28;

    private int maxCount;
    private String limitText;
    private String nothingText;
    private int albumSpanPortrait;
    private int albumSpanLandscape;
    private boolean showAlbumButton;
    private boolean cameraEnabled;
    private boolean excludeGif;
    private boolean autoClose;

    /** All images, newest first, and the folders (bucket name to paths) they lie in. */
    private final List<String> allImages = new ArrayList<String>();
    private final Map<String, List<String>> albums = new LinkedHashMap<String, List<String>>();
    /** The images the grid shows now: all of them or one album's. */
    private List<String> shownImages = allImages;
    private ArrayList<String> picked = new ArrayList<String>();
    private String cameraPath;

    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = Math.max(1, intent.getIntExtra(AlertBuilder.EXTRA_MAX_COUNT, 9));
        int spanCount = Math.max(1, intent.getIntExtra(AlertBuilder.EXTRA_SPAN_COUNT, 4));
        limitText = intent.getStringExtra(AlertBuilder.EXTRA_LIMIT_TEXT);
        nothingText = intent.getStringExtra(AlertBuilder.EXTRA_NOTHING_TEXT);
        albumSpanPortrait = Math.max(1, intent.getIntExtra(AlertBuilder.EXTRA_ALBUM_SPAN_PORTRAIT, 2));
        albumSpanLandscape = Math.max(1, intent.getIntExtra(AlertBuilder.EXTRA_ALBUM_SPAN_LANDSCAPE, 4));
        showAlbumButton = intent.getBooleanExtra(AlertBuilder.EXTRA_ALBUM_BUTTON, true);
        cameraEnabled = intent.getBooleanExtra(AlertBuilder.EXTRA_CAMERA, false);
        excludeGif = intent.getBooleanExtra(AlertBuilder.EXTRA_EXCLUDE_GIF, false);
        autoClose = intent.getBooleanExtra(AlertBuilder.EXTRA_AUTO_CLOSE, false);
        ArrayList<String> selected = intent.getStringArrayListExtra(AlertBuilder.EXTRA_SELECTED);
        if (selected != null) {
            picked.addAll(selected);
        }
        if (savedInstanceState != null) {
            ArrayList<String> saved = savedInstanceState.getStringArrayList("picked");
            if (saved != null) {
                picked = saved;
            }
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        applyColors(intent);

        GridView grid = new GridView(this);
        grid.setNumColumns(spanCount);
        int gap = dp(2);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(shownImages.get(position));
            }
        });
        setContentView(grid);

        loadImages();
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("picked", picked);
        outState.putString("cameraPath", cameraPath);
    }

    private void applyColors(Intent intent) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null && intent.hasExtra(AlertBuilder.EXTRA_ACTION_BAR_COLOR)) {
            actionBar.setBackgroundDrawable(new ColorDrawable(
                    intent.getIntExtra(AlertBuilder.EXTRA_ACTION_BAR_COLOR, Color.DKGRAY)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && intent.hasExtra(AlertBuilder.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(AlertBuilder.EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        }
    }

    /** Reads the images of external storage, newest first, grouped by folder. */
    private void loadImages() {
        allImages.clear();
        albums.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE};
        String selection = excludeGif ? MediaStore.Images.Media.MIME_TYPE + " IS NULL OR "
                + MediaStore.Images.Media.MIME_TYPE + " <> ?" : null;
        String[] args = excludeGif ? new String[]{"image/gif"} : null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                if (excludeGif && path.toLowerCase().endsWith(".gif")) {
                    continue;
                }
                allImages.add(path);
                String bucket = cursor.getString(1);
                if (bucket == null) {
                    bucket = "";
                }
                List<String> album = albums.get(bucket);
                if (album == null) {
                    album = new ArrayList<String>();
                    albums.put(bucket, album);
                }
                album.add(path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        shownImages = allImages;
    }

    private void toggle(String path) {
        if (picked.remove(path)) {
            adapter.notifyDataSetChanged();
            updateTitle();
            return;
        }
        if (picked.size() >= maxCount) {
            showToast(limitText);
            return;
        }
        picked.add(path);
        adapter.notifyDataSetChanged();
        updateTitle();
        if (autoClose && picked.size() >= maxCount) {
            returnPicked();
        }
    }

    private void updateTitle() {
        setTitle(picked.size() + "/" + maxCount);
    }

    private void returnPicked() {
        Intent data = new Intent();
        data.putStringArrayListExtra(PickerConfig.extraPath, picked);
        data.putStringArrayListExtra(Define.INTENT_PATH, picked);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (showAlbumButton) {
            menu.add(0, MENU_ALBUM, 0, "相册").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        if (cameraEnabled) {
            menu.add(0, MENU_CAMERA, 1, "拍照").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        menu.add(0, MENU_DONE, 2, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_DONE:
                if (picked.isEmpty()) {
                    showToast(nothingText);
                } else {
                    returnPicked();
                }
                return true;
            case MENU_ALBUM:
                chooseAlbum();
                return true;
            case MENU_CAMERA:
                takePhoto();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** Lets the user narrow the grid to one folder, or back to all images. */
    private void chooseAlbum() {
        final List<String> names = new ArrayList<String>();
        names.add("全部图片");
        names.addAll(albums.keySet());
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        GridView grid = new GridView(this);
        grid.setNumColumns(landscape ? albumSpanLandscape : albumSpanPortrait);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return names.size();
            }

            @Override
            public Object getItem(int position) {
                return names.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = convertView instanceof TextView ? (TextView) convertView
                        : new TextView(AlbumPickerActivity.this);
                int pad = dp(12);
                text.setPadding(pad, pad, pad, pad);
                List<String> album = position == 0 ? allImages : albums.get(names.get(position));
                text.setText(names.get(position) + " (" + album.size() + ")");
                return text;
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(grid).create();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shownImages = position == 0 ? allImages : albums.get(names.get(position));
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void takePhoto() {
        if (picked.size() >= maxCount) {
            showToast(limitText);
            return;
        }
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return;
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Uri uri;
        try {
            uri = android.support.v4.content.FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", file);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null
                && new File(cameraPath).exists()) {
            // The new photo counts as picked and goes back with the others.
            picked.add(cameraPath);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraPath))));
            returnPicked();
        }
    }

    private void showToast(String text) {
        if (text != null && text.length() > 0) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Square thumbnails; a picked one is dimmed and shows its place in the picks. */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shownImages.size();
        }

        @Override
        public Object getItem(int position) {
            return shownImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell();
            String path = shownImages.get(position);
            cell.bind(path, picked.indexOf(path));
            return cell;
        }
    }

    private class Cell extends FrameLayout {
        final ImageView image;
        final TextView mark;
        String path;

        Cell() {
            super(AlbumPickerActivity.this);
            image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mark = new TextView(getContext());
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(0x883F51B5);
            int pad = dp(6);
            mark.setPadding(pad, 0, pad, 0);
            addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void bind(String newPath, int pickIndex) {
            if (!newPath.equals(path)) {
                path = newPath;
                image.setImageBitmap(decodeThumbnail(newPath, dp(120)));
            }
            image.setAlpha(pickIndex >= 0 ? 0.6f : 1f);
            mark.setVisibility(pickIndex >= 0 ? VISIBLE : GONE);
            mark.setText(String.valueOf(pickIndex + 1));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    /** A copy of the image scaled down by a power of two to about size pixels; null if unreadable. */
    static Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
