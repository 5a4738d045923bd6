/*
 * Builds a RecordTracker for the type given at construction: type 200 gives a
 * RecordPlayerListener, any other value a PlaybackRecorder, each given isLecture. Every
 * createTracker call makes a new tracker and stores it in mTracker, replacing the previous one.
 */
package app.base.record.study.core;

import studyrecord.client.PlaybackRecorder;
import studyrecord.edu.RecordPlayerListener;

/**
 * 工厂，生成对应 RecordTracker 对象
 */
public class RecordTrackerFactory {
    private int type;
    private RecordTracker mTracker;

    public RecordTrackerFactory(int type) {
        this.type = type;
    }

    public RecordTracker createTracker(boolean isLecture) {
        switch (type) {
            case 200:
                mTracker = new RecordPlayerListener(isLecture);
                break;
            default:
                mTracker = new PlaybackRecorder(isLecture);
                break;
        }
        return mTracker;
    }
}
