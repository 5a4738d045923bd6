package common.lib.record.data.room;

/**
 * Process-wide context of the study log being recorded: the agent (region) the user studies
 * under and whether the course is a free one.
 */
public class LogManageRoom {

    private static final LogManageRoom INSTANCE = new LogManageRoom();

    private String agentId;
    private boolean free;

    private LogManageRoom() {
    }

    public static LogManageRoom getInstance() {
        return INSTANCE;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
