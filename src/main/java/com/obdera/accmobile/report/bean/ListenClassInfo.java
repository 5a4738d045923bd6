/*
 * Listening time this week and in total, as longs, with SdkBean's status.
 */
package com.obdera.accmobile.report.bean;

public class ListenClassInfo extends SdkBean {

    /**本周听课时长**/
    public long weekHearCourseLength;

    /**总听课时长**/
    public long allHearCourseLength;

}
