/*
 * Maps each string resource name in the app package to the int id that Android resource calls such
 * as Context.getString or TextView.setText resolve at run time. Every id has 0x7f in the top byte
 * for the application package, 0x11 in the next byte for the string type, and an entry index in
 * the low 16 bits. Indices start at 0 and rise by one, with no gaps, as the names go up in
 * character-code order, so neighbouring fields always differ by exactly one. The class holds no
 * state and needs no call order, because its members are compile-time constants.
 */
package com.dorronor.lovetest;

/**
 * The class is final and has only a private constructor, so it works purely as a namespace for the
 * constants and can be neither instantiated nor extended.
 */
public final class R$string {
  /**
   * Splitting the first value: 0x7f110000 has package byte 0x7f, type byte 0x11 and entry index
   * 0x0000, so this is entry 0 of the string table, and each later field adds exactly one to the
   * index.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  /**
   * Names sort by character code, and '_' (0x5f) comes before 'c' (0x63), so
   * abc_activity_chooser_view_see_all takes index 4 and
   * abc_activitychooserview_choose_application, on the next field, takes index 5.
   */
  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  /**
   * abc_capital_off comes before abc_capital_on because, after the shared prefix, 'f' sorts before
   * 'n'; the pair holds indices 6 and 7.
   */
  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * This is entry 0x1b, which is 27. The 27 abc_ names fill indices 0 through 26 because 'c' sorts
   * before 'o' at the third character, so about comes right after them.
   */
  public static final int about = 0x7f11001b;

  public static final int about_us = 0x7f11001c;

  public static final int ad_type = 0x7f11001d;

  /**
   * Names that end in a single digit sort by that digit as a character, so admob_app_open1 and
   * admob_app_open2 take 0x1e and 0x1f, and admob_interstitial1 to 4 follow at 0x20 to 0x23.
   */
  public static final int admob_app_open1 = 0x7f11001e;

  public static final int admob_app_open2 = 0x7f11001f;

  public static final int admob_interstitial1 = 0x7f110020;

  public static final int admob_interstitial2 = 0x7f110021;

  public static final int admob_interstitial3 = 0x7f110022;

  public static final int admob_interstitial4 = 0x7f110023;

  public static final int admob_native1 = 0x7f110024;

  public static final int admob_native2 = 0x7f110025;

  public static final int admob_native3 = 0x7f110026;

  public static final int admob_native4 = 0x7f110027;

  public static final int androidx_camera_default_config_provider = 0x7f110028;

  /**
   * Every field here is static final with a constant initializer, so Java copies the number, such
   * as 0x7f110029 for app_name, into each class that reads it when that class is built; a reader
   * built against an older table keeps the old number. Passing Resources.getString an id that is
   * absent from the running table throws Resources.NotFoundException.
   */
  public static final int app_name = 0x7f110029;

  public static final int appbar_scrolling_view_behavior = 0x7f11002a;

  public static final int back = 0x7f11002b;

  public static final int birthday = 0x7f11002c;

  public static final int birthday_test = 0x7f11002d;

  public static final int birthday_test_hint = 0x7f11002e;

  public static final int bottom_sheet_behavior = 0x7f11002f;

  public static final int bottomsheet_action_expand_halfway = 0x7f110030;

  /**
   * The four brvah_ names share one prefix and so sit together at 0x31 through 0x34, in the order
   * load_complete, load_end, load_failed, loading; 'load_' sorts before 'loadi' because '_'
   * precedes 'i'.
   */
  public static final int brvah_load_complete = 0x7f110031;

  public static final int brvah_load_end = 0x7f110032;

  public static final int brvah_load_failed = 0x7f110033;

  public static final int brvah_loading = 0x7f110034;

  /**
   * cancel sits at 0x35, which is 53. The brvah_ run ends at 0x34 because 'b' precedes 'c', so the
   * names starting with c begin here.
   */
  public static final int cancel = 0x7f110035;

  public static final int character_counter_content_description = 0x7f110036;

  public static final int character_counter_overflowed_content_description = 0x7f110037;

  public static final int character_counter_pattern = 0x7f110038;

  public static final int chip_text = 0x7f110039;

  /**
   * chip_text (0x39) sorts ahead of choose_color and choose_font because 'i' precedes 'o' at the
   * third character; the two choose_ entries then split on 'c' before 'f'.
   */
  public static final int choose_color = 0x7f11003a;

  public static final int choose_font = 0x7f11003b;

  /**
   * clear, clear_done and clear_history_hint run from 0x3c to 0x3e, with the bare prefix first and
   * the others ordered by the character after the underscore.
   */
  public static final int clear = 0x7f11003c;

