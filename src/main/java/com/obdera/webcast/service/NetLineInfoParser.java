/*
 * Turns the "msg" object of a line-list JSON response into one NetLineInfoVO per key, with one
 * item per array entry. As a side effect, it stores in Global.videoPlayUrl the entry with the
 * highest positive isDefault found across all keys.
 */
package com.obdera.webcast.service;

import com.obdera.webcast.consts.Global;
import com.obdera.webcast.vo.NetLineInfoVO;
import com.obdera.webcast.vo.NetLineItemVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：线路信息解析
 */
public class NetLineInfoParser {

    /** 
     * @description 从json里获得线路列表
     * 
     * @throws IOException 
     * @throws JSONException 
     */
    public static List<NetLineInfoVO> getFMSListFromJson(JSONObject jsonObject) throws JSONException, IOException {
        List<NetLineInfoVO> netInfoLines = new ArrayList<NetLineInfoVO>();
        // Highest isDefault seen so far across every key. Starting at 0 means entries whose
        // isDefault is absent, 0 or negative are never selected, and if none is positive
        // Global.videoPlayUrl keeps its previous value.
        int netLineDefault = 0;
        JSONObject json = jsonObject.getJSONObject("msg");
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            NetLineItemVO netLineItem = null;
            String lineName = iterator.next();
            JSONArray lineArray = json.getJSONArray(lineName);
            int iLength = lineArray.length();// 每种类型线路的一个长度
            NetLineInfoVO netLineInfo = new NetLineInfoVO();
            netLineInfo.setType(lineName);
            if (iLength > 0) {
                for (int i = 0; i < iLength; i++) {
                    int pro=0;
                    JSONObject lineObject = lineArray.getJSONObject(i);
                    netLineItem = new NetLineItemVO();
                    netLineItem.setIp(lineObject.getString("ip"));
                    // Names are the key plus a 1-based position, e.g. entry 0 under key "A" is
                    // named "A1".
                    netLineItem.setName(lineName + (i + 1));
                    if(lineObject.has("isDefault"))
                    pro = lineObject.getInt("isDefault");
                    netLineItem.setType(lineObject.getInt("resultType"));
                    netLineItem.setPriority(pro);
                    netLineInfo.getItems().add(netLineItem);
                    // 默认线路选中
                    if (pro > netLineDefault) {
                        netLineDefault = pro;
                        Global.videoPlayUrl = netLineItem;
                    }
                }
            }
            netInfoLines.add(netLineInfo);
        }
        return netInfoLines;
    }

}
