/*
 * Once the permission is granted, queues a page image for download into the current book's folder,
 * but only after checking that the target path stays inside that folder; a denial only shows a
 * toast.
 */
package com.obdera.accmobile.ebook.widget;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.ebook.pageimage.ImageLabel;
import com.obdera.accmobile.ebook.task.ActionNoteSyncer;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

import java.io.File;
import java.io.IOException;

class DownloadPermissionCallback implements PermissionCallback {

	final ReadView readView;
	final ImageLabel resource;

	DownloadPermissionCallback(ReadView readView, ImageLabel resource) {
		this.readView = readView;
		this.resource = resource;
	}

	@Override
	public void onGranted() {
		ToastUtils.show(readView.getContext(),
				R.string.ebook_download_begin);
		String taskId = ReadView.bookPrefix + "-" + resource.source;
		String fileName = resource.fileName;
		// Removing each "../" hangs the image path off the book folder, e.g. "../images/a.png"
		// becomes "images/a.png".
		String filePath = resource.imagePath.replace("../", "");
		// Bought books go under the online folder, others under the offline one, in a subfolder
		// named by the book id.
		String bookDir = (ReadActivity.isBought ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir) + "/"
				+ ReadActivity.bookId;
		String savePath = bookDir + "/" + filePath;
		if (!isInsideDir(bookDir, savePath)) {
			return;
		}
		ActionNoteSyncer.getInstance().enqueue(taskId, fileName + filePath,
				savePath);
	}

	private static boolean isInsideDir(String dir, String path) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// Canonical paths resolve "." and ".." segments, and the trailing separator keeps
			// "/b/12x/a" from passing for base "/b/12". An IOException counts as outside, so
			// nothing is queued.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void onDenied() {
		ToastUtils.show(readView.getContext(),
				R.string.ebook_download_permission_denied);
	}

}
