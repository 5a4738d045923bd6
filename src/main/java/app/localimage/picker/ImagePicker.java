/*
 * Backs the image picker activity. It queries a bucket's images on a background thread and passes
 * them to onImagesLoaded, recording the newest image's folder along the way. It launches the
 * camera into a fresh temp file, whose path is kept for a later media scan. It holds the list of
 * selected paths and builds the result intents that end the activity. It toggles a shared touch
 * blocker on the image list.
 */
package app.localimage.picker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import com.telnofen.questionlibray.ask.localimage.activities.LocalImagePickerActivity;
import com.telnofen.questionlibray.ask.localimage.bean.ImageBean;
import com.telnofen.questionlibray.ask.localimage.bean.PickedImageBean;
import com.telnofen.questionlibray.ask.localimage.bean.PickerConstants;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImagePicker
{
	/**
	 * Appended to the package name to form the FileProvider authority used from API 24 upward.
	 */
	private final String fileProviderSuffix = ".fileprovider";
	
	LocalImagePickerActivity activity;
	
	private ContentResolver resolver;
	private ArrayList<String> selectedPaths;
	private RecyclerView recyclerView;
	
	/**
	 * Set by dispatchTakePicture once the photo file exists and read by scanImageFile; it is null
	 * before the first capture.
	 */
	private String imagePath;
	/**
	 * Starts empty. queryImages overwrites it with the newest image's folder, and
	 * getCameraDirectory falls back to DCIM/Camera.
	 */
	private String cameraDirectory;

	/**
	 * A single instance, so that removing it in setTouchBlocked matches the one that was added.
	 */
	private RecyclerView.OnItemTouchListener touchListener;

	public ImagePicker(LocalImagePickerActivity activity, RecyclerView recyclerView) {
		selectedPaths = new ArrayList<String>();
		cameraDirectory = "";

		this.activity = activity;
		this.recyclerView = recyclerView;
		this.resolver = this.activity.getContentResolver();
		touchListener = new TouchBlocker(this);
	}

	/**
	 * Creates the directory if it is missing. createTempFile inserts a random part between the
	 * JPEG_timestamp_ prefix and .jpg, so two calls within the same second still get distinct
	 * files.
	 */
	private File createImageFile(String path) throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = new File(path);
		if (!storageDir.exists())
			storageDir.mkdirs();
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);

		return image;
	}
	
	public void setImagePath(String path)
	{
		this.imagePath = path;
	}

	/**
	 * Does nothing when no app handles image capture, and does not start the camera if the file
	 * could not be created. The camera's result returns to the activity under REQUEST_TAKE_PHOTO.
	 */
	public void dispatchTakePicture(String path) {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Ensure that there's a camera activity to handle the intent
		if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null)
		{
			// Create the File where the photo should go
			File photoFile = null;
			try {
				photoFile = createImageFile(path);
				// The path is stored before the camera starts so that scanImageFile can find the
				// photo after the result arrives.
				setImagePath(photoFile.getAbsolutePath());
			} catch (IOException ex) {
				// Error occurred while creating the File
				ex.printStackTrace();
			}
			if(activity == null)
			{
				return;
			}
			// Continue only if the File was successfully created
			if (photoFile != null) {
				Uri photoURI;
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				{
					photoURI = FileProvider.getUriForFile(activity, activity.getPackageName().toString() + fileProviderSuffix, photoFile);
				}
				else
					photoURI = Uri.fromFile(photoFile);
				
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				activity.startActivityForResult(takePictureIntent, PickerConstants.REQUEST_TAKE_PHOTO);
			}
		}
	}
	
	/**
	 * true removes the blocker so the list reacts to touches again; false adds it so every touch
	 * is intercepted.
	 */
	public void setTouchBlocked(boolean unblocked)
	{
		if(unblocked)
		{
			recyclerView.removeOnItemTouchListener(touchListener);
		}
		else
		{
			recyclerView.addOnItemTouchListener(touchListener);
		}
	}

	public ArrayList<String> getSelectedPaths()
	{
		return selectedPaths;
	}
	
	/**
	 * The list is stored as given, so later addSelectedPath calls add to the caller's list.
	 */
	public void setSelectedPaths(ArrayList<String> paths)
	{
		this.selectedPaths = paths;
	}
	
	public void updateCount(int count)
	{
		activity.updateCount(count);
	}

	/**
	 * Returns the cached folder unless it is empty or bucketID is 0, in which case it resets to
	 * the DCIM/Camera path.
	 */
	public String getCameraDirectory(Long bucketID)
	{
		if(cameraDirectory.equals("") || bucketID == 0)
			cameraDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM  + "/Camera").getAbsolutePath();
		return cameraDirectory;
	}
	
	public void addSelectedPath(String path)
	{
		selectedPaths.add(path);
	}

	public void scanImageFile()
	{
		// Broadcasts the captured photo's file URI so that the media store indexes it and later
		// queries include it.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + getImagePath()));
		activity.sendBroadcast(mediaScanIntent);
	}

	public void returnPickedImages(ArrayList<PickedImageBean> newImages) 
	{
		ArrayList<String> pickedImages = new ArrayList<String>();
		for(int i = 0; i < newImages.size(); i++)
			pickedImages.add(newImages.get(i).getPath());
		
		Intent result = new Intent();
		result.putStringArrayListExtra(PickerConstants.EXTRA_PICKED_IMAGES, pickedImages);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
	
	/**
	 * Unlike returnPickedImages, this finishes with result code 29 rather than RESULT_OK and also
	 * returns the selected paths and the position.
	 */
	public void returnPickedImagesWithPosition(ArrayList<PickedImageBean> newImages, int position) 
	{
		ArrayList<String> pickedImages = new ArrayList<String>();
		for(int i = 0; i < newImages.size(); i++)
			pickedImages.add(newImages.get(i).getPath());
	
		Intent result = new Intent();
		result.putStringArrayListExtra(PickerConstants.EXTRA_PICKED_IMAGES, pickedImages);
		result.putStringArrayListExtra(PickerConstants.EXTRA_SELECTED_PATHS, getSelectedPaths());
		result.putExtra(PickerConstants.EXTRA_POSITION, position);
		activity.setResult(29, result);
		activity.finish();
	}
	
	public String getImagePath() 
	{
		return imagePath;
	}
	
	public boolean hasStoragePermission() 
	{
		StoragePermissionHelper helper = new StoragePermissionHelper(activity);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			if(helper.hasStoragePermission())
				return true;
			else
				return false;
		}
		else
			return true;
	}
	
	public void loadImages(Long bucketID) 
	{
		new ImageLoadTask(bucketID).execute();
	}
	
	/**
	 * Bucket 0 means all images; rows come newest first by _ID. The array is sized to the row
	 * count, and each slot gets an ImageBean with -1 and the file path. A null cursor yields an
	 * empty array. If an exception stops the loop, the remaining slots stay null.
	 */
	private ImageBean[] queryImages(long bucketID){
		String code = String.valueOf(bucketID);
		String[] args = new String[]{ code };
		Cursor cursor;
		Uri media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		if(!code.equals("0"))
			cursor = resolver.query(media, null, "bucket_id = ?", args, MediaStore.Images.Media._ID + " DESC");
		else
			cursor = resolver.query(media, null, null, null, MediaStore.Images.Media._ID + " DESC");
		
		int length = 0;
		if(cursor != null){
			length = cursor.getCount();
		}
		ImageBean[] result = new ImageBean[length];
		if(cursor != null){
			try{
				if(cursor.moveToFirst()){
					String firstFilePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
					// The return value is unused; the call stores the newest image's folder in
					// cameraDirectory. Example: ".../DCIM/Camera/a.jpg" with name "a.jpg" gives
					// ".../DCIM/Camera".
					trimPathSuffix(firstFilePath, fileName);
					// Starts at -1 so that the pre-increment fills index 0 first.
					int i = -1;
					do{
						String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						result[++i] = new ImageBean(-1, path);
					} while(cursor.moveToNext());
				}
				cursor.close();
			}catch (Exception e){
				if(!cursor.isClosed())
					cursor.close();
			}
		}
		return result;
	}

	/**
	 * replace removes every occurrence of "/" plus the file name, not only a trailing one.
	 */
	private String trimPathSuffix(String firstFilePath, String fileName) {
		cameraDirectory = firstFilePath.replace("/"+fileName, "");
		return cameraDirectory;
	}

	private class ImageLoadTask extends AsyncTask<Void, Void, ImageBean[]> 
	{
		private Long bucketID;
		
		ImageLoadTask(Long bucketID)
		{
			this.bucketID = bucketID;
		}
		
		@Override
		protected ImageBean[] doInBackground(Void... voids)
		{
			return queryImages(bucketID);
		}
		
		@Override
		protected void onPostExecute(ImageBean[] imgs)
		{
			super.onPostExecute(imgs);
			activity.onImagesLoaded(imgs);
		}
	}
}
