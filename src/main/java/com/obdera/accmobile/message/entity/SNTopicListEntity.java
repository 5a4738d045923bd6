/*
 * Splits topics into subscribed and unsubscribed lists. Both stay null until set, and the setters
 * keep the caller's list reference rather than copying it.
 */
package com.obdera.accmobile.message.entity;

import java.util.List;

/**
 * 招生实体类列表
 */
public class SNTopicListEntity {
	private List<SNTopic> subscribedSnTopicList;
	private List<SNTopic> unsubscribedSnTopicList;

	public List<SNTopic> getSubscribedSnTopicList() {
		return subscribedSnTopicList;
	}

	public List<SNTopic> getUnsubscribedSnTopicList() {
		return unsubscribedSnTopicList;
	}

	public void setSubscribedSnTopicList(List<SNTopic> subscribedSnTopicList) {
		this.subscribedSnTopicList = subscribedSnTopicList;
	}

	public void setUnsubscribedSnTopicList(
			List<SNTopic> unsubscribedSnTopicList) {
		this.unsubscribedSnTopicList = unsubscribedSnTopicList;
	}

}
