/*
 * Turns a paper's question list into index records and per-part summaries for the answering
 * screens, and writes submission beans as JSON. buildGroupedArrayMap gives each question a part, a
 * number inside that part and a child number under a shared parent; a part is a run of one
 * question type. buildIndexMap gives a flat numbering instead. buildParts and buildSortedParts use
 * those records and the bean map from buildQuestionMap to total question counts and scores per
 * part. toResultJson and toSubmitJson write beans with every null turned into an empty string, for
 * the request classes in this package.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.obdera.accmobile.newexam.entity.NewExamQuestionBean.PaperShowBean.QuestionsBean;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.accmobile.newexam.entity.SubmitPaperNoNetBean;
import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.entity.doquesiton.QuestionArray;
import com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class QuestionTypeUtil2 {

		/**
	     * 创建未配置题型的记录
	     */
	    public static QuestionArray createUnconfiguredArray(String questionID){
	    	// Other QuestionArray fields keep their defaults; only the ID and a notice shown as
	    	// the part name are set.
	    	QuestionArray ai = new QuestionArray();
	    	ai.setQuestionId(questionID);
	    	ai.setPartName("未配置题型，请联系客服");
			return ai;
	    }
	    
	    /**
	     * Never returns null: a missing ID gets a new placeholder, which is not stored back into
	     * the map.
	     */
	    public static QuestionArray getQuestionArray(HashMap<String, QuestionArray> questionIndexMap,String questionID){
			QuestionArray ai = questionIndexMap.get(questionID);
			if(ai==null){
				ai = QuestionTypeUtil2.createUnconfiguredArray(questionID);
			}
			return ai;
	    }

	    public static String toResultJson(NewExamResultBean ueb) {
	        // serializeNulls keeps every field in the output, so each null value can be written
	        // as an empty JSON string.
	        Gson gson = new GsonBuilder().serializeNulls().create();
	        JsonElement tree = gson.toJsonTree(ueb, NewExamResultBean.class);
	        // unwrap is false here, so strings holding JSON text stay strings, unlike in
	        // toSubmitJson.
	        String json = gson.toJson(toPlainTree(tree, gson, false));
	        return json;
	    }
	    
	    public static String toSubmitJson(SubmitPaperNoNetBean ueb) {
	        Gson gson = new GsonBuilder().serializeNulls().create();
	        JsonElement tree = gson.toJsonTree(ueb, SubmitPaperNoNetBean.class);
	        // String values holding JSON object text, at any nesting level, are parsed and written
	        // as nested objects; other strings are kept as they are.
	        String json = gson.toJson(toPlainTree(tree, gson, true));
	       
	        return json;
	    }

	    /**
	     * Rebuilds the tree depth-first: nulls become "", objects and arrays are copied with
	     * converted children, and other primitives are returned as they are. With unwrap,
	     * {"a":null,"b":"{\"c\":1}"} becomes {"a":"","b":{"c":1}}.
	     */
	    private static JsonElement toPlainTree(JsonElement e, Gson gson, boolean unwrap) {
	        if (e == null || e.isJsonNull()) {
	            return new JsonPrimitive("");
	        }
	        if (e.isJsonObject()) {
	            JsonObject o = new JsonObject();
	            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
	                o.add(en.getKey(), toPlainTree(en.getValue(), gson, unwrap));
	            }
	            return o;
	        }
	        if (e.isJsonArray()) {
	            JsonArray a = new JsonArray();
	            for (JsonElement x : e.getAsJsonArray()) {
	                a.add(toPlainTree(x, gson, unwrap));
	            }
	            return a;
	        }
	        // Only strings starting with "{" are tried, so array text or text with a leading space
	        // stays a plain string.
	        if (unwrap && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("{")) {
	            try {
	                JsonElement nested = gson.fromJson(e.getAsString(), JsonElement.class);
	                if (nested != null && nested.isJsonObject()) {
	                    // The parsed object is converted again, so nulls inside it also become ""
	                    // and deeper embedded object text is expanded too.
	                    return toPlainTree(nested, gson, true);
	                }
	            } catch (JsonParseException ex) {
	                // not JSON text, kept as a plain string
	            }
	        }
	        return e;
	    }

	    /**获取父题目*/
	    public static String findParentQuestionId(String questionID, ArrayList<QuestionsBean> papershowlist) {
	        // Returns "" when no entry matches, when a match has no parent, or when the parent ID
	        // is not numeric; the loop does not stop at the first match, so the last match with a
	        // numeric parent ID decides. questionID must not be null.
	        String parentId = "";

	        for (QuestionsBean qb : papershowlist){
	        	if(questionID.equals(qb.getQuestionID())){
	           if(qb.getParent()!=null && StringUtils.isNumeric(qb.getParent().getQuestionID())){
	           parentId = qb.getParent().getQuestionID();
	           }
	        	}
	        }
	        return parentId;
	    }
	    
	    /**建立题目的map，key=questionID,value=QuestionsBean*/
	    public static HashMap<String, QuestionsBean> buildQuestionMap(ArrayList<QuestionsBean> papershowlist) {
	        // When IDs repeat, the later bean replaces the earlier one under the same key.
	        HashMap<String, QuestionsBean> map = new HashMap<String, QuestionsBean>();

	        if (ListUtil.isEmpty(papershowlist)) {
	            return map;
	        }
	        for (QuestionsBean qb : papershowlist) {
	            map.put(qb.getQuestionID(), qb);
	        }
	        return map;
	    }

	    /**
	     * View type codes used here: 1 single choice, 2 multiple choice, 3 judge, as in
	     * getQuestionTypeName.
	     */
	    public static boolean isMultipleChoiceType(int viewType) {
          return viewType==2;
	    }

	    public static boolean isSingleChoiceType(int viewType) {
	        return viewType==1;
	    }

	    public static boolean isJudgeType(int viewType) {
            return viewType==3;
	    }


	    public static boolean isAnswered(UserAnswer ua) {
	        // Subjective questions also pass through the score condition, where the score is
	        // turned into text by concatenation before the emptiness test.
	        if (ua.isZhuGuanQues()) {
	            return StringUtils.isNotEmpty(ua.getUserAnswer()) && (StringUtils.isNotEmpty(ua.getUserScore() + "") || ua.getUserScore() == 0 || ua.getUserScore() == 0f);
	        } else {
	            return StringUtils.isNotEmpty(ua.getUserAnswer());
	        }
	    }

	    /**
	     * Walks records in list order and starts a new part whenever the part index differs from
	     * the previous record's, so the list must already be grouped by part index. Every record's
	     * question ID must be in qmap, or get returns null and a NullPointerException follows.
	     * Example: part indexes 1,1,2 with scores "2","2","5" give parts (2 questions, 4.0) and (1
	     * question, 5.0).
	     */
	    public static QuesPart[] buildParts(ArrayList<QuestionArray> indexlist, HashMap<String, QuestionsBean> qmap) {
	        int totalQuestions = 0;
	        // partIndex is the position in partList of the current part, while oldPartIndex holds
	        // the record part index last seen; they differ in range.
	        int partIndex = -1;
	        int oldPartIndex = -1;
	        float oldValue = 0.0F;

	        ArrayList<QuesPart> partList = new ArrayList<QuesPart>();
	        if (indexlist != null) {
	            for (QuestionArray ai : indexlist) {
	                int cur = ai.getPartIndex();//每个题型的index
	                if (cur != oldPartIndex) {// 新的大题
	                    oldValue = 0.0F;
	            		// An empty score on a part's first question counts as 0, whereas an empty
	            		// score later in the part reaches parseFloat and throws
	            		// NumberFormatException.
	            		if (!StringUtil.isEmpty(qmap.get(ai.getQuestionId()).getScore())) {
	            			oldValue = Float.parseFloat(qmap.get(ai.getQuestionId()).getScore());// 新大题分值，本大题变量初始值
		                }

	                    QuesPart part = new QuesPart();
	                    part.setName(ai.getPartName());
	                    part.setScore(oldValue);
	                    part.setQuestionCount(1);
	                    partList.add(part);
	                    partIndex++;
	                    oldPartIndex = cur;
	                    totalQuestions = 1;
	                } else {// 本大题内
	    				float inscore;

	                    inscore = Float.parseFloat(qmap.get(ai.getQuestionId()).getScore());// 本计次分值
	                   
	                    oldValue += inscore;
	                    totalQuestions++;

	                    // Updates the part already in the list in place, so after the last record
	                    // of a part its totals are final.
	                    QuesPart part = partList.get(partIndex);
	                    part.setQuestionCount(totalQuestions);
	                    part.setScore(oldValue);
	                }
	            }
	        }

	        QuesPart[] parts = new QuesPart[partList.size()];
	        parts = partList.toArray(parts);
	        return parts;
	    }

	    /**
	     * HashMap iteration order is unspecified, so the sort restores grouping by part index
	     * before buildParts runs. A null map gives an empty list and zero parts.
	     */
	    public static QuesPart[] buildSortedParts(HashMap<String, QuestionArray> map, HashMap<String, QuestionsBean> qmap) {
	        ArrayList<QuestionArray> list = new ArrayList<QuestionArray>();
	        if (map != null) {
	            for (Map.Entry<String, QuestionArray> entry : map.entrySet()) {
	                list.add(entry.getValue());
	            }
	            Collections.sort(list, new PartIndexComparator());
	        }
	        return buildParts(list,qmap);
	    }

	    /**
	     * Keeps first-occurrence order; each contains check scans the list, so time grows with the
	     * square of its size.
	     */
	    public static ArrayList<String> distinctQuestionIds(ArrayList<QuestionsBean> papershowslist) {
	        ArrayList<String> qlist = new ArrayList<String>();
	        for (QuestionsBean qb : papershowslist) {
	            if (!qlist.contains(qb.getQuestionID())) {
	                qlist.add(qb.getQuestionID());
	            }
	        }
	        return qlist;
	    }
	    
	    
	    /**获得小题个数*/
	    public static HashMap<String,Integer> countChildrenByParent(ArrayList<QuestionsBean> papershowslist){
	    	// 取出父题目ID队列
	    	HashMap<String,Integer> result = new HashMap<String,Integer>();
	    	ArrayList<Integer> parentIdList = new ArrayList<Integer>();
	    	for (QuestionsBean qb : papershowslist) {

			   if(!"0".equals(qb.getParentID())&&StringUtils.isNumeric(qb.getParentID())){
				   parentIdList.add(Integer.valueOf(qb.getParentID()));
			   }
	    	}
	    	//有小题才进行处理
	    	if(parentIdList.size()>0){
			// 统计出每个父材料每组小题的个数
			int tempi = 0;
			for (int i = 0; i < parentIdList.size(); i++) {
				tempi = parentIdList.get(i);
				// Only a parent's first occurrence is counted, from there to the end of the list;
				// later occurrences find the key already present.
				if (!result.containsKey(String.valueOf(tempi))) {
					int tempj = 1;
					for (int j = i + 1; j < parentIdList.size(); j++) {
						// equals, not ==, because Integer objects are only reliably identical for
						// small cached values.
						if (parentIdList.get(i).equals(parentIdList.get(j))) {
							tempj++;
						}
					}
					// 添加结果
					result.put(String.valueOf(tempi), tempj);
				}
			}
	    }
		return result;			
	 }

	    /**按子父结构组织试卷的索引*/
	    public static HashMap<String, QuestionArray> buildGroupedArrayMap(ArrayList<QuestionsBean> papershowslist) {
	        HashMap<String, QuestionArray> map = new HashMap<String, QuestionArray>();
	        if (ListUtil.isEmpty(papershowslist)) {
	            return map;
	        }

	        String qtypetoken = null;// 记录当前题型的token
	        int qindex = 0;// 以题为计数，从1开始排
	        int pindex = 0;
	        int qsize = papershowslist.size();
	        for (int i = 0; i < qsize; i++) {// 遍历初始化Map
	            qindex++;// 按题目计，这是第几道题,先加，完了再减去
				QuestionsBean qb = papershowslist.get(i);
				String qtype;
				// A child takes its parent's type name, so all children of one parent land in the
				// same part.
				if(qb.getParent()!=null){
					qtype = qb.getParent().getViewTypeName();// 本题题型名称
				}else{
					qtype = qb.getViewTypeName();// 本题题型名称
				}
	            String questionId = qb.getQuestionID();
	            // A child added earlier with its group had qindex raised above; this undoes that
	            // so the next question is numbered right after the group.
	            if (map.containsKey(questionId)) {
	                qindex--;//已随同父题处理过的小题不再计数
	            }

				if(qb.getParent()==null){
					// A part starts each time the type differs from the previous one, so a type
					// that comes back later opens a new part with a higher pindex; qindex restarts
					// at 1.
					if (qtypetoken == null || !qtypetoken.equals(qtype)) {
						pindex = pindex+1;
						qtypetoken = qtype;
						qindex = 1;// 新题型重新计数
					}
					QuestionArray ai = new QuestionArray();
					ai.setQuestionId(questionId);
					ai.setPartName(qtypetoken);
					ai.setChildIndex(0);
					ai.setPartIndex(pindex);
					ai.setQuestionIndex(qindex);
					
					map.put(questionId, ai);
					
				}else{
					int childindex = 0;
					// 同一父题下尚未加入的小题一并加入
					for (QuestionsBean qb1 : papershowslist) {
						// A parent ID is needed both on the current question and on each
						// candidate; any already-indexed question is skipped, which is how each
						// group is built only once.
						if (qb1.getParent() != null && !map.containsKey(qb1.getQuestionID())
								&& qb.getParent().getQuestionID().equals(qb1.getParent().getQuestionID())) {

							// qtype comes from the question that started the group, so only the
							// group's first child can open a new part here.
							if (qtypetoken == null || !qtypetoken.equals(qtype)) {
								pindex = pindex+1;
								qtypetoken = qtype;
								qindex = 1;// 新题型重新计数
							}
							childindex = childindex+1;
							QuestionArray ai = new QuestionArray();
							ai.setQuestionId(qb1.getQuestionID());
							ai.setPartName(qtypetoken);
							ai.setChildIndex(childindex);
							ai.setPartIndex(pindex);
							ai.setQuestionIndex(qindex);
							map.put(qb1.getQuestionID(), ai);
						}
					}
					
				}
	        }
	         
	        return map;
	    }
	    
	    /**得到大题型名称*/
	    public static String getQuestionTypeName(String type){
	    	   String typeName = "综合题";
	           try {
	             int questionType = Integer.parseInt(type);
	             switch (questionType) {
				case 1:
					typeName = "单项选择题";
					break;
				case 2:
					typeName = "多项选择题";
					break;
				case 3:
					typeName = "判断题";
					break;
				case 4:
					typeName = "简答题";
					break;
				}
	         } catch (NumberFormatException e) {
	             e.printStackTrace();
	            }
	        return typeName;
	    }
	    
	    
	    /**
	     * Flat numbering: every record gets partIndex 0 and childIndex 0, and its questionIndex is
	     * its 1-based position in the list. The part name is the type name from quesViewType.
	     * Because all part indexes are equal, buildSortedParts over this map yields a single part,
	     * named after whichever record comes first in iteration order.
	     */
	    public static HashMap<String, QuestionArray> buildIndexMap(ArrayList<QuestionsBean> papershowslist) {
	        HashMap<String, QuestionArray> map = new HashMap<String, QuestionArray>();
	        if (papershowslist == null || papershowslist.size() == 0) {
	            return map;
	        }

	        String qtypetoken = null;// 记录当前题型的token
	        int qindex = 0;// 以题为计数，从1开始排
	        int qsize = papershowslist.size();
	        for (int i = 0; i < qsize; i++) {// 遍历初始化Map
	            qindex++;// 按题目计，这是第几道题
				String qtype = getQuestionTypeName(papershowslist.get(i).getQuesViewType()+"");// 本题题型名称

	            String questionId = papershowslist.get(i).getQuestionID();
	            // The token is always set to this question's type, so each record's part name is
	            // its own type name.
	            if (qtypetoken == null || !qtypetoken.equals(qtype)) {
	                qtypetoken = qtype;
	            }

	            QuestionArray ai = new QuestionArray();
	            ai.setQuestionId(questionId);
	            ai.setPartName(qtypetoken);
	            ai.setChildIndex(0);
	            ai.setPartIndex(0);
	            ai.setQuestionIndex(qindex);
	            // A repeated ID replaces the earlier record, but its position was still counted,
	            // so numbering skips past it.
	            map.put(questionId, ai);
	        }
	        return map;
	    }
	    
    /**
     * 数字转中文
     */
    public static String toChineseNumeral(int iNumber){  
        switch (iNumber) {  
            case 0:  
                return "";  
      
            case 1:  
                return "一";  
                  
            case 2:  
                return "二";  
                  
            case 3:  
                return "三";  
                  
            case 4:  
                return "四";  
                  
            case 5:  
                return "五";  
                  
            case 6:  
                return "六";  
                  
            case 7:  
                return "七";  
                  
            case 8:  
                return "八";  
                  
            case 9:  
                return "九";  
                  
            case 10:  
                return "十";  
                  
            case 11:  
                return "十一";  
                  
            case 12:  
                return "十二";  
                  
            case 13:  
                return "十三";  
                  
            case 14:  
                return "十四";  
                  
            case 15:  
                return "十五";  
  
          
            case 16:  
                return "十六";  
                  
            case 17:  
                return "十七";  
                  
            case 18:  
                return "十八";  
                  
            case 19:  
                return "十九";  
                  
            case 20:  
                return "二十";
            
            default:  
                break;  
        }  
        return "";  
    }  
    
    
    
}
