/*
 * Serializable base record holding a type code, an id and a path. The constructor and setters
 * assign the fields without any checks, so the id and path may be null.
 */
package e.e.s.share;

import java.io.Serializable;

public class BaseItem implements Serializable{
	private int type;// 类型
	private String originalId;// 原始的Id
	private String path;// 资源相对上级资源的路径

	public BaseItem(int type, String originalId, String path) {
		super();
		this.type = type;
		this.originalId = originalId;
		this.path = path;
	}

	public String getOriginalId() {
		return originalId;
	}

	public String getPath() {
		return path;
	}

	public int getType() {
		return type;
	}

	public void setOriginalId(String originalId) {
		this.originalId = originalId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setType(int type) {
		this.type = type;
	}
}
