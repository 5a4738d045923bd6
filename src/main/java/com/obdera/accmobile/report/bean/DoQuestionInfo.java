/*
 * Question statistics from the SDK: total count, this week's count and average accuracy, with
 * SdkBean's status.
 */
package com.obdera.accmobile.report.bean;

public class DoQuestionInfo extends SdkBean{

    /**总做题数**/
    public int allQuesCount;

    /**本周做题数**/
    public int weekCount;

    /**做题平均正确率**/
    public float avgCorrectRate;
}
