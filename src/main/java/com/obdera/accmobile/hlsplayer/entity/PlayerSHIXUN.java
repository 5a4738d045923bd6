/*
 * Serializable paper record holding an int id, a name and the list of PlayerSHIXUNExam items under
 * it.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayerSHIXUN implements Serializable {
    private int paperID; // 试卷ID
    private String paperName; // 试卷名称
    private ArrayList<PlayerSHIXUNExam> playerSHIXUNExams; // 试题

    public int getPaperID() {
        return paperID;
    }

    public String getPaperName() {
        return paperName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this paper; the list
     * is null until the setter runs.
     */
    public ArrayList<PlayerSHIXUNExam> getPlayerSHIXUNExams() {
        return playerSHIXUNExams;
    }

    public void setPaperID(int paperID) {
        this.paperID = paperID;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPlayerSHIXUNExams(ArrayList<PlayerSHIXUNExam> playerSHIXUNExams) {
        this.playerSHIXUNExams = playerSHIXUNExams;
    }
}