  public static final int clear_done = 0x7f11003d;

  public static final int clear_history_hint = 0x7f11003e;

  public static final int clear_text_end_icon_content_description = 0x7f11003f;

  /**
   * The com_facebook_ names form one unbroken run of 23 entries, 0x40 through 0x56, because no
   * other name falls between them in character-code order.
   */
  public static final int com_facebook_device_auth_instructions = 0x7f110040;

  public static final int com_facebook_image_download_unknown_error = 0x7f110041;

  public static final int com_facebook_internet_permission_error_message = 0x7f110042;

  public static final int com_facebook_internet_permission_error_title = 0x7f110043;

  public static final int com_facebook_like_button_liked = 0x7f110044;

  public static final int com_facebook_like_button_not_liked = 0x7f110045;

  public static final int com_facebook_loading = 0x7f110046;

  public static final int com_facebook_loginview_cancel_action = 0x7f110047;

  public static final int com_facebook_loginview_log_in_button = 0x7f110048;

  public static final int com_facebook_loginview_log_in_button_continue = 0x7f110049;

  public static final int com_facebook_loginview_log_in_button_long = 0x7f11004a;

  public static final int com_facebook_loginview_log_out_action = 0x7f11004b;

  public static final int com_facebook_loginview_log_out_button = 0x7f11004c;

  public static final int com_facebook_loginview_logged_in_as = 0x7f11004d;

  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f11004e;

  public static final int com_facebook_send_button_text = 0x7f11004f;

  public static final int com_facebook_share_button_text = 0x7f110050;

  public static final int com_facebook_smart_device_instructions = 0x7f110051;

  public static final int com_facebook_smart_device_instructions_or = 0x7f110052;

  public static final int com_facebook_smart_login_confirmation_cancel = 0x7f110053;

  public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f110054;

  public static final int com_facebook_smart_login_confirmation_title = 0x7f110055;

  public static final int com_facebook_tooltip_default = 0x7f110056;

  /**
   * common_google_play_services_unknown_issue sorts after every com_facebook_ name because at the
   * fourth character 'm' follows '_'.
   */
  public static final int common_google_play_services_unknown_issue = 0x7f110057;

  public static final int compatibilities = 0x7f110058;

  public static final int cons = 0x7f110059;

  public static final int cons_test = 0x7f11005a;

  public static final int cons_test_hint = 0x7f11005b;

  public static final int copy_success = 0x7f11005c;

  public static final int cur_select_daily_cons = 0x7f11005d;

  public static final int daily_horoscope = 0x7f11005e;

  public static final int error_icon_content_description = 0x7f11005f;

  public static final int exit = 0x7f110060;

  public static final int exit_hint = 0x7f110061;

  public static final int exposed_dropdown_menu_content_description = 0x7f110062;

  public static final int fab_transformation_scrim_behavior = 0x7f110063;

  public static final int fab_transformation_sheet_behavior = 0x7f110064;

  public static final int finger = 0x7f110065;

  public static final int finger_test = 0x7f110066;

  public static final int friend_quotes = 0x7f110067;

  public static final int hate_quotes = 0x7f110068;

  public static final int her_name = 0x7f110069;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11006a;

  public static final int history = 0x7f11006b;

  public static final int history_record = 0x7f11006c;

  public static final int horoscope = 0x7f11006d;

  public static final int icon_content_description = 0x7f11006e;

  public static final int input_birthday = 0x7f11006f;

  public static final int input_lucky_number = 0x7f110070;

  public static final int input_name = 0x7f110071;

  /**
   * interstitial1 to interstitial4, at 0x72 to 0x75, are separate resources from
   * admob_interstitial1 to 4 at 0x20 to 0x23. The shared suffix does not link their ids, so each
   * field must be read on its own.
   */
  public static final int interstitial1 = 0x7f110072;

  public static final int interstitial2 = 0x7f110073;

  public static final int interstitial3 = 0x7f110074;

  public static final int interstitial4 = 0x7f110075;

  public static final int item_view_role_description = 0x7f110076;

  /**
   * load_ad (0x77) sorts before loading (0x78) because '_' precedes 'i'. As with the brvah_
   * entries, an underscore decides the order against a longer run of letters.
   */
  public static final int load_ad = 0x7f110077;

  public static final int loading = 0x7f110078;

  public static final int long_click_finger = 0x7f110079;

  public static final int look_again = 0x7f11007a;

  public static final int love = 0x7f11007b;

  public static final int love_card = 0x7f11007c;

  public static final int love_quotes = 0x7f11007d;

  public static final int love_test = 0x7f11007e;

