package app.base.record.study.core;

import com.obdera.dlrecordlibrary.studyrecord.studycore.entity.RecordItem;

public interface RecordTracker {

    /**
     * 初始化
     */
    void init();
    /**
     * 记录数据
     *
     * @param item          需要更新的对象
     */
    void recordItem(RecordItem item, int rangeStart, int rangeEnd, float currentPlayer);

    /**
     * 更新最新播放位置
     *
     * @param nowRange  最新更新内容
     * @param position  最新播放位置
     */
    void updateProgress(int nowRange, float position);

    /**
     * 根据 id 更新最新播放位置
     *
     * @param position  最新播放位置
     */
    void updateProgressById(long id, float position);

    /**
     * 更新当前内容
     */
    void updateRange(int nowRange, float player);


    /**
     * 结束记录
     */
    void finish();

}
