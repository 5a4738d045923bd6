/*
 * Static helpers that load a URL or a file into an ImageView through Glide. They log and return
 * early when a required argument is null. URL loads are center-cropped and file loads are
 * stretched, through the two custom targets.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.widget.ImageView;

import com.obdera.framework.log.Logger;

import java.io.File;

/**
 * 封装图片加载等
 */
public class GlideImageUtil {

    public static void loadImage(Context context, ImageView imageView, String imgUri, int placeholderRes) {
        // A null context can come from a page closing before its image has loaded; the call then
        // does nothing.
        if (context == null) {
            Logger.info("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil", "imageView不能为空");
            return;
        }
        if (imgUri == null) {
            Logger.info("GlideUtil", "imgUri不能为空");
            return;
        }
        // The URI is trimmed so that leading or trailing whitespace does not become part of the
        // request.
        com.bumptech.glide.Glide.with(context).load(imgUri.trim()).into(new CenterCropImageTarget(imageView, context, placeholderRes));

    }

    public static void loadImageFromFile(Context context, ImageView imageView, File imgFile, int placeholderRes) {
        if (context == null) {
            Logger.info("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil", "imageView不能为空");
            return;
        }

        // FitXyImageTarget stretches the file's image to fill the view.
        com.bumptech.glide.Glide.with(context).load(imgFile).into(new FitXyImageTarget(imageView, context, placeholderRes));

    }
}
