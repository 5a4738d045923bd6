package com.obdera.accmobile.school.ui;

/**
 * Publish button of the title bar: asks for confirmation before publishing.
 */
class EntryScorePublishClickListener extends EntryScoreRetryClickListener {

    EntryScorePublishClickListener(EntryScoreActivity entryscoreactivity) {
        super(entryscoreactivity);
    }
}
