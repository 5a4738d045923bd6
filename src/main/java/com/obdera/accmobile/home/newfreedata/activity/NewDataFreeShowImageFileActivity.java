/*
 * Full-screen viewer for one image file. start() puts the url and name into the intent,
 * setContentView reads them back, and findViews sets the title and loads the image with no
 * placeholder.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;

public class NewDataFreeShowImageFileActivity extends BaseModelFragmentActivity {

    private String imageUrl;
    private String fileName;
    private ImageView imageView;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_image_file);
        // The keys "imageUrl" and "fileName" must match those written by start().
        imageUrl = getIntent().getStringExtra("imageUrl");
        fileName=getIntent().getStringExtra("fileName");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText(fileName);
        imageView=findViewById(R.id.imageView);
        // imageUrl may be a remote url or a path, as passed from DocPermissionCallback. No
        // placeholder shows while it loads.
        EbookUtils.loadImageNoPlaceholder(this,imageView,imageUrl);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new ImageBackClickListener(this));
    }

    @Override
    protected void updateUI() {

    }

    /**
     * Unlike NewDataFreeClassifyActivity.start, there is no null-context check here.
     */
    public static void start(Context context,String url,String fileName){
        Intent intent=new Intent(context,NewDataFreeShowImageFileActivity.class);
        intent.putExtra("imageUrl",url);
        intent.putExtra("fileName",fileName);
        context.startActivity(intent);
    }

}
