/*
 * Share payload that adds a web URL, a thumbnail bitmap, a title and a description to BaseItem.
 * The constructor hands type, id and path to BaseItem and stores the rest as given, and the plain
 * getters and setters apply no checks.
 */
package e.e.s.share;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareInfo extends BaseItem implements Serializable {
	
	private String webUrl;
	private Bitmap thumb;
	private String title;
	private String description;

	public ShareInfo(int type, String originalId, String path, String webUrl,
			Bitmap thumb, String title, String description) {
		super(type, originalId, path);
		this.webUrl = webUrl;
		this.thumb = thumb;
		this.title = title;
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}

	public Bitmap getThumb() {
		return thumb;
	}
	
	public String getTitle() {
		return title;
	}

	public String getWebUrl() {
		return webUrl;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setThumb(Bitmap thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

}
