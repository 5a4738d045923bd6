package faq.askcontent.callback;

import app.feedback.entity.ReasonType;

/**
 * 打回复原因
 */
public interface ReasonSelectListener {

    /**
     * 解决问题
     *
     * @param mType 原因实体
     */
    void onAccept(ReasonType mType);

    /**
     * 打回重新回答
     *
     * @param mType 原因实体
     */
    void onReject(ReasonType mType);
}
