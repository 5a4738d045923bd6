/*
 * Parses a topic-module response body by dispatching on the TopicAction stored in the response to
 * the matching TopicJsonParser method, storing the result as response data and, for topic lists,
 * optionally caching the raw JSON.
 */
package topic.parser;

import android.text.TextUtils;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.telnofen.questionlibray.common.helper.TopicCache;

import java.util.List;

import topic.action.TopicAction;

/**
 * 话题模块的响应解析类
 * 
 */
public class TopicResponseParser<T> extends CacheParser<T> {

	private TopicJsonParser parser;
	
	public TopicResponseParser(){
		parser = new TopicJsonParser();
	}
	
	@Override
	public List<T> parse(BuildResponse<T> response,String key) {
		List<T> list = null;
		// Empty bodies and bodies not starting with "{" are both flagged JsonError and return
		// null.
		if (TextUtils.isEmpty(key))
        	response.setMessage("JsonError");

        else if (key.startsWith("{")) {
        	
        	if(null != response && null != response.getRequest()){
            	// The cast requires every request routed here to be a TopicAction.
            	switch ((TopicAction)response.getRequest()) {
            	case GetTopicList:
            		list=parser.parseTopicList(key);
                    response.setData(list);
                    // 需要缓存且有数据时保存话题列表
                    if (!TextUtils.isEmpty(response.getRequest().getMap()
                            .get("cache")))
                        if (null != list && list.size() > 0 && BaseApplication.context != null) {
                            // Any non-empty cache parameter turns caching on, and the raw response
                            // text, not the parsed list, is what gets saved.
                            TopicCache.saveTopicString(key, BaseApplication.context);
                        }
                    break;
                case GetTopicDetail:
                    list = parser.parseTopicDetail(key);
                    response.setData(list);
                    break;
                case GetTopicDetailQuestion:

                    list = parser.parseTopicQuestion(key);
                    response.setData(list);
                    break;
                case FocusOrNot:
                    list = parser.parseFocusTopic(key);
                    response.setData(list);
                    break;
            	}
            }
       } else {
            response.setMessage("JsonError");
       }

        return list;
	}

}
