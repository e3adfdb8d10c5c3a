package com.cytatec.stt.speechnotes;

/** Application resources (generated). */
public final class R {

  private R() {}

  public static final class anim {

    private anim() {}

    public static final int zoom_in = 2130837550;
  }

  public static final class array {

    private array() {}

    public static final int language_list = 2130903040;
  }

  public static final class attr {

    private attr() {}

    public static final int background_color = 2130968663;
    public static final int bg_color = 2130968695;
    public static final int bg_sky_blue = 2130968696;
    public static final int icon_color = 2130969148;
    public static final int text_color_black = 2130969774;
    public static final int text_color_white = 2130969775;
  }

  public static final class color {

    private color() {}

    public static final int black = 2131099681;
    public static final int blue = 2131099682;
    public static final int dark_gray = 2131099710;
    public static final int green_color = 2131099757;
    public static final int icon_gray = 2131099760;
    public static final int orange = 2131100386;
    public static final int pink = 2131100387;
    public static final int purple_200 = 2131100396;
    public static final int purple_500 = 2131100397;
    public static final int purple_700 = 2131100398;
    public static final int sky_blue = 2131100405;
    public static final int teal_200 = 2131100412;
    public static final int teal_700 = 2131100413;
    public static final int transparent = 2131100416;
    public static final int version_gray = 2131100417;
    public static final int white = 2131100418;
    public static final int yellow_color = 2131100419;
  }

  public static final class drawable {

    private drawable() {}

    public static final int arrow_right = 2131230842;
    public static final int back = 2131230845;
    public static final int bg_progress_dialog = 2131230846;
    public static final int copy = 2131230874;
    public static final int cus_green_ad_bg_rounded = 2131230875;
    public static final int cus_white_bg_rounded_strok = 2131230876;
    public static final int dark_mode = 2131230877;
    public static final int delete = 2131230878;
    public static final int dialog_corner_round = 2131230884;
    public static final int drawer = 2131230885;
    public static final int forward = 2131230886;
    public static final int history = 2131230889;
    public static final int home_item_bg = 2131230890;
    public static final int ic_launcher_background = 2131230895;
    public static final int ic_launcher_foreground = 2131230896;
    public static final int ic_logo = 2131230897;
    public static final int light_mode = 2131230906;
    public static final int menu = 2131230928;
    public static final int mic = 2131230929;
    public static final int pause = 2131230980;
    public static final int play = 2131230981;
    public static final int pop_up_rounded_corner = 2131230982;
    public static final int reverse = 2131230983;
    public static final int rounded_corner = 2131230984;
    public static final int selected = 2131230985;
    public static final int share = 2131230986;
    public static final int shimer_curved_bg = 2131230987;
    public static final int sky_blue_rounded_corner = 2131230988;
    public static final int speaker_blue = 2131230989;
    public static final int speech_text = 2131230990;
    public static final int swap_arrow = 2131230991;
    public static final int text_speech = 2131230993;
    public static final int translate = 2131230996;
    public static final int translate_lang = 2131230997;
    public static final int un_select = 2131230998;
    public static final int volume = 2131230999;
    public static final int write_translate = 2131231000;
  }

  public static final class id {

    private id() {}

