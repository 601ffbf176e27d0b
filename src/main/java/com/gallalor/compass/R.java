package com.gallalor.compass;

public final class R {

    public static final class array {
        public static final int UMageList = 2131034117;
        public static final int UMgenderList = 2131034118;
        public static final int alphas = 2131034116;
        public static final int directions = 2131034114;
        public static final int menu_background = 2131034112;
        public static final int menu_style = 2131034113;
        public static final int update_type = 2131034115;
    }

    public static final class attr {
        public static final int backgroundColor = 2130771968;
        public static final int keywords = 2130771971;
        public static final int primaryTextColor = 2130771969;
        public static final int refreshInterval = 2130771972;
        public static final int secondaryTextColor = 2130771970;
    }

    public static final class color {
        public static final int background_normal = 2131099648;
        public static final int header_title_text_normal = 2131099651;
        public static final int header_title_text_shadow = 2131099652;
        public static final int panel_border = 2131099650;
        public static final int text_normal = 2131099649;
    }

    public static final class dimen {
        public static final int header_height = 2131165184;
        public static final int padding_large = 2131165190;
        public static final int padding_medium = 2131165191;
        public static final int padding_small = 2131165192;
        public static final int pane_border_height = 2131165194;
        public static final int pane_item_height = 2131165193;
        public static final int text_size_large = 2131165188;
        public static final int text_size_medium = 2131165187;
        public static final int text_size_small = 2131165186;
        public static final int text_size_xlarge = 2131165189;
        public static final int text_size_xsmall = 2131165185;
    }

    public static final class drawable {
        public static final int antique_compass = 2130837504;
        public static final int antique_needle = 2130837505;
        public static final int bg_sky = 2130837506;
        public static final int bg_universe = 2130837507;
        public static final int bg_wood = 2130837508;
        public static final int bg_wood_metallic = 2130837509;
        public static final int bg_wood_pale = 2130837510;
        public static final int btn_bg_pressed = 2130837511;
        public static final int btn_setting_bg_selector = 2130837512;
        public static final int btn_setting_normal = 2130837513;
        public static final int btn_setting_pressed = 2130837514;
        public static final int btn_setting_selector = 2130837515;
        public static final int crop_height = 2130837516;
        public static final int crop_indicator = 2130837517;
        public static final int crop_width = 2130837518;
        public static final int figure8 = 2130837519;
        public static final int header_bg = 2130837520;
        public static final int ic_arrow_right = 2130837521;
        public static final int icon = 2130837522;
        public static final int iphone_compass = 2130837523;
        public static final int iphone_needle = 2130837524;
        public static final int pane_bg = 2130837525;
        public static final int safari_compass = 2130837526;
        public static final int safari_needle = 2130837527;
        public static final int sinan_compass = 2130837528;
        public static final int sinan_needle = 2130837529;
        public static final int songsailor_compass = 2130837530;
        public static final int songsailor_needle = 2130837531;
        public static final int umeng_fb_bar_bg = 2130837532;
        public static final int umeng_fb_blank_selector = 2130837533;
        public static final int umeng_fb_bottom_banner = 2130837534;
        public static final int umeng_fb_dev_bubble = 2130837535;
        public static final int umeng_fb_gradient_green = 2130837536;
        public static final int umeng_fb_gradient_orange = 2130837537;
        public static final int umeng_fb_gray_frame = 2130837538;
        public static final int umeng_fb_list_item = 2130837539;
        public static final int umeng_fb_list_item_pressed = 2130837540;
        public static final int umeng_fb_list_item_selector = 2130837541;
        public static final int umeng_fb_point_new = 2130837542;
        public static final int umeng_fb_point_normal = 2130837543;
        public static final int umeng_fb_see_list_normal = 2130837544;
        public static final int umeng_fb_see_list_pressed = 2130837545;
        public static final int umeng_fb_see_list_selector = 2130837546;
        public static final int umeng_fb_statusbar_icon = 2130837547;
        public static final int umeng_fb_submit_selector = 2130837548;
        public static final int umeng_fb_top_banner = 2130837549;
        public static final int umeng_fb_user_bubble = 2130837550;
        public static final int umeng_fb_write_normal = 2130837551;
        public static final int umeng_fb_write_pressed = 2130837552;
        public static final int umeng_fb_write_selector = 2130837553;
    }

