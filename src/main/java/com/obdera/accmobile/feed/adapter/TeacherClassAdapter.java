/*
 * Lists either recommended teachers or classes, with the list and row layout chosen by the
 * viewType fixed at construction. Teacher rows (viewType 1) show a role label built from the
 * roleID and an avatar loaded with Glide. Class rows show the class name and one of three face
 * drawables picked by position. Each row caches its view holder in its tag, and recycled rows are
 * assumed to come from the same viewType.
 */
package com.obdera.accmobile.feed.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.message.entity.gson.GsonClassList;
import com.obdera.accmobile.message.entity.gson.GsonTeacherList;
import com.obdera.accmobile.personal.view.MoreAppDialogHelper;
import com.obdera.baseui.widget.CircleImageView;
import com.obdera.framework.util.StringUtil;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 推荐页面中使用的适配器
 */
public class TeacherClassAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<GsonTeacherList.TeacherListEntity> teachers;
    private MoreAppDialogHelper personalView;
    private int viewType;
    private ImageLoadingListener imageListener;
    private List<GsonClassList.ClassListEntity> classes;
    /**
     * Three face drawables that class rows cycle through by position.
     */
    private int[] firstImageIds = {R.drawable.face_1, R.drawable.face_2, R.drawable.face_3};
    private int[] secondImageIds = {R.drawable.face_4, R.drawable.face_5, R.drawable.face_6};
    private DisplayImageOptions displayOptions;

    /**
     * Only the list that matches viewType is ever read, so the other one may be null.
     */
    public TeacherClassAdapter(Context context, List<GsonTeacherList.TeacherListEntity> teacherEntities, List<GsonClassList.ClassListEntity> classEntities, int viewType) {
        this.context = context;
        this.teachers = teacherEntities;
        this.viewType = viewType;
        this.classes = classEntities;
        this.personalView = new MoreAppDialogHelper(context);
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.showImageOnLoading(R.drawable.no_img);
        options.showImageOnFail(R.drawable.no_img);
        options.bitmapConfig(Bitmap.Config.RGB_565);
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        displayOptions = options.build();

        imageListener = new FadeInImageListener();
    }

    @Override
    public int getCount() {
        // viewType 1 counts teachers; any other value counts classes.
        return viewType == 1 ? teachers.size() : classes.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read items from the lists they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherClassViewHolder holder = null;
        if (convertView == null) {
            // Layouts exist only for viewType 1 and 2. Only the teacher layout binds
            // classContainer and introText, so those stay null in class rows.
            if (viewType == 1) {//教师
                convertView = View.inflate(context, R.layout.layout_personal_recommended_teacher, null);
                holder = new TeacherClassViewHolder();
                holder.divider = convertView.findViewById(R.id.personal_center_divider);
                holder.classContainer = (LinearLayout) convertView.findViewById(R.id.mine_item_view);
                holder.roleText = (TextView) convertView.findViewById(R.id.text_teacher_name_role);
                holder.introText = (TextView) convertView.findViewById(R.id.textView_teacher_introduction);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.imageView_teacher_avatar);
                holder.nameText = (TextView) convertView.findViewById(R.id.textView_teacher_name);
                holder.countText = (TextView) convertView.findViewById(R.id.textView_student_count);
                holder.gridContainer = (LinearLayout) convertView.findViewById(R.id.imageView_teacher_item);
                convertView.setTag(holder);
            } else if (viewType == 2) {//班级
                convertView = View.inflate(context, R.layout.layout_personal_recommended_simple_class, null);
                holder = new TeacherClassViewHolder();
                holder.divider = convertView.findViewById(R.id.personal_center_divider);
                holder.roleText = (TextView) convertView.findViewById(R.id.textView_class_group);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.imageView_class_avatar);
                holder.nameText = (TextView) convertView.findViewById(R.id.textView_class_name);
                holder.countText = (TextView) convertView.findViewById(R.id.textView_class_student_count);
                holder.gridContainer = (LinearLayout) convertView.findViewById(R.id.imageView_teacher_item);
                convertView.setTag(holder);
            }
        } else {
            holder = (TeacherClassViewHolder) convertView.getTag();
        }

        if (viewType == 1) {
            final GsonTeacherList.TeacherListEntity teacherListEntity = teachers.get(position);
            int size = teachers.size();
            int width = ScreenUtil.getScreenWidth(context);
            int height = ScreenUtil.getScreenHeight(context);
            int ava = width / 4;
            int eachW = height / 4;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.gridContainer.getLayoutParams();
            // A null entity leaves a recycled row showing the previous teacher's text and avatar.
            if (teacherListEntity != null) {
                String roleId = teacherListEntity.getRoleID();
                // roleText is cleared for other role IDs.
                if ("1".equals(roleId)) {
                    // For example, class name "A" with roleID "1" shows "A班主任", and roleID "2"
                    // shows "A助教".
                    holder.roleText.setText(teacherListEntity.getClassName() + "班主任");
                } else if ("2".equals(roleId)) {
                    holder.roleText.setText(teacherListEntity.getClassName() + "助教");
                } else {
                    holder.roleText.setText("");
                }
                holder.introText.setText("我是");
                // An empty image URL loads the no_img resource through Glide, so a recycled row
                // never keeps the previous teacher's photo.
                if (StringUtil.isEmpty(teacherListEntity.getTeacherImg())) {
                    Glide.with(context).load(Integer.valueOf(R.drawable.no_img)).into(holder.avatar);
                } else {
                    Glide.with(context).load(teacherListEntity.getTeacherImg()).into(holder.avatar);
                }
            }
        } else {
            GsonClassList.ClassListEntity classListEntity = classes.get(position);
            int size = classes.size();
            int width = ScreenUtil.getScreenWidth(context);
            int height = ScreenUtil.getScreenHeight(context);
            int ava = width / 4;
            int eachW = height / 4;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.gridContainer.getLayoutParams();

            if (classListEntity != null) {
                holder.roleText.setText(classListEntity.getClassName());
                // Positions 0 to 2 index the array directly, and later ones use position % 3. For
                // example, position 4 gives index 1, face_2, and position 5 gives face_3. The
                // result of % 3 is always below the array length of 3, so the bound check always
                // passes.
                if (position < 3) {
                    holder.avatar.setImageResource(firstImageIds[position]);
                } else {

                    int index = position % 3;
                    if (index < firstImageIds.length) {
                        holder.avatar.setImageResource(firstImageIds[index]);
                    }
                }

            }
        }
        return convertView;
    }

    /**
     * Records the click. The view's tag is unboxed to an int, so it must be a non-null Integer.
     */
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        final int viewId = view.getId();
        final int positionId = (Integer) view.getTag();
    }

    /**
     * Fades a bitmap in over 1000 ms only the first time its URI finishes loading; the static URI
     * list is shared by every instance for the life of the process.
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener {

        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                // contains walks the linked list, so each check costs time proportional to the
                // number of URIs seen so far.
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 1000);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }


    private static class TeacherClassViewHolder {
        //容器属性用来判断点击事件的不同id
        LinearLayout classContainer;//班级群组
        TextView roleText;//我是，来自哪个班级和角色
        LinearLayout gridContainer;
        TextView introText;//我是
        CircleImageView avatar;
        View divider;
        TextView nameText;
        TextView countText;//记录学生人数
    }

}
