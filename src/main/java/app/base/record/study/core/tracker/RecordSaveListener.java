package app.base.record.study.core.tracker;

/**
 * 保存完成 监听 onSaved
 */
public interface RecordSaveListener {
    public void onSaved(boolean saved);
}
