/*
 * Parses a raw response for the endpoint held in baseType. The expert list goes through Gson and
 * the answer list through the field-by-field org.json walk. The request is marked successful
 * exactly when the parse produced a non-empty list.
 */
package question.expert.api.parser;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;
import question.expert.api.ExpertListParser;
import question.expert.api.endpoint.ApiEndpoint;

import java.util.List;

public class ExpertResponseParser<S> extends CacheParser<S> {
    public static final String TAG = "b";


    private ExpertListParser expertListParser;

    public ExpertResponseParser() {
        expertListParser  = new ExpertListParser();
    }

    @Override
    public List<S> parse(BuildResponse<S> builderResponse, String response) {
        Logger.debug(TAG, "parser: response = " + response);
        List resultList = null;

        // baseType comes from the CacheParser base; a type outside these two cases leaves
        // resultList null, which counts as failure below.
        switch ((ApiEndpoint) baseType) {
            case GET_EXPERT_LIST:
                // 专家列表
                resultList = expertListParser.parseExpertListGson(response);
                break;
            case GTE_ANSWER_LIST:
                // 回答者列表
                resultList = expertListParser.parseExpertListJson(response);
                break;

            default:
                break;
        }



        /**
         * 判断请求是否成功
         */
        if (resultList != null && resultList.size() > 0) {
            builderResponse.setSuccess(true);
            Logger.debug(TAG, "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：成功");
        } else {
            builderResponse.setSuccess(false);
            Logger.debug(TAG, "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：失败");
        }
        return resultList;
    }
}
