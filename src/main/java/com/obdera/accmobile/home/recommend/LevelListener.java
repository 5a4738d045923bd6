/*
 * Applies the two actions a LevelAdapter reports to the owning LevelViewHolder's shared
 * recommended list. Adding appends a copy of the tapped level to the end of that list. Removing
 * takes a level out by its inner order, renumbers the rest and clears the recommended mark on the
 * matching level in the column adapter's types. Each change is also written to ColumnStore under
 * the key "s" plus the level ID.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.adapter3.LevelAdapter;
import com.obdera.accmobile.cache.db.ColumnStore;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.home.entity.TypeLevelBean;

import java.util.Iterator;
import java.util.List;

class LevelListener implements LevelAdapter.LevelActionListener {
    final LevelViewHolder owner;

    LevelListener(LevelViewHolder levelViewHolder) {
        this.owner = levelViewHolder;
    }

    @Override
    public void onLevelClick(LevelBean levelBean) {
        if (this.owner.typeBean != null) {
            // The tapped level is marked recommended before the list check, but the copy is what
            // joins the list. The copy's inner order is the list size, so a list of 3 gives it
            // order 3, its index once appended.
            levelBean.setIsRecom("1");
            if (this.owner.recommendLevels != null) {
                LevelBean levelBean2 = (LevelBean) levelBean.clone();
                levelBean2.setTypeInnerOrder(this.owner.recommendLevels.size());
                levelBean2.setTypeOrder(0);
                levelBean2.setTypeName("我的辅导");
                try {
                    this.owner.recommendLevels.add(levelBean2);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                ColumnStore.save("s" + levelBean.getLevelID(), levelBean2.getTypeInnerOrder(), "0", "1");
                if (this.owner.columnAdapter != null) {
                    this.owner.columnAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onLevelItemClick(LevelBean levelBean, int position) {
        if (this.owner.typeBean != null && this.owner.typeBean.getLevelBeanList() != null && this.owner.recommendLevels != null) {
            // The level is saved with order -2 and a last argument of "0", where adding saves "1".
            ColumnStore.save("s" + levelBean.getLevelID(), -2, "0", "0");
            try {
                // remove treats the inner order as an index, so it relies on each inner order
                // matching the level's position, which refreshInnerOrder keeps. With orders 0, 1,
                // 2 for A, B, C, removing B leaves A, C, and the renumbering sets C to 1.
                this.owner.recommendLevels.remove(levelBean.getTypeInnerOrder());
            } catch( Exception e) {
                e.printStackTrace();
            }
            this.owner.levelAdapter.notifyItemRemoved(levelBean.getTypeInnerOrder());
            this.owner.refreshInnerOrder();
            if (this.owner.columnAdapter != null) {
                // Only the first type with the same type ID and a non-null level list is searched.
                // Within it, only the first level with the same level ID is unmarked.
                for (TypeLevelBean typeLevelBean2 : this.owner.columnAdapter.getItems()) {
                    if (levelBean.getTypeID().equals(typeLevelBean2.getTypeID())) {
                        List levelBeanList = typeLevelBean2.getLevelBeanList();
                        if (levelBeanList != null) {
                            Iterator it = levelBeanList.iterator();
                            while (it.hasNext()) {
                                LevelBean levelBean2 = (LevelBean) it.next();
                                if (levelBean.getLevelID().equals(levelBean2.getLevelID())) {
                                    levelBean2.setIsRecom("0");
                                    break;
                                }
                            }
                            break;
                        } else {
                            continue;
                        }
                    }
                }
                this.owner.columnAdapter.notifyDataSetChanged();
            }
        }
    }
}
