package media.player.playurl.api;

import android.text.TextUtils;

import io.reactivex.Observable;
import media.playurl.PlayUrlBean;
import media.playurl.PlayUrlException;

/**
 * Hands out the address to play for an item described by a {@link PlayUrlBean}: the play address
 * the item already carries, else its original address. An item without either fails with
 * PlayUrlException code 1001.
 */
public class PlayUrlApi {

    private static final class Holder {
        private static final PlayUrlApi INSTANCE = new PlayUrlApi();
    }

    public static PlayUrlApi getInstance() {
        return Holder.INSTANCE;
    }

    private PlayUrlApi() {
    }

    public Observable<PlayUrlBean> requestPlayUrl(PlayUrlBean params) {
        if (params == null) {
            return Observable.error(new PlayUrlException(1001, "PlayUrlApi requestPlayUrl: params == null"));
        }
        if (TextUtils.isEmpty(params.getPlayUrl())) {
            if (TextUtils.isEmpty(params.getOrgPlayUrl())) {
                return Observable.error(new PlayUrlException(1001, "PlayUrlApi requestPlayUrl: no play url"));
            }
            params.setPlayUrl(params.getOrgPlayUrl());
        }
        return Observable.just(params);
    }
}
