/*
 * Handles the bottom-menu server response. When the response carries a result array, the cached
 * icon files and menu rows are wiped, and each entry becomes a bean that is stored and added to
 * the activity's list. Each bean's tab views then go to handleMenu, and any failure is only
 * logged.
 */
package com.obdera.accmobile.app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.cache.db.BottomMenuDao;
import com.obdera.accmobile.home.entity.BtmConcrolBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.message.view.IndicatorWrapperRelativeLayout;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONObject;

class MainBottomImgSubscriber implements Observer<String> {
    final MainActivity activity;

    MainBottomImgSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String result) {
        Logger.debug(activity.TAG, "getBottomImgPostRawRequest result = " + result);
        try {
            JSONObject json = new JSONObject(result);
            // A null array means the key is absent or not an array. In that case nothing is
            // deleted and the cached menu stays.
            JSONArray resultArray = json.optJSONArray("result");
            // 如果json中存在result，就先删除掉之前保存下来的底部菜单相关信息来保证字段是最新的
            if (resultArray != null) {
                // Old data is cleared before the entries are parsed, so an empty array leaves no
                // menu cache and restyles no tabs.
                ImageLoader.deleteRecursively(BaseVolleyApplication.getInstance()
                        .getFilesDir().getAbsoluteFile()
                        + "/bottomImg/");
                BottomMenuDao.deleteAll();
                //重新获取新的数据
                activity.bottomControls = new ArrayList<BtmConcrolBean>();
                for (int i = 0; i < resultArray.length(); i++) {
                    // 保存每个底部菜单图片地址用于加载使用
                    if (resultArray.optJSONObject(i) != null) {
                        BtmConcrolBean bcb = new BtmConcrolBean(
                                resultArray.optJSONObject(i));
                        BottomMenuDao.insert(bcb);
                        activity.bottomControls.add(bcb);
                    }
                }
                if (activity.bottomControls != null && activity.bottomControls.size() > 0) {
                    for (BtmConcrolBean bcb : activity.bottomControls) {
                        // The view path is fixed: the indicator child at the bean's sort, then the
                        // wrapper, then the item layout, with the icon container at index 0 and
                        // the label at index 1. Any other layout throws here.
                        LinearLayout iv = (LinearLayout) ((IndicatorWrapperRelativeLayout) ((LinearLayout) activity.indicatorView
                                .getChildAt(bcb.getSort())).getChildAt(0))
                                .getChildAt(0);
                        ImageView imgView = (ImageView) ((RelativeLayout) iv
                                .getChildAt(0)).getChildAt(0);
                        TextView imgName = (TextView) iv.getChildAt(1);
                        activity.handleMenu(imgView, imgName, bcb, iv);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(activity.TAG, "json Exception error = " + e.getMessage());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed request only logs, and the existing menu and cache stay untouched.
        Logger.error(activity.TAG, "getBottomImgPostRawRequest error = " + throwable.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
