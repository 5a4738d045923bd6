/*
 * Loads the device's image albums from MediaStore on a background thread and hands them to the
 * album activity. AlbumListTask groups image rows by bucket into a list of Album objects. The list
 * starts with a combined entry whose code is 0 and which holds the total count. The task caps the
 * static PickerConstants positions to the list, then calls onAlbumsLoaded. loadThumbnails takes
 * such a list, finds each album's newest image path and reports the paths, in the same order, to
 * onThumbnailsLoaded. Both tasks share the ContentResolver taken from the activity in the
 * constructor.
 */
package app.localimage.picker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.telnofen.questionlibray.ask.localimage.activities.LocalImageAlbumActivity;
import com.telnofen.questionlibray.ask.localimage.bean.Album;
import com.telnofen.questionlibray.ask.localimage.bean.PickerConstants;

import java.util.ArrayList;
import java.util.List;

public class AlbumLoader 
{
	/**
	 * Obtained once in the constructor and reused by both background tasks through
	 * getThumbnailPath and the album query.
	 */
	private ContentResolver resolver;
	private LocalImageAlbumActivity activity;
	
	public AlbumLoader(LocalImageAlbumActivity activity)
	{
		this.activity = activity;
		resolver = this.activity.getContentResolver();
	}
	
	public void loadAlbums()
	{
		new AlbumListTask().execute();
	}
	
	/**
	 * From API 22 (LOLLIPOP_MR1) upward this returns the helper's answer, and the helper also
	 * fires a permission request when access is missing. On older versions it always returns true.
	 */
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
	
	public void loadThumbnails(ArrayList<Album> albums)
	{
		new ThumbnailPathTask(albums).execute();
	}
	
	/**
	 * Caps both static positions at max so that a position saved for a longer album list cannot
	 * point past the new one. For example, with 4 albums max is 3, and a stored position of 6
	 * becomes 3.
	 */
	private void clampCounts(int max)
	{
		if(PickerConstants.albumPosition > max)
		{
			PickerConstants.albumPosition = max;
		}
		if(PickerConstants.lastAlbumPosition > max)
		{
			PickerConstants.lastAlbumPosition = max;
		}
	}
	
	/**
	 * Returns the file path of the image with the highest _ID in the bucket, or in all images when
	 * albumCode is 0. It returns an empty string when the cursor is null or has no rows.
	 */
	private String getThumbnailPath(ContentResolver contentResolver, long albumCode)
	{
		String path = "";
		String code = String.valueOf(albumCode);
		String[] args = new String[]{ code };
		Cursor cursor;
		Uri media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		if(!code.equals("0"))
			cursor = contentResolver.query(media, null, "bucket_id = ?", args, MediaStore.Images.Media._ID + " DESC");
		else
			cursor = contentResolver.query(media, null, null, null, MediaStore.Images.Media._ID + " DESC");
		if(cursor != null){
			if(cursor.moveToNext()){
				String image_id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				
				// Look up the thumbnail row with the newest image's id.
				Cursor thumb_cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Thumbnails._ID + " = ?", new String[]{ image_id }, MediaStore.Images.Thumbnails._ID + " DESC");
				// Both branches take the path from the media cursor's DATA column, so the
				// thumbnail lookup only decides which branch runs. The thumbnail cursor is closed
				// here when it sits on its last row, and otherwise by the check below.
				if(thumb_cursor != null && thumb_cursor.moveToNext()){
					path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					if(thumb_cursor.isLast()){
						thumb_cursor.close();
					}
				}else{
					path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				}
				if(thumb_cursor != null && !thumb_cursor.isClosed()){
					thumb_cursor.close();
				}
			}else{
				Log.e("id", "from else");
			}
			cursor.close();
		}
		return path;
	}
	
	private class ThumbnailPathTask extends AsyncTask<Void, Void, List<String>> 
	{
		ArrayList<Album> albums;
		
		ThumbnailPathTask(ArrayList<Album> albums) 
		{
			this.albums = albums;
		}

		@Override
		protected List<String> doInBackground(Void... voids) 
		{
			List<String> thumbnailPaths = new ArrayList<String>();
			// The absolute DCIM/Camera path, used to recognise which album holds camera shots.
			String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera").getAbsolutePath();
			for(int i = 0; i < albums.size(); i++)
			{
				Album album = albums.get(i);
				String path = getThumbnailPath(resolver, album.bucketId);
				thumbnailPaths.add(path);
				// Index 0 is the combined entry, whose newest image may come from any folder, so
				// it is skipped. When several albums match, the last matching index wins because
				// each match calls setCameraAlbumIndex again.
				if(i != 0)
				{
					if(path.contains(dcimPath))
					{
						activity.setCameraAlbumIndex(i);
					}
				}
			}
			return thumbnailPaths;
		}
		
		@Override
		protected void onPostExecute(List<String> thumbnailPaths)
		{
			super.onPostExecute(thumbnailPaths);
			activity.onThumbnailsLoaded(thumbnailPaths);
		}
	}
	
	private class AlbumListTask extends AsyncTask<Void, Void, ArrayList<Album>>
	{
		@Override
		protected ArrayList<Album> doInBackground(Void... voids)
		{
			ArrayList<Album> albums = new ArrayList<Album>();
			String[] names = new String[]{ MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID };
			// Rows are sorted by BUCKET_ID so that each bucket's rows are contiguous, which lets
			// the loop group them by comparing each row with the previous id only.
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, names, null, null, MediaStore.Images.ImageColumns.BUCKET_ID);
			int total = 0;
			if(cursor != null)
			{
				int nameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
				int idIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
				long albumCode = 0;
				albums = new ArrayList<Album>();
				// The combined entry uses code 0 and starts with a count of 0; its real count is
				// written when the last row is reached.
				albums.add(new Album(albumCode, "全部照片", 0));
				while(cursor.moveToNext())
				{
					total += 1;
					long folderCode = cursor.getInt(idIndex);
					// Example: bucket ids 5, 5, 9 give the combined entry 3, bucket 5 with 2
					// (created at 1, then incremented) and bucket 9 with 1.
					if(albumCode != folderCode)
					{
						albumCode = folderCode;
						albums.add(new Album(folderCode, cursor.getString(nameIndex), 1));
					}
					else if(albums.size() > 0)
					{
						albums.get(albums.size() - 1).imageCount += 1;
					}
					
					if(cursor.isLast())
						albums.get(0).imageCount = total;
				}
				cursor.close();
			}
			// When there are no rows, the combined entry is removed as well, so the activity
			// receives an empty list.
			if(total == 0)
				albums.clear();
			return albums;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Album> albums)
		{
			super.onPostExecute(albums);
			// Clamping is skipped for an empty list, because max would then be -1.
			if(albums.size() > 0)
				clampCounts(albums.size() - 1);
			activity.onAlbumsLoaded(albums);
		}
	}
}
