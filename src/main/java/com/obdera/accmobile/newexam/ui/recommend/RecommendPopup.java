/*
 * Full-screen popup over a translucent backdrop that lets the user rate a pushed question as liked
 * or disliked. The constructor inflates the layout and wires the backdrop, title and both rating
 * buttons to small listener classes. It then either locks the buttons to show an earlier rating or
 * leaves them open. A rating click restyles the buttons through updateStyle and calls
 * submitFeedback, which stores the choice, signs the parameters and posts them. When the reply
 * arrives, FeedbackCallback reads the stored choice and the listener set by setFeedbackListener,
 * then dismisses the popup.
 */
package com.obdera.accmobile.newexam.ui.recommend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EncryptUtils;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.exam.loader.ChapterDataLoader;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.HashMap;

public class RecommendPopup<S> extends PopupWindow {
    private View rootView;
    private TextView titleText;
    /**
     * These views are package-private so the like and dislike listeners can pass them to
     * updateStyle.
     */
    ImageView likeIcon;
    ImageView dislikeIcon;
    private View contentView;
    TextView dislikeText;
    TextView likeText;
    RelativeLayout dislikeLayout;
    RelativeLayout likeLayout;
    /**
     * context, pushId and questionId are read by the listener classes and by FeedbackCallback.
     */
    Context context;
    String pushId;
    String questionId;
    /**
     * Parses the feedback reply in FeedbackCallback into a list whose first entry is read as a
     * StringPair.
     */
    ChapterDataLoader requestHelper = new ChapterDataLoader();
    /**
     * Created once per popup and reused for every submission.
     */
    ExamRequestHelper.ExamRequestCallback feedbackCallback = new FeedbackCallback(this);
    /**
     * Last submitted rating, "1" or "2" from the listeners. submitFeedback sets it before sending
     * so the callback can read it.
     */
    String evaluate;
    /**
     * Null until setFeedbackListener is called; FeedbackCallback calls it after an accepted reply.
     */
    FeedbackListener feedbackListener;


    /**
     * evaluate is the existing rating: 0 for none, 1 for liked and 2 for disliked, matching the
     * cases of updateStyle.
     */
    public RecommendPopup(Context context, String pushId, String questionId, int evaluate) {
        this.context = context;
        this.pushId = pushId;
        this.questionId = questionId;
        LayoutInflater inflater = LayoutInflater.from(context);

        contentView = inflater.inflate(R.layout.popup_evaluate, null);

        rootView = contentView.findViewById(R.id.linear);
        likeLayout = (RelativeLayout) rootView.findViewById(R.id.like_layout);
        dislikeLayout = (RelativeLayout) rootView.findViewById(R.id.dislike_layout);
        likeText = (TextView) rootView.findViewById(R.id.tv_like);
        dislikeText = (TextView) rootView.findViewById(R.id.tv_dislike);
        titleText = (TextView) rootView.findViewById(R.id.title);
        likeIcon = (ImageView) rootView.findViewById(R.id.iv_like);
        dislikeIcon = (ImageView) rootView.findViewById(R.id.iv_dislike);

        // Focus lets the root view receive the back key handled by DismissKeyListener.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // Semi-transparent grey backdrop behind the dialog content, with alpha 0xa0.
        rootView.setBackgroundColor(0xa0b2b2b2);

        rootView.setOnClickListener(new DismissClickListener(this));
        rootView.setOnKeyListener(new DismissKeyListener(this));
        // Giving the title a listener makes it clickable, so taps on it do not fall through to the
        // root view.
        titleText.setOnClickListener(new EmptyClickListener(this));
        likeLayout.setOnClickListener(new LikeClickListener(this, pushId, questionId));
        dislikeLayout.setOnClickListener(new DislikeClickListener(this, pushId, questionId));

        // setClickable(false) must come after the setOnClickListener calls above, because setting
        // a listener makes a view clickable again. For example, evaluate 2 disables both buttons
        // and highlights dislike, and taps on the buttons no longer reach their listeners.
        if (evaluate != 0) {
            dislikeLayout.setClickable(false);
            likeLayout.setClickable(false);
            updateStyle(this.context, evaluate, likeLayout, dislikeLayout, likeText, dislikeText, likeIcon, dislikeIcon);
        } else {
            dislikeLayout.setClickable(true);
            likeLayout.setClickable(true);
        }

        // A transparent background and MATCH_PARENT size let the inflated backdrop cover the whole
        // window, and setFocusable(true) lets the popup take key events.
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
    }

