/*
 * Serializable catalog model holding an update time and a list of chapters. Each chapter has an
 * order, IDs, a name and a list of video entries with titles, URLs, IDs, lengths and type strings.
 * Chapters compare equal and hash by chapterid alone, so sets and maps treat two chapters with the
 * same chapterid as one, whatever their other fields. Each video entry carries its own chapterid,
 * separate from the chapter's, and nothing here keeps the two in step. Every value is a String, so
 * numeric-looking fields such as order, length and videoOrder need parsing by callers.
 */
package com.obdera.accmobile.newliving.entity;

import java.io.Serializable;
import java.util.List;

public class NewRePlayVideoCataLog implements Serializable {

    private String updateTime;
    private List<ChapterlistBean> chapterlist;

    public List<ChapterlistBean> getChapterlist() {
        return chapterlist;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setChapterlist(List<ChapterlistBean> chapterlist) {
        this.chapterlist = chapterlist;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public static class ChapterlistBean implements Serializable {
        /**
         * Equality rests on chapterid only: o must be a ChapterlistBean or subclass whose
         * chapterid equals this one. For example, chapters with chapterid "7" named "A" and "B"
         * are equal, so adding both to a HashSet keeps only the first. This object's chapterid
         * must be set before comparing, because getChapterid() is dereferenced directly. A null
         * chapterid on o just gives false.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null)
                return false;
            if (o instanceof ChapterlistBean) {
                ChapterlistBean mObjectBean = (ChapterlistBean) o;
                return this.getChapterid().equals(mObjectBean.getChapterid());
            }
            return false;
        }

        /**
         * Matches equals, so the same chapterid always gives the same hash. A null chapterid
         * hashes to 0, so hashCode itself does not throw for an unset chapter.
         */
        @Override
        public int hashCode() {
            return chapterid == null ? 0 : chapterid.hashCode();
        }

        /**
         * order is a String, so sorting chapters by it compares text: "10" sorts before "9" unless
         * callers parse it first.
         */
        private String order;
        private String outchapterID;
        private String chapterid;
        private String chaptertname;
        /**
         * Null until set. Each entry is one video under this chapter.
         */
        private List<VideoChapterListBean> videoChapterList;

        public String getChapterid() {
            return chapterid;
        }

        public String getChaptertname() {
            return chaptertname;
        }

        public String getOrder() {
            return order;
        }

        public String getOutchapterID() {
            return outchapterID;
        }

        public List<VideoChapterListBean> getVideoChapterList() {
            return videoChapterList;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public void setChaptertname(String chaptertname) {
            this.chaptertname = chaptertname;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setOutchapterID(String outchapterID) {
            this.outchapterID = outchapterID;
        }

        public void setVideoChapterList(List<VideoChapterListBean> videoChapterList) {
            this.videoChapterList = videoChapterList;
        }

        /**
         * One video row in a chapter, made only of String fields with plain accessors. URLs, IDs,
         * lengths and types are stored and returned unchanged.
         */
        public static class VideoChapterListBean implements Serializable {

            private String pointname;
            private String title;
            private String videourl;
            private String vID;
            private String audiozipurl;
            private String videotype;
            private String pointid;
            /**
             * length is text, not a number. Parse it before adding up durations, since nothing
             * here converts or validates it.
             */
            private String length;
            private String videoname;
            private String NodeID;
            private String roomNum;
            private String BackType;
            private String videoOrder;
            /**
             * Separate from the enclosing chapter's chapterid, and the bean does not check that
             * the two match.
             */
            private String chapterid;
            private String videozipurl;
            private String demotype;
            private String modTime;
            private String audiourl;
            /**
             * videoHDzipurl sits beside videozipurl and videourl, and nothing here chooses among
             * them; picking a URL is left to the caller.
             */
            private String videoHDzipurl;

            public String getAudiourl() {
                return audiourl;
            }

            public String getAudiozipurl() {
                return audiozipurl;
            }

            public String getBackType() {
                return BackType;
            }

            public String getChapterid() {
                return chapterid;
            }

            public String getDemotype() {
                return demotype;
            }

            public String getLength() {
                return length;
            }

            public String getModTime() {
                return modTime;
            }

            public String getNodeID() {
                return NodeID;
            }

            public String getPointid() {
                return pointid;
            }

            public String getPointname() {
                return pointname;
            }

            public String getRoomNum() {
                return roomNum;
            }

            public String getTitle() {
                return title;
            }

            public String getVID() {
                return vID;
            }

            public String getVideoHDzipurl() {
                return videoHDzipurl;
            }

            public String getVideoOrder() {
                return videoOrder;
            }

            public String getVideoname() {
                return videoname;
            }

            public String getVideotype() {
                return videotype;
            }

            public String getVideourl() {
                return videourl;
            }

            public String getVideozipurl() {
                return videozipurl;
            }

            public void setAudiourl(String audiourl) {
                this.audiourl = audiourl;
            }

            public void setAudiozipurl(String audiozipurl) {
                this.audiozipurl = audiozipurl;
            }

            public void setBackType(String BackType) {
                this.BackType = BackType;
            }

            public void setChapterid(String chapterid) {
                this.chapterid = chapterid;
            }

            public void setDemotype(String demotype) {
                this.demotype = demotype;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public void setModTime(String modTime) {
                this.modTime = modTime;
            }

            public void setNodeID(String NodeID) {
                this.NodeID = NodeID;
            }

            public void setPointid(String pointid) {
                this.pointid = pointid;
            }

            public void setPointname(String pointname) {
                this.pointname = pointname;
            }

            public void setRoomNum(String roomNum) {
                this.roomNum = roomNum;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVID(String vID) {
                this.vID = vID;
            }

            public void setVideoHDzipurl(String videoHDzipurl) {
                this.videoHDzipurl = videoHDzipurl;
            }

            public void setVideoOrder(String videoOrder) {
                this.videoOrder = videoOrder;
            }

            public void setVideoname(String videoname) {
                this.videoname = videoname;
            }

            public void setVideotype(String videotype) {
                this.videotype = videotype;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public void setVideozipurl(String videozipurl) {
                this.videozipurl = videozipurl;
            }
        }
    }
}
