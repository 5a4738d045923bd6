/*
 * Wraps a single promptMap object under BaseGsonBean; that object holds a prompt's content, link,
 * image and display settings for one eduSubjectID.
 */
package com.obdera.accmobile.course.entity.gsonbean;

import com.obdera.accmobile.app.base.entity.gsonbean.BaseGsonBean;

public class EdusubjectPrompt extends BaseGsonBean {

    private PromptMapBean promptMap;

    public PromptMapBean getPromptMap() {
        return promptMap;
    }

    public void setPromptMap(PromptMapBean promptMap) {
        this.promptMap = promptMap;
    }

    /**
     * Plain holder for one prompt. Every setter stores its value as given, with no conversion or
     * range check.
     */
    public static class PromptMapBean {

        private String content;
        /**
         * againDisplayTime is a double and closeTime a long, while display, level and displayTime
         * are strings; numeric-looking text in the string fields is not converted here.
         */
        private double againDisplayTime;
        private String url;
        /**
         * closeTime defaults to 0 when never set, as does againDisplayTime.
         */
        private long closeTime;
        private String eduSubjectID;
        private String display;
        private String level;
        /**
         * Because the field is named ID in capitals, its accessors are getID and setID rather than
         * getId and setId.
         */
        private String ID;
        private String displayTime;
        private String img;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getAgainDisplayTime() {
            return againDisplayTime;
        }

        public void setAgainDisplayTime(double againDisplayTime) {
            this.againDisplayTime = againDisplayTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(long closeTime) {
            this.closeTime = closeTime;
        }

        public String getEduSubjectID() {
            return eduSubjectID;
        }

        public void setEduSubjectID(String eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(String displayTime) {
            this.displayTime = displayTime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
