package com.obdera.webcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdera.webcast.activity.MainScene;
import com.obdera.webcast.vo.ChatImgVO;
import com.obdera.webcast.vo.ChatMsgEntity;
import com.obdera.webcast.vo.ChatTextEntity;
import com.obdera.webcast.vo.MsgEntity;

import java.util.List;

/**
 * Rows of the classroom chat: sender and time, then the text, an audio or video button, or the
 * image. A media row's view carries its position as tag; clicks go to the classroom screen.
 */
public class ChatMsgViewAdapter extends BaseAdapter {

    private final List<MsgEntity> data;
    private final Context context;

    public ChatMsgViewAdapter(List<MsgEntity> data, LayoutInflater inflater) {
        this.data = data;
        this.context = inflater.getContext();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgEntity entity = data.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView head = new TextView(context);
        head.setText((entity.getName() == null ? "" : entity.getName())
                + (entity.getDate() == null ? "" : "  " + entity.getDate()));
        row.addView(head);
        row.addView(contentView(entity, position));
        if (entity.getUploadState() == MsgEntity.STATE_FAILED) {
            TextView failed = new TextView(context);
            failed.setText("发送失败");
            row.addView(failed);
        }
        return row;
    }

    private View contentView(MsgEntity entity, int position) {
        switch (entity.getMsgType()) {
            case MsgEntity.audioMsg:
            case MsgEntity.videoMsg: {
                final boolean audio = entity.getMsgType() == MsgEntity.audioMsg;
                Button button = new Button(context);
                int seconds = entity instanceof ChatMsgEntity ? ((ChatMsgEntity) entity).getTimeLen() : 0;
                button.setText((audio ? "语音 " : "视频 ") + seconds + "\"");
                button.setTag(position);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof MainScene) {
                            if (audio) {
                                ((MainScene) context).audioClick(v);
                            } else {
                                ((MainScene) context).videoClick(v);
                            }
                        }
                    }
                });
                return button;
            }
            case MsgEntity.imgMsg: {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                image.setTag(position);
                String url = ((ChatImgVO) entity).getRemotePath_small();
                if (url != null && ImageLoader.getInstance().isInited()) {
                    ImageLoader.getInstance().displayImage(url, image);
                }
                return image;
            }
            default: {
                TextView text = new TextView(context);
                if (entity instanceof ChatTextEntity) {
                    text.setText(((ChatTextEntity) entity).getText());
                } else if (entity instanceof ChatMsgEntity) {
                    text.setText(((ChatMsgEntity) entity).getText());
                }
                return text;
            }
        }
    }
}
