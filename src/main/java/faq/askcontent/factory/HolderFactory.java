/*
 * Inflates the layout for a list view type from 0 to 5 and wraps it in the matching holder. It
 * keeps the most recent ordinary holder and, separately, the answer-form holder made for type 3.
 * Keeping that holder lets getDraft snapshot the entered text and photos. release unbinds both
 * tracked holders and forgets them, after which getDraft returns null.
 */
package faq.askcontent.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.LayoutIds;
import faq.answer.ui.AnswerItemHolder;
import faq.answer.ui.AnswerListHolder;
import faq.answer.ui.AnswerMsgHolder;
import faq.answer.ui.AskAnswerHolder;
import faq.answer.ui.LoginHolder;
import faq.answer.ui.QuestionHeadHolder;
import faq.answer.ui.TopicListHolder;
import lib.question.core.faq.holder.AnswerDraft;

/**
 * 问题列表相关的多type采用工厂模式
 */
public class HolderFactory implements HolderTypeMarker {

    /**
     * Only the most recently created non-form holder is kept, so release unbinds just that one,
     * not every holder this factory has created.
     */
    private AnswerItemHolder holder = null;

    /**
     * Set only by type 3; create resets holder but not this field, so the form holder survives
     * later create calls.
     */
    private AskAnswerHolder voiceHolder = null;

    public AskAnswerHolder getVoiceHolder() {
        return voiceHolder;
    }

    /**
     * The text, images and voice recording entered in the answer form, or null when no answer form was made.
     */
    public AnswerDraft getDraft() {
        if (voiceHolder == null) {
            return null;
        }
        // The photo path list is copied into a new ArrayList so the draft does not share the
        // holder's list.
        return new AnswerDraft(voiceHolder.getContent(), new ArrayList<String>(voiceHolder.getPhotoPaths()), voiceHolder.getPhotoPath());
    }

    /**
     * Same as release.
     */
    public void clear() {
        release();
    }

    /**
     * 释放
     */
    public void release() {
        if (null != holder) {
            holder.unbind();
            holder = null;
        }
        // Clearing the form holder as well makes later getDraft calls return null.
        if (null != voiceHolder) {
            voiceHolder.unbind();
            voiceHolder = null;
        }
    }

    /**
     * 创建viewHolder的实例，type 为 3 时返回语音holder
     */
    public AnswerItemHolder create(ViewGroup parent, int type) {
        // Reset first so a type outside 0–5, or type 3, leaves holder null.
        holder = null;
        switch (type) {
            case 0:
                View root0 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_huati_holder, parent, false);
                holder = new TopicListHolder(root0);
                break;
            case 1:
                View root1 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_head_view, parent, false);
                holder = new QuestionHeadHolder(root1);
                break;
            case 2:
                View root2 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_answer_view, parent, false);
                holder = new AnswerListHolder(root2);
                break;
            case 3:
                View root3 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_add_voice, parent, false);
                voiceHolder = new AskAnswerHolder(root3);
                break;
            case 4:
                View root4 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_text_holder, parent, false);
                holder = new AnswerMsgHolder(root4);
                break;
            case 5:
                View loginRoot = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.askcontent_login, parent, false);
                holder = new LoginHolder(loginRoot);
                break;
        }

        // Type 3 returns the form holder, since the switch leaves holder null for it; any unknown
        // type returns null.
        return type == 3 ? voiceHolder : holder;
    }
}