    public static void updateStyle(Context context, int evaluate, RelativeLayout likeLayout, RelativeLayout dislikeLayout, TextView likeText, TextView dislikeText, ImageView likeIcon, ImageView dislikeIcon) {
        switch (evaluate) {
            case 0:
                likeLayout.setBackgroundResource(R.drawable.shape_circle_white_15dp_rectangle);
                dislikeLayout.setBackgroundResource(R.drawable.shape_circle_white_15dp_rectangle);
                likeText.setTextColor(context.getResources().getColor(R.color.btn_tex_color_blue));
                dislikeText.setTextColor(context.getResources().getColor(R.color.btn_tex_color_blue));
                likeIcon.setImageResource(R.drawable.btn_like);
                dislikeIcon.setImageResource(R.drawable.btn_un_like);
                break;
            case 1:
                likeLayout.setBackgroundColor(context.getResources().getColor(R.color.green_btn_bg_color));
                dislikeLayout.setBackgroundResource(R.drawable.shape_circle_white_15dp_rectangle);
                likeText.setTextColor(context.getResources().getColor(R.color.white));
                dislikeText.setTextColor(context.getResources().getColor(R.color.btn_tex_color_blue));
                likeIcon.setImageResource(R.drawable.btn_liked);
                dislikeIcon.setImageResource(R.drawable.btn_un_like);
                break;
            case 2:
                likeLayout.setBackgroundResource(R.drawable.shape_circle_white_15dp_rectangle);
                dislikeLayout.setBackgroundColor(context.getResources().getColor(R.color.green_btn_bg_color));
                likeText.setTextColor(context.getResources().getColor(R.color.btn_tex_color_blue));
                dislikeText.setTextColor(context.getResources().getColor(R.color.white));
                likeIcon.setImageResource(R.drawable.btn_like);
                dislikeIcon.setImageResource(R.drawable.btn_un_liked);
                break;
        }
    }

    /**
     * Builds the signed form for the feedback request. The same sTime goes into both the signed
     * string and the time field, so it is computed only once.
     */
    public HashMap<String, String> buildParams(String pushId, String questionId, String evaluate) {
        HashMap<String, String> param = new HashMap<>();
        String sTime = DateUtil.formatDate(new Date());
        String versionName = AppInfoUtils.getVersionName(BaseApplication.appContext);
        String orgCourseID = SessionFacade.getOrgName();
        String sLongTime = AppPreferences.getInstance().getLongTime();
        // pkey covers pushId, questionId, evaluate, org name, version name, "1", time, session key
        // and the PERSONAL_KEY3 config value, concatenated in that order. Changing or reordering
        // any part changes pkey. The literal "1" matches platformSource, and orgCourseID is also
        // sent as userID.
        String inputKey = pushId + questionId + evaluate + orgCourseID + versionName + "1" + sTime + AppPreferences.getInstance().getSessionKey() + ConfigManager.getInstance().getConfig().getProperty("PERSONAL_KEY3");
        String pkey = EncryptUtils.encrypt(inputKey);


        param.put("evaluate", evaluate);
        // ltime is sent but is not part of the signed string.
        param.put("ltime", sLongTime);
        param.put("pkey", pkey);
        param.put("platformSource", "1");
        param.put("pushID", pushId);
        param.put("questionID", questionId);
        param.put("time", sTime);
        param.put("userID", orgCourseID);
        param.put("version", versionName);

        return param;
    }

    public void setFeedbackListener(FeedbackListener listener) {
        this.feedbackListener = listener;
    }

    /**
     * evaluate must be stored before sending because FeedbackCallback reads it to pick the
     * statistics flag. The URL joins the courseapi base with the feedback path, both read from
     * ConfigManager.
     */
    public void submitFeedback(String pushId, String questionId, String evaluate) {
        this.evaluate = evaluate;
        String url = ConfigManager.getInstance().getConfig().getProperty("courseapi") + ConfigManager.getInstance().getConfig().getProperty("GET_INTELLIGENT_PUSH_FEEDBACK");
        ExamRequestHelper.sendJsonRequest(1, url, buildParams(pushId, questionId, evaluate), feedbackCallback);
    }

    /**
     * On API 24 and later, the height is reset to the space below the anchor before showing. For
     * example, a 1920-pixel-tall screen and an anchor whose visible bottom is at 300 give a popup
     * 1620 pixels tall. Earlier versions keep the MATCH_PARENT height set in the constructor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            this.setHeight(height);
        }

        super.showAsDropDown(anchor);
    }

    /**
     * Notified by FeedbackCallback after the server accepts a rating.
     */
    public interface FeedbackListener {
        void onFeedbackSaved(boolean saved);
    }
}
