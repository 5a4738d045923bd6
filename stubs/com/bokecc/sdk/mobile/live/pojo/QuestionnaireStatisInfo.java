// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): questionnaire statistics.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * How the room answered a questionnaire.
 */
public class QuestionnaireStatisInfo {
}
