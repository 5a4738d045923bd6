// Stand-in for the CC live-video UI module (com.bokecc.livemodule): a viewer's answer to a vote in the room.
package sdk.live.module.room.function.vote.entity;

import java.util.Map;

/**
 * One vote and the viewer's answer to it: the vote's id, type (single or multiple choice), number
 * of options and correct option, the answer given, the number of answers, the time taken, and the
 * count of answers per option.
 */
public class VoteResult {

    private String voteId;
    private int voteType;
    private int voteCount;
    private String correctOption;
    private String userAnswer;
    private int answerCount;
    private long costTime;
    private Map<String, Integer> statisics;

    public String getVoteId() {
        return voteId;
    }

    public int getVoteType() {
        return voteType;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    /** Seconds from the vote's start to the answer. */
    public long getCostTime() {
        return costTime;
    }

    /** Answers per option, by option letter. */
    public Map<String, Integer> getStatisics() {
        return statisics;
    }

    @Override
    public String toString() {
        return "VoteResult{voteId=" + voteId + ", userAnswer=" + userAnswer + "}";
    }
}
