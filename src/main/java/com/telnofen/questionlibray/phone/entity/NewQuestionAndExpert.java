package com.telnofen.questionlibray.phone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Newest experts and hot topics shown on the Q&A main screen. code "1" means success. Experts and
 * topics compare equal by their id, so lists read from the server can be matched against the ids
 * stored from the last visit.
 */
public class NewQuestionAndExpert implements Serializable {

    private String code;
    private String msg;
    private List<NewExpert> expertList;
    private List<NewTopic> topicList;

    public String getCode() {
        return code;
    }

    public List<NewExpert> getExpertList() {
        return expertList;
    }

    public String getMsg() {
        return msg;
    }

    public List<NewTopic> getTopicList() {
        return topicList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpertList(List<NewExpert> expertList) {
        this.expertList = expertList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTopicList(List<NewTopic> topicList) {
        this.topicList = topicList;
    }

    /**
     * An expert, identified by userID.
     */
    public static class NewExpert implements Serializable {

        private String userID;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NewExpert)) {
                return false;
            }
            String other = ((NewExpert) o).userID;
            return userID == null ? other == null : userID.equals(other);
        }

        @Override
        public int hashCode() {
            return userID == null ? 0 : userID.hashCode();
        }
    }

    /**
     * A topic, identified by topicID.
     */
    public static class NewTopic implements Serializable {

        private String topicID;

        public String getTopicID() {
            return topicID;
        }

        public void setTopicID(String topicID) {
            this.topicID = topicID;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NewTopic)) {
                return false;
            }
            String other = ((NewTopic) o).topicID;
            return topicID == null ? other == null : topicID.equals(other);
        }

        @Override
        public int hashCode() {
            return topicID == null ? 0 : topicID.hashCode();
        }
    }
}
