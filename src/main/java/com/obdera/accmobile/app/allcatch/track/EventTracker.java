/*
 * Static hooks for user interaction. View clicks and adapter item clicks go to a four-thread pool,
 * where a task builds a hyphen-joined path of class names and child indexes, derives a numeric
 * view id and a readable id name, and writes a record of type "2" through AllCatchDao. Each record
 * also holds the page name, taken from the view's Activity context or ActivityTracker.current,
 * plus the signed-in org name or "-1", network state, location and operator. The on* and track*
 * methods forward to the log* ones, and several log* hooks record nothing.
 */
package com.obdera.accmobile.app.allcatch.track;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;

import com.obdera.accmobile.app.allcatch.ActivityTracker;
import com.obdera.accmobile.app.allcatch.bean.AllCatchData;
import com.obdera.accmobile.app.allcatch.db.AllCatchDao;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventTracker<S> {

    private static final String logTag = "d";
    /**
     * Shared by onClick and logItemClick, so reading the view and inserting into the database
     * happen on these threads, not on the caller's.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(4);

    //获取视图树路径
    private static String buildParentPath(ViewGroup viewGroup) {

        // Recurses up the tree; each segment is the parent's class with this group's index in it,
        // and the group's own class is left out. E.g. a group at index 1 of a FrameLayout that is
        // child 0 of a LinearLayout under a non-ViewGroup root gives
        // "LinearLayout[0]-FrameLayout[1]".
        ViewParent parent = null;
        String viewPath = "";

        try {
            parent = viewGroup.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup parentGroup = (ViewGroup) parent;
                int indexOfChild = parentGroup.indexOfChild(viewGroup);
                // The parent's path is built once, for both the test and the value.
                String parentPath = buildParentPath(parentGroup);
                if (TextUtils.isEmpty(parentPath)) {
                    viewPath = parent.getClass().getSimpleName() + "[" + indexOfChild + "]";
                } else {
                    viewPath = parentPath + "-" +
                            parent.getClass().getSimpleName() + "[" + indexOfChild + "]";
                }
            } else {
                viewPath = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }
        return viewPath;
    }

    //填充网络数据
    public static void fillNetworkInfo(Context context, AllCatchData allCatchData) {
        try {
            // Status codes are "2" for Wi-Fi, "1" for any other available network and "0" for
            // none. The type text, longitude (argument 2) and latitude (argument 1) come from
            // NetworkInfoUtil.
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(context);
            if (isNetworkAvailable) { // 网络可用
                boolean wifi = NetworkUtil.isWifi(context);
                if (wifi) {
                    allCatchData.setNetStatus("2");
                } else {
                    allCatchData.setNetStatus("1");
                }
            } else { // 没有网络
                allCatchData.setNetStatus("0");
            }
            allCatchData.setNetType(NetworkInfoUtil.getNetworkStatus(context));
            allCatchData.setLongitude(NetworkInfoUtil.getLocation(context, 2));
            allCatchData.setLatitude(NetworkInfoUtil.getLocation(context, 1));
        } catch (Exception e) {
            Logger.error("注入：", e.toString());
        }
    }

    /**
     * 记录控件的点击
     */
    public static void recordClick(View view) {
        if (null == view) {
            return; // 不能为空
        }

        // describeView gives the ancestor path plus the view's own class name. It is also the hash
        // source when the view has no id.
        String path = describeView(view);// view路径
        ViewParent parent = view.getParent();

        String remarks = "";

        // Only a direct RecyclerView or ViewPager parent adds a position remark; with any other
        // parent, remarks stays empty.
        if (parent != null) {
            try {
                if (parent instanceof RecyclerView) {
                    int adapterPosition = ((RecyclerView) parent).getChildAdapterPosition(view);
                    remarks = "父控件类型RecyclerView，所在位置：" + adapterPosition;
                } else if (parent instanceof ViewPager) { //如果当前手势放下的是ViewPager
                    int currentItem = ((ViewPager) parent).getCurrentItem();
                    remarks = "父控件类型ViewPager，所在位置：" + currentItem;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("注入：", e.toString());
            }
        }

        String clickViewId = "";

        if (view.getId() != View.NO_ID) {
            try {
                // getResourceName returns "package:type/entry", and the text after the first slash
                // is kept; e.g. "app:id/btn_ok" gives "btn_ok".
                String nameString = view.getResources().getResourceName(view.getId());
                clickViewId = nameString.substring(nameString.indexOf("/") + 1);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("注入：", e.toString());
            }
        }

        // A view with an id uses that id. A view without one uses the hash of its path, so views
        // with equal paths share a number, and an empty path keeps -1.
        int viewID = -1;
        try {
            if (view.getId() == View.NO_ID) {
                if (!TextUtils.isEmpty(path)) {
                    viewID = path.hashCode();
                }
            } else {
                viewID = view.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }

        // view，视图路径，视图ID，备注，最后点击的View的IntID名
        saveViewEvent(view, path, viewID, remarks, clickViewId);
    }

    /**
     * 保存点击事件
     *
     * @param clickViewId:最后点击的View的IntID名
     */
    private static void saveViewEvent(View view, String viewPath,
                                      int viewId, String remarks, String clickViewId) {
        // The page name is the view's context class when that context is an Activity, else the
        // class of ActivityTracker.current, else the text "Application".
        try {
            AllCatchData allCatchData = new AllCatchData();
            allCatchData.setDateType("2");//事件类型

            String contextClass;
            if (null != view.getContext()) {
                if (view.getContext() instanceof Activity) {
                    contextClass = ((Activity) view.getContext()).getClass().getSimpleName();
                    allCatchData.setCurrentVC(contextClass);
                } else {
                    if (null == ActivityTracker.current) {
                        allCatchData.setCurrentVC("Application");
                    } else {
                        contextClass = ActivityTracker.current.getClass().getSimpleName();
                        allCatchData.setCurrentVC(contextClass);
                    }
                }
            } else {
                if (null == ActivityTracker.current) {
                    allCatchData.setCurrentVC("Application");
                } else {
                    contextClass = ActivityTracker.current.getClass().getSimpleName();
                    allCatchData.setCurrentVC(contextClass);
                }
            }
            allCatchData.setViewID(String.valueOf(viewId)); // 视图ID
            allCatchData.setViewPath(viewPath);// 视图路径

            allCatchData.setClickViewID(clickViewId);// 最后点击的View的IntID名
            allCatchData.setTime(String.valueOf(System.currentTimeMillis()));// 点击、按下时间(记录操作时间)

            // "-1" marks a click made while not signed in.
            String uid = "-1";
            if (SessionFacade.isSignedIn()) {
                uid = SessionFacade.getOrgName();
            }

            allCatchData.setUid(uid);
            // Falls back to the application context when the view has none, so the network lookups
            // still get a context.
            Context context = view.getContext() != null ? view.getContext() : BaseApplication.appContext;
            fillNetworkInfo(context, allCatchData); // 网络数据的填充
            allCatchData.setNetOperator(NetworkInfoUtil.getOperatorName(view));
            allCatchData.setRemarks(remarks);// 存放ListView在父控件的位置index
            allCatchData.setUpDataTime(String.valueOf(System.currentTimeMillis()));//上传时间（当前时间）
            AllCatchDao.insert(allCatchData);
        } catch (Exception e) {
            Logger.error("注入：", e.toString());
        }
    }

    public static void logChildClick(Object whichInstance, ExpandableListView eListView,
                                     View view, int groupPosition, int childPoition, long elementId) {
    }

    public static void logDialogClick(Object whichInstance, DialogInterface dialog,
                                      int elementId) {
        Log.d(logTag, "注入信息事件类型:onClick控件类型： Dialog");
    }

    public static void logGroupClick(Object whichInstance, ExpandableListView expandableListView,
                                     View view, int groupPosition, long id) {
    }

    public static void logItemClick(Object whichInstance, AdapterView adapterView, View view,
                                    int position, long eventId) {
        // Only the adapter, view and position go to the task; whichInstance and eventId are not
        // passed on.
        executor.execute(new ItemClickTask(adapterView, view, position));
    }

    public static void logCheckedChange(Object whichInstance, CompoundButton button, boolean isChecked) {
    }

    public static void logRadioCheck(Object whichInstance, RadioGroup rgroup, int checkId) {
        rgroup.getCheckedRadioButtonId();
        rgroup.getChildCount();
    }

    public static void logRatingChange(Object whichInstance, RatingBar ratingBar, float rating,
                                       boolean validLogic) {
    }

    public static void logSeekBarChange(Object whichInstance, SeekBar seekBar) {
    }

    private static String describeView(View view) {
        // A view with no parent yields its own class name, and one whose parent is not a ViewGroup
        // yields "". Otherwise the result is the ancestor path, a hyphen and the class name. E.g.
        // a Button in a FrameLayout that is child 0 of a LinearLayout under a non-ViewGroup root
        // gives "LinearLayout[0]-Button"; with no grandparent ViewGroup it gives "-Button".
        String path = "";
        try {
            ViewParent parent = view.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    path = buildParentPath((ViewGroup) parent) + "-" + view.getClass().getSimpleName();
                }
            } else {
                path = view.getClass().getSimpleName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }
        return path;
    }

    /**
     * 记录ListView的条目的点击
     */
    static void recordListItemClick(AdapterView adapterView, View view, int position) {
        if (null == view) {
            return; // 不能为空
        }

        String path = describeView(view);// view路径
        String clickViewId = "";

        if (view.getId() != View.NO_ID) {
            try {
                String nameString = view.getResources().getResourceName(view.getId());
                clickViewId = nameString.substring(nameString.indexOf("/") + 1);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("注入：", e.toString());
            }
        }

        String remarks = "";

        int viewID = -1;
        try {
            // The hash input is the path with the position appended, e.g.
            // "LinearLayout[0]-TextView3" for row 3, so rows at different positions hash different
            // strings.
            if (path != null) {
                viewID = (path + position).hashCode();
            }
            // ListView is checked before GridView, and any other adapter is labelled AdapterView
            // in the remark.
            if (adapterView instanceof ListView) {
                remarks = "父控件类型ListView，所在位置：" + position;
            } else if (adapterView instanceof GridView) {
                remarks = "父控件类型GridView，所在位置：" + position;
            } else {
                remarks = "父控件类型AdapterView，所在位置：" + position;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }

        // view，视图路径，视图ID，备注，最后点击的View的IntID名
        saveViewEvent(view, path, viewID, remarks, clickViewId);
    }

    public static void trackItemClick(Object whichInstance, AdapterView adapterView, View view,
                                      int position, long eventId) {
        logItemClick(whichInstance, adapterView, view, position, eventId);
    }

    /**
     * Only queues the click; the view is read later on a pool thread, after the caller has
     * returned.
     */
    public static void onClick(View view) {
        executor.execute(new ViewClickTask(view));
    }

    public static void onItemClick(Object whichInstance, AdapterView adapterView, View view,
                                   int position, long eventId) {
        logItemClick(whichInstance, adapterView, view, position, eventId);
    }

    /**
     * Alias that forwards to logChildClick.
     */
    public static void onChildClick(Object whichInstance, ExpandableListView eListView,
                                    View view, int groupPosition, int childPosition, long elementId) {
        logChildClick(whichInstance, eListView, view, groupPosition, childPosition, elementId);
    }
}
