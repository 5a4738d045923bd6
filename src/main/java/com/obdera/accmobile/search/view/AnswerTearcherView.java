/*
 * Renders one search-result teacher card from a QateacherListBean. initView inflates the layout,
 * caches its child views and creates a LoadingDialog that cannot be cancelled. setTeacher then
 * fills in the price, avatar, name, topics, VIP tag and introduction. It also makes the whole card
 * open the teacher's profile through TeacherClickListener.
 */
package com.obdera.accmobile.search.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.QateacherListBean;
import com.obdera.baseui.widget.CircleImageView;

import app.question.view.AvatarLoader;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;

import java.lang.ref.WeakReference;

/**
 * 名师view
 */

public class AnswerTearcherView extends RelativeLayout {

    private TextView priceView;
    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView subtitleView;
    private TextView topicView;
    private TextView introduceView;
    private TextView vipView;
    private TextView askHintView;
    private LoadingDialog loadingDialog;
    /**
     * Left package-visible so TeacherClickListener can pass it to PersonalActivity.
     */
    Context context;

    public AnswerTearcherView(Context context) {
        super(context);
        initView(context);
    }

    public AnswerTearcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnswerTearcherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_search_teacher, this, true);
        askHintView=findViewById(R.id.tv_ask_hint);
        vipView = findViewById(R.id.tv_vip_tip);
        priceView = findViewById(R.id.tv_price);
        nickNameView = findViewById(R.id.tv_teacher_name);
        subtitleView = findViewById(R.id.tv_tag);
        topicView = findViewById(R.id.tv_teacher_subject);

        introduceView = findViewById(R.id.tv_teacher_introduce);
        avatarView = findViewById(R.id.civ_avatar);
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setCancelable(false);
    }

    /**
     * Marks the method for API 16 (Jelly Bean) and above.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setTeacher(final QateacherListBean bean) {
        // A payMoney of "30" is shown as "30元". A null value would show "null元".
        priceView.setText(bean.getPayMoney() + "元");
        // The context is wrapped in a WeakReference before it reaches the loader. The same default
        // avatar drawable is passed for both drawable arguments.
        AvatarLoader.loadImage(bean.getHeadUrl(), avatarView, new WeakReference<Context>(context),
                R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
        nickNameView.setText(Html.fromHtml(bean.getNickName()));
        // An empty or null topic string clears the field instead of showing the label with nothing
        // after it.
        topicView.setText(TextUtils.isEmpty(bean.getTopicNameStr()) ? "" : ("擅长领域： " + bean.getTopicNameStr()));
        // INVISIBLE rather than GONE keeps the VIP tag's space, so the layout is the same with or
        // without it.
        vipView.setVisibility("1".equals(bean.getIsVipFree()) ? VISIBLE : INVISIBLE);
        introduceView.setText(bean.getSimpleIntroduce());
        askHintView.setText("可提问");
        setOnClickListener(new TeacherClickListener(this,bean));
    }
}
