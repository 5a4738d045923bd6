/*
 * Turns a JSON string into a list holding one Gson-bound object, with one method per response
 * type. Every method follows the same steps: create an empty list, deserialize the whole string
 * into the target class with a new Gson instance, cast the result to the type parameter S and add
 * it. Any exception thrown while parsing is printed and logged under the shared tag, and the list
 * is returned as it stands. Callers therefore get zero or one element back rather than an
 * exception.
 */
package question.parser2;

import com.obdera.framework.log.Logger;
import com.obdera.accmobile.app.base.entity.gsonbean.TempEntity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.AdoptQuestion;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.AttentionFun;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.BrowseQuestion;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.MyAnswerQuestion;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.MyAskedQuestion;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAnswerQuestion;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAskedQuestion;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalDetailEntity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalMessage;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalPageCourseEntity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalPageDynamic;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.ResponseEntity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.SynUserDiction;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.TopicEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * S is chosen by the caller. Because of erasure the (S) casts check nothing here, so a mismatch
 * between S and the bound class shows up only where the caller reads the element.
 */
public class JsonListParser<S> {

    /**
     * Tag passed to Logger.info for every parse failure in this class.
     */
    private static final String logTag = "c";//log tag

    /**
     * Holds no state, so every method is independent and any instance can be reused.
     */
    public JsonListParser() {
    }

    /**
     * 解析 我受邀回答的问题
     */
    public List<S> parseAdoptQuestion(String data) {
        // Created before the try so the method can still return it, empty, when deserialization
        // throws.
        List<S> tempList = new ArrayList<S>();
        try {
            // A fresh Gson is built on every call, and nothing is cached between methods.
            Gson gson = new Gson();

            // The whole string maps to one AdoptQuestion object, not an array. For null input Gson
            // returns null, which is then added as the list's single element.
            AdoptQuestion adoptQuestion = gson.fromJson(data, AdoptQuestion.class);
            // The unchecked cast is erased at runtime, so it cannot fail at this point.
            tempList.add((S) adoptQuestion);

        } catch (Exception e) {
            // Malformed JSON or a field type mismatch ends here with the list still empty, because
            // the add comes after the parse.
            e.printStackTrace();
            // Only the exception message is logged; the stack trace goes to standard error through
            // the line above.
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        // Size 1 on success, 0 after a caught failure.
        return tempList;
    }

    /**
     * 解析 关注的人
     */
    public List<S> parseAttentionFun(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();

            // Same single-object binding as parseAdoptQuestion, here to AttentionFun.
            AttentionFun attentionFun = gson.fromJson(data, AttentionFun.class);
            tempList.add((S) attentionFun);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    /**
     * 解析 我看过的问题
     */
    public List<S> parseBrowseQuestion(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();

            BrowseQuestion browseQuestion = gson.fromJson(data, BrowseQuestion.class);
            tempList.add((S) browseQuestion);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    /**
     * TempEntity is the only target type imported from a different package than the other beans;
     * it is handled the same way.
     */
    public List<S> parseTempEntity(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();

            TempEntity tempEntity = gson.fromJson(data, TempEntity.class);
            tempList.add((S) tempEntity);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    public List<S> parseMyAnswerQuestion(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();

            MyAnswerQuestion myAnswerQuestion = gson.fromJson(data, MyAnswerQuestion.class);
            tempList.add((S) myAnswerQuestion);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    /**
     * On any exception during binding to MyAskedQuestion the list comes back empty.
     */
    public List<S> parseMyAskedQuestion(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();
            MyAskedQuestion myAskedQuestion = gson.fromJson(data, MyAskedQuestion.class);
            tempList.add((S) myAskedQuestion);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    /**
     * Parses another user's answered questions with the same zero-or-one-element result.
     */
    public List<S> parseOtherAnswerQuestion(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();
            OtherAnswerQuestion otherAnswerQuestion = gson.fromJson(data, OtherAnswerQuestion.class);
            tempList.add((S) otherAnswerQuestion);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }


    public List<S> parseOtherAskedQuestion(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();
            OtherAskedQuestion otherAskedQuestion = gson.fromJson(data, OtherAskedQuestion.class);
            tempList.add((S) otherAskedQuestion);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    /**
     * The target class is PersonalPageCourseEntity, although the method name drops the Entity
     * suffix.
     */
    public List<S> parsePersonalPageCourse(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();
            PersonalPageCourseEntity personalPageCourseEntity = gson.fromJson(data, PersonalPageCourseEntity.class);
            tempList.add((S) personalPageCourseEntity);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    public List<S> parsePersonalPageDynamic(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();
            PersonalPageDynamic personalPageDynamic = gson.fromJson(data, PersonalPageDynamic.class);

            tempList.add((S) personalPageDynamic);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    public List<S> parsePersonalDetail(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();

            PersonalDetailEntity personalDetailEntity = gson.fromJson(data, PersonalDetailEntity.class);
            tempList.add((S) personalDetailEntity);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    public List<S> parsePersonalMessage(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();

            PersonalMessage personalMessage = gson.fromJson(data, PersonalMessage.class);
            tempList.add((S) personalMessage);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    /**
     * ResponseEntity is bound like every other type, and no status field is inspected here. A
     * server error payload that is valid JSON therefore still yields a one-element list.
     */
    public List<S> parseResponseEntity(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();

            ResponseEntity responseEntity = gson.fromJson(data, ResponseEntity.class);
            tempList.add((S) responseEntity);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    public List<S> parseSynUserDiction(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();

            SynUserDiction synUserDiction = gson.fromJson(data, SynUserDiction.class);
            tempList.add((S) synUserDiction);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

    /**
     * TopicEntity follows the same rule: the single parsed object, or an empty list on failure.
     */
    public List<S> parseTopicEntity(String data) {
        List<S> tempList = new ArrayList<S>();
        try {
            Gson gson = new Gson();

            TopicEntity topicEntity = gson.fromJson(data, TopicEntity.class);
            tempList.add((S) topicEntity);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "解析异常:" + e.getMessage());
        }

        return tempList;
    }

}
