/*
 * Picks which PatchParser method handles a reply, using the request type held in baseType, and
 * returns its result as a List<S>.
 */
package com.obdera.accmobile.core.net.parser;

import com.obdera.accmobile.api.request.RequestType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

public class TaskDataParser<S> extends CacheParser<S> {
	private final PatchParser patchParser;
	public TaskDataParser() {  
        super();  
        patchParser=new PatchParser<S>();
    }  
	@Override
	public List<S> parse(BuildResponse<S> response, String json) {
		List<S> lists = null;
		// baseType must be the api RequestType or the cast throws ClassCastException; any type
		// outside these three cases leaves the result null rather than empty.
		switch ((RequestType) baseType) {
		case GET_ACTIVITY_DATE://是否是活动日期
			lists= (List<S>) patchParser.parseDateType(json);
			break;
		case IS_PATCH: //是否激活补件
			lists= (List<S>) patchParser.parsePatchActivation(json);
			break;
		case PATCH_PROGRAM: //获取活动的状态
			lists= (List<S>) patchParser.parsePatchStatus(json);
			break;
		}
		return lists;
	}
}
