/*
 * Entry point of each play URL pipeline. On subscription it stops if already disposed, lets the
 * owner's checkParams emit any error, and otherwise emits the bean's play URL once and completes.
 */
package media.playurl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 类描述：验证参数合法性
 */
class PlayUrlSource implements ObservableOnSubscribe<String> {

    final BasePlayUrl source;

    PlayUrlSource(BasePlayUrl source) {
        this.source = source;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        // checkParams has already signalled the error when it returns false, so only a return is
        // needed.
        if (!source.checkParams(emitter)) {
            return;
        }
        emitter.onNext(source.playUrlBean.getPlayUrl());
        emitter.onComplete();
    }
}
