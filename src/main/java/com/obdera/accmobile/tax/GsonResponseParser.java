/*
 * Deserializes a JSON response with Gson into a category-list or search-result entity and returns
 * it as the only element of a list typed S. On any exception both methods log and return an empty
 * list, never null.
 */
package com.obdera.accmobile.tax;

import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryListEntity;
import com.obdera.accmobile.taxrule.entity.gsonbean.SearchResultEntity;
import com.obdera.framework.log.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GsonResponseParser<S> {

    public List<S> parseCategoryList(String result) {

        List<S> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            CategoryListEntity entity =  gson.fromJson(result,CategoryListEntity.class);
            // Unchecked cast; a mismatched S fails only later, where the element is read.
            list.add((S) entity);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("OrderParseUtils", "解析异常");
        }
        return list;

    }

    public List<S> parseSearchResult(String result) {

        List<S> list = new ArrayList<>();
        try {
            Gson gson = new Gson();

            SearchResultEntity entity =  gson.fromJson(result,SearchResultEntity.class);
            list.add((S) entity);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("OrderParseUtils", "解析异常");
        }
        return list;

    }


}
