// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a published questionnaire.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A questionnaire the teacher published to the room.
 */
public class QuestionnaireInfo {
}
