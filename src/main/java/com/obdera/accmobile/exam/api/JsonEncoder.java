/*
 * Hand-builds JSON text from strings, integers, string maps and lists of maps, and encodes
 * Favorite lists grouped by course. favoritesToJson gathers the distinct siteCourseID values and
 * builds one map per course holding its question IDs. It renders them through listToJson, which
 * renders each map through mapToJson, which quotes keys and values through toJsonValue.
 */
package com.obdera.accmobile.exam.api;

import com.obdera.accmobile.exam.entity.Favorite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JsonEncoder {
     /**
      * null becomes "". A String or Integer is wrapped in double quotes as its toString text, with
      * no escaping, and any other type yields an empty string.
      */
     public static String toJsonValue(final Object input) {
          StringBuilder buffer = new StringBuilder();
          if (input==null){
               buffer.append("\"");
               buffer.append("\"");
          }else
          if (input instanceof String|| input instanceof Integer) {
               buffer.append("\"");
               buffer.append(input.toString());
               buffer.append("\"");
          }
          return buffer.toString();
     }

     public static String favoritesToJson(List<Favorite> favoriteList){
          List<Map<String,String>> jsonTotal = new ArrayList<Map<String, String>>();
          List<String> mCwsIDs = new LinkedList<String>();
          for (Favorite favorite : favoriteList){
               // The LinkedList keeps first-seen order, so courses appear in the order of their
               // first favorite, and contains drops repeats.
               if (!mCwsIDs.contains(favorite.getSiteCourseID())){
                    mCwsIDs.add(favorite.getSiteCourseID());
               }
          }

          for (String cwScoID : mCwsIDs){
               Map<String, String> mMap = new LinkedHashMap<String, String>();
               mMap.put("siteCourseID", cwScoID);
               List<Map<String, String>> questionJsonList = new ArrayList<Map<String,String>>();
               // Rescans the whole list for each course, so each course's questions keep their
               // input order.
               for (Favorite favorite : favoriteList){
                    if (cwScoID.equals(favorite.getSiteCourseID())){
                         Map<String, String> questionJsonMap = new LinkedHashMap<String, String>();
                         questionJsonMap.put("questionID", favorite.getQuestionID());
                         questionJsonList.add(questionJsonMap);
                    }
               }
               // The nested list is stored as already-encoded text, and mapToJson quotes it like
               // any other value.
               mMap.put("ques", listToJson(questionJsonList));
               jsonTotal.add(mMap);
          }
          return listToJson(jsonTotal);
     }


     public static String mapToJson(final Map<String, String> inputMap) {

          StringBuilder buffer = new StringBuilder();
          buffer.append("{");
          // A null or empty map gives {}.
          if (inputMap != null && inputMap.size() > 0) {
               for (String key : inputMap.keySet()) {
                    try {
                         String jsonKey = toJsonValue(key);
                         String jsonValue = toJsonValue(inputMap.get(key));

                         buffer.append(jsonKey);
                         buffer.append(":");
                         buffer.append(jsonValue);
                         buffer.append(",");
                    } catch (Exception e) {
                         continue;
                    }

               }
               // Each entry ends with a comma, and the last comma is overwritten with the closing
               // brace, so {"a":"1", becomes {"a":"1"}.
               int leng = buffer.length();
               buffer.setCharAt(leng - 1, '}');
          } else {
               buffer.append("}");
          }
          return buffer.toString();
     }

     public static String listToJson(final List<Map<String, String>> maplist) {

          StringBuilder buffer = new StringBuilder();
          buffer.append("[");
          if (maplist != null && maplist.size() > 0) {
               for (Map<String, String> map : maplist) {
                    buffer.append(mapToJson(map));
                    buffer.append(",");
               }
               // Same approach as mapToJson: two maps yield [{..},{..}], and a null or empty list
               // yields [].
               int leng = buffer.length();
               buffer.setCharAt(leng - 1, ']');
          } else {
               buffer.append("]");
          }
          return buffer.toString();
     }
}
