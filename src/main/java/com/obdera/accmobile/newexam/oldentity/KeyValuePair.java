/*
 * Mutable pair of two strings, a key and a value, with no checks on either.
 */
package com.obdera.accmobile.newexam.oldentity;

public class KeyValuePair {

	private String key;

	private String value;

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
