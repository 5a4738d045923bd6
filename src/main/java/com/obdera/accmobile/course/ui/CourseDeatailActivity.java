/*
 * Shows the chapter list of one course subject and lets the user buy it or open the shopping cart.
 * init reads the subject and its ids from the launching Intent and prepares a
 * CourseChapterListFragment, which updateUI attaches to the container. The buy button either adds
 * the course to the cart through a network request or forwards the same ids to a class selection
 * screen, depending on the application domain. The cart badge count is refreshed on each resume
 * and whenever an "updateCount" event arrives. The activity registers with EventBus when its
 * layout is set and unregisters in onDestroy.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.course.entity.CourseSubject;
import com.obdera.accmobile.course.ui.fragment.CourseChapterListFragment;
import com.obdera.accmobile.coursefree.activity.ChooseClassBuyActivity;
import com.obdera.accmobile.login.ui.LoginPhoneActivity;
import com.obdera.accmobile.personal.util.CartHelper;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.accmobile.shopping.bean.ShoppingCartResult;
import com.obdera.accmobile.shopping.util.ShoppingCartUtil;
import com.obdera.accmobile.shopping.net.request.ShoppingRequest;
import com.obdera.accmobile.shopping.net.api.ShoppingApiUrl;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.net.callback.ResponseListener;
import com.obdera.framework.net.callback.ResponseResult;
import com.obdera.framework.util.ToastUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 课程列表详情页
 */
public class CourseDeatailActivity extends BaseModelFragmentActivity{

    private FrameLayout fragmentContainer;

    /**
     * Created in init with the subject and a buy flag as arguments, then attached to the container
     * in updateUI.
     */
    private CourseChapterListFragment chapterFragment;

    private CourseSubject subject;

    private String subjectId;

    private String courseId;

    private String eduSubjectId;
    private String eduSubjectName;
    /**
     * Created on the first logged-in add-to-cart click and reused by later clicks; dropped in
     * onDestroy.
     */
    private ShoppingRequest shoppingRequest;

    private ImageView shoppingView;//点击加入购物车
    private TextView selectNumView;
    private ImageView shoppingCartIcon;//点击进入购物车

    private RelativeLayout titleLayout;
    private Button leftButton;
    private TextView titleView;
    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void setContentView() {
        // Registering here is what lets updateCount receive "updateCount" events; it is paired
        // with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_course_chapterlist);
    }

    @Override
    protected void init() {
        subject = (CourseSubject) getIntent().getSerializableExtra("subject");
        subjectId = getIntent().getStringExtra("subjectID");
        courseId = getIntent().getStringExtra("courseID");
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
        eduSubjectName = getIntent().getStringExtra("eduSubjectName");
        chapterFragment = new CourseChapterListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("subject", subject);
        // The fragment is always told the course is not bought, passed as the string "0" rather
        // than a boolean.
        bundle.putString("isBuy","0");
        chapterFragment.setArguments(bundle);
    }

    @Override
    protected void findViews() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_course_chapter_list);
        shoppingView = (ImageView) findViewById(R.id.shoppingview);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        leftButton = (Button) findViewById(R.id.bar_left_btn);
        titleView = (TextView) findViewById(R.id.bar_title);
        selectNumView = (TextView) findViewById(R.id.select_num);
        shoppingCartIcon= (ImageView) findViewById(R.id.iv_shopping_mart);

        //把title_layout显示出来
        titleLayout.setVisibility(View.VISIBLE);
        // Reads subject, so it relies on init having already assigned it; the empty-string
        // concatenation turns the name into a String for setText.
        titleView.setText("" + subject.getEduSubjectName());
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setListeners() {
        shoppingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this one domain adds the course to the cart from here; every other domain
                // opens the class selection screen, which receives the same four ids this activity
                // was started with.
                if(ModelApplication.domain.equals("@health.example")){
                    addToCart(courseId);
                }else {
                    Intent ischoosClass = new Intent(context, ChooseClassBuyActivity.class);
                    ischoosClass.putExtra("subjectID", subjectId);
                    ischoosClass.putExtra("courseID", courseId);
                    ischoosClass.putExtra("eduSubjectID", eduSubjectId);
                    ischoosClass.putExtra("eduSubjectName", eduSubjectName);
                    startActivity(ischoosClass);
                }
            }
        });
        shoppingCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login screen with the same "login" extra that
                // addToCart uses.
                if(UserSession.isLogin()){
                    context.startActivity(new Intent(context, ShoppingCartActivity.class));
                }else{
                    Intent intent = new Intent(context, LoginPhoneActivity.class);
                    intent.putExtra("login", 1234);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume updates the badge after the user returns from the cart, login
        // or class selection screens.
        CartHelper.showCartCount(selectNumView);
    }

    @Override
    protected void updateUI() {
        addFragment(chapterFragment, R.id.fl_course_chapter_list, "CourseDeatailActivity");
    }

    /**
     * Called by EventBus for events posted with the "updateCount" tag; the mode value is ignored
     * and the badge is simply redrawn.
     */
    @Subscriber(tag = "updateCount")
    public void updateCount(int mode) {
        CartHelper.showCartCount(selectNumView);
    }


    /**
     * Sends the course id as "selectCourse" to the mobile cart endpoint. A result code of "1"
     * refreshes the cart count and runs the add-success handler, "2" shows the server's message,
     * and any other code shows a generic network error. A failed response or an empty result list
     * produces no feedback. Logged-out users are sent to login instead and no request is made.
     */
    private void addToCart(String selectCourse) {
        if (UserSession.isLogin()) {
            if(null == shoppingRequest) {
                shoppingRequest = new ShoppingRequest<List<ShoppingCartResult>>(ShoppingApiUrl.SHOPPING_GET_MOBILE_CART,
                        new ResponseListener<List<ShoppingCartResult>>() {

                            @Override
                            public void onResponse(ResponseResult<List<ShoppingCartResult>> result) {
                                if (result.isSuccess()) {
                                    List<ShoppingCartResult> shoppingCartResultList = result.getResult();
                                    if (null != shoppingCartResultList && shoppingCartResultList.size() > 0) {
                                        ShoppingCartResult shoppingCartResult = shoppingCartResultList.get(0);
                                        if ("1".equals(shoppingCartResult.getCode())) {
                                            ShoppingCartUtil.refreshCartCount();
                                            CartHelper.onAddCartSuccess(context);
                                        } else if ("2".equals(shoppingCartResult.getCode())) {
                                            ToastUtil.showToast(context, shoppingCartResult.getMsg());
                                        } else {
                                            ToastUtil.showToast(context, "网络异常，请稍后重试!");
                                        }
                                    }
                                }
                            }
                        });
            }
            // The parameters are added again before each execute because the request object is
            // reused across clicks.
            shoppingRequest.getUrlParams().addParam("productids", "");
            shoppingRequest.getUrlParams().addParam("selectCourse", selectCourse);
            shoppingRequest.getUrlParams().addParam("isCart", "0");
            shoppingRequest.getUrlParams().addParam("isProductNum", "0");
            shoppingRequest.execute();
        } else {
            Intent intent = new Intent(context, LoginPhoneActivity.class);
            intent.putExtra("login", 1234);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the reference so the request and its listener, which holds this activity, are no
        // longer held by it.
        if(null != shoppingRequest) {
            shoppingRequest = null;
        }
    }
}
