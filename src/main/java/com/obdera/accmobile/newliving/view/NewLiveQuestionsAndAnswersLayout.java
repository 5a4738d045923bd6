/*
 * A question-and-answer panel for a live session: it inflates its layout, sets up a question list
 * and a seven-column emoji grid, and attaches a separate listener class to the input field, the
 * send button and the toggle button. The listeners share package-private fields: manager hides the
 * keyboard, inputEdit receives emojis and questions, and gridList is shown or hidden. Each
 * listener sets panelVisible together with gridList's visibility, because the toggle decides from
 * the flag alone.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.live.adapter.QuestionAdapter;
import com.obdera.accmobile.newliving.entity.QuesitionAndAnswer;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import app.live.resources.chat.emoji.view.adapter.EmojiAdapter;

import java.util.ArrayList;

public class NewLiveQuestionsAndAnswersLayout extends LinearLayout {
    //问答数据源
    private ArrayList<QuesitionAndAnswer> questions=new ArrayList<>();
    //问答列表
    private RecyclerView questionList;
    private QuestionAdapter questionAdapter;
    //表情part
    InputMethodManager manager;
    /**
     * Package-private so the emoji, send and hide listeners can read and edit it directly.
     */
    EditText inputEdit;
    RecyclerView gridList;
    private TextView sendView;
    private EmojiAdapter adapter;
    //表情切换
    private ImageView toggleButton;
    boolean panelVisible;
    private ArrayList<QuesitionAndAnswer> answers =new ArrayList<>();
    public NewLiveQuestionsAndAnswersLayout(Context context) {
        super(context);
        initView(context);
    }

    public NewLiveQuestionsAndAnswersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewLiveQuestionsAndAnswersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true places the views under this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.question_and_answer_layout,this,true);
        //初始化问答
        questionList = (RecyclerView) findViewById(R.id.question_list);
        gridList = (RecyclerView) findViewById(R.id.emoji_list);
        questionList.setLayoutManager(new DLLinearLayoutManager(context));
        // The emoji grid shows seven emojis per row.
        gridList.setLayoutManager(new DLGridLayoutManager(context, 7));
        questionAdapter = new QuestionAdapter(context);
        questionList.setAdapter(questionAdapter);
        adapter = new EmojiAdapter(context);
        gridList.setAdapter(adapter);
        // The listeners check for null before using this to hide the keyboard.
        manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputEdit = (EditText) findViewById(R.id.message_input);
        toggleButton = (ImageView) findViewById(R.id.toggle);
        sendView = (TextView) findViewById(R.id.btn_send);
        // setOnClick dereferences inputEdit, sendView, toggleButton and both adapters, so it must
        // run after they are assigned.
        setOnClick(context);
    }


    private void setOnClick(final Context context) {
        //当点击输入框时，隐藏表情列表
        inputEdit.setOnClickListener(new HideGridListener(this));
        /**
         * 添加问答列表隐藏键盘的事件
         */
        questionAdapter.setListener(new PanelCloseListener(this));
        /**
         * 选择表情到输入框
         */
        adapter.setListener(new EmojiSelectListener(this, context));
        /**
         * 发送问答消息
         */
        sendView.setOnClickListener(new SendQuestionListener(this, context));
        /**
         * 显示或隐藏表情列表
         */
        toggleButton.setOnClickListener(new TogglePanelListener(this));
    }
    /**
     * 清空输出框
     */
    public void clearInput() {
        // The send listener calls this after every tap, whether or not a question was sent.
        inputEdit.setText("");
    }

}
