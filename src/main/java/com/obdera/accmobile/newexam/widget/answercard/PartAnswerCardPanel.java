/*
 * Panel for one exam part: a title line above a PartAnswerCardView grid. load reads the part
 * through the delegate and writes a title such as "一、单选题(5题, 总分:10分)". It then installs an
 * InnerAdapter that turns the grid's local positions into overall question indices by adding the
 * part's start offset. setDelegate must be called before load.
 */
package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionTypeUtil2;
import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.live.playback.DensityUtil;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

public class PartAnswerCardPanel extends LinearLayout {

    /**
     * 10dp in pixels, used as the panel's top padding and the title's side padding.
     */
    private final int PADDING_H = DensityUtil.dipToPx(getContext(), 10);

    private PartAnswerCardView partAnswerCardView;
    private TextView partQuesType;

    private PartAnswerCardPanelDelegate delegate;

    public PartAnswerCardPanel(Context context) {
        super(context);
        init(context);
    }

    public PartAnswerCardPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        //添加垂直布局
        setOrientation(VERTICAL);
        //设置布局padding
        setPadding(0, PADDING_H, 0, 0);

        //设置Part考试题型布局
        partQuesType = createPartTextView(context);
        //设置Part小题型布局
        partAnswerCardView = new PartAnswerCardView(context);
        addView(partQuesType);
        addView(partAnswerCardView);
    }

    private TextView createPartTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.option_content_text));
        // A text colour defined in this style replaces the one set just above, and the skin
        // builder below then registers the colour again.
        textView.setTextAppearance(context, R.style.answer_card_part_title_text);
        textView.setPadding(PADDING_H, 0, PADDING_H, 0);

        AttrsBuilder attrsBuilder = AttrsHelper.getAttrs(textView);
        attrsBuilder.setAttribute("textColor", R.color.option_content_text);
        attrsBuilder.apply(true);

        return textView;
    }

    /**
     * 设置试题题型和试题描述 如：一、单选题(5题, 总分:10分)
     */
    private void setPartTypeName(QuesPart quesPart, int part) {
        //分值为半分时保留小数，否则取整
        double score = quesPart.getScore();
        // Exact odd multiples of 0.5 keep their decimal, so 2.5 gives 5 % 2 == 1, which reads
        // "2.5". 10 gives 20 % 2 == 0, so the int cast makes "10". Any other fraction is cut off
        // by the cast.
        String partPoint = score / 0.5 % 2 == 1 ? String.valueOf(quesPart.getScore()) : String.valueOf((int) quesPart.getScore());

        // 一、单选题(5题, 总分:10分)
        String text = QuestionTypeUtil2.toChineseNumeral(part + 1) + "、"
                + quesPart.getName() + "(" + quesPart.getQuestionCount() + "题, 总分:" + partPoint + "分)";
        partQuesType.setText(text);
    }

    public void load(Context context, int part, int startQuestionIndex, int numColumns) {
        QuesPart quesPart = delegate.getPart(part);
        setPartTypeName(quesPart, part);
        // A new adapter is built on every load, so the part, offset and column count always match
        // the current call.
        partAnswerCardView.setAdapter(new InnerAdapter(context, part, startQuestionIndex, numColumns));

        AttrsBuilder attrsBuilder = AttrsHelper.getAttrs(partAnswerCardView);
        attrsBuilder.setAttribute("background", R.color.exam_content_background);
        attrsBuilder.apply(true);
    }

    public void setDelegate(PartAnswerCardPanelDelegate delegate) {
        this.delegate = delegate;
    }


    private class InnerAdapter extends AnswerCardAdapter {
        private final int partIndex;
        private final int questionOffset;
        private final int numColumns;

        public InnerAdapter(Context context, int part, int questionOffset, int numColumns) {
            super(context);
            this.partIndex = part;
            this.questionOffset = questionOffset;
            this.numColumns = numColumns;
        }

        private int getArrayIndex(int position) {
            // Example: with a start offset of 5, grid position 2 maps to overall question index 7,
            // both for the data and for the click.
            return position + questionOffset;
        }

        @Override
        public AnswerItemView.AnswerItemData getAnswerItemData(int index) {
            int arrayIndex = getArrayIndex(index);
            return delegate.getAnswerItemData(arrayIndex);
        }

        @Override
        public void onAnswerSelected(int index) {
            int arrayIndex = getArrayIndex(index);
            delegate.onQuestionClicked(arrayIndex);
        }

        @Override
        public int getCount() {
            // The cell count comes from the delegate for this part, not from anything stored in
            // the panel.
            return delegate.getQuestionCountInPart(partIndex);
        }

        @Override
        public int numColumns() {
            return this.numColumns;
        }
    }

    /**
     * Callbacks a panel needs from its owner: the part, its question count, the data for each cell
     * and the click handling, each keyed by part index or overall question index.
     */
    public static abstract class PartAnswerCardPanelDelegate {
        public abstract QuesPart getPart(int partIndex);

        public abstract boolean showPartTitle();

        public abstract String getPartTitle(int partIndex);

        public abstract int getQuestionCountInPart(int partIndex);

        public abstract AnswerItemView.AnswerItemData getAnswerItemData(int index);

        public abstract void onQuestionClicked(int index);

        /**
         * Shortcut that registers this delegate on the given panel through setDelegate.
         */
        public void delegate(PartAnswerCardPanel partAnswerCardPanel) {
            partAnswerCardPanel.setDelegate(this);
        }
    }
}
