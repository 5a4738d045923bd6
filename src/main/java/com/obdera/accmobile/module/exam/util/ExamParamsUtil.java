package com.obdera.accmobile.module.exam.util;

import com.obdera.accmobile.questioncache.ExamRequestParams;

import java.util.Map;

/**
 * The parameters every continuing-education exam request carries (see {@link ExamRequestParams}).
 */
public class ExamParamsUtil {

    public static Map<String, String> getBaseParams(Map<String, String> params) {
        return ExamRequestParams.create(params);
    }
}
