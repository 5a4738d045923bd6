/*
 * Shows one profile text passed in through the intent. start puts it under the key info,
 * getIntentData reads it back, and initViews writes it into the tv_info view. initLayout sets a
 * fixed title and a back listener on the title bar.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.BaseModelActivity;

/**
 * Description : 个人信息类型展示
 */

public class InfoDetailActivity extends BaseModelActivity {
  
  private static String TAG = InfoDetailActivity.class.getSimpleName().toString();
  private TextView infoView;
  private String info;
  
  @Override
  protected void getIntentData() {
    info = getIntent().getStringExtra("info");
  }

  @Override
  protected void initViews() {
    infoView = (TextView) findViewById(R.id.tv_info);
    // When isNotNull rejects the extra, the text view keeps whatever the layout gives it.
    if (StringUtils.isNotNull(info)){
      infoView.setText(info);
    } 
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.mine_activity_info_detail_layout);
    titleBar.getLeft_button().setOnClickListener(new InfoDetailBackListener(this));
    titleBar.getTitle_text().setText("个人简介");
    
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void release() {

  }

  /**
   * 页面跳转
   *
   * @param context     context上下文
   * @param info        个人信息
   */
  public static void start(Context context, String info) {
    // If isNotNull rejects info, this only logs and returns, so no detail screen is opened from
    // here without text.
    if (!StringUtils.isNotNull(info)) {
      Logger.debug("faq", TAG + "start: 参数null");
      return;
    }
    Intent intent = new Intent(context, InfoDetailActivity.class);
    intent.putExtra("info", info);
    context.startActivity(intent);
  }
  
}
