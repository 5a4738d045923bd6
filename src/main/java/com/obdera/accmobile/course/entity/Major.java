/*
 * Describes a major by id, name, secondary id, int sequence and topic list, and defines equality
 * and hashing on id and name alone.
 */
package com.obdera.accmobile.course.entity;

import java.io.Serializable;
import java.util.List;

public class Major implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String secondID;
	private int seqence;
	private List<Topic> topics;

	/**
	 * hashCode is overridden to match, so equal Majors hash alike in HashSet or HashMap.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (this == o)
			return true;
		// Uses instanceof rather than a class match, so a subclass instance can equal a Major with
		// the same id and name.
		if (o instanceof Major) {
			Major m = (Major) o;
			// A null id or name equals only a null id or name.
			if ((m.id == null ? id == null : m.id.equals(id))
					&& (m.name == null ? name == null : m.name.equals(name))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash is 31 times the id hash plus the name hash, with null parts counted as 0, so a
		// Major with both null hashes to 0. secondID, seqence and topics are left out, matching
		// equals.
		int result = id == null ? 0 : id.hashCode();
		return 31 * result + (name == null ? 0 : name.hashCode());
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSecondID() {
		return secondID;
	}

	public int getSeqence() {
		return seqence;
	}

	public List<Topic> getTopics() {
		return topics;
	}

	/**
	 * Changing id or name after the Major is in a HashSet or used as a HashMap key changes its
	 * hash, so the entry can no longer be found.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSecondID(String secondID) {
		this.secondID = secondID;
	}

	public void setSeqence(int seqence) {
		this.seqence = seqence;
	}

	public void setTopics(List<Topic> topics) {
		this.topics = topics;
	}

}
