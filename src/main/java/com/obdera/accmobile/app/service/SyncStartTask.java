/*
 * Calls the onSyncEmpty hook on the service's exam syncer.
 */
package com.obdera.accmobile.app.service;

import app.session.TokenRequestTask;

class SyncStartTask extends TokenRequestTask {
    final SyncService service;

    SyncStartTask(SyncService service) {
        this.service = service;
    }

    @Override
    public void execute() {
        service.examSyncer.onSyncEmpty();
    }
}
