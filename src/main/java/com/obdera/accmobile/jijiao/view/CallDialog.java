/*
 * A centred confirmation dialog asking whether to delete, built entirely in code. onCreate creates
 * the inner CourseView, makes it the content, sizes the window to three quarters of the screen
 * width, and wires the cancel button to a CallDialogClickListener. CourseView stacks the message,
 * a divider, and a row with the delete and cancel buttons. getCourseView returns null until
 * onCreate has run, so callers reach the buttons, for example to set a delete listener, only after
 * the dialog has been created.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseDialog;
import com.obdera.startup.ui.BaseLinearLayout;

/**
 * 呼叫窗口（界面分离）
 *
 */
public class CallDialog extends BaseDialog {

    private CourseView courseView;
    public CallDialog(Context context) {
        super(context); //调用超类的构造方法
    }
    public CourseView getCourseView() {
        return courseView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseView = new CourseView(getContext());
        setContentView(courseView);
        // Example: a 1080-pixel-wide screen gives 1080*3/4 = 810 pixels. The multiplication comes
        // first, so the integer division loses at most a fraction of a pixel.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth(); //获取屏幕的宽度
        setWindowParams(width*3/4, Gravity.CENTER);//设置窗口宽度与居中

        // Only cancel is wired here; deleteView has no listener until a caller sets one through
        // getCourseView.
        courseView.cancelView.setOnClickListener(new CallDialogClickListener(this));
    }

	/**
	 * 提示框界面设置
	 */
	public class CourseView extends BaseLinearLayout {

        public TextView cancelView,deleteView;//删除和取消消息框
        public  TextView messageView;//消息提示框

        public CourseView(Context context){
            super(context); //使用super引用父类的构造方法,BaseLinearLayout
        }

        private void addDivider(Context context) {//分割线
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#C8C8C8"));//灰色
            divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));//布局参数
            addView(divider);
        }

        private void addMessage(Context context) {

	        messageView = new TextView(context);//--提示消息框
			messageView.setGravity(Gravity.CENTER);//中间
			messageView.setTextColor(Color.parseColor("#3f3f3f"));//字体颜色
			messageView.setText("请确定要删除吗？");

			// 50 scaled units of padding above and below give the message its height, and the
			// 25-unit margins keep the text off the dialog's edges.
			messageView.setPadding(0, scaleDp(50), 0, scaleDp(50)); //左上右下填充值
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.leftMargin = scaleDp(25);//左边界
			linearLayoutParams.rightMargin = scaleDp(25);//右边界
			messageView.setLayoutParams(linearLayoutParams);
			addView(messageView);
		}

		@Override
		protected void initView(Context context) {
			super.initView(context);
			// Children are appended in call order, so the message, the divider and the button row
			// appear top to bottom.
			setOrientation(LinearLayout.VERTICAL);
			setBackgroundResource(R.drawable.call_dialog_bg);//弹出框界面

			addMessage(context);//显示请确定要删除吗？弹框
			addDivider(context);//一分割线
			setContext(context);//设置删除取消

		}

        /**
         * Despite its name, this builds the horizontal delete/cancel row and appends it below the
         * divider.
         */
        protected void setContext(Context context){
            LinearLayout layout=new LinearLayout(context);
            layout.setOrientation(HORIZONTAL);

            deleteView=new TextView(context);
            deleteView.setGravity(Gravity.CENTER);//中间
            deleteView.setTextColor(Color.parseColor("#3f3f3f"));//字体颜色
            deleteView.setText("删除");//设置删除
            deleteView.setPadding(0, scaleDp(12), 0, scaleDp(12)); //左上右下填充值
            // Both buttons have weight 1, so they share the row equally on either side of the
            // 1-pixel vertical divider.
            LinearLayout.LayoutParams linearLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1 );
            deleteView.setLayoutParams(linearLayoutParams);

            cancelView=new TextView(context);
            cancelView.setGravity(Gravity.CENTER);//中间
            cancelView.setTextColor(Color.parseColor("#008de9"));//字体颜色
            cancelView.setText("取消");
            cancelView.setPadding(0, scaleDp(12), 0, scaleDp(12)); //左上右下填充值
            LinearLayout.LayoutParams linearLayoutParams2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1 );
            cancelView.setLayoutParams(linearLayoutParams2);

            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#DEDEDE"));//灰色
            divider.setLayoutParams(new LayoutParams(1, scaleDp(50)));  //删除和取消之间竖线

            // The order of adding places delete on the left, then the divider, then cancel on the
            // right.
            layout.addView(deleteView);
            layout.addView(divider);
            layout.addView(cancelView);
            addView(layout);//添加视图
        }
	}
}