  public static final int love_text_hint = 0x7f11007f;

  public static final int lucky_number = 0x7f110080;

  public static final int lucky_number_test = 0x7f110081;

  /**
   * The material_ run, 0x82 through 0x90, sorts before messenger_send_button_text and the mtrl_
   * run because at the second character 'a' precedes both 'e' and 't'.
   */
  public static final int material_clock_display_divider = 0x7f110082;

  public static final int material_clock_toggle_content_description = 0x7f110083;

  public static final int material_hour_selection = 0x7f110084;

  public static final int material_hour_suffix = 0x7f110085;

  public static final int material_minute_selection = 0x7f110086;

  public static final int material_minute_suffix = 0x7f110087;

  public static final int material_slider_range_end = 0x7f110088;

  public static final int material_slider_range_start = 0x7f110089;

  public static final int material_timepicker_am = 0x7f11008a;

  public static final int material_timepicker_clock_mode_description = 0x7f11008b;

  public static final int material_timepicker_hour = 0x7f11008c;

  public static final int material_timepicker_minute = 0x7f11008d;

  public static final int material_timepicker_pm = 0x7f11008e;

  public static final int material_timepicker_select_time = 0x7f11008f;

  public static final int material_timepicker_text_input_mode_description = 0x7f110090;

  public static final int messenger_send_button_text = 0x7f110091;

  public static final int modify = 0x7f110092;

  public static final int money = 0x7f110093;

  public static final int mood = 0x7f110094;

  public static final int more_test = 0x7f110095;

  /**
   * The mtrl_ run starts at 0x96, which is 150, and runs 35 entries to 0xb8, which is 184.
   * more_test, just before it, ends at 0x95 because 'o' sorts before 't'.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f110096;

  public static final int mtrl_chip_close_icon_content_description = 0x7f110097;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110098;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110099;

  public static final int mtrl_picker_a11y_next_month = 0x7f11009a;

  public static final int mtrl_picker_a11y_prev_month = 0x7f11009b;

  public static final int mtrl_picker_announce_current_selection = 0x7f11009c;

  public static final int mtrl_picker_cancel = 0x7f11009d;

  public static final int mtrl_picker_confirm = 0x7f11009e;

  public static final int mtrl_picker_date_header_selected = 0x7f11009f;

  public static final int mtrl_picker_date_header_title = 0x7f1100a0;

  public static final int mtrl_picker_date_header_unselected = 0x7f1100a1;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1100a2;

  public static final int mtrl_picker_invalid_format = 0x7f1100a3;

  public static final int mtrl_picker_invalid_format_example = 0x7f1100a4;

  public static final int mtrl_picker_invalid_format_use = 0x7f1100a5;

  public static final int mtrl_picker_invalid_range = 0x7f1100a6;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1100a7;

  public static final int mtrl_picker_out_of_range = 0x7f1100a8;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100a9;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100aa;

  public static final int mtrl_picker_range_header_selected = 0x7f1100ab;

  public static final int mtrl_picker_range_header_title = 0x7f1100ac;

  public static final int mtrl_picker_range_header_unselected = 0x7f1100ad;

  public static final int mtrl_picker_save = 0x7f1100ae;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1100af;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100b0;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100b1;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1100b2;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1100b3;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1100b4;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100b5;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1100b6;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100b7;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1100b8;

  /**
   * my_name lands at 0xb9, directly after mtrl_picker_toggle_to_year_selection, because 'y'
   * follows 't' at the second character.
   */
  public static final int my_name = 0x7f1100b9;

  public static final int my_partner = 0x7f1100ba;

  /**
   * A name that is a prefix of another sorts first, so name (0xbb) comes before name_hint (0xbc)
   * and name_test (0xbd).
   */
  public static final int name = 0x7f1100bb;

  public static final int name_hint = 0x7f1100bc;

  public static final int name_test = 0x7f1100bd;

  public static final int name_test_hint = 0x7f1100be;

  /**
   * native1 to native4 come after name_test_hint because 't' follows 'm' at the third character,
   * and they take 0xbf to 0xc2 in digit order.
   */
  public static final int native1 = 0x7f1100bf;

  public static final int native2 = 0x7f1100c0;

  public static final int native3 = 0x7f1100c1;

  public static final int native4 = 0x7f1100c2;

  public static final int new_test = 0x7f1100c3;

  public static final int next = 0x7f1100c4;

  public static final int no_need = 0x7f1100c5;

  /**
   * none_history (0xc6) comes before none_select_cons (0xc7) because 'h' precedes 's'. Both come
   * after no_need because 'n' follows '_' at the third character.
   */
  public static final int none_history = 0x7f1100c6;

