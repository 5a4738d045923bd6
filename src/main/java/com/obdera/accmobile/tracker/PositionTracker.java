/*
 * Tracks LastPosition items for the generic Tracker: each item is keyed by its cware, cw and video
 * ids, so a newer position for the same video replaces the older one in the active cache. When the
 * caches swap, each retired position is saved through LastPositionDao. Upload later sends the
 * stored positions as one history request, or reports to the listener directly when there is
 * nothing to send or no session.
 */
package com.obdera.accmobile.tracker;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.course.api.ApiClient;
import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest;
import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest.SyncListener;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.RequestType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class PositionTracker extends Tracker {
    /**
     * returns the cache key, or null when the item or any of its ids is missing
     */
    private String keyOf(LastPosition lastPositionItem) {
        if (lastPositionItem == null) {
            return null;
        }
        if (!allNotNull(lastPositionItem.getCwareID(), lastPositionItem.getVideoID(), lastPositionItem.getCwID())) {
            return null;
        }
        return buildKey(lastPositionItem);
    }

    /**
     * A null array gives false, an empty argument list gives true, and any single null element
     * gives false.
     */
    private boolean allNotNull(Object... objs) {
        if (objs == null) {
            return false;
        }
        for (Object obj : objs) {
            if (obj == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Key order is cwareID@cwID@videoID; for example, ids "A", "B" and "C" for cware, cw and video
     * give "A@B@C".
     */
    private String buildKey(LastPosition item) {
        return item.getCwareID() + "@" + item.getCwID() + "@" + item.getVideoID();
    }

    @Override
    public Object toKey(Object data) {
        // A null key makes Tracker.saveItem drop the item, so anything but a LastPosition with all
        // three ids set is ignored.
        if (data == null) {
            return null;
        }
        if (!(data instanceof LastPosition)) {
            return null;
        }
        return keyOf((LastPosition) data);
    }

    @Override
    public void clearExpired() {
        // Runs inside swapCaches just before the stale cache is cleared, so entries not saved here
        // are lost.
        if (staleCache == null || staleCache.isEmpty()) {
            return;
        }
        Set<Entry<Object, Object>> entries = staleCache.entrySet();
        if (entries == null) {
            return;
        }
        for (Iterator<Entry<Object, Object>> it = entries.iterator(); it.hasNext();) {
            Entry<Object, Object> item = it.next();
            if (item != null && item.getValue() != null && item.getValue() instanceof LastPosition) {
                LastPosition entry = (LastPosition) item.getValue();
                LastPositionDao.saveLastPosition(entry);
            }
        }
    }

    @Override
    public void upload(SyncListener syncListener) {
        if (SessionFacade.isSignedIn()) {
            Logger.debug(TrackerHub.TAG, "uploadToServer");
            // 上传位置信息
            List<LastPosition> lastPositions = LastPositionDao.getAllPositions();
            // Nothing stored counts as success, and no request is sent.
            if (lastPositions != null && lastPositions.size() > 0) {
                RequestType requestType = ApiAction.SAVE_NEXT_BEGIN_TIME;
                String history = HistoryManager.buildHistoryJson(lastPositions);
                requestType.addParam("history", history);
                String url = new ApiClient().getUrl(requestType);
                Map<String, String> params = new ApiClient().getParams(requestType);
                // The listener is handed to the request; this method itself does not call it on
                // this path.
                SyncHistoryRequest requester = new SyncHistoryRequest(url, params, syncListener);
                requester.execute();
            } else {
                if (syncListener != null) {
                    syncListener.onSuccess();
                }
            }
        } else {
            // Without a signed-in session, nothing is read or sent and the listener gets onFail.
            if (syncListener != null) {
                syncListener.onFail();
            }
        }
    }
}
