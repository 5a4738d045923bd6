package com.obdera.accmobile.course.page.parser;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.jijiao.entity.CheckFaceUploadBean;
import com.obdera.accmobile.jijiao.entity.FaceLeftTimesBean;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.UpdataFaceUploadBean;

/**
 * The answers of SearchRequestTask: the login account, the face checks and the display items.
 */
public class AnswerPageParser<S> extends ApiPageParser<S> {

    @Override
    protected Class<?> objectBean(String requestName) {
        switch (requestName) {
            case "JIXULOGIN":
                return LoginAccount.class;
            case "FACE_CHECK_FACE_UPLOAD":
                return CheckFaceUploadBean.class;
            case "FACE_LEFT_TIMES":
                return FaceLeftTimesBean.class;
            case "FACE_UPDATE_FACE_UPLOAD":
            case "FACE_VERIFY_TIMEOUT":
                return UpdataFaceUploadBean.class;
            default:
                return null;
        }
    }

    @Override
    protected Class<?> listBean(String requestName) {
        return "GET_ESSEL_DISPLAY_ITEM".equals(requestName) ? ColunmBean.class : null;
    }
}
