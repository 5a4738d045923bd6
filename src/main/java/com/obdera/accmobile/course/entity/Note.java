/*
 * Carries one note's title and content with the courseware, video and node ids it belongs to and
 * the user id; the capitalised id fields are assigned without this in the constructor and setters.
 */
package com.obdera.accmobile.course.entity;

public class Note {

	private String CwareID;
	private String VideoID;
	private String NodeID;
	private String title;
	private String content;
	private String userid;

	public Note() {
		super();
	}

	/**
	 * All six parameters are strings, so swapping two in a call still compiles; the order is
	 * cwareID, videoID, nodeID, title, content, userid.
	 */
	public Note(String cwareID, String videoID, String nodeID, String title, String content, String userid) {
		CwareID = cwareID;
		VideoID = videoID;
		NodeID = nodeID;
		this.title = title;
		this.content = content;
		this.userid = userid;
	}

	public String getContent() {
		return content;
	}

	public String getCwareID() {
		return CwareID;
	}

	public String getNodeID() {
		return NodeID;
	}

	public String getTitle() {
		return title;
	}

	public String getUserid() {
		return userid;
	}

	public String getVideoID() {
		return VideoID;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCwareID(String cwareID) {
		CwareID = cwareID;
	}

	public void setNodeID(String nodeID) {
		NodeID = nodeID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setVideoID(String videoID) {
		VideoID = videoID;
	}

	@Override
	public String toString() {
		// Prints every field, including the full note content and user id, so logging a Note
		// writes them out.
		return "Note [CwareID=" + CwareID + ", VideoID=" + VideoID + ", NodeID=" + NodeID + ", title=" + title + ", content=" + content + ", userid=" + userid + "]";
	}

}
