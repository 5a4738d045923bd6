/*
 * Lists the topic-module requests, each constant carrying a description and a parameter map that
 * callers fill through addParam; since every constant is one shared instance, its map and tempUrl
 * persist between requests.
 */
package topic.action;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * 话题模块的相关接口
 * 
 */
public enum TopicAction implements RequestType {

	GetTopicList("话题列表"),
	GetTopicDetail ("获取话题的详情"),
	FocusOrNot ("关注话题或者取消关注"),
	GetTopicDetailQuestion("获取话题详情下面的问题"),
	;
	// 接口描述
	private String desc = "";
	private Map<String, String> map;
    private String tempUrl = "";
	TopicAction(String desc) {
		this.desc = desc;
	}

	@Override
	public void addParam(String key, String value) {
		try {
			if (map == null) {
				map = new HashMap<String, String>();
			}
			if (map.containsKey(key)) {
				map.remove(key);
			}
			map.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getDesc() {
		return desc;
	}

	@Override
	public Map<String, String> getMap() {
		// Before any addParam call, hands back a new empty map that the constant does not keep.
		return map == null ? new HashMap<String, String>() : map;
	}

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
