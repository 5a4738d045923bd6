/*
 * Final mapping stage. It writes the incoming string into the owner's bean as its play URL and
 * returns that same bean instance.
 */
package media.playurl;

import io.reactivex.functions.Function;

/**
 * 类描述：返回PlayUrlBean
 */
class PlayUrlBeanMapper implements Function<String, PlayUrlBean> {

    final BasePlayUrl source;

    PlayUrlBeanMapper(BasePlayUrl source) {
        this.source = source;
    }

    @Override
    public PlayUrlBean apply(String string) throws Exception {
        source.playUrlBean.setPlayUrl(string);
        return source.playUrlBean;
    }
}
