package com.obdera.accmobile.faq.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One input a chapter question asks for (page, question number ...): how it is shown and which column its value is stored in.
 */
public class FaqInfo implements Parcelable {

    public static final Creator<FaqInfo> CREATOR = new Creator<FaqInfo>() {
        @Override
        public FaqInfo createFromParcel(Parcel in) {
            return new FaqInfo(in);
        }

        @Override
        public FaqInfo[] newArray(int size) {
            return new FaqInfo[size];
        }
    };
    // label shown in the input hint
    private String modeName = "";
    // "0" when the value is picked rather than typed
    private String modeView = "";
    // "int" or "varchar"
    private String dbColumnType = "";
    // request parameter the value is sent under
    private String dbStoreColumn = "";

    public FaqInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected FaqInfo(Parcel in) {
        modeName = in.readString();
        modeView = in.readString();
        dbColumnType = in.readString();
        dbStoreColumn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDbColumnType() {
        return dbColumnType;
    }

    public String getDbStoreColumn() {
        return dbStoreColumn;
    }

    public String getModeName() {
        return modeName;
    }

    public String getModeView() {
        return modeView;
    }

    public void setDbColumnType(String dbColumnType) {
        this.dbColumnType = dbColumnType;
    }

    public void setDbStoreColumn(String dbStoreColumn) {
        this.dbStoreColumn = dbStoreColumn;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public void setModeView(String modeView) {
        this.modeView = modeView;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modeName);
        dest.writeString(modeView);
        dest.writeString(dbColumnType);
        dest.writeString(dbStoreColumn);
    }
}
