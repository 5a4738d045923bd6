/*
 * Loads the papers for one center and reports them to the `listener` inherited from
 * `CacheProvider`. `loadData` calls `loadPapers`, which passes the `centerID` entry of the
 * request's parameter map and the session's org name to `PaperListService.getPapers`. A null or
 * empty list, or any thrown exception, ends in `onError`; a non-empty list ends in `onSuccess`.
 */
package com.obdera.accmobile.center.fetch;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.exam.db.PaperListService;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.cache.CacheProvider;

import java.util.List;

public class CenterPapersFetcher<S> extends CacheProvider<S> {
    public CenterPapersFetcher(RequestType requestType) {
        super(requestType);
    }

    private List<S> loadPapers(BuildResponse<S> buildResponse) {
        List papers = null;
        // Only `GET_PAPERS` has a query. Any other command leaves `papers` null, and `loadData`
        // reports that as an error.
        switch ((RequestCommand) this.baseType) {
            case GET_PAPERS:
                papers = PaperListService.getPapers(this.baseType.getMap().get("centerID"), SessionFacade.getOrgName());
                break;
        }
        return papers;
    }

    @Override
    public void loadData(BuildResponse<S> buildResponse) {
        try {
            List<S> loadPapers = loadPapers(buildResponse);
            if (loadPapers == null || loadPapers.size() <= 0) {
                this.listener.onError("未查到数据");
            } else {
                this.listener.onSuccess(loadPapers);
            }
        } catch (Exception e) {
            // The stack trace is only printed; the caller learns of the failure through the
            // generic error message sent next.
            e.printStackTrace();
            this.listener.onError("查询异常");
        }
    }
}
