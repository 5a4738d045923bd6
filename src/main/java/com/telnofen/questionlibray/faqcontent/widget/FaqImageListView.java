/*
 * A horizontal strip of images backed by LocalImageAdapter. setContentImage swaps the image list
 * and redraws the items; a tap goes to ImageClickListener, which posts a show_bigimage event on
 * the default EventBus with the tapped view's screen position. The view registers itself with that
 * bus on construction and is unregistered only by release.
 */
package com.telnofen.questionlibray.faqcontent.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.baseui.widget.DLLinearLayoutManager;

import app.callback2.ItemActionListener;
import app.feedback.adapter.LocalImageAdapter;
import app.player.IdRes;
import app.LayoutIds;

import java.util.List;

import org.simple.eventbus.EventBus;

public class FaqImageListView extends RelativeLayout {

    LocalImageAdapter   adapter;
    private RecyclerView rcl_ask_image;
    private View         rootView;
    private ItemActionListener clickListener = new ImageClickListener(this);

    public FaqImageListView(Context mcontext) {

        super(mcontext);
        // Registration here is undone only by release, so owners should call it when discarding
        // the view or the bus keeps referring to it.
        EventBus.getDefault().register(this);
        rootView = LayoutInflater.from(mcontext).inflate(LayoutIds.askcontent_image_list, null);
        rcl_ask_image = (RecyclerView) rootView.findViewById(IdRes.rcl_ask_image);
        DLLinearLayoutManager manager = new DLLinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
        rcl_ask_image.setLayoutManager(manager);
        // With nested scrolling off, the strip does not take part in a parent's nested scroll.
        rcl_ask_image.setNestedScrollingEnabled(false);
        rcl_ask_image.setHasFixedSize(false);
        adapter = new LocalImageAdapter();
        adapter.setItemClickCallback(clickListener);
        rcl_ask_image.setAdapter(adapter);

        this.addView(rootView);
    }

    /**
     * The list is handed to the adapter as given; ImageClickListener later reads it back through
     * getImages to build the browse event.
     */
    public void setContentImage(List<String> images) {
        adapter.setImages(images);
        adapter.notifyDataSetChanged();
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