    public static final class id {
        public static final int ad_root = 2131361800;
        public static final int background = 2131361795;
        public static final int calibration_button = 2131361808;
        public static final int checkupdate_button = 2131361805;
        public static final int compass = 2131361796;
        public static final int degree = 2131361798;
        public static final int direction = 2131361797;
        public static final int discard = 2131361794;
        public static final int feedback_button = 2131361806;
        public static final int image = 2131361792;
        public static final int save = 2131361793;
        public static final int set_background_button = 2131361801;
        public static final int set_compass_alpha_button = 2131361803;
        public static final int set_compass_button = 2131361802;
        public static final int setting_button = 2131361799;
        public static final int share_button = 2131361807;
        public static final int title = 2131361809;
        public static final int umeng_common_app = 2131361810;
        public static final int umeng_common_appIcon = 2131361811;
        public static final int umeng_common_description = 2131361815;
        public static final int umeng_common_notification = 2131361813;
        public static final int umeng_common_progress_bar = 2131361816;
        public static final int umeng_common_progress_text = 2131361812;
        public static final int umeng_common_title = 2131361814;
        public static final int umeng_fb_age_spinner = 2131361840;
        public static final int umeng_fb_atomLinearLayout = 2131361817;
        public static final int umeng_fb_atom_left_margin = 2131361818;
        public static final int umeng_fb_atom_right_margin = 2131361822;
        public static final int umeng_fb_atomtxt = 2131361820;
        public static final int umeng_fb_bottom_sub = 2131361824;
        public static final int umeng_fb_btnSendFb = 2131361826;
        public static final int umeng_fb_bubble = 2131361819;
        public static final int umeng_fb_content = 2131361839;
        public static final int umeng_fb_conversation_title = 2131361823;
        public static final int umeng_fb_dev_reply = 2131361830;
        public static final int umeng_fb_editTxtFb = 2131361825;
        public static final int umeng_fb_exitBtn = 2131361834;
        public static final int umeng_fb_feedbackpreview = 2131361829;
        public static final int umeng_fb_gender_spinner = 2131361841;
        public static final int umeng_fb_goback_btn = 2131361837;
        public static final int umeng_fb_imgBtn_submitFb = 2131361827;
        public static final int umeng_fb_new_dev_reply_box = 2131361833;
        public static final int umeng_fb_new_reply_alert_title = 2131361832;
        public static final int umeng_fb_new_reply_notifier = 2131361828;
        public static final int umeng_fb_rootId = 2131361836;
        public static final int umeng_fb_see_detail_btn = 2131361835;
        public static final int umeng_fb_see_list_btn = 2131361838;
        public static final int umeng_fb_stateOrTime = 2131361821;
        public static final int umeng_fb_state_or_date = 2131361831;
        public static final int umeng_fb_submit = 2131361842;
        public static final int update_type_button = 2131361804;
    }

    public static final class layout {
        public static final int activity_cropimage = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int activity_setting = 2130903042;
        public static final int include_header = 2130903043;
        public static final int include_panel_divider = 2130903044;
        public static final int umeng_common_download_notification = 2130903045;
        public static final int umeng_fb_atom = 2130903046;
        public static final int umeng_fb_conversation = 2130903047;
        public static final int umeng_fb_conversation_item = 2130903048;
        public static final int umeng_fb_conversations = 2130903049;
        public static final int umeng_fb_conversations_item = 2130903050;
        public static final int umeng_fb_list_item = 2130903051;
        public static final int umeng_fb_new_reply_alert_dialog = 2130903052;
        public static final int umeng_fb_send_feedback = 2130903053;
    }

