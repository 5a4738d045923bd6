package photo.picker;

import android.content.Context;

import com.telnofen.questionlibray.faqcontent.widget.ListItemHolder;

/**
 * The voice row of the answer form: holds the context and the row's views (play button, duration,
 * record panel) that recording and playing the answer's voice note work on.
 */
public class PhotoPicker {

    final Context context;
    final ListItemHolder voiceItem;

    public PhotoPicker(Context context, ListItemHolder voiceItem) {
        this.context = context;
        this.voiceItem = voiceItem;
    }
}
