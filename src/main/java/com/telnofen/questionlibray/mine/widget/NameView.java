/*
 * Renders either a row of answerer names with a summary label or a count label alone. The first
 * constructor only shows a count and drops the name container. The second stores the users, count
 * and type, then builds at most three clickable name TextViews in setData. Each name is colored by
 * its professor flag and opens that user's page through NameItemClickListener. Callers attach the
 * rootView returned by getView, not this layout itself.
 */
package com.telnofen.questionlibray.mine.widget;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.QuestionUser;

import java.util.List;

import question.library.R;

public class NameView extends RelativeLayout {

    Context context;
    private RelativeLayout rootView;
    private TextView infoView;
    private LinearLayout itemContainer;

    private int professorColor, normalColor;

    private float textSize = 13;

    /**
     * Stays -1 when num is empty, and any negative count hides the whole row in setData.
     */
    private int count = -1;
    private List<QuestionUser> users;
    // 2 keeps full names and appends the expert badge
    private int type = -1;

    public NameView(Context context, int answerCount, int textAlign) {
        super(context);
        this.context = context;

        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.mine_view_name_layout, null, false);
        rootView.setGravity(textAlign);

        initColors();
        initViews();

        LayoutParams infoParams = (LayoutParams) infoView.getLayoutParams();
        infoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        infoView.setLayoutParams(infoParams);

        rootView.removeView(itemContainer);

        infoView.setText(String.format("已有%d人抢答", answerCount));
    }

    public NameView(Context context, List<QuestionUser> users, String num, int textAlign, int type) {
        super(context);
        this.context = context;
        this.users = users;
        this.type = type;
        if (StringUtils.isNotEmpty(num)) {
            // num must be a decimal integer string; anything else makes parseInt throw
            // NumberFormatException before the view is built.
            count = Integer.parseInt(num);
        }

        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.mine_view_name_layout, null, false);
        rootView.setGravity(textAlign);

        initColors();
        initViews();
        initListeners();
        setData(textAlign);
    }

    private void initViews() {
        itemContainer = rootView.findViewById(R.id.ll_item_container);
        infoView = rootView.findViewById(R.id.tv_info);
    }

    private void setData(int textAlign) {

        // With no users the label always reports zero answerers, whatever count is, and it is
        // pinned left only when textAlign equals Gravity.LEFT.
        if (users == null || users.size() == 0) {
            if (textAlign == Gravity.LEFT) {
                LayoutParams infoParams = (LayoutParams) infoView.getLayoutParams();
                infoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                infoView.setLayoutParams(infoParams);
            }
            rootView.removeView(itemContainer);
            infoView.setText("已有0人抢答");
            return;
        }

        String infoStr = "";
        int numForCondition = 0;
        // Above three, only two names are listed before the ellipsis label; for example, count 5
        // puts 5 in the label and sets numForCondition to 2.
        if (count > 3) {
            infoStr = "..." + "等 " + count + "人参与了回答";
            numForCondition = 2;
        } else if (count < 0 || count > 3) {
            rootView.setVisibility(GONE);
        } else {
            numForCondition = count;
            // For count 0 or 1 the label drops the number; for 2 or 3 it leads with it, so count 2
            // gives the 2人 prefix.
            infoStr = (count == 1 || count == 0 ? "" : count + "人") + "参与了回答";
        }
        infoView.setText(infoStr);

        itemContainer.removeAllViews();

        // Keeps the loop inside the list: count 3 with two users lists two names, and the
        // separator rules below then treat them as a pair.
        if (numForCondition > users.size()) {
            numForCondition = users.size();
        }

        for (int i = 0; i < numForCondition; i++) {

            QuestionUser user = users.get(i);
            String name = "";

            // The nickname must be non-null because its length is read at once. Outside type 2, a
            // name longer than three characters keeps its first three plus two dots, so a
            // five-character name becomes three characters and "..".
            name = user.getNickName();
            if (name.length() > 3 && type != 2) {
                name = name.substring(0, 3) + "..";
            }
            // A separator goes after every name except the last, so one name gets none, two give
            // A、B and three give A、B、C.
            if (numForCondition == 1) {

            } else if (numForCondition == 2) {
                if (i == 0) {
                    name = name + "、";
                }
            } else if (numForCondition == 3) {
                if (i == 0 || i == 1) {
                    name = name + "、";
                }
            }

            addNameItem(name, user);
        }
    }

    public View getView() {
        return rootView;
    }

    private void initColors() {
        professorColor = context.getResources().getColor(R.color.color_ff8080);
        normalColor = context.getResources().getColor(R.color.color_249ff6);
    }

    private void initListeners() {

    }

    private void addNameItem(String name, QuestionUser user) {
        TextView item = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        item.setLayoutParams(params);

        if (StringUtils.isNotEmpty(name)) {
            // Type 2 names arrive untruncated from setData, so here they are cut to seven
            // characters before the badge text is appended.
            if (type == 2) {
                if (name.length() > 7) {
                    name = name.substring(0, 7);
                }
                name = name + " · " + "认证专家";
            }
            // Html.fromHtml parses the text as HTML, so tags or entities in a nickname are
            // rendered instead of being shown literally; an empty name leaves the item blank.
            item.setText(Html.fromHtml(name));
        }
        item.setTextSize(textSize);
        // The color comes from the user's own flag: 1 selects professorColor, and any other value
        // selects normalColor.
        item.setTextColor(user.getIsProfessor() == 1 ? professorColor : normalColor);
        item.setOnClickListener(new NameItemClickListener(this, user));

        itemContainer.addView(item);
    }
}