    public static final class string {
        public static final int UMAppUpdate = 2131230790;
        public static final int UMBreak_Network = 2131230785;
        public static final int UMContentTooLong = 2131230758;
        public static final int UMDeleteFeedback = 2131230779;
        public static final int UMDeleteMsg = 2131230781;
        public static final int UMDeleteThread = 2131230777;
        public static final int UMDialog_InstallAPK = 2131230793;
        public static final int UMEmptyFbNotAllowed = 2131230757;
        public static final int UMFbList_ListItem_State_Fail = 2131230761;
        public static final int UMFbList_ListItem_State_ReSend = 2131230759;
        public static final int UMFbList_ListItem_State_Resending = 2131230765;
        public static final int UMFbList_ListItem_State_Sending = 2131230760;
        public static final int UMFb_Atom_State_Fail = 2131230762;
        public static final int UMFb_Atom_State_Resend = 2131230764;
        public static final int UMFb_Atom_State_Sending = 2131230763;
        public static final int UMFeedbackContent = 2131230770;
        public static final int UMFeedbackConversationTitle = 2131230768;
        public static final int UMFeedbackGoBack = 2131230772;
        public static final int UMFeedbackGotIt = 2131230773;
        public static final int UMFeedbackListTitle = 2131230767;
        public static final int UMFeedbackSeeDetail = 2131230774;
        public static final int UMFeedbackSummit = 2131230771;
        public static final int UMFeedbackTitle = 2131230769;
        public static final int UMFeedbackUmengTitle = 2131230766;
        public static final int UMGprsCondition = 2131230788;
        public static final int UMNewReplyAlertTitle = 2131230776;
        public static final int UMNewReplyFlick = 2131230782;
        public static final int UMNewReplyHint = 2131230784;
        public static final int UMNewReplyTitle = 2131230783;
        public static final int UMNewVersion = 2131230787;
        public static final int UMNotNow = 2131230791;
        public static final int UMResendFeedback = 2131230780;
        public static final int UMToast_IsUpdating = 2131230792;
        public static final int UMUpdateNow = 2131230789;
        public static final int UMUpdateTitle = 2131230786;
        public static final int UMViewFeedback = 2131230778;
        public static final int UMViewThread = 2131230775;
        public static final int app_name = 2131230720;
        public static final int btn_cancel = 2131230731;
        public static final int btn_close = 2131230730;
        public static final int crop_discard_text = 2131230755;
        public static final int crop_runningFaceDetection = 2131230756;
        public static final int crop_save_text = 2131230754;
        public static final int direction_item1 = 2131230733;
        public static final int direction_item2 = 2131230734;
        public static final int direction_item3 = 2131230735;
        public static final int direction_item4 = 2131230736;
        public static final int direction_item5 = 2131230737;
        public static final int direction_item6 = 2131230738;
        public static final int direction_item7 = 2131230739;
        public static final int direction_item8 = 2131230740;
        public static final int direction_item9 = 2131230741;
        public static final int error_msg_no_compass = 2131230732;
        public static final int invalidate_message = 2131230728;
        public static final int invalidate_title = 2131230729;
        public static final int label_create_shortcut = 2131230746;
        public static final int label_create_shortcut_off = 2131230748;
        public static final int label_create_shortcut_on = 2131230747;
        public static final int label_shortcut_settings = 2131230749;
        public static final int menu_calibration = 2131230724;
        public static final int menu_checkupdate = 2131230726;
        public static final int menu_feedback = 2131230725;
        public static final int menu_settings = 2131230750;
        public static final int menu_share = 2131230742;
        public static final int setting_change_background = 2131230721;
        public static final int setting_change_compass = 2131230722;
        public static final int setting_change_compass_alpha = 2131230723;
        public static final int setting_update_type = 2131230727;
        public static final int share_title = 2131230745;
        public static final int text_share = 2131230743;
        public static final int text_share_subject = 2131230744;
        public static final int toast_failed_read_photo = 2131230751;
        public static final int toast_update_failure = 2131230753;
        public static final int toast_update_latest_version = 2131230752;
    }

    public static final class style {
        public static final int Header_Title_Text = 2131296257;
        public static final int Panel = 2131296258;
        public static final int Panel_Divider = 2131296260;
        public static final int Panel_Item = 2131296259;
        public static final int Theme_App = 2131296256;
    }

    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }

    public static final class xml {
        public static final int setting_preferences = 2130968576;
    }
}