  public static final int none_select_cons = 0x7f1100c7;

  public static final int notification_sound = 0x7f1100c8;

  public static final int offline_notification_text = 0x7f1100c9;

  public static final int offline_notification_title = 0x7f1100ca;

  public static final int offline_opt_in_confirm = 0x7f1100cb;

  public static final int offline_opt_in_confirmation = 0x7f1100cc;

  public static final int offline_opt_in_decline = 0x7f1100cd;

  public static final int offline_opt_in_message = 0x7f1100ce;

  public static final int offline_opt_in_title = 0x7f1100cf;

  public static final int ok = 0x7f1100d0;

  public static final int partner = 0x7f1100d1;

  public static final int partner_birthday = 0x7f1100d2;

  public static final int partner_name = 0x7f1100d3;

  public static final int password_toggle_content_description = 0x7f1100d4;

  public static final int path_password_eye = 0x7f1100d5;

  public static final int path_password_eye_mask_strike_through = 0x7f1100d6;

  public static final int path_password_eye_mask_visible = 0x7f1100d7;

  public static final int path_password_strike_through = 0x7f1100d8;

  public static final int permissions_denied = 0x7f1100d9;

  public static final int photo = 0x7f1100da;

  public static final int photo_test = 0x7f1100db;

  /**
   * The picture_ names form the largest single run, 61 entries from 0xdc (220) to 0x118 (280).
   * photo_test sits just before it at 0xdb because 'h' sorts before 'i'.
   */
  public static final int picture_all_audio = 0x7f1100dc;

  public static final int picture_audio = 0x7f1100dd;

  public static final int picture_audio_empty = 0x7f1100de;

  public static final int picture_audio_error = 0x7f1100df;

  public static final int picture_camera = 0x7f1100e0;

  public static final int picture_camera_roll = 0x7f1100e1;

  public static final int picture_camera_roll_num = 0x7f1100e2;

  public static final int picture_cancel = 0x7f1100e3;

  public static final int picture_choose_limit_seconds = 0x7f1100e4;

  public static final int picture_choose_max_seconds = 0x7f1100e5;

  public static final int picture_choose_min_seconds = 0x7f1100e6;

  public static final int picture_completed = 0x7f1100e7;

  public static final int picture_confirm = 0x7f1100e8;

  public static final int picture_data_exception = 0x7f1100e9;

  public static final int picture_data_null = 0x7f1100ea;

  public static final int picture_done = 0x7f1100eb;

  public static final int picture_done_front_num = 0x7f1100ec;

  public static final int picture_empty = 0x7f1100ed;

  public static final int picture_empty_audio_title = 0x7f1100ee;

  public static final int picture_empty_title = 0x7f1100ef;

  public static final int picture_error = 0x7f1100f0;

  public static final int picture_gif_tag = 0x7f1100f1;

  public static final int picture_go_setting = 0x7f1100f2;

  public static final int picture_jurisdiction = 0x7f1100f3;

  public static final int picture_know = 0x7f1100f4;

  public static final int picture_long_chart = 0x7f1100f5;

  public static final int picture_message_audio_max_num = 0x7f1100f6;

  public static final int picture_message_max_num = 0x7f1100f7;

  public static final int picture_message_video_max_num = 0x7f1100f8;

  public static final int picture_min_img_num = 0x7f1100f9;

  public static final int picture_min_video_num = 0x7f1100fa;

  public static final int picture_not_crop_data = 0x7f1100fb;

  public static final int picture_original_image = 0x7f1100fc;

  public static final int picture_pause_audio = 0x7f1100fd;

  public static final int picture_photo_camera = 0x7f1100fe;

  /**
   * The index is 0xff (255) here and 0x100 (256) on the next field. The entry index is a 16-bit
   * field, so the carry stays in the low half and the type byte remains 0x11.
   */
  public static final int picture_photo_pictures = 0x7f1100ff;

  public static final int picture_photo_recording = 0x7f110100;

  public static final int picture_photograph = 0x7f110101;

  public static final int picture_play_audio = 0x7f110102;

  public static final int picture_please = 0x7f110103;

  public static final int picture_please_select = 0x7f110104;

  public static final int picture_preview = 0x7f110105;

  public static final int picture_preview_image_num = 0x7f110106;

  public static final int picture_preview_num = 0x7f110107;

  public static final int picture_prompt = 0x7f110108;

  public static final int picture_prompt_content = 0x7f110109;

  public static final int picture_quit_audio = 0x7f11010a;

  public static final int picture_record_video = 0x7f11010b;

  public static final int picture_recording_time_is_short = 0x7f11010c;

  public static final int picture_rule = 0x7f11010d;