    public static final int FAQsFragment = 2131296260;
    public static final int aboutUsFragment = 2131296271;
    public static final int about_us = 2131296272;
    public static final int action_historyFragment_to_speechToTextHistoryFragment = 2131296320;
    public static final int action_historyFragment_to_textToSpeechHistoryFragment = 2131296321;
    public static final int action_historyFragment_to_translateHistoryFragment = 2131296322;
    public static final int action_homeFragment_to_historyFragment = 2131296323;
    public static final int action_homeFragment_to_speechToTextFragment = 2131296324;
    public static final int action_homeFragment_to_textToSpeechFragment = 2131296325;
    public static final int action_homeFragment_to_translateFragment = 2131296326;
    public static final int ad = 2131296336;
    public static final int adView = 2131296337;
    public static final int ad_advertiser = 2131296338;
    public static final int ad_app_icon = 2131296339;
    public static final int ad_body = 2131296340;
    public static final int ad_call_to_action = 2131296341;
    public static final int ad_headline = 2131296342;
    public static final int ad_media = 2131296343;
    public static final int ad_price = 2131296344;
    public static final int ad_stars = 2131296345;
    public static final int ad_store = 2131296346;
    public static final int appCompatImageView = 2131296360;
    public static final int barrier = 2131296369;
    public static final int btn_cancel = 2131296386;
    public static final int btn_copy_original = 2131296387;
    public static final int btn_copy_translated = 2131296388;
    public static final int btn_copy_voice = 2131296389;
    public static final int btn_yes = 2131296390;
    public static final int cl_desc = 2131296408;
    public static final int cl_drawer = 2131296409;
    public static final int cl_feedback = 2131296410;
    public static final int cl_icon_original = 2131296411;
    public static final int cl_icon_translate = 2131296412;
    public static final int cl_left = 2131296413;
    public static final int cl_original = 2131296414;
    public static final int cl_play_pause = 2131296415;
    public static final int cl_right = 2131296416;
    public static final int cl_speed_rate = 2131296417;
    public static final int cl_splash = 2131296418;
    public static final int cl_translate = 2131296419;
    public static final int cl_translate_icon = 2131296420;
    public static final int cl_voice = 2131296421;
    public static final int cv_faqs = 2131296446;
    public static final int cv_history = 2131296447;
    public static final int cv_home = 2131296448;
    public static final int cv_speech_to_text = 2131296449;
    public static final int cv_text_to_speech = 2131296450;
    public static final int cv_write_translator = 2131296451;
    public static final int drawer_layout = 2131296481;
    public static final int et_feedback = 2131296495;
    public static final int et_original_text = 2131296496;
    public static final int et_translate = 2131296497;
    public static final int et_voice = 2131296498;
    public static final int faqs = 2131296503;
    public static final int fast = 2131296504;
    public static final int feedback = 2131296505;
    public static final int feedbackFragment = 2131296506;
    public static final int fl_native_ad = 2131296517;
    public static final int fragmentContainerView = 2131296521;
    public static final int guideline = 2131296537;
    public static final int historyFragment = 2131296541;
    public static final int homeFragment = 2131296544;
    public static final int icon = 2131296547;
    public static final int iv_arrow = 2131296562;
    public static final int iv_arrow_swap = 2131296563;
    public static final int iv_copy = 2131296564;
    public static final int iv_copy_left = 2131296565;
    public static final int iv_copy_right = 2131296566;
    public static final int iv_delete = 2131296567;
    public static final int iv_delete_original = 2131296568;
    public static final int iv_delete_translated = 2131296569;
    public static final int iv_delete_voice = 2131296570;
    public static final int iv_forward = 2131296571;
    public static final int iv_item_icon = 2131296572;
    public static final int iv_logo = 2131296573;
    public static final int iv_menu = 2131296574;
    public static final int iv_mic = 2131296575;
    public static final int iv_pause = 2131296576;
    public static final int iv_play = 2131296577;
    public static final int iv_select = 2131296578;
    public static final int iv_share = 2131296579;
    public static final int iv_share_left = 2131296580;
    public static final int iv_share_original = 2131296581;
    public static final int iv_share_right = 2131296582;
    public static final int iv_share_translated = 2131296583;
    public static final int iv_share_voice = 2131296584;
    public static final int iv_speak = 2131296585;
    public static final int iv_speak_left = 2131296586;
    public static final int iv_speak_original = 2131296587;
    public static final int iv_speak_original_blue = 2131296588;
    public static final int iv_speak_right = 2131296589;
    public static final int iv_speak_translated = 2131296590;
    public static final int iv_speak_translated_blue = 2131296591;
    public static final int iv_speech_translated = 2131296592;
    public static final int iv_speech_translated_blue = 2131296593;
    public static final int iv_speech_voice = 2131296594;
    public static final int iv_speech_voice_blue = 2131296595;
    public static final int iv_translate = 2131296596;
    public static final int iv_volume = 2131296597;
    public static final int layout_button = 2131296602;
    public static final int layout_thumbnail = 2131296603;
    public static final int layout_thumbnail1 = 2131296604;
    public static final int ll_left = 2131296615;
    public static final int ll_right = 2131296616;
    public static final int main_nav = 2131296621;
    public static final int native_outer_view = 2131296681;
    public static final int navigationView = 2131296684;
    public static final int normal = 2131296698;
    public static final int pb = 2131296718;
    public static final int pb_feedback = 2131296719;
    public static final int pb_speak = 2131296720;
    public static final int pb_translate = 2131296721;
    public static final int privacy = 2131296728;
    public static final int rate_us = 2131296733;
    public static final int rv_faqs = 2131296747;
    public static final int rv_history_stt = 2131296748;
    public static final int rv_history_translate = 2131296749;
    public static final int rv_history_tts = 2131296750;
    public static final int sb_volume = 2131296754;
    public static final int select = 2131296786;
    public static final int select_all = 2131296787;
    public static final int share_us = 2131296791;
    public static final int shimmerFrameLayout = 2131296794;
    public static final int shimmer_layout = 2131296795;
    public static final int slow = 2131296806;
    public static final int speechToTextFragment = 2131296815;
    public static final int speechToTextHistoryFragment = 2131296816;
    public static final int spinner = 2131296817;
    public static final int spinner_left = 2131296818;
    public static final int spinner_right = 2131296819;
    public static final int textToSpeechFragment = 2131296861;
    public static final int textToSpeechHistoryFragment = 2131296862;
    public static final int textView3 = 2131296864;
    public static final int toolbar = 2131296879;
    public static final int translateFragment = 2131296891;
    public static final int translateHistoryFragment = 2131296892;
    public static final int tv_date = 2131296894;
    public static final int tv_description = 2131296895;
    public static final int tv_empty = 2131296896;
    public static final int tv_fast = 2131296897;
    public static final int tv_heading = 2131296898;
    public static final int tv_history = 2131296899;
    public static final int tv_item_title = 2131296900;
    public static final int tv_left = 2131296901;
    public static final int tv_normal = 2131296902;
    public static final int tv_number = 2131296903;
    public static final int tv_opinion = 2131296904;
    public static final int tv_plus = 2131296905;
    public static final int tv_right = 2131296906;
    public static final int tv_slow = 2131296907;
    public static final int tv_speech_to_text = 2131296908;
    public static final int tv_speechy = 2131296909;
    public static final int tv_speed = 2131296910;
    public static final int tv_text = 2131296911;
    public static final int tv_text_to_speech = 2131296912;
    public static final int tv_thanks = 2131296913;
    public static final int tv_title = 2131296914;
    public static final int tv_tts = 2131296915;
    public static final int tv_version = 2131296916;
    public static final int tv_very_fast = 2131296917;
    public static final int tv_very_slow = 2131296918;
    public static final int tv_write_translate = 2131296919;
    public static final int very_fast = 2131296926;
    public static final int very_slow = 2131296927;
    public static final int view = 2131296928;
  }

