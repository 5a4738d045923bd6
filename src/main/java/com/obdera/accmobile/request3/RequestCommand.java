/*
 * Lists the request types as enum constants, each paired with a Chinese description. Each constant
 * also carries a lazily created map of string parameters. Because an enum constant is a single
 * shared instance, parameters added through addParam stay on that constant for every later caller
 * until the same key is overwritten. getMap reads these parameters back, and getTempUrl returns a
 * fixed string.
 */
package com.obdera.accmobile.request3;

import com.obdera.framework.config.RequestType;
import java.util.HashMap;
import java.util.Map;

/**
 * Title:请求命令列表
 */
public enum RequestCommand implements RequestType {
    GET_MASTER_REPORT("获取掌握情况分析报告"),//1
    PUBLISH_REPLY("发表回复"),//2
    PUBLISH_COMMENT("发表评论"),//3
    GET_EACH_FUNCTION("错题集"),//4
    GET_MENTORING_ESSENCE("答疑精华"),//5
    GET_COMMENT_CURTNESS_LIST("获取评论简略列表"),//6
    GET_COLLECT_TOPIC("收藏题"),//7,
    GET_DO_TOPIC_RECORD("做题记录"),//8
    GET_MENTORING_PLATE("答疑版"),//9
    GET_ASK_QUESTION("提问"),//10
    GET_STUDY_REPORT("学习报告"),//11;
    GET_ERRORS_FAV_DETAIL("获取错题,收藏题以知识点分类详情"),//12
    GET_ERROES_OF_POINT("获取错题知识点分类列表"),//13
    GET_COLLECT_OF_POINT("获取收藏题知识点分类列表"),//14;
    GET_QUESTION_BANK("题库首页显示项"),//15
    GET_EXAM_CENTER("获取科目下考试中心"),//16
    GET_FUNCTION_LIST("获取头部功能条"),//17
    GET_CAPATER_DO_EXAM("获取智能做题"),//18
    GET_QBANK_CLASSIFY("获取所有课程辅导"),//19
    GET_FALLIBILITY("易错题"),//20
    GET_USER_BUY_INFO("获取用户购买信息"),//21
    GET_EDUSUBJECT_INFO("获取科目信息列表"),//22
    GET_POINT_DATA("获取考点知识点"),//23
    GET_USER_JURISDICTION("获取科目详情各模块用户权限"),//24
    COURSE_MYSUBJECT_INTERFACE("获取用户购买的课程"),//25
    GET_EDUSUBJECT_TOP_INFO("科目详情顶部信息"),//26
    GET_MORE_COMMENT_LIST("获取评论更多列表"),//27
    GET_COMMENT_THEMD("评论点赞"),//28
    QBANK_COMMENT_DETAILS("评论详情"),//29
    NEW_EXAM_CENTER_INTERFACE("获取考试中心列表"),//30
    GET_CHAPTER_LIST("获取知识点章节列表"),//31
    GET_CHAPTER_POINTS("获取章节下知识点"),//32
    GET_GRASP_ADVANCE("掌握度进阶"),//33
    GET_BIG_DATA("大数据组卷"),//34
    GET_CAPATER_EXAM("智能模考创建试卷"),//35
    ONE_TO_ONE_TOPIC("一对一出题创建试卷"),//36
    CMD_MASTER_DEGREE("掌握度进阶创建试卷"),//37
    KNOWLEDGER_POINTS("知识点练习创建试卷"),//38
    SELF_PRACTICE("自助练习创建试卷"),//39
    GET_HIGHFREQUENCY_CHAPTER("获取高频考点章节"),//40
    GET_HIGHCHAPTERPOINTS("获取高频章节下知识点"),//41
    GET_WEAK_POINTS("获取薄弱知识点"),//42
    GET_PAPERS("获取试卷列表"),//43
    GET_CENTERPAPER_QUES_COUNT("获取试卷下的各个题目数"),//44
    COLLECT_QUESTION("收藏题目"),//45
    CANCEL_COLLECT_QUESTION("取消收藏题目"),//46
    SUBMIT("提交接口"),//47
    GET_EACH_FUNCTION_CREATE("错题集创建试卷"),//48
    GET_COLLECT_TOPIC_CREATE("收藏题创建试卷"),//49
    GET_EACH_FUNCTION_CREATE_POINT("错题集知识点创建试卷"),//50
    GET_COLLECT_TOPIC_CREATE_POINT("收藏题知识点创建试卷"),//51
    DEL_WRONG_QUESTION("删除错题"),//52
    PAPER_LESS("无纸化"),//53
    PRACTICAL("全真模拟"),//54
    GET_RECORDSPAPERQUES("做题记录-试卷详情"),//55
    GET_FALLIBILITY_DETAILS("易错题试卷"),//56
    GET_FALLIBILITY_FOME_PAPER("易错题帮我组卷试卷"),//57
    GET_INVOLVEDTESTSITES("获取涉及考点"),//58
    GET_BOARDID("获取答疑板ID"),//59
    GET_COMMENT2QUESTION("获取评论简略列表"),//60
    GET_REPORTADDITIONAL_INFO("获取练习报告"),//61
    POSITIVESYNC("数据下行"),//62
    GET_INTELLIGENT_PUSH("智能推题 获取未使用的推送列表"),//63
    GET_INTELLIGENT_PUSH_FEEDBACK("收集兴趣信息"),//64
    OVER_YEAR_LIST("历年真题-列表"),//65
    ADD_BLACK_LIST("智能推题 添加黑名单"),//66
    CANCEL_BLACK_LIST("智能推题 删除黑名单"),//67
    OBTAIN_STATE("智能推题用户状态查询");//68
    /**
     * Human-readable label given in the constant's declaration and returned unchanged by getDesc.
     */
    private String desc;
    /**
     * Remains null until the first addParam call, and nothing in this enum clears it, so entries
     * build up across uses of the same constant.
     */
    private Map<String, String> map;
    /**
     * Initialized to an empty string and returned unchanged by getTempUrl.
     */
    private String tempUrl = "";

    RequestCommand(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        // Adding the same key twice keeps only the latest value, for example a "page" value of "1"
        // followed by "2" leaves "2".
        try {
            if (map == null) {
                map = new HashMap<String, String>();
            }
            map.remove(key);
            map.put(key, value);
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
        // Before any addParam, each call returns a new empty map that is not kept, so entries
        // written into it are lost and do not show up in a later getMap.
        return map == null ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

}
