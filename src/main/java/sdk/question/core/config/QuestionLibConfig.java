package sdk.question.core.config;

/**
 * The signed-in user as the question library knows it: user and session ids, WeChat open id and
 * device uuid, set by the main screen after sign-in.
 */
public class QuestionLibConfig {

    private static final QuestionLibConfig INSTANCE = new QuestionLibConfig();

    private String uid;
    private String sid;
    private String openId;
    private String bdpUuid;

    private QuestionLibConfig() {
    }

    public static QuestionLibConfig getInstance() {
        return INSTANCE;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setBdpUuid(String bdpUuid) {
        this.bdpUuid = bdpUuid;
    }
}
