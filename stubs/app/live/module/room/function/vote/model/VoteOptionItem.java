// Stand-in for the CC live-video UI module (com.bokecc.livemodule): one option of a vote result, under the name the app imports.
package app.live.module.room.function.vote.model;

/**
 * One option of a vote's result: its index, how many chose it, and its share in percent (text).
 */
public class VoteOptionItem {
    private int option;
    private int count;
    private String percent = "0";

    public VoteOptionItem(int option, int count, String percent) {
        this.option = option;
        this.count = count;
        this.percent = percent;
    }

    public int getOption() {
        return option;
    }

    public int getCount() {
        return count;
    }

    public String getPercent() {
        return percent;
    }
}
