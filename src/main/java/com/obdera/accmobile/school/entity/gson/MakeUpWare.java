/*
 * Holds a code, a msg and a list of WareListEntity rows, each carrying classID and cw fields as
 * Strings. Both classes implement Serializable.
 */
package com.obdera.accmobile.school.entity.gson;

import java.io.Serializable;
import java.util.List;

public class MakeUpWare implements Serializable {
    
    /**
     * code is an int here, not a String as in the other beans shown. An unset code therefore reads
     * as 0 and cannot be told apart from a real 0.
     */
    private int    code;
    private String msg;
    /**
     * Returned without copying, so changes made through getWareList reach this object.
     */
    private List<WareListEntity> wareList;
    
    public int getCode() {
        return code;
    }
    
    public String getMsg() {
        return msg;
    }
    
    public List<WareListEntity> getWareList() {
        return wareList;
    }
    
    public void setCode(int code) {
        this.code = code;
    }
    
    public void setMsg(String msg) {
        this.msg = msg;
    }
    
    public void setWareList(List<WareListEntity> wareList) {
        this.wareList = wareList;
    }
    
    /**
     * Static nested row type. All five fields are Strings left null until set, and cwUrl and
     * cwTime are stored as given with no parsing.
     */
    public static class WareListEntity implements Serializable {
        
        private String classID;
        private String cwID;
        private String cwName;
        private String cwTime;
        private String cwUrl;
        
        public String getClassID() {
            return classID;
        }
        
        public String getCwID() {
            return cwID;
        }
        
        public String getCwName() {
            return cwName;
        }
        
        public String getCwTime() {
            return cwTime;
        }
        
        public String getCwUrl() {
            return cwUrl;
        }
        
        public void setClassID(String classID) {
            this.classID = classID;
        }
        
        public void setCwID(String cwID) {
            this.cwID = cwID;
        }
        
        public void setCwName(String cwName) {
            this.cwName = cwName;
        }
        
        public void setCwTime(String cwTime) {
            this.cwTime = cwTime;
        }
        
        public void setCwUrl(String cwUrl) {
            this.cwUrl = cwUrl;
        }
    }
}
