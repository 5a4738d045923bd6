/*
 * Card showing one teacher, inflated from ask_teacher_item with its rl_use_money row hidden, a 10
 * dp top margin and 10 dp bottom padding. setTeacher fills in the name, introduction and topics
 * and shows the cue word, with an icon when getIsVipFree is "1". It then loads the avatar with a
 * placeholder and attaches a TeacherClickListener to it.
 */
package com.telnofen.questionlibray.ask.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.CircleImageView;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;

import com.obdera.accmobile.home.utils.ImageLoader;
import lib.image.loader.ImageRequest;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;
import app.bean.UserInfo;

public class AskTeacherView extends RelativeLayout {

    public Context context;
    private View rootView;
    public CircleImageView avatarView;
    public TextView nameView, disView, eduView, adeptView, zjView;

    public AskTeacherView(Context context) {
        super(context);
        this.context = context;
        // Inflated without a parent, so the layout params set below are the ones the root gets.
        rootView = LayoutInflater.from(context).inflate(LayoutIds.ask_teacher_item, null, false);
        nameView = rootView.findViewById(IdRes.tv_teachername);
        disView = rootView.findViewById(IdRes.tv_teacherdis);
        eduView = rootView.findViewById(IdRes.tv_teacheredu);
        adeptView = rootView.findViewById(IdRes.tv_teacheradept);
        avatarView = rootView.findViewById(IdRes.iv_teacher);
        zjView = rootView.findViewById(IdRes.tv_zj);
        rootView.findViewById(IdRes.rl_use_money).setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, UiUtil.dpToPx(10), 0, 0);
        setPadding(0, 0, 0, UiUtil.dpToPx(10));
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    /**
     * Empty values and the literal text "null" are skipped, leaving whatever the view already
     * shows.
     */
    private void setTextIfValid(TextView view, String value) {
        if (!StringUtils.isEmpty(value) && !"null".equals(value)) {
            view.setText(value);
        }
    }

    public void setTeacher(final UserInfo teacher) {
        // The nickname is set without filtering, so null shows as empty text and "null" is shown
        // as is.
        nameView.setText(teacher.getNickName());
        setTextIfValid(eduView, teacher.getSimpleIntroduce());
        setTextIfValid(adeptView, teacher.getTopicNameStr());
        String dis = teacher.getCueWord();
        // The icon appears only when getIsVipFree is "1" and a cue word exists.
        // setCompoundDrawables draws with the drawable's bounds, so setBounds first sets them to
        // its minimum size.
        if ("1".equals(teacher.getIsVipFree()) && !TextUtils.isEmpty(dis)) {
            Drawable drawable = context.getResources().getDrawable(DrawableRes.icon_cshy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            disView.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clears any icon left from an earlier setTeacher call.
            disView.setCompoundDrawables(null, null, null, null);
        }
        if (!TextUtils.isEmpty(dis)) {
            disView.setVisibility(VISIBLE);
            disView.setText(dis);
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            disView.setVisibility(INVISIBLE);
        }
        zjView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(teacher.getHeadUrl())) {
            // This early return also skips attaching the click listener at the end.
            if (context == null) {
                Logger.info("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
                return;
            }
            ImageRequest request = ImageLoader.with(context)
                    //配置需要网络访问的图片地址
                    .load(teacher.getHeadUrl().trim());
            //占位
            request.placeholder(DrawableRes.image_mrtx);
            request.into(avatarView);
            avatarView.invalidate();
        } else {
            // With no URL, the default avatar is shown directly.
            avatarView.setImageResource(DrawableRes.image_mrtx);
        }
        // Each call attaches a new listener, replacing the previous one.
        avatarView.setOnClickListener(new TeacherClickListener(this, teacher));
    }
}
