/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.obdera.accmobile.exam.newexam.util;

public interface ExamContentCallback {
}
