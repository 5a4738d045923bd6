/*
 * Cache parser that logs the raw reply and decodes it by request type. For
 * MESSAGE_GET_QUESTION_NEWS it hands the body to NewsJsonParser and stores the resulting list on
 * the response. The response is marked successful only when that list is non-empty. baseType comes
 * from CacheParser and is cast to MessageRequest to pick the case.
 */
package app.news.parser;

import app.message.request.MessageRequest;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

public class NewsResponseParser<S> extends CacheParser<S> {
    public static final String TAG = "b";
    //解析json数据的类
    private NewsJsonParser jsonParser = new NewsJsonParser<S>();

    public NewsResponseParser() {

    }

    @Override
    public List<S> parse(BuildResponse<S> response, String dataStr) {
        Logger.debug(TAG, "parser: response = " + dataStr);
        List<S> list = null;
        // Any other request type leaves list null, so the response is flagged as failed and its
        // data is not set.
        switch ((MessageRequest) baseType) {
            case MESSAGE_GET_QUESTION_NEWS:
                list = jsonParser.parseNoticeList(dataStr);
                response.setData(list);
                break;
        }

        // Null and empty both count as failure; for example, a reply whose noticeList has zero
        // entries comes back from the parser as null and ends here with success false.
        if (list != null && list.size() > 0) {
            response.setSuccess(true);
            Logger.debug(NewsResponseParser.class.getSimpleName(), "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：成功");
        } else {
            response.setSuccess(false);
            Logger.debug(NewsResponseParser.class.getSimpleName(), "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：失败");
        }

        return list;
    }
}
