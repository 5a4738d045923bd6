/*
 * Handles a tap on a recommend-page banner slide: it looks up the picture in the owning fragment's
 * bannerList, records a tracking event with the slide position and image URL, then posts the entry
 * on the EventBus under the banner tag.
 */
package app.question.ui;

import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.phone.entity.BannerBean;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.Map;

import org.simple.eventbus.EventBus;

class BannerClickListener implements OnBannerClickListener {
    private final BannerDataCallback callback;

    BannerClickListener(BannerDataCallback bannerDataCallback) {
        callback = bannerDataCallback;
    }

    @Override
    public void OnBannerClick(int i) {
        // The received position is treated as one-based, so position 1 reads bannerList index 0.
        final BannerBean.PictureListBean bannerEntity = callback.owner.bannerList.get(i - 1);
        // 点击事件
        if (bannerEntity != null) {
            Map<String,String> params = ZhugeStatistics.buildPageParams("","推荐","","","","");
            params.put("轮换图位置",i+"");
            params.put("轮换图内容",bannerEntity.getImgurl());
            ZhugeStatistics.trackEventWithParams("APP-点击-轮换图组件",params);
        }

        EventBus.getDefault().post(bannerEntity, "EVENT_BUS_FROM_QUESTION_LIB_BANNER");
    }

}
