package lib.question.core.faq.holder;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user has put into the answer form so far: the text, the picked images and the
 * recorded voice, if any.
 */
public class AnswerDraft {

    private final String answerContent;
    private final List<String> imageList;
    private final String audioPath;

    public AnswerDraft(String answerContent, List<String> imageList, String audioPath) {
        this.answerContent = answerContent;
        this.imageList = imageList == null ? new ArrayList<String>() : imageList;
        this.audioPath = audioPath;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    /**
     * Never null; empty when no image was picked.
     */
    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Null when no voice was recorded.
     */
    public String getAudioPath() {
        return audioPath;
    }
}
