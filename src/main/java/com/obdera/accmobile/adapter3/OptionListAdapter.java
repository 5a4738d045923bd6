/*
 * Lists the answer options of an exam Question in a ListView, rendering each row as "value.option"
 * text. The layout is decided once, from the first option: if it contains table or image tags,
 * every row renders through an ExamView; otherwise every row uses a TextView fed by Html.fromHtml.
 * The selection icon, text colour and divider follow each option's status and whether the question
 * is type 2. Each row's answer icon carries its position as a tag and shares one TagClickListener2
 * per inflated view.
 */
package com.obdera.accmobile.adapter3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.baseui.widget.ExamView;
import com.obdera.framework.util.ConfigManager;
import e.e.theme.ThemeColor;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OptionListAdapter extends BaseAdapter {

    private Question question;
    private List<Option> options;
    private LayoutInflater inflater;
    /**
     * Built once in the constructor from the external storage root, the file separator and the
     * "imagepath" configuration property.
     */
    String imagePath;
    private Html.ImageGetter imageGetter;
    /**
     * Fixed for the adapter's lifetime, so every row, and every recycled view, uses the same
     * layout and holder fields.
     */
    private boolean isTableOrImage = false;// 选项中是否存在表格和图片

    public OptionListAdapter(Context context, Question question) {
        this.question = question;
        // The constructor calls size() on this list, so the question's options must be non-null
        // here, even though getCount tolerates null.
        options = question.getOptions();
        inflater = LayoutInflater.from(context);
        imagePath = Environment.getExternalStorageDirectory().getPath()
                + File.separator
                + ConfigManager.getInstance().getProperties().getProperty("imagepath");
        imageGetter = new UrlImageGetter(this);

        // Only the first option is checked, and only for all-lowercase or all-uppercase tags; a
        // mixed-case tag such as "<Table" is not detected.
        if (options.size() > 0) {
            String option = options.get(0).getOption();
            if (option.contains("<table") || option.contains("<img") || option.contains("<TABLE") || option.contains("<IMG")) {
                isTableOrImage = true;
            }
        }

    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public Option getItem(int position) {
        return options == null ? null : options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class OptionHolder {
        public android.view.View divider;
        public android.widget.TextView text;
        public android.widget.ImageView image;
        public com.obdera.baseui.widget.ExamView examView;
    }

    /**
     * Matches a "<" directly followed by a digit, for example "<5" in "x<5".
     */
    private Pattern tagPattern = Pattern.compile("<\\d");

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Since the mode never changes, a recycled convertView was always inflated with the layout
        // for the current mode.
        if (convertView == null) {
            if (isTableOrImage) {
                convertView = inflater.inflate(R.layout.question_option_item_content, null);
            } else {
                convertView = inflater.inflate(R.layout.question_option_item, null);
            }
        }

        // The holder lives in the view's tag, so lookups and the click listener are set up once
        // per inflated view.
        OptionHolder holder = (OptionHolder) convertView.getTag();
        if (holder == null) {
            holder = new OptionHolder();

            // In ExamView mode holder.text stays null, and in text mode holder.examView stays
            // null; the code below touches only the field for the current mode.
            if (isTableOrImage) {
                holder.examView = (com.obdera.baseui.widget.ExamView) convertView.findViewById(R.id.option_content);
            } else {
                holder.text = (android.widget.TextView) convertView.findViewById(R.id.option_content);
            }
            holder.divider = convertView.findViewById(R.id.divideline);
            holder.image = (android.widget.ImageView) convertView.findViewById(R.id.btn_answer);
            convertView.setTag(holder);

            holder.image.setOnClickListener(new TagClickListener2(this));
        }

        // Updated on every call, because a recycled view keeps its single listener while this tag
        // follows the row currently shown.
        holder.image.setTag(position);

        // For example, value "A" with option "x<5" gives "A.x<5".
        String option = options.get(position).getValue()
                + "." + options.get(position).getOption();

        if (isTableOrImage) {
            holder.examView.loadContent(option);
        } else {
            // Removes newline-tab pairs before the text is parsed as HTML.
            option = option.replace("\n\t", "");
            // 将 "<数字" 转义，避免被当作标签解析
            Matcher matcher = tagPattern.matcher(option);
            // Each match is replaced across the whole string, so "a<1 b<1" becomes "a&lt;1
            // b&lt;1". A later match of the same text finds nothing left to replace.
            while (matcher.find()) {
                // Example: "A.x<5" becomes "A.x&lt;5", so Html.fromHtml shows "<5" as text instead
                // of reading it as the start of a tag.
                option = option.replace(matcher.group(),
                        "&lt;" + matcher.group().replace("<", ""));
            }
            holder.text.setText(Html.fromHtml(option, imageGetter, null));
        }
        // Status 0 means not selected, and any other value counts as selected; question type 2
        // uses the multiple-choice icons, while every other type uses the single-choice ones.
        if (options.get(position).getStatus() == 0) {// 没选中

            if (question.getQuesTypeID() == 2) {
                holder.image.setImageResource(R.mipmap.btn_answer_multiple_note);
            } else {
                holder.image.setImageResource(R.mipmap.btn_answer_choice_note);
            }
            // The colour is set only in text mode, because holder.text is null in ExamView mode.
            if (!isTableOrImage) {
                holder.text.setTextColor(0xFF3E3E3E);
            }
            holder.divider.setBackgroundResource(R.color.bg_qesgray);
        } else {// 选中
            if (question.getQuesTypeID() == 2) {
                holder.image.setImageResource(R.mipmap.btn_answer_multiple_note_h);
            } else {
                holder.image.setImageResource(R.mipmap.btn_answer_choice_note_h);
            }
            if (!isTableOrImage) {
                holder.text.setTextColor(ThemeColor.themeColor);
            }
            // The selected divider uses a colour value, while the unselected one uses a colour
            // resource.
            holder.divider.setBackgroundColor(0xffeaeaea);
        }
        return convertView;
    }


}
