/*
 * Holds the detail of one push message, filled from a JSON object by fillFromJson; a missing key
 * gives an empty string for text fields and -1 for the id, category and style, so a filled object
 * holds no null strings.
 */
package app.push.model;

import org.json.JSONObject;

public class PushMessage {
	
	// 消息编号
	private int id;
	
	// 消息标题
	private String title;
	
	// 消息内容
	private String content;
	
	// 消息的发布时间
	private String date;
	
	// 消息发布者
	private String publisher;
	
	// 消息的分类编号
	private int category;
	
	// 消息的分类名称
	private String categoryName;
	
	// 消息的样式
	private int style;
	
	/**
	 * 填充数据到对象
	 */
	public void fillFromJson(JSONObject json) {
		// 消息标题
		title = json.optString("pushTitle", "");
		
		// 消息编号
		id = json.optInt("pushID", -1);
		
		// 消息内容
		content = json.optString("pushContent", "");
		
		// 消息发布时间
		date = json.optString("pushDate", "");
		
		// 消息分类编号
		category = json.optInt("pushCategory", -1);
		
		// 消息分类名称
		categoryName = json.optString("categoryName", "");
		
		// 消息发布者
		publisher = json.optString("publisher", "");
		
		// 消息样式
		style = json.optInt("pushStyle", -1);
	}
	
	/**
	 * The content is the only field this class exposes to callers.
	 */
	public String getContent() {
		return content;
	}
	
}
