/*
 * Declares an empty package-private class with no members.
 */
package com.obdera.accmobile.newexam.task;

class EmptyPaperTask {
}
