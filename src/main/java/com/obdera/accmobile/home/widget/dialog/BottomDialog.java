/*
 * Builds and shows a dialog anchored to the bottom of the screen. Its header is either a file
 * action row with a progress bar or a title, and below it is a RecyclerView list of
 * BottomDialogItemBean items. BottomDialog is a chained wrapper that passes each setter on to its
 * inner DialogView. The mode given to the constructor picks the grid or list layout and the window
 * height before any setter runs. Items come from a menu resource turned into beans or from a given
 * list, and taps reach the caller's OnItemSelectListener through the adapter's click listeners.
 */
package com.obdera.accmobile.home.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.utils.FileSizeUtils;
import com.obdera.accmobile.home.widget.CustomRoundProgressBar;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each setter returns this, so calls can be chained before show.
 */
public class BottomDialog {

    private DialogView dialog;
    private Context context;
    /**
     * 0 selects the grid layout with a window 45% of the display height; any other value selects
     * the list layout sized to its content.
     */
    private final int mode;

    public BottomDialog(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        // The dialog and all its views are created here and read mode, so mode must already be
        // stored.
        dialog = new DialogView(context);
    }

    /**
     * Takes full effect only before setItems or setMenu; after that it just changes the adapter's
     * layout type and binds the rows again.
     */
    public BottomDialog setOrientation(int orientation) {
        dialog.setOrientation(orientation);
        return this;
    }

    public BottomDialog setMenu(int menuRes, OnItemSelectListener listener) {
        dialog.setMenu(menuRes, listener);
        return this;
    }

    public BottomDialog setActionVisible(Boolean visible) {
        dialog.setActionVisible(visible);
        return this;
    }

    public BottomDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    /**
     * Switches the header to the file action row. It sets the action text and click handler, the
     * size text, the icon by file type and the network tip, then hides the unknown label and shows
     * the progress bar.
     */
    public BottomDialog setFileItem(String title, String size, String icon, int wifiTip, View.OnClickListener listener) {
        dialog.setActionButton(title, listener);
        dialog.setSize(size);
        dialog.setFileIcon(icon);
        dialog.updateWifiTip(wifiTip);
        dialog.setUnknownVisible(false);
        dialog.setProgressVisible(true);
        return this;
    }

    public BottomDialog setItems(List<BottomDialogItemBean> items, OnItemSelectListener listener) {
        dialog.setItems(items, listener);
        return this;
    }

