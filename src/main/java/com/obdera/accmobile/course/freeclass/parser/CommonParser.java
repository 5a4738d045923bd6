package com.obdera.accmobile.course.freeclass.parser;

import com.obdera.accmobile.coursefree.FreeCourseParser;
import com.obdera.accmobile.coursefree.api.FreeCourseEndpoint;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

/**
 * Parses the free-study replies read as one bean each, by request type: the study categories, the
 * course detail and the major's subjects (see {@link FreeCourseParser}). The response counts as a
 * success when a bean came back.
 */
public class CommonParser<S> extends CacheParser<S> {

    private final FreeCourseParser<S> parser = new FreeCourseParser<>();

    @Override
    public List<S> parse(BuildResponse<S> response, String json) {
        List<S> list = null;
        if (baseType instanceof FreeCourseEndpoint) {
            switch ((FreeCourseEndpoint) baseType) {
                case GET_FREE_STUDY_CATEGORY:
                    list = parser.parseStudyCategory(json);
                    break;
                case GET_FREE_COURSE_DETAIL:
                    list = parser.parseCourseDetail(json);
                    break;
                case GET_FREE_MAJOR_EDU_SUB:
                    list = parser.parseMajorEduSubjects(json);
                    break;
                default:
                    break;
            }
        }
        FreeReplies.finish(response, list);
        return list;
    }
}
