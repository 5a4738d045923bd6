/*
 * Bottom share sheet with rows for two share targets, an optional extra row and a cancel label.
 * onCreate inflates the layout, finds the rows, places the window and wires cancel to dismiss. The
 * setters then attach listeners, so they must run after onCreate, or the row fields are still
 * null. shareToQq sends a file to a fixed package through an ACTION_SEND intent, and shareToWeChat
 * hands the path to WeChatShare with an app id read from ConfigManager.
 */
package com.obdera.accmobile.personal.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import cn.jpush.client.android.R;

import com.obdera.baseui.widget.CommonDialog;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtils;
import share.ShareUtils;
import share.WeChatShare;

public class ShareDialog extends CommonDialog
{

    /**
     * Appended to the app's package name to form the FileProvider authority; for example, package
     * a.b gives a.b.fileprovider. It has to match a provider the app declares, or getUriForFile
     * throws IllegalArgumentException.
     */
    private final String fileProviderSuffix = ".fileprovider";
    Context context;
    private LinearLayout extraLayout;
    private LinearLayout qqLayout;
    private LinearLayout wechatLayout;

    private TextView cancelText;

    public ShareDialog(Context context)
    {
        super(context);
        this.context = context;
    }

    /**
     * Casts the context to Activity, so a context that is not an Activity throws
     * ClassCastException; WeChatShareClickListener catches exceptions from this call.
     */
    static void shareToWeChat(Context context, String path)
    {
        String app_id = ConfigManager.getInstance().getProperties().getProperty("wxappid");
        WeChatShare weChatShare = new WeChatShare((Activity)context, app_id);
        weChatShare.shareFile(path);
    }


    public void setExtraClickListener(View.OnClickListener onclicklistener)
    {
        extraLayout.setOnClickListener(onclicklistener);
    }

    /**
     * Each setter replaces any earlier listener on its row.
     */
    public void setQqSharePath(String path)
    {
        qqLayout.setOnClickListener(new QqShareClickListener(this, path));
    }

    public void setExtraVisible(boolean flag)
    {
        LinearLayout layout = extraLayout;
        if(flag)
            layout.setVisibility(View.VISIBLE);
        else
            layout.setVisibility(View.GONE);
    }

    public void setWeChatSharePath(String s)
    {
        wechatLayout.setOnClickListener(new WeChatShareClickListener(this, s));
    }

    /**
     * The checks run in order: the target app must be installed, the context must be non-null and
     * the file must exist. Any failure ends the method, and the first and third failures show a
     * toast.
     */
    public void shareToQq(String path)
    {
        String packageName = "com.tencent.mobileqq";
        if(!ShareUtils.isAppInstalled(context, packageName))
        {
            ToastUtils.show(context, "\u8BF7\u5148\u5B89\u88C5QQ\u5BA2\u6237\u7AEF", Toast.LENGTH_SHORT);
            return;
        }
        if(context == null)
            return;

        File file = new File(path);
        if(!file.exists())
        {
            // The message includes the missing path.
            ToastUtils.show(context, (new StringBuilder()).append("\u8DEF\u5F84\u4E0D\u5B58\u5728 path = ").append(path).toString(), Toast.LENGTH_LONG);
        } else
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(packageName);
            intent.setType("text/plain");
            Uri uri;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                String authority = (new StringBuilder()).append(context.getPackageName()).append(fileProviderSuffix).toString();
                uri = FileProvider.getUriForFile(context, authority, new File(path));
            } else
            {
                uri = Uri.fromFile(new File(path));
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The intent is limited to one package, so no chooser appears; startActivity throws
            // ActivityNotFoundException if that package has no matching activity.
            context.startActivity(intent);
        }
    }

    /**
     * The lookups must follow setContentView, and the setters above depend on the fields filled
     * here.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.qb_share_dialog);
        qqLayout = (LinearLayout)findViewById(R.id.layout_qq);
        wechatLayout = (LinearLayout)findViewById(R.id.layout_wechat);
        extraLayout = (LinearLayout)findViewById(R.id.layout_extra);
        cancelText = (TextView)findViewById(R.id.text_cancel);
        // Bottom of the screen, at the full display width.
        setWidthAndGravity(getWindow().getWindowManager().getDefaultDisplay().getWidth(), Gravity.BOTTOM);
        cancelText.setOnClickListener(new ShareDialogDismissClickListener(this));
    }
}