  public static final class layout {

    private layout() {}

    public static final int activity_main = 2131492892;
    public static final int activity_splash = 2131492893;
    public static final int ad_media = 2131492894;
    public static final int ad_with_media = 2131492895;
    public static final int app_bar_main = 2131492897;
    public static final int banner_ad = 2131492898;
    public static final int content_main = 2131492901;
    public static final int dialog_box_design = 2131492918;
    public static final int faqs_item_design = 2131492920;
    public static final int fragment_about_us = 2131492921;
    public static final int fragment_f_a_qs = 2131492922;
    public static final int fragment_feedback = 2131492923;
    public static final int fragment_history = 2131492924;
    public static final int fragment_home = 2131492925;
    public static final int fragment_speech_to_text = 2131492926;
    public static final int fragment_speech_to_text_history = 2131492927;
    public static final int fragment_text_to_speech = 2131492928;
    public static final int fragment_text_to_speech_history = 2131492929;
    public static final int fragment_translate = 2131492930;
    public static final int fragment_translate_history = 2131492931;
    public static final int header_layout = 2131492932;
    public static final int item_drawer_design = 2131492933;
    public static final int item_history_stt = 2131492934;
    public static final int item_history_translate = 2131492935;
    public static final int item_history_tts = 2131492936;
    public static final int item_home_design = 2131492937;
    public static final int loading_ad = 2131492938;
    public static final int progress_dialog = 2131492996;
    public static final int toolbar = 2131493004;
  }

  public static final class menu {

    private menu() {}

    public static final int delete_menu = 2131623936;
    public static final int drawer_menu = 2131623937;
    public static final int speed_menu = 2131623938;
  }

  public static final class mipmap {

    private mipmap() {}

    public static final int app_icon = 2131689472;
    public static final int ic_launcher = 2131689473;
    public static final int ic_launcher_round = 2131689474;
  }

  public static final class navigation {

    private navigation() {}

    public static final int main_nav = 2131755008;
  }

  public static final class string {

    private string() {}

