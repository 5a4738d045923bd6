/*
 * Bundles the state of a question asked by scanning. It records whether this is a first or
 * follow-up question, which scan type produced it, and the result, question, faq and point objects
 * from the scan package. It is Parcelable so it can travel inside FaqAskInfo, but the four scan
 * objects go through writeSerializable, which copies them by Java serialization rather than field
 * by field.
 */
package com.obdera.accmobile.faq.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdera.accmobile.scan.entity.ScanFaq;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.accmobile.scan.entity.ScanResult;

/**
 * 扫码提问对象
 */
public class FaqScan implements Parcelable {

    public static final Creator<FaqScan> CREATOR = new Creator<FaqScan>() {
        @Override
        public FaqScan createFromParcel(Parcel in) {
            return new FaqScan(in);
        }

        @Override
        public FaqScan[] newArray(int size) {
            return new FaqScan[size];
        }
    };
    /**
     * Compared against the FaqScanType.ASK and FaqScanType.CONTINU_ASK constants.
     */
    private String askOrAgainAsk;//ask表示是在此次扫码第一次提问，continu_ask表示以前提问过，补充提问
    /**
     * Compared against the FaqScanType.SCAN_QUEST_FAQ and FaqScanType.SCAN_POINT_FAQ constants.
     */
    private String askScanPoint;//扫码提问的类型  3扫试题提问  4扫二维码提问
    private ScanResult scanResult;//扫码成功返回结果，有code，msg
    private ScanQuestion scanQuestion;//扫码试题返回的map
    private ScanFaq scanFaq;
    private ScanPoint scanPoint;//扫码知识点

    public FaqScan() {
    }

    /**
     * Reads in the order writeToParcel writes. Each readSerializable result is cast back to its
     * declared type, so reordering the writes would make these casts fail at runtime for any
     * non-null value.
     */
    protected FaqScan(Parcel in) {
        askOrAgainAsk = in.readString();
        askScanPoint = in.readString();
        scanResult = (ScanResult) in.readSerializable();
        scanQuestion = (ScanQuestion) in.readSerializable();
        scanFaq = (ScanFaq) in.readSerializable();
        scanPoint = (ScanPoint) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAskOrAgainAsk() {
        return askOrAgainAsk;
    }

    public String getAskScanPoint() {
        return askScanPoint;
    }

    public ScanFaq getScanFaq() {
        return scanFaq;
    }

    public ScanPoint getScanPoint() {
        return scanPoint;
    }

    public ScanQuestion getScanQuestion() {
        return scanQuestion;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setAskOrAgainAsk(String askOrAgainAsk) {
        this.askOrAgainAsk = askOrAgainAsk;
    }

    public void setAskScanPoint(String askScanPoint) {
        this.askScanPoint = askScanPoint;
    }

    public void setScanFaq(ScanFaq scanFaq) {
        this.scanFaq = scanFaq;
    }

    public void setScanPoint(ScanPoint scanPoint) {
        this.scanPoint = scanPoint;
    }

    public void setScanQuestion(ScanQuestion scanQuestion) {
        this.scanQuestion = scanQuestion;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(askOrAgainAsk);
        dest.writeString(askScanPoint);
        dest.writeSerializable(scanResult);
        dest.writeSerializable(scanQuestion);
        dest.writeSerializable(scanFaq);
        dest.writeSerializable(scanPoint);
    }
}
