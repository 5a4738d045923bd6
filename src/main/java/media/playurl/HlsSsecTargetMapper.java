/*
 * Turns an HLS response into play addresses on the owner's bean. It sets the ssec URL to the
 * response URL, sets a key URL built from the URL and key, and sets a sec URL derived by text
 * replacement. It then emits the response URL for the bean mapper. A null response or bean fails
 * with code 1.
 */
package media.playurl;

import com.obdera.framework.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import media.PlayLog;

/**
 * 类描述：获取加密数据 重置下载地址
 */
class HlsSsecTargetMapper implements Function<HlsResponseBean, ObservableSource<String>> {

    final HlsIPSsecPlayUrl owner;

    HlsSsecTargetMapper(HlsIPSsecPlayUrl owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<String> apply(HlsResponseBean hlsResponseBean) {
        if (hlsResponseBean == null || owner.playUrlBean == null) {
            return Observable.error(new PlayUrlException(1, "HlsIPSsecPlayUrl getTargetUrl: hlsResponseBean == null || mPlayUrlBean == null"));
        } else {
            owner.playUrlBean.setSsecUrl(hlsResponseBean.getUrl());
            owner.playUrlBean.setKeyUrl(StringUtils.buildKeyUrl(hlsResponseBean.getUrl(), hlsResponseBean.getKey()));
            String secUrl = null;
            try {
                // Example: a URL ending in /ssec.m3u8 becomes /sec.m3u8, and only the first match
                // changes. If the URL is null, the exception is caught and the sec URL is set to
                // null.
                secUrl = hlsResponseBean.getUrl().replaceFirst("/ssec.", "/sec.");
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.playUrlBean.setSecUrl(secUrl);

            if (owner.playUrlBean != null) {
                PlayLog.debug("HlsIPSsecPlayUrl", "getTargetUrl apply: mPlayUrlBean：" + owner.playUrlBean.toString());
            }
            return Observable.just(hlsResponseBean.getUrl());
        }
    }
}