    public static final int _0_1x = 2131951616;
    public static final int _0_5x = 2131951617;
    public static final int _1_0x = 2131951618;
    public static final int _1_5x = 2131951619;
    public static final int _2_0x = 2131951620;
    public static final int a_1 = 2131951621;
    public static final int a_2 = 2131951622;
    public static final int a_3 = 2131951623;
    public static final int a_4 = 2131951624;
    public static final int a_5 = 2131951625;
    public static final int a_6 = 2131951626;
    public static final int about_us = 2131951654;
    public static final int ad = 2131951655;
    public static final int app_id = 2131951657;
    public static final int app_name = 2131951658;
    public static final int banner_ad_id = 2131951660;
    public static final int cancel = 2131951667;
    public static final int check_update = 2131951671;
    public static final int clear_text = 2131951672;
    public static final int com_crashlytics_android_build_id = 2131951674;
    public static final int copy = 2131951693;
    public static final int default_web_client_id = 2131951695;
    public static final int delete_this_item = 2131951696;
    public static final int do_you_want_to_exit_the_app = 2131951698;
    public static final int dummy_large_text = 2131951699;
    public static final int dummy_large_text_another = 2131951700;
    public static final int dummy_text = 2131951701;
    public static final int faqs = 2131951710;
    public static final int fast = 2131951711;
    public static final int feedback = 2131951712;
    public static final int gcm_defaultSenderId = 2131951713;
    public static final int google_api_key = 2131951714;
    public static final int google_app_id = 2131951715;
    public static final int google_crash_reporting_api_key = 2131951716;
    public static final int google_storage_bucket = 2131951717;
    public static final int history = 2131951719;
    public static final int install = 2131951721;
    public static final int interstitial_id = 2131951722;
    public static final int loading_ad = 2131951724;
    public static final int loading_advertisement = 2131951725;
    public static final int minus = 2131951763;
    public static final int native_ad_id = 2131951826;
    public static final int no_history_found = 2131951832;
    public static final int normal = 2131951833;
    public static final int open_app_id = 2131951841;
    public static final int plus = 2131951847;
    public static final int privacy_policy = 2131951848;
    public static final int project_id = 2131951849;
    public static final int q_1 = 2131951850;
    public static final int q_2 = 2131951851;
    public static final int q_3 = 2131951852;
    public static final int q_4 = 2131951853;
    public static final int q_5 = 2131951854;
    public static final int q_6 = 2131951855;
    public static final int rate_us = 2131951856;
    public static final int select = 2131951868;
    public static final int select_all = 2131951869;
    public static final int share_app = 2131951870;
    public static final int slow = 2131951873;
    public static final int speech_to_text = 2131951874;
    public static final int speechy_text_to_speech_converter = 2131951875;
    public static final int stt_history = 2131951877;
    public static final int tap_mic_to_speak = 2131951878;
    public static final int text_to_speech = 2131951879;
    public static final int text_to_speech_convertor = 2131951880;
    public static final int thanks_for_your_feedback = 2131951881;
    public static final int translate_feature_to_translate_in_multiple_language = 2131951882;
    public static final int translate_history = 2131951883;
    public static final int tts_history = 2131951884;
    public static final int version = 2131951885;
    public static final int very_fast = 2131951886;
    public static final int very_slow = 2131951887;
    public static final int write_here = 2131951888;
    public static final int write_translate = 2131951889;
    public static final int yes = 2131951890;
    public static final int your_opinion_is_important = 2131951891;
  }

  public static final class style {

    private style() {}

    public static final int AdAttribution = 2132017152;
    public static final int Theme_SpeechToTextVoicenotes = 2132017771;
    public static final int popupMenuStyle = 2132018257;
    public static final int spinnerTheme = 2132018258;
  }

  public static final class styleable {

    private styleable() {}

    public static final int[] ds = { 0x7f040057, 0x7f040077, 0x7f040078, 0x7f04023c, 0x7f0404ae, 0x7f0404af };

    public static final int ds_background_color = 0;

    public static final int ds_bg_color = 1;

    public static final int ds_bg_sky_blue = 2;

    public static final int ds_icon_color = 3;

    public static final int ds_text_color_black = 4;

    public static final int ds_text_color_white = 5;
  }

  public static final class xml {

    private xml() {}

    public static final int backup_rules = 2132148224;

    public static final int data_extraction_rules = 2132148225;
  }
}
