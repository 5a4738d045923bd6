/*
 * Holds one named section with an integer start and end time; it is the element type of the lists
 * passed to PaperCallback and PaperListener. It is filled either by the three-argument constructor
 * or by setters after the no-argument one, which leaves the name null and both times zero.
 */
package app.paper.model;

public class TimeNode {

    private  String name;
    private  int startTime;
    private int endTime;

    public TimeNode() {
    }

    public void setName(String filetitle) {
        this.name = filetitle;
    }
    public String getName() {
        return name;
    }
    public int getStartTime() {
        return startTime;
    }

    public TimeNode(String filetitle, int starttime, int milliseconds) {
        this.name = filetitle;
        this.startTime = starttime;
        this.endTime = milliseconds;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int  getEndTime() {
        return endTime;
    }
}
