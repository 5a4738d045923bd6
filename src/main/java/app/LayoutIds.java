package app;

/**
 * Layout ids of the question-library and module screens, by name. Each takes the value aapt
 * gives the layout of the same name (they have no fixed number, unlike {@code app.live.resources.LayoutIds}).
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int activity_jpush_list = com.obdera.accmobile.R.layout.activity_jpush_list;
    public static final int ask_bottom_view = com.obdera.accmobile.R.layout.ask_bottom_view;
    public static final int ask_content_view = com.obdera.accmobile.R.layout.ask_content_view;
    public static final int ask_localimg = com.obdera.accmobile.R.layout.ask_localimg;
    public static final int ask_photo_dialog = com.obdera.accmobile.R.layout.ask_photo_dialog;
    public static final int ask_teacher_item = com.obdera.accmobile.R.layout.ask_teacher_item;
    public static final int ask_upload_dailog = com.obdera.accmobile.R.layout.ask_upload_dailog;
    public static final int askcontent_add_voice = com.obdera.accmobile.R.layout.askcontent_add_voice;
    public static final int askcontent_addrecord_view = com.obdera.accmobile.R.layout.askcontent_addrecord_view;
    public static final int askcontent_answer_view = com.obdera.accmobile.R.layout.askcontent_answer_view;
    public static final int askcontent_audio_view = com.obdera.accmobile.R.layout.askcontent_audio_view;
    public static final int askcontent_head_view = com.obdera.accmobile.R.layout.askcontent_head_view;
    public static final int askcontent_huati_holder = com.obdera.accmobile.R.layout.askcontent_huati_holder;
    public static final int askcontent_huati_item = com.obdera.accmobile.R.layout.askcontent_huati_item;
    public static final int askcontent_image_list = com.obdera.accmobile.R.layout.askcontent_image_list;
    public static final int askcontent_item = com.obdera.accmobile.R.layout.askcontent_item;
    public static final int askcontent_jubao_item = com.obdera.accmobile.R.layout.askcontent_jubao_item;
    public static final int askcontent_login = com.obdera.accmobile.R.layout.askcontent_login;
    public static final int askcontent_text_holder = com.obdera.accmobile.R.layout.askcontent_text_holder;
    public static final int biz_briderix_audio_bottom_view = com.obdera.accmobile.R.layout.biz_briderix_audio_bottom_view;
    public static final int biz_briderix_video_layout = com.obdera.accmobile.R.layout.biz_briderix_video_layout;
    public static final int biz_briderix_video_setting_layout = com.obdera.accmobile.R.layout.biz_briderix_video_setting_layout;
    public static final int debug_layout = com.obdera.accmobile.R.layout.debug_layout;
    public static final int expert_fragment_home_page = com.obdera.accmobile.R.layout.expert_fragment_home_page;
    public static final int fragment_recommend = com.obdera.accmobile.R.layout.fragment_recommend;
    public static final int fragment_topic = com.obdera.accmobile.R.layout.fragment_topic;
    public static final int fragment_wait_answer = com.obdera.accmobile.R.layout.fragment_wait_answer;
    public static final int item_main_topic = com.obdera.accmobile.R.layout.item_main_topic;
    public static final int item_main_vp = com.obdera.accmobile.R.layout.item_main_vp;
    public static final int item_mine_header = com.obdera.accmobile.R.layout.item_mine_header;
    public static final int item_topic = com.obdera.accmobile.R.layout.item_topic;
    public static final int item_wait_answer = com.obdera.accmobile.R.layout.item_wait_answer;
    public static final int mine_activity_common_list_layout = com.obdera.accmobile.R.layout.mine_activity_common_list_layout;
    public static final int mine_item_attention = com.obdera.accmobile.R.layout.mine_item_attention;
    public static final int mine_item_invited = com.obdera.accmobile.R.layout.mine_item_invited;
    public static final int mine_item_my_answered = com.obdera.accmobile.R.layout.mine_item_my_answered;
    public static final int mine_item_personal_course = com.obdera.accmobile.R.layout.mine_item_personal_course;
    public static final int mine_item_personal_dynamic = com.obdera.accmobile.R.layout.mine_item_personal_dynamic;
    public static final int mine_item_read = com.obdera.accmobile.R.layout.mine_item_read;
    public static final int phone_loading_view = com.obdera.accmobile.R.layout.phone_loading_view;
    public static final int phone_personal_view_titlebar = com.obdera.accmobile.R.layout.phone_personal_view_titlebar;
    public static final int phone_view_titlebar = com.obdera.accmobile.R.layout.phone_view_titlebar;
    public static final int phone_view_titlebar_q_view = com.obdera.accmobile.R.layout.phone_view_titlebar_q_view;
    public static final int recommend_header = com.obdera.accmobile.R.layout.recommend_header;
    public static final int setting_widget_setting_widget_layout = com.obdera.accmobile.R.layout.setting_widget_setting_widget_layout;
    public static final int tax_question_main_itemview = com.obdera.accmobile.R.layout.tax_question_main_itemview;
    public static final int view_item_jmessage_news = com.obdera.accmobile.R.layout.view_item_jmessage_news;
}
