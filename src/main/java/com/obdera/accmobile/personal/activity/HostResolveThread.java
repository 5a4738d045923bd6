/*
 * Background thread that resolves two fixed host names, stores their IP strings in
 * NetWorkActivity, and then signals the activity's handler with message 0.
 */
package com.obdera.accmobile.personal.activity;

import java.net.InetAddress;

class HostResolveThread extends Thread {
    final NetWorkActivity activity;

    HostResolveThread(NetWorkActivity netWorkActivity) {
        this.activity = netWorkActivity;
    }

    @Override
    public void run() {
        try {
            // DNS lookups block, so they run off the main thread; if either lookup throws, neither
            // field is set, because both assignments come after both lookups.
            InetAddress byName = InetAddress.getByName("host-one.example");
            InetAddress byName2 = InetAddress.getByName("host-two.example");
            this.activity.portalName = byName.getHostAddress();
            this.activity.memberName = byName2.getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Notify the activity whether or not resolution succeeded
        this.activity.handler.sendEmptyMessage(0);
    }
}
