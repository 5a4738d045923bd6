package com.obdera.accmobile.im;

import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.url.SchoolUrlFactory;

/**
 * Builds the signed GET addresses of the member's teacher and class lists (GET_MY_TEACHER,
 * GET_MY_CLASS) through SchoolUrlFactory.
 */
public class MemberApi {

    public String getMyTeacher(String siteId, String sessionId) {
        SchoolApi api = SchoolApi.GET_MY_TEACHER;
        api.addParam("siteID", siteId);
        api.addParam("sid", sessionId);
        return SchoolUrlFactory.getInstance().getUrl(api);
    }

    /**
     * The grade goes under "type", the parameter GET_MY_CLASS signs.
     */
    public String getMyClass(String siteId, String sessionId, String gradeId) {
        SchoolApi api = SchoolApi.GET_MY_CLASS;
        api.addParam("siteID", siteId);
        api.addParam("sid", sessionId);
        api.addParam("type", gradeId);
        return SchoolUrlFactory.getInstance().getUrl(api);
    }
}
