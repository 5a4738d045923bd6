/*
 * Handles the identity-flag response from synUserDiction: on success with at least one item it
 * takes the first as SynUserDiction and, when its code is 1, stores the VIP, complete and
 * professor flags in UserSession and saves them, or resets the session if no uid is set.
 */
package question.parser2;

import android.text.TextUtils;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.SynUserDiction;

import java.util.List;

final class UserDictionCallback implements DataCallback {
    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse.getSuccess()) {
            // Empty data returns before get(0) could fail.
            if (buildResponse.getData().size() <= 0) {
                return;
            }
            List userDictions = buildResponse.getData();
            SynUserDiction userDiction = (SynUserDiction) userDictions.get(0);
            if (userDiction != null && userDiction.getCode() == 1) {
                if (TextUtils.isEmpty(UserSession.uid)) {
                    UserSession.reset();
                } else {
                    // Each flag is true only for the value 1; 0 or any other number gives false.
                    UserSession.isProfessor = (userDiction.getIsProfessor() == 1);
                    UserSession.isComplete = (userDiction.getIsComplete() == 1);
                    UserSession.isVip = (userDiction.getIsVIP() == 1);
                    UserSession.saveFlags(UserSession.isVip, UserSession.isComplete, UserSession.isProfessor);
                }
            }

        }

    }
}
