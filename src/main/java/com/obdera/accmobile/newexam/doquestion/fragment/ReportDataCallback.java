/*
 * Handles the reply to the request made in ExamReportFragment.loadReportData. On success it takes
 * the first QustionReportBean in the list. When that bean's points report is non-empty, it shows
 * the fragment's knowledge-change view and loads the list into it. Failure, an empty list, a
 * missing report or empty points data leave every report view hidden.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.view.View;

import com.obdera.accmobile.newexam.entity.QustionReportBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ReportDataCallback implements DataCallback {
    final ExamReportFragment fragment;

    ReportDataCallback(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse.getSuccess()) {
            // The unchecked cast requires the builder to produce a list of QustionReportBean;
            // entries after the first are ignored.
            List<QustionReportBean> list = (List<QustionReportBean>) buildResponse.getData();
            if (list != null && list.size() > 0) {
                QustionReportBean bean = list.get(0);
                QustionReportBean.ReportDataBean report = bean.getReportData();
                if (report != null) {
                    List<QustionReportBean.ReportDataBean.RecommendReportBean> recommendData = report.getRecommendReport();
                    if (recommendData != null && recommendData.size() > 0) {
                    }
                    List<QustionReportBean.ReportDataBean.PointsReportBean> pointsData = report.getPointsReport();
                    if (pointsData != null && pointsData.size() > 0) {
                        fragment.knowledgeChangeView.setVisibility(View.VISIBLE);
                        fragment.knowledgeChangeView.loadData(pointsData);
                    }
                    List<QustionReportBean.ReportDataBean.PointsErrorNumReportBean> errorsData = report.getPointsErrorNumReport();
                    if (errorsData != null && errorsData.size() > 0) {
                    }
                }
            }
        }
    }
}
