/*
 * Checks storage read and write permissions and, when either is missing, asks the user for both at
 * once.
 */
package app.localimage.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class StoragePermissionHelper 
{
	Context context;
	
	public StoragePermissionHelper(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Returns true only when both permissions are granted. Otherwise it requests both with code 28
	 * and returns false, and the answer arrives later through the activity's permission callback.
	 * The context must be an Activity because of the casts.
	 */
	public boolean hasStoragePermission()
	{
		int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
		int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if(readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED)
		{
			// Both branches make the same request, so the rationale check does not change what
			// happens.
			if(ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.READ_EXTERNAL_STORAGE))
				ActivityCompat.requestPermissions((Activity)context, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
			else
				ActivityCompat.requestPermissions((Activity)context, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
		}
		else
			return true;
		return false;
	}
}
