/*
 * Gate before decryption. A file that isPlainFile judges plain (fewer than 20 zero bytes in its
 * first 100, or unreadable) is rejected with code 1004. Otherwise FileUtils.resetFile must succeed
 * before the path is passed on, or the check fails with code 1005.
 */
package media.playurl;

import com.obdera.framework.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 类描述：校验本地加密文件
 */
class LocalEncodeFileCheck implements Function<String, Observable<String>> {
    final LocalEncodePlayUrl owner;

    LocalEncodeFileCheck(LocalEncodePlayUrl owner) {
        this.owner = owner;
    }

    @Override
    public Observable<String> apply(String filePath) {
        if (BaseLocalPlayUrl.isPlainFile(filePath)) {
            return Observable
                    .error(new PlayUrlException(1004, "LocalEncodePlayUrl resetLocalEncodeFile ：target file is not local encode file"));
        }
        if (FileUtils.resetFile(filePath)) {
            return Observable.just(filePath);
        } else {
            return Observable.error(new PlayUrlException(1005, "resetFile error"));
        }
    }
}
