/*
 * Maps a load type to a PaperStore. Type 1 yields OfflinePaperStore, and 2 or any other value
 * yields OnlinePaperStore. Each createStore call builds a new store.
 */
package app.paper;

import app.paper.callback.PaperStore;
import app.paper.request.OfflinePaperStore;
import app.paper.request.OnlinePaperStore;

public class PaperStoreFactory {

    /**
     * Last store created, kept only to return it from createStore.
     */
    private PaperStore store;
    private int type;

    /**
     * 讲义仓库工厂
     * @param type
     */
    public PaperStoreFactory(int type) {
        this.type = type;
    }

    /**
     * 创建讲义仓库
     * @return
     */
    public PaperStore createStore() {
       switch (type){
           case 1:
               store = new OfflinePaperStore();
               break;
           case 2:
               store = new OnlinePaperStore();
               break;
           default:
               store = new OnlinePaperStore();
               break;
       }
       return store;
    }
}
