/*
 * Serializable record that describes one file or folder entry by name, path, an int type code and
 * a folder flag.
 */
package com.obdera.accmobile.personal.bean;

import java.io.Serializable;

public class CdelFiles implements Serializable {

	private String fileName;
	private String filePath;
	private String fatherPath;
	/**
	 * isFolder() and getIsFolder() both read this one field, and setFolder() and setIsFolder()
	 * both write it, so a value set through either setter is seen by both getters.
	 */
	private boolean isFolder;
	private int filetype;

	public String getFileModifytime() {
		return fatherPath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getFiletype() {
		return filetype;
	}

	public boolean getIsFolder() {
		return isFolder;
	}

	public boolean isFolder() {
		return isFolder;
	}

	public void setFileModifytime(String fatherPath) {
		this.fatherPath = fatherPath;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFiletype(int filetype) {
		this.filetype = filetype;
	}

	public void setFolder(boolean isFolder) {
		this.isFolder = isFolder;
	}

	public void setIsFolder(boolean isFolder) {
		this.isFolder = isFolder;
	}

}