    /**
     * Passes the flag to Dialog.setCancelable, replacing the true set in initViews.
     */
    public BottomDialog setCancelable2(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
    public boolean isShowing() {
        return dialog.isShowing();
    }
    /**
     * Passes the value to the round progress bar that setFileItem makes visible.
     */
    public BottomDialog setProgress(int progress) {
        dialog.setProgress(progress);
        return this;
    }
    public void show() {
        // Returns without showing when EbookUtils.isActivityDead reports true for the context.
        if (EbookUtils.isActivityDead(context)) {
            return;
        }
        if (null != dialog) {
            dialog.show();
        }
    }

    /**
     * The actual Dialog; it reads the outer mode and context, so it exists only inside a
     * BottomDialog.
     */
    final class DialogView extends Dialog {

        private LinearLayout topLayout;
        private RelativeLayout actionLayout;
        private TextView titleView, actionView, sizeView, unknownView, extraView, wifiTipView;
        private ImageView fileIcon;
        private CustomRoundProgressBar progressBar;
        private LinearLayout listContainer;

        private ItemAdapter adapter;
        /**
         * Passed to the adapter as its style and used to choose the layout manager: 1 gives a
         * 5-column grid, and other values give a linear list.
         */
        private int layoutType;
        /**
         * The layout manager orientation, also passed to the adapter as its layout type, where 0
         * gives icon rows and other values give text rows. With the RecyclerView constants,
         * HORIZONTAL (0) gives icon items and VERTICAL (1) gives text items.
         */
        private int orientation;

        DialogView(Context context) {
            super(context, R.style.bottom_dialog_style);
            initViews();
        }

        private void initViews() {

            // The content layout must be set before the window is sized and before any of the
            // findViewById calls below.
            if (BottomDialog.this.mode == 0) {
                setContentView(R.layout.dialog_bottom_grid);
            } else {
                setContentView(R.layout.dialog_bottom_list);
            }

            // By default, tapping outside or pressing back dismisses the dialog; setCancelable2
            // can turn this off later.
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            //1. 先设置父窗体为 Dialog，这样 Window 为自定义的Dialog窗体
            //2. 再将自定义的弹窗窗体内容放到父窗体Dialog对象中，从而进行管理
            Window dialogWindow = getWindow();
            //3. 将自定义的弹窗进行定位，默认放在中间，该语句修改到底部位置
            dialogWindow.setGravity(Gravity.BOTTOM);
            //4. 该语句将弹窗高度设置为屏幕高度的 45%

            if (BottomDialog.this.mode == 0) {
                try {
                    WindowManager.LayoutParams lps = getWindow().getAttributes();
                    Display d = getWindow().getWindowManager().getDefaultDisplay();
                    // For example, a display 1920 pixels high gives 864.
                    lps.height = (int) (d.getHeight() * 0.45);
                    lps.width = d.getWidth();
                    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, lps.height);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If reading the display fails, a fixed height of 1400 pixels is used instead.
                    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, 1400);
                }
            } else {
                // In list mode the window shrinks to fit its content.
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            // Views are looked up once here. Both layouts must contain these ids, and the progress
            // bar calls just below need that view to be present.
            topLayout = (LinearLayout) findViewById(R.id.top_layout);
            titleView = (TextView) findViewById(R.id.title);

            actionLayout = (RelativeLayout) findViewById(R.id.file_item_layout);
            fileIcon = (ImageView) findViewById(R.id.icon);
            actionView = (TextView) findViewById(R.id.action_view);
            sizeView = (TextView) findViewById(R.id.size_view);
            wifiTipView = (TextView) findViewById(R.id.tip_view);
            unknownView = (TextView) findViewById(R.id.unknown_view);
            extraView = (TextView) findViewById(R.id.extra_view);
            progressBar = (CustomRoundProgressBar) findViewById(R.id.ccp_download_progress);
            progressBar.setCricleProgressColor(context.getResources().getColor(R.color.bottom_dialog_progress));
            progressBar.setTextColor(context.getResources().getColor(R.color.bottom_dialog_progress));
            listContainer = (LinearLayout) findViewById(R.id.action_list_container);

            // The extra view closes the dialog; setActionVisible controls whether it is shown.
            findViewById(R.id.extra_view).setOnClickListener(new DismissClickListener(this));
        }

        /**
         * Checks the network state of the whole application on each call: on WiFi the tip is
         * hidden, otherwise a fixed tip text is shown.
         */
        public void updateWifiTip(int type) {
            if (NetworkUtil.isWifi(BaseVolleyApplication.appContext))
                wifiTipView.setVisibility(View.GONE);
            else {
                wifiTipView.setText("\u60a8\u6b63\u5728\u4f7f\u7528\u975eWiFi\u7f51\u7edc\uff0c\u4e0b\u8f7d\u5c06\u4ea7\u751f\u6d41\u91cf");
                wifiTipView.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Inflates the menu resource into a throwaway MenuBuilder and turns each item, in menu
         * order, into a bean that carries only its title. It then builds the list the same way
         * setItems does.
         */
        void setMenu(int menuRes, OnItemSelectListener listener) {
            SupportMenuInflater inflater = new SupportMenuInflater(getContext());
            MenuBuilder menu = new MenuBuilder(getContext());
            inflater.inflate(menuRes, menu);
            List<BottomDialogItemBean> items = new ArrayList<>();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                // The title goes in the seventh constructor slot; every other field is null or 0.
                BottomDialogItemBean itemBean = new BottomDialogItemBean(null, null, null, null, 0, null, item.getTitle().toString(), null);
                items.add(itemBean);
            }
            setItems(items, listener);
        }

        //设置是否隐藏进度条
        public void setProgressVisible(Boolean b) {
            progressBar.setVisibility(b ? View.VISIBLE : View.GONE);
        }

        /**
         * The title and the file action row exclude each other. This method shows the title and
         * hides the action row, setActionButton does the reverse, and the last call wins.
         */
        public void setTitle(String text) {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
        }

        public void setActionButton(String title, View.OnClickListener clickListener) {
            actionView.setText(title);
            actionView.setOnClickListener(clickListener);
            actionView.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        }

        /**
         * Each call adds a new RecyclerView to the container, so calling it twice shows two lists.
         * orientation and layoutType are read at this point, so set them first.
         */
        void setItems(List<BottomDialogItemBean> items, OnItemSelectListener listener) {

            //RecyclerView LayoutParams
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            adapter = new ItemAdapter(items, layoutType, orientation);
            adapter.setListener(listener);

            LinearLayoutManager layoutManager;
            // Type 1 gets a grid with 5 spans; 0 and any other value get a linear manager.
            if (layoutType == 0) {
                layoutManager = new DLLinearLayoutManager(getContext(), orientation, false);
            } else if (layoutType == 1) {
                layoutManager = new DLGridLayoutManager(getContext(), 5, orientation, false);
            } else {
                layoutManager = new DLLinearLayoutManager(getContext(), orientation, false);
            }
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            listContainer.addView(recyclerView);
        }


        /**
         * Changing the orientation after the list exists updates only the adapter's layout type,
         * not the layout manager already built.
         */
        public void setOrientation(int orientation) {
            this.orientation = orientation;
            if (adapter != null) {
                adapter.setLayoutType(orientation);
            }

        }

        /**
         * Sets the same fixed label text each time and only toggles its visibility.
         */
        public void setUnknownVisible(Boolean b) {
            unknownView.setText("\u672a\u77e5");
            unknownView.setVisibility(b ? View.VISIBLE : View.GONE);
        }

        /**
         * size must be a numeric string, because Float.parseFloat throws NumberFormatException
         * otherwise. When size is null, fileSize stays null and string concatenation shows it in
         * brackets as null.
         */
        public void setSize(String size) {
            String fileSize = null;
            if (size != null) {
                fileSize = FileSizeUtils.convertBytes(Float.parseFloat(size), true);
            }
            sizeView.setText("(" + fileSize + ")");
            sizeView.setVisibility(View.VISIBLE);
        }


        public void setProgress(int progress) {
            progressBar.setProgress(progress);
        }
        /**
         * Shows or hides the extra view that dismisses the dialog.
         */
        public void setActionVisible(Boolean b) {
            extraView.setVisibility(b ? View.VISIBLE : View.GONE);
        }

        /**
         * Maps a file type key to its icon. null and unmatched keys get the unknown icon; matching
         * is case-sensitive, because switch on a String uses equals.
         */
        public void setFileIcon(String icon) {
            if (icon == null) {
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_unknown));
            } else {
                switch (icon) {
                    case "avi":
                        fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_avi));
                        break;
                    case "ppt":
                        fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_ppt));
                        break;
                    case "pdf":
                        fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_pdf));
                        break;
                    case "txt":
                        fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_txt));
                        break;
                    case "rar":
                    case "zip":
                        fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_zip));
                        break;

                    case "xlsx":
                    case "xls":
                        fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_xls));
                        break;

                    case "doc":
                    case "docx":
                        fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_doc));
                        break;

                    case "directory":
                        fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_directory));
                        break;
                    default:
                        fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_unknown));
                }
            }
        }


        /**
         * Binds beans to one of two row kinds. A style of 1 picks rows with text only; otherwise
         * layoutType picks icon rows for 0 and text rows for other values.
         */
        class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            private List<BottomDialogItemBean> items = Collections.emptyList();
            private int style;
            private int layoutType;
            OnItemSelectListener listener;


            /**
             * The constructor's second and third arguments are stored in style and layoutType
             * respectively.
             */
            ItemAdapter(List<BottomDialogItemBean> items, int style, int orientation) {
                setItems(items);
                this.style = style;
                this.layoutType = orientation;
            }

            private void setItems(List<BottomDialogItemBean> items) {
                // A null list is replaced with an empty one, so getItemCount and get never see
                // null.
                this.items = (items == null) ? new ArrayList<BottomDialogItemBean>() : items;
            }

            void setListener(OnItemSelectListener listener) {
                this.listener = listener;
            }

            /**
             * Because getItemViewType returns this field, notifyDataSetChanged rebuilds the rows
             * with the matching kind of holder.
             */
            public void setLayoutType(int layoutType) {
                this.layoutType = layoutType;
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public int getItemViewType(int position) {
                // All rows share one view type equal to layoutType, so a change of type makes
                // RecyclerView create new holders instead of reusing holders of the other kind.
                return layoutType;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final BottomDialogItemBean bean = items.get(position);
                // These branches must match onCreateViewHolder exactly, or the holder casts below
                // fail with a ClassCastException.
                if (style == 1) {
                    IconViewHolder iconViewHolder = (IconViewHolder) holder;
                    iconViewHolder.textView.setText(bean.getTitle());
                    iconViewHolder.textView.setOnClickListener(new DialogItemClickListener(this, bean));
                } else {
                    if (layoutType == 0) {
                        IconViewHolder iconViewHolder = (IconViewHolder) holder;
                        iconViewHolder.textView.setText(bean.getTitle());
                        iconViewHolder.iconView.setImageDrawable(bean.getIcon());
                        iconViewHolder.iconView.setOnClickListener(new DialogIconClickListener(this, bean));
                    } else {
                        TextViewHolder textViewHolder = (TextViewHolder) holder;
                        if (bean.getCourseEduName() != null) {
                            // The name is compared to a fixed text and, when they are equal, drawn
                            // in the progress colour.
                            if (bean.getCourseEduName().equals("\u4e0b\u8f7d")) {
                                textViewHolder.textView.setTextColor(context.getResources().getColor(R.color.bottom_dialog_progress));
                            }
                        }
                        textViewHolder.textView.setText(bean.getCourseEduName());
                        textViewHolder.textView.setOnClickListener(new DialogTextClickListener(this, bean));

                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The holder kind follows the same order of checks, style first and then
                // layoutType, as onBindViewHolder.
                if (style == 1) {
                    return new IconViewHolder(new LinearLayout(parent.getContext()));
                } else {
                    if (layoutType == 0) {
                        // The view is inflated with the parent but not attached, so RecyclerView
                        // can add it itself.
                        return new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_dialog_icon, parent, false));
                    } else
                        return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_dialog_text, parent, false));
                }
            }

            /**
             * Holds the item_text and item_icon views, looked up once per holder.
             */
            class IconViewHolder extends RecyclerView.ViewHolder {
                private TextView textView;
                private ImageView iconView;

                IconViewHolder(View itemView) {
                    super(itemView);
                    textView = (TextView) itemView.findViewById(R.id.item_text);
                    iconView = (ImageView) itemView.findViewById(R.id.item_icon);
                }
            }

            /**
             * Holds the item_text view, looked up once per holder.
             */
            class TextViewHolder extends RecyclerView.ViewHolder {
                private TextView textView;

                TextViewHolder(View itemView) {
                    super(itemView);
                    textView = (TextView) itemView.findViewById(R.id.item_text);
                }
            }
        }

    }
}
