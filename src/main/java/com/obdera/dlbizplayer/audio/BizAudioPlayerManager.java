/*
 * Holds the single audio player manager that ties a BaseAudioPlayerViewController to the player
 * logic of its base class. Progress and completion events go to the controller's callback before
 * the base class handles them. On request, it tells its listener and record manager to save and
 * finish the play record.
 */
package com.obdera.dlbizplayer.audio;

import android.os.RemoteException;

import com.obdera.dlbizplayer.base.BaseBizPlayerManager;
import com.obdera.briderix.base.BaseAudioPlayerViewController;
import com.obdera.briderix.domain.PlayerItem;

import java.util.List;

public class BizAudioPlayerManager extends BaseBizPlayerManager<BaseAudioPlayerViewController> {

    public static BizAudioPlayerManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once, even across threads.
     */
    private static final class SingletonHolder {
        private static final BizAudioPlayerManager instance = new BizAudioPlayerManager();
    }

    private BizAudioPlayerManager() { }

    public void setController(BaseAudioPlayerViewController controller) {
        super.setPlayerController(controller);
    }

    /** Gives the list to the bound controller and opens the item as audio; needs a controller. */
    public void setPlayData(List<PlayerItem> items, PlayerItem item) {
        if (controller == null || item == null) {
            return;
        }
        controller.setPlayerItemList(items);
        controller.createPlayer(item, 1);
    }

    /**
     * A RemoteException from the callback is caught so the base class still updates progress. No
     * callback is sent when the controller or its callback is missing.
     */
    @Override
    public void setProgressOnUIThread(int currentTime, int videoDuration, float sbProgress) {
        if (isPlayerControllerNotNull2() && getController().getCallback() != null) {
            try {
                getController().getCallback().onProgressChanged();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        super.setProgressOnUIThread(currentTime, videoDuration, sbProgress);
    }

    @Override
    public void setPlayButtonOnUIThread(int TargetState, float sbProgress) {
        super.setPlayButtonOnUIThread(TargetState, sbProgress);
    }

    @Override
    public void onPlayCompleted() {
        if (isPlayerControllerNotNull2() && getController().getCallback() != null) {
            try {
                getController().getCallback().onCompletion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        super.onPlayCompleted();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by DLAudioService when its task is removed and when it is destroyed. listener and
     * recordManager come from the base class, and either may be null.
     */
    void startUpdateRecordInfo() {
        if (listener != null) {
            listener.updateRecordInfo();
        }
        if (recordManager != null) {
            recordManager.finish();
        }
    }

    @Override
    public void setMediaType(int mediaType) {

    }
}
