/*
 * Binds a list of AnswerItem records into answer rows and wires up each row's buttons. Binding
 * fills the avatar, name and accepted label, the parts AnswerTextParser extracts from the content
 * (images, audio, body text), the supplement and the vote counts. It then attaches small listener
 * objects that call back into appreciate or acceptAnswer or post EventBus events. The role,
 * question state and answer state set through the setters decide whether the accept button and the
 * add-answer icon show. The context captured in onCreateViewHolder is shared by the holder's
 * views, the listeners and the callbacks.
 */
package app.feedback.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.CircleImageView;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.faqcontent.widget.FaqAudioView;
import com.telnofen.questionlibray.faqcontent.widget.FaqImageListView;
import com.telnofen.questionlibray.faqcontent.widget.FaqQuestionView;
import app.feedback.entity.AnswerItem;
import app.answer.upload.AnswerRules;
import app.answer.upload.AnswerTextParser;
import app.faq.network.AcceptAnswerProvider;
import app.faq.network.FaqZanProvider;
import question.action.QuestionAction;
import question.action.QuestionRequestBuilder;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;
import com.obdera.accmobile.home.utils.ImageLoader;
import lib.image.loader.ImageRequest;

import java.util.List;

import org.simple.eventbus.EventBus;

public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.AnswerViewHolder> {
    /**
     * Rows to show, where null counts as empty. The list is held as given, and setAnswers does not
     * notify the RecyclerView.
     */
    private List<AnswerItem> answers;
    /**
     * Taken from the parent in onCreateViewHolder. It is package-visible so the listener and
     * callback classes can show toasts and start screens with it.
     */
    Context context;
    /**
     * Holds the last request built by appreciate or acceptAnswer and is cleared in onViewRecycled.
     */
    private RequestType request;
    private AcceptAnswerProvider acceptRequest;
    private FaqZanProvider appreciateRequest;
    /**
     * Compared with "asker" and "answer" in onBindViewHolder. Any other value, including null,
     * hides both the accept button and the add-answer icon.
     */
    private String role;
    /**
     * Passed to AnswerRules to decide whether the accept button or the add-answer icon may show.
     */
    private String questionState;
    /**
     * Only its equality with "2" is checked. That hides the accept button for askers, and together
     * with UserSession.isComplete it hides the add-answer icon for answerers.
     */
    private String answerState;

    public void setAnswerState(String answerState) {
        this.answerState = answerState;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for binding, for the holder's media views and for the click handlers;
        // onBindViewHolder stops early while it is null.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_item, parent, false);
        AnswerViewHolder holder = new AnswerViewHolder(view);
        // The view type equals the row position (see getItemViewType), so this tag records the
        // position the holder was created for.
        holder.itemView.setTag(viewType);
        return holder;
    }

    public void setQuestionState(String questionState) {
        this.questionState = questionState;
    }

    public void setAnswers(List<AnswerItem> answers) {
        this.answers = answers;
    }


    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        EventBus.getDefault().register(this);
        AnswerItem answer = answers.get(position);
        final String answerID=answer.getAnswerID();
        if (!TextUtils.isEmpty(answer.getHeadUrl())) {
            // When there is an avatar URL but no context yet, the bind ends here, before any text
            // or listener is set.
            if(this.context==null){
                Logger.info("GlideUtil","context为空，可能由于图片为加载完，页面退出引起");
                return;
            }
            // The URL is trimmed before loading, and image_mrtx is passed as the placeholder.
            ImageRequest builder= ImageLoader.with(context).load(answer.getHeadUrl().trim());
            builder.placeholder(DrawableRes.image_mrtx);
            builder.into(holder.avatar);
        }
        holder.nameView.setText(answer.getUserName());
        // Any flag other than "0", including null or empty, shows the accepted label; the role
        // checks below may override this.
        if ("0".equals(answer.getAcceptFlag())) {
            holder.acceptedView.setVisibility(View.GONE);
        } else {
            holder.acceptedView.setVisibility(View.VISIBLE);
        }
        String answerContent = answer.getAnswerContent();
        // Each media part is added only when present, and the holder's show methods also skip
        // containers that already hold a view.
        if (AnswerTextParser.hasImages(answerContent)) {
            List<String> images = AnswerTextParser.getImages(answerContent);
            holder.showImages(images);
        }
        String audio = AnswerTextParser.getAudio(answerContent);
        // The literal text "null" is treated like an empty value.
        if (!StringUtils.isEmpty(audio) && !"null".equals(audio)) {
            holder.showAudio(audio);
        }

        String body = AnswerTextParser.getQuestion(answerContent);
        if (!StringUtils.isEmpty(body)) {
            holder.showQuestion(body);
        }
        holder.showSupplement(answer.getModifyContent());


        holder.upView.setText(answer.getUpCount());
        holder.downView.setText(answer.getDownCount());
        holder.timeView.setText(answer.getCreateTime());

        // Example: upFlag "1" with downFlag "0" gives both buttons the normal icons and makes both
        // unclickable. Only when upFlag is not "1" and downFlag is not "2" do both get the pressed
        // icons and accept clicks.
        if ("1".equals(answer.getUpFlag()) || "2".equals(answer.getDownFlag())) {
            setCompoundIcon(holder.upView, DrawableRes.btn_normal_fabulous);
            setCompoundIcon(holder.downView, DrawableRes.btn_normal_trample);
            holder.upView.setClickable(false);
            holder.downView.setClickable(false);
        } else {
            setCompoundIcon(holder.upView, DrawableRes.btn_press_fabulous);
            setCompoundIcon(holder.downView, DrawableRes.btn_press_trample);
            holder.upView.setClickable(true);
            holder.downView.setClickable(true);
        }
        // New listeners are made on each bind so they carry this row's answer, holder and id; the
        // up and down listeners check the same flags again before voting.
        holder.upView.setOnClickListener(new UpClickListener(this,answer,holder,answerID));
        holder.downView.setOnClickListener(new DownClickListener(this,answer,holder,answerID));
        holder.reportView.setOnClickListener(new ReportClickListener(this,answerID));
        holder.addAnswerIcon.setOnClickListener(new CommentClickListener(this,answerID));
        final String questionID = answer.getQuestionID();

        holder.setGoodView.setOnClickListener(new AcceptClickListener(this,answerID,questionID));
        //角色为asker或answer或其他,处理UI
        if ("asker".equals(role)) {
            holder.addAnswerIcon.setVisibility(View.GONE);
            // For an asker, the accept button shows when AnswerRules reports the question solved,
            // unless answerState is "2".
            if (AnswerRules.isQuestionSolved(questionState)) {
                if ("2".equals(answerState)) {
                    holder.setGoodView.setVisibility(View.GONE);
                } else {
                    holder.setGoodView.setVisibility(View.VISIBLE);
                }

            } else {
                holder.setGoodView.setVisibility(View.GONE);
                // This check is stricter than the first one: an empty or "null" flag hides the
                // label here. Example: acceptFlag "" shows the label after the first check but
                // hides it on this path.
                if (!StringUtils.isEmpty(answer.getAcceptFlag()) && !"null".equals(answer.getAcceptFlag())) {
                    if ("0".equals(answer.getAcceptFlag())) {
                        holder.acceptedView.setVisibility(View.GONE);
                    } else {
                        holder.acceptedView.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.acceptedView.setVisibility(View.GONE);
                }

            }
        } else if ("answer".equals(role)) {
            // A value of 1 or more hides the add-answer icon.
            int modifycount = answer.getModifycount();
            holder.setGoodView.setVisibility(View.GONE);
            if ("0".equals(answer.getAcceptFlag())) {
                holder.acceptedView.setVisibility(View.GONE);
            } else {
                holder.acceptedView.setVisibility(View.VISIBLE);
            }

            // Example: modifycount 0, acceptFlag "0", a modifiable question and
            // UserSession.isComplete false show the icon. modifycount 1, or any acceptFlag other
            // than "0", hides it.
            if (modifycount < 1 && "0".equals(answer.getAcceptFlag())) {
                // 被采纳后没有 添加解答按钮
                if (AnswerRules.isModifiable(questionState)) {
                    if (UserSession.isComplete && "2".equals(answerState)) {
                        holder.addAnswerIcon.setVisibility(View.GONE);
                    } else {
                        holder.addAnswerIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.addAnswerIcon.setVisibility(View.GONE);
                }
            } else {
                holder.addAnswerIcon.setVisibility(View.GONE);
            }


        } else {
            holder.addAnswerIcon.setVisibility(View.GONE);
            holder.setGoodView.setVisibility(View.GONE);
        }

        // Opens the answerer's personal page through PersonalClickListener.
        holder.avatar.setOnClickListener(new PersonalClickListener(this,answer));
    }

    /**
     * Sends an up or down vote for one answer: operatType is "1" from UpClickListener and "2" from
     * DownClickListener. Without a network it only shows a toast. The parameters go onto the
     * QuestionAction.APPRECIATE request, the builder turns it into a URL and a parameter set, and
     * AppreciateCallback updates the given holder with the reply.
     */
    public void appreciate(AnswerViewHolder holder,String operatType, String answerId) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            request = QuestionAction.APPRECIATE;
            request.addParam("operatType", operatType);
            request.addParam("answerId", answerId);
            QuestionRequestBuilder builder = new QuestionRequestBuilder();
            String url = builder.getPostUrl(request);
            appreciateRequest = new FaqZanProvider(url, builder.buildParams(request));
            appreciateRequest.setCallback(new AppreciateCallback(this,operatType,holder));
            appreciateRequest.execute();
        } else {
            ToastUtils.show(context, "网络连接失败，请检查网络");
        }
    }


    /**
     * Sends an accept request with the answer id, the question id and UserSession.uid, and without
     * a network only shows a toast. The reply goes to AcceptCallback, which posts the refresh
     * events.
     */
    void acceptAnswer(String answerId, String questionId) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            request = QuestionAction.ACCEPT_ANSWER;
            request.addParam("answerId", answerId);
            request.addParam("questionId", questionId);
            request.addParam("uid", UserSession.uid);
            QuestionRequestBuilder builder = new QuestionRequestBuilder();
            String url = builder.getPostUrl(request);
            acceptRequest = new AcceptAnswerProvider(url, builder.buildParams(request));
            acceptRequest.setCallback(new AcceptCallback(this,questionId));
            acceptRequest.execute();
        } else {
            ToastUtils.show(context, "网络连接失败，请检查网络");
        }
    }

    @Override
    public void onViewRecycled(AnswerViewHolder holder) {
        super.onViewRecycled(holder);
        request=null;
        appreciateRequest=null;
        // Frees the holder's audio and image views and removes them, so a later bind can add new
        // ones; the show methods skip containers that still have children.
        holder.release();
        // Pairs with the register call in onBindViewHolder.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts the drawable to the left of the text. setCompoundDrawables draws using the drawable's
     * bounds, so they are set to its minimum size first; without them the icon would have no size.
     */
    void setCompoundIcon(TextView view, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only at the position
        // it was created for, and media views built for one position are not bound at another.
        return position;
    }



    /**
     * An inner, non-static class, so it uses the adapter's context when it creates media views.
     * audioView and images hold the views it adds until release.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView nameView;
        public TextView acceptedView;
        public TextView teacherTagView;
        public TextView titleView;
        public TextView bodyView;
        public RelativeLayout imageContainer;
        public RelativeLayout voiceContainer;
        public RelativeLayout addMoreContainer;
        public TextView reportView;
        public TextView upView;
        public TextView timeView;
        public TextView downView;

        public ImageView addAnswerIcon;
        public TextView setGoodView;
        public TextView supplementView;
        public RelativeLayout webContainer;
        public FaqAudioView audioView;
        public FaqImageListView images;
        public AnswerViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(IdRes.cliv_user);
            nameView = (TextView) itemView.findViewById(IdRes.tv_user_name);
            acceptedView = (TextView) itemView.findViewById(IdRes.tv_good);
            teacherTagView = (TextView) itemView.findViewById(IdRes.tv_teacherTag);
            titleView = (TextView) itemView.findViewById(IdRes.tv_ask_content_title);
            bodyView = (TextView) itemView.findViewById(IdRes.tv_ask_content_body);
            imageContainer = (RelativeLayout) itemView.findViewById(IdRes.rl_imagecontent);
            voiceContainer = (RelativeLayout) itemView.findViewById(IdRes.rl_voice);
            addMoreContainer = (RelativeLayout) itemView.findViewById(IdRes.rl_addmore);
            reportView = (TextView) itemView.findViewById(IdRes.tv_jubao);
            upView = (TextView) itemView.findViewById(IdRes.tv_zan);
            timeView = (TextView) itemView.findViewById(IdRes.tv_ask_content_time);
            downView = (TextView) itemView.findViewById(IdRes.tv_bishi);
            addAnswerIcon = (ImageView) itemView.findViewById(IdRes.iv_add_answer);
            setGoodView = (TextView) itemView.findViewById(IdRes.tv_set_good);
            supplementView = (TextView) itemView.findViewById(IdRes.tv_answer_buchong);
            webContainer = (RelativeLayout) itemView.findViewById(IdRes.rl_ask_web);

        }

        public void showImages(List<String> images) {
            // Does nothing for a null or empty list, or when the container already has a child, so
            // repeated binds keep the first image list until release removes it.
            if(images==null || images.size()<=0){
                return;
            }
            if(imageContainer.getChildCount()>0){
                return;
            }
            this.images = new FaqImageListView(context);
            this.images.setContentImage(images);
            imageContainer.addView(this.images);

        }

        public void showQuestion(String question) {
            if(!StringUtils.isEmpty(question)){
                // The body is extracted from the same input before the web-content check.
                String body = AnswerTextParser.getBody(question);
                // Web content goes into a FaqQuestionView inside webContainer, with bodyView
                // hidden; anything else is set as plain text in bodyView, and any web view is
                // removed.
                if (AnswerTextParser.isWebContent(question)) {
                    bodyView.setVisibility(View.GONE);
                    // An existing web view is kept rather than replaced.
                    if(webContainer.getChildCount()>0){
                        return;
                    }

                    FaqQuestionView questionView = new FaqQuestionView(context);
                    questionView.loadContent(body);
                    webContainer.addView(questionView);
                    webContainer.setVisibility(View.VISIBLE);
                } else {
                    bodyView.setVisibility(View.VISIBLE);
                    webContainer.removeAllViews();
                    webContainer.setVisibility(View.GONE);
                    bodyView.setText(body);
                }
            }


        }

        public void showAudio(String audio) {
            // The holder keeps at most one audio view until release.
            if(voiceContainer.getChildCount()>0){
                return;
            }
            audioView = new FaqAudioView(context, audio);
            voiceContainer.addView(audioView);
        }
        /**
         * Called from onViewRecycled. Each view is released before it is removed, and its field is
         * cleared.
         */
        public void release(){
            if(audioView!=null){
                audioView.release();
                voiceContainer.removeView(audioView);
                audioView=null;
            }
            if(images!=null){
                images.release();
                imageContainer.removeView(images);
                images=null;
            }

        }
        public void showSupplement(String supplement) {
            // An empty value or "null" hides the supplement line. Otherwise the text gets a red
            // label in front and is rendered as HTML, so any markup in the supplement is
            // interpreted too.
            if(StringUtils.isEmpty(supplement)||"null".equals(supplement)){
                supplementView.setVisibility(View.GONE);
            }else{
                String text="<font color=\"#FF0000\">补充:</font>"+supplement;
                supplementView.setText(Html.fromHtml(text));
            }
        }
    }


}
