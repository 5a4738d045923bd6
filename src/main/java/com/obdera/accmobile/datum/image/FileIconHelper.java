/*
 * Maps a file type string to an icon drawable and sets that drawable on the given view.
 */
package com.obdera.accmobile.datum.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.obdera.accmobile.R;

/**
 * 根据文件类型设置图标
 */

public class FileIconHelper {
    public static void setFileIcon(Context context, String type, ImageView imageView) {
        // Without a context no drawable can be loaded, so the view is left unchanged.
        if (context == null) {
            return;
        }
        // A null type gets the same generic icon as an unknown one.
        if (type == null) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_other);
            imageView.setImageDrawable(drawable);
            return;
        }
        // Matching is exact and case-sensitive: "docx" shows the Word icon, while "DOCX" or
        // ".docx" fall to the default. Paired extensions share a case, so doc and docx, xls and
        // xlsx, and rar and zip each show one icon.
        switch (type) {
            case "doc":
            case "docx":
                Drawable drawableDocx = ContextCompat.getDrawable(context, R.drawable.icon_word);
                imageView.setImageDrawable(drawableDocx);
                break;
            case "xls":
            case "xlsx":
                Drawable drawableXlxs = ContextCompat.getDrawable(context, R.drawable.icon_excel);
                imageView.setImageDrawable(drawableXlxs);
                break;
            case "rar":
            case "zip":
                Drawable drawableZip = ContextCompat.getDrawable(context, R.drawable.icon_zip);
                imageView.setImageDrawable(drawableZip);
                break;
            case "txt":
                Drawable drawableTxt = ContextCompat.getDrawable(context, R.drawable.icon_txt);
                imageView.setImageDrawable(drawableTxt);
                break;
            case "avi":
                Drawable drawableAvi = ContextCompat.getDrawable(context, R.drawable.icon_avi);
                imageView.setImageDrawable(drawableAvi);
                break;
            case "pdf":
                Drawable drawablePdf = ContextCompat.getDrawable(context, R.drawable.icon_pdf);
                imageView.setImageDrawable(drawablePdf);
                break;
            // Only "ppt" is listed here, so "pptx" gets the generic icon.
            case "ppt":
                Drawable drawablePpt = ContextCompat.getDrawable(context, R.drawable.icon_ppt);
                imageView.setImageDrawable(drawablePpt);
                break;
            // "directory" is a literal type value rather than a file extension, and it maps to the
            // folder icon.
            case "directory":
                Drawable drawableChildren = ContextCompat.getDrawable(context, R.drawable.icon_folder);
                imageView.setImageDrawable(drawableChildren);
                break;
            // Any other value gets the generic icon, as null does.
            default:
                Drawable drawableOther = ContextCompat.getDrawable(context, R.drawable.icon_other);
                imageView.setImageDrawable(drawableOther);
                break;
        }
    }
}
