/*
 * Carries a list of errata entries and exposes it through BaseListGsonBean's generic getList, so
 * list code typed on this class reads errataList without knowing its field name.
 */
package com.obdera.accmobile.course.entity.gsonbean;

import com.obdera.accmobile.app.base.entity.gsonbean.BaseListGsonBean;

import java.util.List;

public class ErrataListEntity extends BaseListGsonBean<ErrataListEntity.ErrataListBean> {

    /**
     * Backing list for getList; when unset it is null, and getList returns null as well.
     */
    private List<ErrataListBean> errataList;

    public List<ErrataListBean> getErrataList() {
        return errataList;
    }

    public void setErrataList(List<ErrataListBean> errataList) {
        this.errataList = errataList;
    }

    /**
     * Returns the same list instance as getErrataList, with no copy.
     */
    @Override
    public List<ErrataListBean> getList() {
        return getErrataList();
    }

    /**
     * One errata entry. corrigendumID and num are ints that read as 0 when unset, and lastTime is
     * kept as an unparsed string.
     */
    public static class ErrataListBean {
        private String corrigendumName;
        private int corrigendumID;
        private int num;
        private String lastTime;

        public int getCorrigendumID() {
            return corrigendumID;
        }

        public String getCorrigendumName() {
            return corrigendumName;
        }

        public String getLastTime() {
            return lastTime;
        }

        public int getNum() {
            return num;
        }

        public void setCorrigendumID(int corrigendumID) {
            this.corrigendumID = corrigendumID;
        }

        public void setCorrigendumName(String corrigendumName) {
            this.corrigendumName = corrigendumName;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
