package com.obdera.accmobile.exam.db;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.newexam.entity.PeperCenterBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 整卷练习的本地试卷表：每个练习中心下载过的试卷（含 bizID 和下载标记），每份试卷对用户的状态（"0" 未打开，
 * "1" 已打开，"2" 已交卷）和交卷次数，以及打开过的冲刺试卷。
 */
public class PaperListService {
    private static final JsonStore STORE = new JsonStore("exam_paper_list");

    /** The papers kept for the center, in the order they were kept. */
    public static ArrayList<PeperCenterBean.ViewPapersNameBean> queryPapers(String centerId, String uid) {
        ArrayList<PeperCenterBean.ViewPapersNameBean> papers = STORE.get("papers_" + centerId,
                new TypeToken<ArrayList<PeperCenterBean.ViewPapersNameBean>>() {
                }.getType());
        return papers == null ? new ArrayList<PeperCenterBean.ViewPapersNameBean>() : papers;
    }

    /** Same as queryPapers. */
    public static List<PeperCenterBean.ViewPapersNameBean> getPapers(String centerId, String uid) {
        return queryPapers(centerId, uid);
    }

    /**
     * Keeps the center's papers as the server listed them, each with the biz id and download flag
     * of the copy kept before.
     */
    public static void savePapers(String centerId, List<PeperCenterBean.ViewPapersNameBean> papers) {
        ArrayList<PeperCenterBean.ViewPapersNameBean> kept = queryPapers(centerId, null);
        for (PeperCenterBean.ViewPapersNameBean paper : papers) {
            int index = indexOf(kept, paper.getPaperViewID());
            if (index >= 0) {
                paper.setBizID(kept.get(index).getBizID());
                paper.setIsDownload(kept.get(index).getIsDownload());
            }
        }
        STORE.put("papers_" + centerId, papers);
    }

    /** Forgets the papers kept for the center. */
    public static void deletePapers(String centerId) {
        STORE.remove("papers_" + centerId);
    }

    /**
     * Keeps the paper whose questions were just downloaded in its center's list, with its biz id
     * and the download flag, replacing an earlier copy.
     */
    public static void update(PeperCenterBean.ViewPapersNameBean paper, String bizId, int downloaded) {
        if (paper == null) {
            return;
        }
        paper.setBizID(bizId);
        paper.setIsDownload(String.valueOf(downloaded));
        ArrayList<PeperCenterBean.ViewPapersNameBean> papers = queryPapers(paper.getCenterID(), null);
        int index = indexOf(papers, paper.getPaperViewID());
        if (index >= 0) {
            papers.set(index, paper);
        } else {
            papers.add(paper);
        }
        STORE.put("papers_" + paper.getCenterID(), papers);
    }

    /** Flags the kept paper of the center as downloaded. */
    public static void updateDownloadFlag(String courseId, String centerId, String paperViewId) {
        ArrayList<PeperCenterBean.ViewPapersNameBean> papers = queryPapers(centerId, null);
        int index = indexOf(papers, paperViewId);
        if (index >= 0) {
            papers.get(index).setIsDownload("1");
            STORE.put("papers_" + centerId, papers);
        }
    }

    /** Writes the course id into every paper kept for the center. */
    public static void saveCourseId(String courseId, String centerId) {
        ArrayList<PeperCenterBean.ViewPapersNameBean> papers = queryPapers(centerId, null);
        if (papers.isEmpty()) {
            return;
        }
        for (PeperCenterBean.ViewPapersNameBean paper : papers) {
            paper.setCourseID(courseId);
        }
        STORE.put("papers_" + centerId, papers);
    }

    public static void savePaperStatus(String uid, String paperViewId, String status) {
        STORE.put("status_" + uid + "_" + paperViewId, status);
    }

    /** The user's status of the paper; "0" (not opened) when none was saved. */
    public static String getPaperStatus(String uid, String paperViewId) {
        String status = STORE.get("status_" + uid + "_" + paperViewId, String.class);
        return status == null ? "0" : status;
    }

    /** Whether the user opened or submitted any paper of the list. */
    public static boolean isAnswered(String uid, List<PeperCenterBean.ViewPapersNameBean> papers) {
        if (papers == null) {
            return false;
        }
        for (PeperCenterBean.ViewPapersNameBean paper : papers) {
            if (paper != null && !"0".equals(getPaperStatus(uid, paper.getPaperViewID()))) {
                return true;
            }
        }
        return false;
    }

    /** How often the paper was submitted on this device. */
    public static int getSubmitCount(String paperViewId) {
        Integer count = STORE.get("submits_" + paperViewId, Integer.class);
        return count == null ? 0 : count;
    }

    /** Same as getSubmitCount. */
    public static int getSubmitTimes(String paperViewId) {
        return getSubmitCount(paperViewId);
    }

    public static void setSubmitCount(String paperViewId, int count) {
        STORE.put("submits_" + paperViewId, count);
    }

    /** Whether the sprint paper was opened before. */
    public static boolean hasPaper(String paperViewId) {
        return sprintPapers().contains(paperViewId);
    }

    /** Remembers that the sprint paper was opened. */
    public static void addPaper(String paperViewId) {
        Set<String> ids = sprintPapers();
        if (ids.add(paperViewId)) {
            STORE.put("sprint_papers", ids);
        }
    }

    private static Set<String> sprintPapers() {
        Set<String> ids = STORE.get("sprint_papers", new TypeToken<HashSet<String>>() {
        }.getType());
        return ids == null ? new HashSet<String>() : ids;
    }

    private static int indexOf(List<PeperCenterBean.ViewPapersNameBean> papers, String paperViewId) {
        for (int i = 0; i < papers.size(); i++) {
            PeperCenterBean.ViewPapersNameBean paper = papers.get(i);
            if (paper != null && paperViewId != null && paperViewId.equals(paper.getPaperViewID())) {
                return i;
            }
        }
        return -1;
    }
}
