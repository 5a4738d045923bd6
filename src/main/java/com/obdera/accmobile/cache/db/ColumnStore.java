package com.obdera.accmobile.cache.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.homepage.cache.HomeCacheDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home column levels kept in the home cache: the levels of each parent column, stored by level
 * type ("f" first, "s" second, "t" third) and parent id, and the user's own order and recommended
 * flag of each level, keyed by the level type plus the level id ("s" + levelID). Changes made with
 * save are kept in memory until saveOrder or saveTypeOrder writes them.
 */
public class ColumnStore {

    private static final String LEVELS_KEY = "column_levels_";
    private static final String STATES_KEY = "column_level_states";
    private static final Gson gson = new Gson();
    private static Map<String, String[]> states;

    /** The stored levels of the parent column, in the user's order. */
    public static List<LevelBean> getColumns(String parentId, String type) {
        List<LevelBean> levels = readLevels(parentId, type);
        Map<String, String[]> map = states();
        for (LevelBean level : levels) {
            String[] state = map.get(type + level.getLevelID());
            if (state != null) {
                level.setTypeInnerOrder(Integer.parseInt(state[0]));
                level.setColumnFlag(state[1]);
                level.setIsRecom(state[2]);
            }
        }
        Collections.sort(levels, new Comparator<LevelBean>() {
            @Override
            public int compare(LevelBean a, LevelBean b) {
                return a.getTypeInnerOrder() - b.getTypeInnerOrder();
            }
        });
        return levels;
    }

    /** Same as getColumns. */
    public static List<LevelBean> loadLevels(String parentId, String type) {
        return getColumns(parentId, type);
    }

    /** Same as getColumns. */
    public static List<LevelBean> queryAll(String parentId, String type) {
        return getColumns(parentId, type);
    }

    /** The levels of the parent column the user keeps as recommended (isRecom "1"). */
    public static List<LevelBean> queryRecommend(String parentId, String type) {
        List<LevelBean> recommended = new ArrayList<>();
        for (LevelBean level : getColumns(parentId, type)) {
            if ("1".equals(level.getIsRecom()) && level.getTypeInnerOrder() >= 0) {
                recommended.add(level);
            }
        }
        return recommended;
    }

    /** Same as queryRecommend. */
    public static List<LevelBean> queryLevels(String parentId, String type) {
        return queryRecommend(parentId, type);
    }

    /**
     * Sets the order, flag and recommended flag of the level with the given key; kept in memory
     * until saveOrder or saveTypeOrder.
     */
    public static synchronized void save(String levelKey, int typeInnerOrder, String columnFlag, String isRecom) {
        states().put(levelKey, new String[]{String.valueOf(typeInnerOrder), columnFlag, isRecom});
    }

    /** Writes the levels' order and flags set with save. */
    public static synchronized void saveOrder() {
        HomeCacheDao.saveJson(STATES_KEY, gson.toJson(states()));
    }

    /** Same as saveOrder. */
    public static void saveTypeOrder() {
        saveOrder();
    }

    private static List<LevelBean> readLevels(String parentId, String type) {
        String json = HomeCacheDao.getJson(LEVELS_KEY + type + "_" + parentId);
        List<LevelBean> levels = null;
        try {
            levels = gson.fromJson(json, new TypeToken<List<LevelBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return levels == null ? new ArrayList<LevelBean>() : levels;
    }

    private static synchronized Map<String, String[]> states() {
        if (states == null) {
            try {
                states = gson.fromJson(HomeCacheDao.getJson(STATES_KEY), new TypeToken<Map<String, String[]>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (states == null) {
                states = new HashMap<>();
            }
        }
        return states;
    }
}
