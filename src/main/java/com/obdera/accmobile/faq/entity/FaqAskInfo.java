/*
 * Collects everything a new question needs before it is sent: ask type, board, category, text,
 * image and sound paths, floor number, and optional nested context for chapter, lecture, exam and
 * scan questions. It is Parcelable so it can move between Android components. The Parcel
 * constructor and writeToParcel handle the same seventeen fields in the same order, and nested
 * objects travel as their own Parcelables. Most String fields start as empty text, but
 * categoryType and the list and object fields start as null.
 */
package com.obdera.accmobile.faq.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 提问对象
 */
public class FaqAskInfo implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array whose slots are all null.
     */
    public static final Creator<FaqAskInfo> CREATOR = new Creator<FaqAskInfo>() {
        @Override
        public FaqAskInfo createFromParcel(Parcel in) {
            return new FaqAskInfo(in);
        }

        @Override
        public FaqAskInfo[] newArray(int size) {
            return new FaqAskInfo[size];
        }
    };
    /**
     * Has no default, unlike the other String fields, so it is null until set.
     */
    private String categoryType;//扫码提问使用
    /**
     * Holds one of the FaqAskType codes; when unset it is 0, which equals FaqAskType.CONTINUE.
     */
    private int askType;//提问方式，见FaqAskType
    /**
     * Starting as empty text keeps a fresh instance free of nulls here, though a setter or a
     * parcel that carries null can still make the field null.
     */
    private String askTitle = "";
    private String boardID = "";//提问的版块id
    private String isVioce = "";//提问时是否可以提问语音
    private String categoryID = "";//选择提问的理由的id
    private FaqAskChapter faqChapter;//扫码提问获取session
    private String content = "";//提问的内容
    private FaqJy faqJy;
    private FaqExam faqExam;//考试的提问
    private String userName = "";
    private String majorID = "";
    private String topicID = "";
    /**
     * Null until set; writeStringList and createStringArrayList keep null distinct from an empty
     * list across a parcel round trip.
     */
    private List<String> imagePath;//图片的addpath
    private String armPath = "";//声音的addpath
    private String floorNumber = "";//楼层数
    private FaqScan faqScan;

    public FaqAskInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The two methods must change
     * together, because a Parcel stores no field names and one mismatch shifts every later read.
     */
    protected FaqAskInfo(Parcel in) {
        categoryType = in.readString();
        askType = in.readInt();
        askTitle = in.readString();
        boardID = in.readString();
        isVioce = in.readString();
        categoryID = in.readString();
        // Each nested object needs its own class loader so that its CREATOR can be found; a null
        // written by writeParcelable comes back as null.
        faqChapter = in.readParcelable(FaqAskChapter.class.getClassLoader());
        content = in.readString();
        faqJy = in.readParcelable(FaqJy.class.getClassLoader());
        faqExam = in.readParcelable(FaqExam.class.getClassLoader());
        userName = in.readString();
        majorID = in.readString();
        topicID = in.readString();
        imagePath = in.createStringArrayList();
        armPath = in.readString();
        floorNumber = in.readString();
        faqScan = in.readParcelable(FaqScan.class.getClassLoader());
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getArmPath() {
        return armPath;
    }

    public String getAskTitle() {
        return askTitle;
    }

    public int getAskType() {
        return askType;
    }

    public String getBoardID() {
        return boardID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getContent() {
        return content;
    }

    public FaqAskChapter getFaqChapter() {
        return faqChapter;
    }

    public FaqExam getFaqExam() {
        return faqExam;
    }

    public FaqJy getFaqJy() {
        return faqJy;
    }

    public FaqScan getFaqScan() {
        return faqScan;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public String getIsVioce() {
        return isVioce;
    }

    public String getMajorID() {
        return majorID;
    }

    public String getTopicID() {
        return topicID;
    }

    public String getUserName() {
        return userName;
    }

    public void setArmPath(String armPath) {
        this.armPath = armPath;
    }

    public void setAskTitle(String askTitle) {
        this.askTitle = askTitle;
    }

    public void setAskType(int askType) {
        this.askType = askType;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFaqChapter(FaqAskChapter faqChapter) {
        this.faqChapter = faqChapter;
    }

    public void setFaqExam(FaqExam faqExam) {
        this.faqExam = faqExam;
    }

    public void setFaqJy(FaqJy faqJy) {
        this.faqJy = faqJy;
    }

    public void setFaqScan(FaqScan faqScan) {
        this.faqScan = faqScan;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsVioce(String isVioce) {
        this.isVioce = isVioce;
    }

    public void setMajorID(String majorID) {
        this.majorID = majorID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them and passes flags on, so nested
     * Parcelables see the same write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryType);
        dest.writeInt(askType);
        dest.writeString(askTitle);
        dest.writeString(boardID);
        dest.writeString(isVioce);
        dest.writeString(categoryID);
        dest.writeParcelable(faqChapter, flags);
        dest.writeString(content);
        dest.writeParcelable(faqJy, flags);
        dest.writeParcelable(faqExam, flags);
        dest.writeString(userName);
        dest.writeString(majorID);
        dest.writeString(topicID);
        dest.writeStringList(imagePath);
        dest.writeString(armPath);
        dest.writeString(floorNumber);
        dest.writeParcelable(faqScan, flags);
    }
}
