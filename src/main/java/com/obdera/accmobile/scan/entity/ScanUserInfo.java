/*
 * Plain data holder pairing a scan type with a user ID, both strings exposed through getters and
 * setters with no validation.
 */
package com.obdera.accmobile.scan.entity;

public class ScanUserInfo {
	
    private String scanType;
    private String userID;

    public String getScanType() {
        return scanType;
    }

    public String getUserID() {
        return userID;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