  public static final int picture_save_error = 0x7f11010e;

  public static final int picture_save_success = 0x7f11010f;

  public static final int picture_select = 0x7f110110;

  public static final int picture_send = 0x7f110111;

  public static final int picture_send_num = 0x7f110112;

  public static final int picture_stop_audio = 0x7f110113;

  public static final int picture_take_picture = 0x7f110114;

  public static final int picture_tape = 0x7f110115;

  public static final int picture_video_error = 0x7f110116;

  public static final int picture_video_toast = 0x7f110117;

  public static final int picture_warning = 0x7f110118;

  /**
   * privacy_policy is 0x119, which is 281, the first index after the picture_ run, because 'r'
   * follows 'i' at the second character.
   */
  public static final int privacy_policy = 0x7f110119;

  public static final int prompt = 0x7f11011a;

  public static final int rate_us = 0x7f11011b;

  public static final int rationale_ask = 0x7f11011c;

  public static final int rationale_ask_again = 0x7f11011d;

  public static final int rationale_image = 0x7f11011e;

  public static final int re_select = 0x7f11011f;

  public static final int re_test = 0x7f110120;

  public static final int read_more = 0x7f110121;

  public static final int recommend_for_you = 0x7f110122;

  public static final int refresh_success = 0x7f110123;

  public static final int reject_permission_save_image_failed = 0x7f110124;

  public static final int reject_permission_share_image_failed = 0x7f110125;

  public static final int relationship = 0x7f110126;

  /**
   * The seven names s1 through s7 occupy 0x127 to 0x12d. They come after relationship because 's'
   * follows 'r', and before save because digits sort before letters.
   */
  public static final int s1 = 0x7f110127;

  public static final int s2 = 0x7f110128;

  public static final int s3 = 0x7f110129;

  public static final int s4 = 0x7f11012a;

  public static final int s5 = 0x7f11012b;

  public static final int s6 = 0x7f11012c;

  public static final int s7 = 0x7f11012d;

  /**
   * save at 0x12e is followed by save_and_share_image and save_image_hint in prefix-first order,
   * and the s names continue through search_, select_ and share.
   */
  public static final int save = 0x7f11012e;

  public static final int save_and_share_image = 0x7f11012f;

  public static final int save_image_hint = 0x7f110130;

  public static final int save_image_success = 0x7f110131;

  public static final int search_menu_title = 0x7f110132;

  public static final int select_cons = 0x7f110133;

  public static final int select_daily_cons = 0x7f110134;

  public static final int select_hint = 0x7f110135;

  public static final int select_photo = 0x7f110136;

  public static final int share = 0x7f110137;

  public static final int start_test = 0x7f110138;

  public static final int status_bar_notification_info_overflow = 0x7f110139;

  /**
   * test, at 0x13a, comes after status_bar_notification_info_overflow because 't' follows 's'. It
   * comes before tips_tricks and title_settings_dialog, which split on 'p' before 't'.
   */
  public static final int test = 0x7f11013a;

  public static final int tips_tricks = 0x7f11013b;

  public static final int title_settings_dialog = 0x7f11013c;

  /**
   * The ucrop_ run holds nine entries, 0x13d to 0x145, and upload follows at 0x146 because 'p'
   * sorts after 'c'.
   */
  public static final int ucrop_crop = 0x7f11013d;

  public static final int ucrop_error_input_data_is_absent = 0x7f11013e;

  public static final int ucrop_gif_tag = 0x7f11013f;

  public static final int ucrop_label_edit_photo = 0x7f110140;

  public static final int ucrop_label_original = 0x7f110141;

  public static final int ucrop_menu_crop = 0x7f110142;

  public static final int ucrop_mutate_exception_hint = 0x7f110143;

  public static final int ucrop_rotate = 0x7f110144;

  public static final int ucrop_scale = 0x7f110145;

  public static final int upload = 0x7f110146;

  public static final int version = 0x7f110147;

  public static final int work = 0x7f110148;

  /**
   * you_name comes before you_name_and_partner_name by the prefix rule, and both come before your
   * because '_' sorts before 'r' at the fourth character.
   */
  public static final int you_name = 0x7f110149;

  public static final int you_name_and_partner_name = 0x7f11014a;

  public static final int your = 0x7f11014b;

  /**
   * This is the highest index, 0x14c, which is 332, so the table holds 333 string entries numbered
   * 0 to 332 without gaps.
   */
  public static final int your_birthday = 0x7f11014c;

  /**
   * The constructor is private and empty, so nothing outside the class can create an instance, and
   * all access goes through the static fields.
   */
  private R$string() {}
}
