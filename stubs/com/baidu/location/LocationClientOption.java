package com.baidu.location;

/**
 * Stand-in for Baidu location's LocationClientOption: the settings of a location request.
 */
public class LocationClientOption {

    /** How the fix is found. */
    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setAddrType(String addrType) {
    }

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
    }

    public void setPriority(int priority) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }
}
