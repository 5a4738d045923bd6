/*
 * Each constant names one question-service request and carries a description, a parameter map and
 * a temporary URL. Callers stage request parameters on the constant before a URL is built from it.
 * Enum constants are single shared instances, so a staged map and tempUrl are shared by every
 * caller of that constant. Their values persist until they are overwritten or removed.
 */
package api.request;

import java.util.HashMap;
import java.util.Map;

import com.obdera.framework.config.RequestType;

public enum ApiType implements RequestType {

    //搜索
    GetSearchContent("搜索"),
    //关注专家
    AttentionExpert("关注专家"),
    //首页banner
    GetMainBanner("获取首页的轮播图"),
    //获取首页问题列表
    GetMainQuestionList("首页问题列表"),
    //获取待回答的问题
    GetWaitQuestionList("获取待回答的问题"),
    //获取首页banner，热闹问题，免费专家
    GetMainHeader("首页(banner,热闹问题，免费专家)"),
    //获取最新专家和最新话题（7天内的）
    GetNewQuestionAndExpert("获取最新专家和最新话题（7天内的)")
    ;

    ApiType(String strDesc) {
        this.desc = strDesc;
    }


    private String desc = "";
    private Map<String, String> map;
    private String tempUrl = "";

    @Override
    public void addParam(String key, String value) {

        try {
            if (this.map == null) {
                this.map = new HashMap<String, String>();
            }
            // Removing before putting leaves the result unchanged, since put alone would replace
            // the value for a duplicate key.
            if (this.map.containsKey(key)) {
                this.map.remove(key);
            }
            this.map.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        // Before any addParam call this returns a new map that is not stored, so writes into it do
        // not stay on the constant.
        return this.map == null ? new HashMap<String, String>() : this.map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

}
