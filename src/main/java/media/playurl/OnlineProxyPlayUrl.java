/*
 * Online proxy variant that sets source type 4 on its bean, which OnlineProxyUrlMapper routes to
 * getProxyUrl.
 */
package media.playurl;

/**
 * 类描述：在线代理
 */
public class OnlineProxyPlayUrl extends BaseOnlineProxyPlayUrl {

    OnlineProxyPlayUrl(PlayUrlBean playUrlBean) {
        super(playUrlBean);
        playUrlBean.setSourceType(4);
    }


}
