/*
 * Bottom-right dialog with three buttons: take a photo with the camera (request code 1), pick one
 * from the gallery (request code 2), or cancel. onCreateView inflates the layout and initEvent
 * wires the buttons to onClick, which starts the external activity. onActivityResult copies the
 * returned extras and data into a new Intent, forwards it to the target fragment and then
 * dismisses the dialog. For the camera, the output URI is created before launch and kept in
 * imageUri, which is saved and restored across recreation so onActivityResult can still supply it
 * when the camera returns no data.
 */
package com.obdera.webcast.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obdera.webcast.R;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class ChatSelectPicFragment extends DialogFragment implements
		OnClickListener, OnTouchListener {

	private View view;
	private Uri imageUri = null;
	private LinearLayout popLayout; 
	private String imagePath;
	/**
	 * Appended to the package name to form the FileProvider authority used on API 24 and above;
	 * getUriForFile throws IllegalArgumentException if no provider with that authority is
	 * declared.
	 */
	private static final String FILE_PROVIDER = ".fileprovider";

	private Button btn_take_photo, btn_pick_photo, btn_cancel;

	private void initEvent() {
		// A tap on the popup body shows a toast telling the user to tap outside the window to
		// close it.
		popLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity().getApplicationContext(),
						"提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
			}
		}); 
		btn_cancel.setOnClickListener(this);
		btn_pick_photo.setOnClickListener(this);
		btn_take_photo.setOnClickListener(this);

	}

	/**
	 * 在 {@link #startActivityForResult} 后返回数据，发送到目标{@link #getTargetFragment()}上。
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 保证操作成功
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		// A fresh Intent is built so the camera fallback below can set data even when the returned
		// Intent is null.
		Intent result = new Intent();
		if (data != null) {
			if (data.getExtras() != null) {
				result.putExtras(data.getExtras());
			}
			if (data.getData() != null) {
				result.setData(data.getData());
			}
		}
		// Cameras that write to EXTRA_OUTPUT often return no data URI, so for request 1 the URI
		// chosen at launch is used instead; a gallery result (request 2) with no data is forwarded
		// with empty data.
		if (result.getData() == null) {// 拍照未返回数据，使用拍照时指定的输出地址
			if (requestCode == 1) {
				result.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				result.setData(imageUri);
			}
		}

		// With no target fragment the result is discarded, but the dialog is still dismissed.
		if (getTargetFragment() != null) {
			getTargetFragment()
					.onActivityResult(requestCode, resultCode, result);
		}

		dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo: {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				System.out.println("有sdcard！");

				try {
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						// Photos go to a cdel folder at the root of external storage; mkdir
						// creates only that last directory level.
						String dirPath = Environment
								.getExternalStorageDirectory()
								.getAbsoluteFile() + "/cdel";
						File sdcardDir = new File(dirPath);
						if (!sdcardDir.exists()) {
							sdcardDir.mkdir();
						}
						// The file name is the current epoch milliseconds plus .jpg, for example
						// 1500000000000.jpg.
						Date date = new Date();
						long times = date.getTime();
						String imageName = ((String.valueOf(times)) + ".jpg")
								.trim();

						File file = new File(dirPath, imageName);
						if (!file.exists()) {
							try {
								// The break in the catch leaves the whole switch, so the camera is
								// not started when the file cannot be created.
								file.createNewFile();
							} catch (IOException e) {
								Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_LONG).show();
								e.printStackTrace();
								break;
							}
						}
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);

						Uri uri = null;

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							uri = FileProvider.getUriForFile(getActivity(),
											getActivity().getPackageName()
													+ FILE_PROVIDER, file);
						} else {
							uri = Uri.fromFile(file);
						}

						imagePath = uri.getPath();
						// Stored so that onActivityResult can fall back to it; this is also the
						// value onSaveInstanceState persists.
						imageUri = uri;
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

						startActivityForResult(intent, 1);
					}
				} catch (Exception e) {
					Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), "内存卡不存在", Toast.LENGTH_LONG).show();
			}
			break;
		}
		case R.id.btn_pick_photo:
			try {
				Intent intent = new Intent();
				// ACTION_PICK on the external image store lets the user choose an existing
				// picture; the result comes back with requestCode 2 and its content URI in data.
				intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(intent, 2);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(getActivity(), "未找到相册应用", Toast.LENGTH_LONG).show();

			}			

			break;

		case R.id.btn_cancel: 
			dismiss();

			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		System.out.println("onConfigurationChanged");
		int orientation = newConfig.orientation;
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			System.out.println("横屏");
			// A landscape configuration is rewritten to portrait before it reaches the superclass,
			// so the fragment is handled as if still in portrait.
			newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
			newConfig.setTo(newConfig);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			System.out.println("竖屏");
			break;
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending camera URI when the fragment is recreated while the camera activity
		// is in front.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs before the dialog content is set, which requestWindowFeature requires; the window
		// is anchored bottom-right and given a fully transparent background.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM
				| Gravity.RIGHT;
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

		view = inflater.inflate(R.layout.pic_select_dialog, container, false);
		btn_take_photo = (Button) view.findViewById(R.id.btn_take_photo);

		btn_pick_photo = (Button) view.findViewById(R.id.btn_pick_photo);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		popLayout = (LinearLayout) view.findViewById(R.id.pop_layout);
		initEvent();

		return view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
