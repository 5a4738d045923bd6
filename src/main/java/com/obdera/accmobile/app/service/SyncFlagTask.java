/*
 * Runs a study record sync with the given flag through the service's StudyRecordSyncer, creating
 * that syncer on first use.
 */
package com.obdera.accmobile.app.service;

import com.obdera.accmobile.course.db.StudyRecordSyncer;

import app.session.TokenRequestTask;

class SyncFlagTask extends TokenRequestTask {
    final boolean flag;
    final SyncService service;

    SyncFlagTask(SyncService service, boolean flag) {
        this.service = service;
        this.flag = flag;
    }

    @Override
    public void execute() {
        // The syncer is kept on the service, so later tasks reuse the same instance.
        if (service.studySyncer == null) {
            service.studySyncer = new StudyRecordSyncer(service.context);
        }
        service.studySyncer.sync(flag);
    }
}
