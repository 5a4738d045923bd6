package media.player.playurl.api;

import android.text.TextUtils;

import io.reactivex.Observable;
import media.playurl.BaseLocalPlayUrl;
import media.playurl.LocalEncodePlayUrl;
import media.playurl.LocalProxyPlayUrl;
import media.playurl.PlayUrlBean;
import media.playurl.PlayUrlException;
import media.playurl.Releasable;

/**
 * Hands out the address to play for an item described by a {@link PlayUrlBean}, by its source type
 * (as PlayerItemFactory sets it): a downloaded item (6, a proxy file; 7, a locally encrypted file)
 * plays its file in the download folder, made ready by {@link LocalProxyPlayUrl} or
 * {@link LocalEncodePlayUrl}; any other item plays the address it already carries, else its original
 * address. An item without either fails with PlayUrlException code 1001. One item plays at a time:
 * asking for the next releases what was made ready for the last.
 */
public class PlayUrlApi {

    private static final class Holder {
        private static final PlayUrlApi INSTANCE = new PlayUrlApi();
    }

    public static PlayUrlApi getInstance() {
        return Holder.INSTANCE;
    }

    /** The local source last made ready, released when the next address is asked for. */
    private Releasable current;

    private PlayUrlApi() {
    }

    public Observable<PlayUrlBean> requestPlayUrl(PlayUrlBean params) {
        if (params == null) {
            return Observable.error(new PlayUrlException(1001, "PlayUrlApi requestPlayUrl: params == null"));
        }
        if (current != null) {
            current.release();
            current = null;
        }
        if (params.getSourceType() == 6 || params.getSourceType() == 7) {
            BaseLocalPlayUrl source = params.getSourceType() == 6
                    ? new LocalProxyPlayUrl(params) : new LocalEncodePlayUrl(params);
            current = source;
            return source.buildPipeline();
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
