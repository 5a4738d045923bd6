package com.obdera.accmobile.homepage.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.recommend.BannerHolder;
import com.obdera.accmobile.home.recommend.BannerHolder2;
import com.obdera.accmobile.home.recommend.BannerViewHolder;
import com.obdera.accmobile.home.recommend.BookColumnHolder;
import com.obdera.accmobile.home.recommend.ColumnGridHolder;
import com.obdera.accmobile.home.recommend.ColumnHolder;
import com.obdera.accmobile.home.recommend.ColumnHolder2;
import com.obdera.accmobile.home.recommend.ColumnInforViewHolder;
import com.obdera.accmobile.home.recommend.ColumnViewHolder;
import com.obdera.accmobile.home.recommend.DailyRecommendHolder;
import com.obdera.accmobile.home.recommend.EmptyHolder;
import com.obdera.accmobile.home.recommend.FreeVideoHolder;
import com.obdera.accmobile.home.recommend.HotVideoHolder;
import com.obdera.accmobile.home.recommend.InforHolder;
import com.obdera.accmobile.home.recommend.LiveColumnHolder;
import com.obdera.accmobile.home.recommend.MarqueeViewHolder;
import com.obdera.accmobile.home.recommend.NewsBannerHolder;
import com.obdera.accmobile.home.recommend.SpecMessageViewHolder;
import com.obdera.accmobile.home.recommend.StarTeacherViewHolder;
import com.obdera.accmobile.home.recommend.TaxColumnViewHolder;
import com.obdera.accmobile.home.recommend.WeChatLiveViewHolder;
import com.obdera.accmobile.homefeed.factory.ViewHolderFactory;

/**
 * Builds the home column rows for the view types of ColumnAdapter (column type for display "1",
 * picture type for display "2"). The module name given at construction ("day_recomment",
 * "major_detail" …) goes to the holders that track or cache by module. Unknown types get the empty
 * placeholder row.
 */
public class RecommendDataSource implements ViewHolderFactory {

    private final String moduleName;

    public RecommendDataSource(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public ColumnHolder createViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case 1:
                return new FreeVideoHolder(inflate(parent, R.layout.item_column_free_video), moduleName);
            case 3:
            case 10:
                return new ColumnViewHolder(inflate(parent, R.layout.item_column_news), viewType, context, moduleName);
            case 5:
                // Carousel twice as wide as it is high.
                return new BannerHolder(inflate(parent, R.layout.item_column_banner), context, 2f);
            case 6:
                return new ColumnGridHolder(inflate(parent, R.layout.item_column_grid), context, moduleName);
            case 7:
                return new LiveColumnHolder(inflate(parent, R.layout.item_column_live), moduleName);
            case 8:
            case 61:
                return new HotVideoHolder(inflate(parent, R.layout.item_column_hot_video), moduleName);
            case 9:
                return new StarTeacherViewHolder(inflate(parent, R.layout.item_column_teacher));
            case 11:
                return new InforHolder(inflate(parent, R.layout.item_column_infor));
            case 12:
                return new ColumnInforViewHolder(inflate(parent, R.layout.item_column_infor_list));
            case 13:
                return new MarqueeViewHolder(inflate(parent, R.layout.item_column_marquee), viewType, context);
            case 14:
            case 42:
            case 43:
                return new ColumnHolder2(inflate(parent, R.layout.item_column_entry), context);
            case 24:
                return new WeChatLiveViewHolder(inflate(parent, R.layout.item_column_wechat_live), context, moduleName);
            case 25:
                return new TaxColumnViewHolder(inflate(parent, R.layout.item_column_tax), context, moduleName);
            case 26:
                return new BookColumnHolder(inflate(parent, R.layout.item_column_book), context, moduleName);
            case 30:
                return new SpecMessageViewHolder(inflate(parent, R.layout.item_column_spec_message), moduleName);
            case 41:
                return new NewsBannerHolder(inflate(parent, R.layout.item_column_news_banner), moduleName);
            case 44:
                return new DailyRecommendHolder(inflate(parent, R.layout.item_column_daily), context);
            case 45:
            case 47:
            case 49:
                return new BannerHolder2(inflate(parent, R.layout.item_column_ad_large), context, viewType, moduleName);
            case 46:
            case 48:
                return new BannerViewHolder(inflate(parent, R.layout.item_column_ad_small), context, viewType, moduleName);
            default:
                // 0 and "zhanwei" (29) are placeholder rows.
                return new EmptyHolder(inflate(parent, R.layout.item_column_empty));
        }
    }

    private static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
