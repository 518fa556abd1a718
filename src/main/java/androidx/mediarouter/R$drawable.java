/*
 * Holds fixed int identifiers, one per named drawable, for the rest of the program to pass
 * wherever a drawable is asked for by id. No methods run here. Most fields are compile-time
 * constants, and their values are copied into the code that reads them. A handful are blank finals
 * assigned in the static initializer at the end, so those are read from this class at run time,
 * and only after it has been initialized. Fields are listed in name order, and within that order
 * the values climb, so neighbouring names usually have neighbouring numbers.
 */
package androidx.mediarouter;

/**
 * The class is final and declares only static fields, so every value is reached as a static field
 * and no instance is needed. Values rise strictly from one field to the next, so no two fields
 * share a value and any value here traces back to exactly one name.
 */
public final class R$drawable
{
  /**
   * This initializer is a constant expression, so a class that reads abc_ab_share_pack_mtrl_alpha
   * gets 2131230728 baked in at its own compile time. Changing the number here alone leaves such
   * readers on the old value until they are compiled again.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
  public static final int abc_action_bar_item_background_material = 2131230729;
  public static final int abc_btn_borderless_material = 2131230730;
  public static final int abc_btn_check_material = 2131230731;
  public static final int abc_btn_check_material_anim = 2131230732;
  /**
   * The _000 and _015 pair sit on adjacent values: 2131230733 here and 2131230734 for the next
   * field, which gets its number in the static initializer rather than on its declaration.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
  /**
   * Blank final with no initializer, so the static block must assign it exactly once. It is not a
   * constant expression, so it cannot serve as a switch case label. Each read goes through this
   * class, which is initialized first.
   */
  public static final int abc_btn_check_to_on_mtrl_015;
  public static final int abc_btn_colored_material = 2131230735;
  public static final int abc_btn_default_mtrl_shape = 2131230736;
  public static final int abc_btn_radio_material = 2131230737;
  public static final int abc_btn_radio_material_anim = 2131230738;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
  /**
   * Same blank-final form as abc_btn_check_to_on_mtrl_015. Its value, 2131230740, falls between
   * 2131230739 above and 2131230741 below, keeping the rising order.
   */
  public static final int abc_btn_radio_to_on_mtrl_015;
  /**
   * The two switch names end in 00001 and 00012 yet hold consecutive values, 2131230741 and
   * 2131230742, so the numeric suffix does not count ids. No field here covers the suffixes in
   * between.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
  public static final int abc_cab_background_internal_bg = 2131230743;
  public static final int abc_cab_background_top_material = 2131230744;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
  public static final int abc_control_background_material = 2131230746;
  public static final int abc_dialog_material_background = 2131230747;
  public static final int abc_edit_text_material = 2131230748;
  public static final int abc_ic_ab_back_material = 2131230749;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
  public static final int abc_ic_clear_material = 2131230751;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
  public static final int abc_ic_go_search_api_material = 2131230753;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
  public static final int abc_ic_menu_overflow_material = 2131230756;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
  public static final int abc_ic_search_api_material = 2131230760;
  public static final int abc_ic_star_black_16dp = 2131230761;
  public static final int abc_ic_star_black_36dp = 2131230762;
  public static final int abc_ic_star_black_48dp = 2131230763;
  public static final int abc_ic_star_half_black_16dp = 2131230764;
  public static final int abc_ic_star_half_black_36dp = 2131230765;
  public static final int abc_ic_star_half_black_48dp = 2131230766;
  public static final int abc_ic_voice_search_api_material = 2131230767;
  public static final int abc_item_background_holo_dark = 2131230768;
  public static final int abc_item_background_holo_light = 2131230769;
  public static final int abc_list_divider_material = 2131230770;
  public static final int abc_list_divider_mtrl_alpha = 2131230771;
  public static final int abc_list_focused_holo = 2131230772;
  public static final int abc_list_longpressed_holo = 2131230773;
  public static final int abc_list_pressed_holo_dark = 2131230774;
  public static final int abc_list_pressed_holo_light = 2131230775;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230776;
  public static final int abc_list_selector_background_transition_holo_light = 2131230777;
  public static final int abc_list_selector_disabled_holo_dark = 2131230778;
  public static final int abc_list_selector_disabled_holo_light = 2131230779;
  public static final int abc_list_selector_holo_dark = 2131230780;
  public static final int abc_list_selector_holo_light = 2131230781;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
  public static final int abc_popup_background_mtrl_mult = 2131230783;
  public static final int abc_ratingbar_indicator_material = 2131230784;
  public static final int abc_ratingbar_material = 2131230785;
  public static final int abc_ratingbar_small_material = 2131230786;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230791;
  public static final int abc_seekbar_thumb_material = 2131230792;
  public static final int abc_seekbar_tick_mark_material = 2131230793;
  public static final int abc_seekbar_track_material = 2131230794;
  public static final int abc_spinner_mtrl_am_alpha = 2131230795;
  public static final int abc_spinner_textfield_background_material = 2131230796;
  public static final int abc_switch_thumb_material = 2131230797;
  public static final int abc_switch_track_mtrl_alpha = 2131230798;
  public static final int abc_tab_indicator_material = 2131230799;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230800;
  public static final int abc_text_cursor_material = 2131230801;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230802;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230803;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230804;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230805;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230806;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230807;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230808;
  public static final int abc_textfield_default_mtrl_alpha = 2131230809;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;
  public static final int abc_textfield_search_material = 2131230812;
  /**
   * abc_vector_test is the last abc_ entry, at 2131230813, and the next field jumps to 2131230836.
   * Ids in this class are therefore not a dense range, and code must not step from one id to
   * another by adding one across groups.
   */
  public static final int abc_vector_test = 2131230813;
  /**
   * The btn_checkbox and btn_radio entries, both states and the transitions between them, take
   * eight consecutive values, 2131230836 to 2131230843, in name order.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230836;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230837;
  public static final int btn_checkbox_unchecked_mtrl = 2131230838;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230839;
  public static final int btn_radio_off_mtrl = 2131230840;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230841;
  public static final int btn_radio_on_mtrl = 2131230842;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230843;
  /**
   * Dark and light variants of one name usually sit on adjacent values, as with 2131231106 and
   * 2131231107 here. This only follows from name order, though, so each variant must still be
   * looked up by its own field.
   */
  public static final int ic_audiotrack_dark = 2131231106;
  public static final int ic_audiotrack_light = 2131231107;
  public static final int ic_checked_checkbox = 2131231109;
  public static final int ic_dialog_close_dark = 2131231118;
  public static final int ic_dialog_close_light = 2131231119;
  /**
   * ic_group_collapse_00 through _15 are sixteen consecutive values, 2131231131 to 2131231146.
   * Entry n is 2131231131 + n, so _10 is 2131231141.
   */
  public static final int ic_group_collapse_00 = 2131231131;
  public static final int ic_group_collapse_01 = 2131231132;
  public static final int ic_group_collapse_02 = 2131231133;
  public static final int ic_group_collapse_03 = 2131231134;
  public static final int ic_group_collapse_04 = 2131231135;
  public static final int ic_group_collapse_05 = 2131231136;
  public static final int ic_group_collapse_06 = 2131231137;
  public static final int ic_group_collapse_07 = 2131231138;
  public static final int ic_group_collapse_08 = 2131231139;
  public static final int ic_group_collapse_09 = 2131231140;
  public static final int ic_group_collapse_10 = 2131231141;
  public static final int ic_group_collapse_11 = 2131231142;
  public static final int ic_group_collapse_12 = 2131231143;
  public static final int ic_group_collapse_13 = 2131231144;
  public static final int ic_group_collapse_14 = 2131231145;
  public static final int ic_group_collapse_15 = 2131231146;
  /**
   * The expand run starts right after the collapse run, at 2131231146 + 1 = 2131231147. Its entry
   * n is 2131231147 + n, so _15 ends at 2131231162.
   */
  public static final int ic_group_expand_00 = 2131231147;
  public static final int ic_group_expand_01 = 2131231148;
  public static final int ic_group_expand_02 = 2131231149;
  public static final int ic_group_expand_03 = 2131231150;
  public static final int ic_group_expand_04 = 2131231151;
  public static final int ic_group_expand_05 = 2131231152;
  public static final int ic_group_expand_06 = 2131231153;
  public static final int ic_group_expand_07 = 2131231154;
  public static final int ic_group_expand_08 = 2131231155;
  public static final int ic_group_expand_09 = 2131231156;
  public static final int ic_group_expand_10 = 2131231157;
  public static final int ic_group_expand_11 = 2131231158;
  public static final int ic_group_expand_12 = 2131231159;
  public static final int ic_group_expand_13 = 2131231160;
  public static final int ic_group_expand_14 = 2131231161;
  public static final int ic_group_expand_15 = 2131231162;
  /**
   * The media entries come in dark and light pairs on adjacent values, dark first because it sorts
   * first: pause 2131231169/2131231170, play 2131231171/2131231172, stop 2131231173/2131231174.
   */
  public static final int ic_media_pause_dark = 2131231169;
  public static final int ic_media_pause_light = 2131231170;
  public static final int ic_media_play_dark = 2131231171;
  public static final int ic_media_play_light = 2131231172;
  public static final int ic_media_stop_dark = 2131231173;
  public static final int ic_media_stop_light = 2131231174;
  /**
   * ic_mr_button_connected runs from 00 to 30 with dark and light interleaved, giving 62 fields
   * from 2131231175 to 2131231236. Entry n has dark 2131231175 + 2n and light one more. For n = 30
   * that is 2131231175 + 60 = 2131231235 and 2131231236, matching the last pair.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231175;
  public static final int ic_mr_button_connected_00_light = 2131231176;
  public static final int ic_mr_button_connected_01_dark = 2131231177;
  public static final int ic_mr_button_connected_01_light = 2131231178;
  public static final int ic_mr_button_connected_02_dark = 2131231179;
  public static final int ic_mr_button_connected_02_light = 2131231180;
  public static final int ic_mr_button_connected_03_dark = 2131231181;
  public static final int ic_mr_button_connected_03_light = 2131231182;
  public static final int ic_mr_button_connected_04_dark = 2131231183;
  public static final int ic_mr_button_connected_04_light = 2131231184;
  public static final int ic_mr_button_connected_05_dark = 2131231185;
  public static final int ic_mr_button_connected_05_light = 2131231186;
  public static final int ic_mr_button_connected_06_dark = 2131231187;
  public static final int ic_mr_button_connected_06_light = 2131231188;
  public static final int ic_mr_button_connected_07_dark = 2131231189;
  public static final int ic_mr_button_connected_07_light = 2131231190;
  public static final int ic_mr_button_connected_08_dark = 2131231191;
  public static final int ic_mr_button_connected_08_light = 2131231192;
  public static final int ic_mr_button_connected_09_dark = 2131231193;
  public static final int ic_mr_button_connected_09_light = 2131231194;
  public static final int ic_mr_button_connected_10_dark = 2131231195;
  public static final int ic_mr_button_connected_10_light = 2131231196;
  public static final int ic_mr_button_connected_11_dark = 2131231197;
  public static final int ic_mr_button_connected_11_light = 2131231198;
  public static final int ic_mr_button_connected_12_dark = 2131231199;
  public static final int ic_mr_button_connected_12_light = 2131231200;
  public static final int ic_mr_button_connected_13_dark = 2131231201;
  public static final int ic_mr_button_connected_13_light = 2131231202;
  public static final int ic_mr_button_connected_14_dark = 2131231203;
  public static final int ic_mr_button_connected_14_light = 2131231204;
  public static final int ic_mr_button_connected_15_dark = 2131231205;
  public static final int ic_mr_button_connected_15_light = 2131231206;
  public static final int ic_mr_button_connected_16_dark = 2131231207;
  public static final int ic_mr_button_connected_16_light = 2131231208;
  public static final int ic_mr_button_connected_17_dark = 2131231209;
  public static final int ic_mr_button_connected_17_light = 2131231210;
  public static final int ic_mr_button_connected_18_dark = 2131231211;
  public static final int ic_mr_button_connected_18_light = 2131231212;
  public static final int ic_mr_button_connected_19_dark = 2131231213;
  public static final int ic_mr_button_connected_19_light = 2131231214;
  public static final int ic_mr_button_connected_20_dark = 2131231215;
  public static final int ic_mr_button_connected_20_light = 2131231216;
  public static final int ic_mr_button_connected_21_dark = 2131231217;
  public static final int ic_mr_button_connected_21_light = 2131231218;
  public static final int ic_mr_button_connected_22_dark = 2131231219;
  public static final int ic_mr_button_connected_22_light = 2131231220;
  public static final int ic_mr_button_connected_23_dark = 2131231221;
  public static final int ic_mr_button_connected_23_light = 2131231222;
  public static final int ic_mr_button_connected_24_dark = 2131231223;
  public static final int ic_mr_button_connected_24_light = 2131231224;
  public static final int ic_mr_button_connected_25_dark = 2131231225;
  public static final int ic_mr_button_connected_25_light = 2131231226;
  public static final int ic_mr_button_connected_26_dark = 2131231227;
  public static final int ic_mr_button_connected_26_light = 2131231228;
  public static final int ic_mr_button_connected_27_dark = 2131231229;
  public static final int ic_mr_button_connected_27_light = 2131231230;
  public static final int ic_mr_button_connected_28_dark = 2131231231;
  public static final int ic_mr_button_connected_28_light = 2131231232;
  public static final int ic_mr_button_connected_29_dark = 2131231233;
  public static final int ic_mr_button_connected_29_light = 2131231234;
  public static final int ic_mr_button_connected_30_dark = 2131231235;
  public static final int ic_mr_button_connected_30_light = 2131231236;
  /**
   * The connecting run repeats that layout straight after the connected run. Entry n dark is
   * 2131231237 + 2n, so n = 30 gives 2131231297 dark and 2131231298 light, as declared below.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231237;
  public static final int ic_mr_button_connecting_00_light = 2131231238;
  public static final int ic_mr_button_connecting_01_dark = 2131231239;
  public static final int ic_mr_button_connecting_01_light = 2131231240;
  public static final int ic_mr_button_connecting_02_dark = 2131231241;
  public static final int ic_mr_button_connecting_02_light = 2131231242;
  public static final int ic_mr_button_connecting_03_dark = 2131231243;
  public static final int ic_mr_button_connecting_03_light = 2131231244;
  public static final int ic_mr_button_connecting_04_dark = 2131231245;
  public static final int ic_mr_button_connecting_04_light = 2131231246;
  public static final int ic_mr_button_connecting_05_dark = 2131231247;
  public static final int ic_mr_button_connecting_05_light = 2131231248;
  public static final int ic_mr_button_connecting_06_dark = 2131231249;
  public static final int ic_mr_button_connecting_06_light = 2131231250;
  public static final int ic_mr_button_connecting_07_dark = 2131231251;
  public static final int ic_mr_button_connecting_07_light = 2131231252;
  public static final int ic_mr_button_connecting_08_dark = 2131231253;
  public static final int ic_mr_button_connecting_08_light = 2131231254;
  public static final int ic_mr_button_connecting_09_dark = 2131231255;
  public static final int ic_mr_button_connecting_09_light = 2131231256;
  public static final int ic_mr_button_connecting_10_dark = 2131231257;
  public static final int ic_mr_button_connecting_10_light = 2131231258;
  public static final int ic_mr_button_connecting_11_dark = 2131231259;
  public static final int ic_mr_button_connecting_11_light = 2131231260;
  public static final int ic_mr_button_connecting_12_dark = 2131231261;
  public static final int ic_mr_button_connecting_12_light = 2131231262;
  public static final int ic_mr_button_connecting_13_dark = 2131231263;
  public static final int ic_mr_button_connecting_13_light = 2131231264;
  public static final int ic_mr_button_connecting_14_dark = 2131231265;
  public static final int ic_mr_button_connecting_14_light = 2131231266;
  public static final int ic_mr_button_connecting_15_dark = 2131231267;
  public static final int ic_mr_button_connecting_15_light = 2131231268;
  public static final int ic_mr_button_connecting_16_dark = 2131231269;
  public static final int ic_mr_button_connecting_16_light = 2131231270;
  public static final int ic_mr_button_connecting_17_dark = 2131231271;
  public static final int ic_mr_button_connecting_17_light = 2131231272;
  public static final int ic_mr_button_connecting_18_dark = 2131231273;
  public static final int ic_mr_button_connecting_18_light = 2131231274;
  public static final int ic_mr_button_connecting_19_dark = 2131231275;
  public static final int ic_mr_button_connecting_19_light = 2131231276;
  public static final int ic_mr_button_connecting_20_dark = 2131231277;
  public static final int ic_mr_button_connecting_20_light = 2131231278;
  public static final int ic_mr_button_connecting_21_dark = 2131231279;
  public static final int ic_mr_button_connecting_21_light = 2131231280;
  public static final int ic_mr_button_connecting_22_dark = 2131231281;
  public static final int ic_mr_button_connecting_22_light = 2131231282;
  public static final int ic_mr_button_connecting_23_dark = 2131231283;
  public static final int ic_mr_button_connecting_23_light = 2131231284;
  public static final int ic_mr_button_connecting_24_dark = 2131231285;
  public static final int ic_mr_button_connecting_24_light = 2131231286;
  public static final int ic_mr_button_connecting_25_dark = 2131231287;
  public static final int ic_mr_button_connecting_25_light = 2131231288;
  public static final int ic_mr_button_connecting_26_dark = 2131231289;
  public static final int ic_mr_button_connecting_26_light = 2131231290;
  public static final int ic_mr_button_connecting_27_dark = 2131231291;
  public static final int ic_mr_button_connecting_27_light = 2131231292;
  public static final int ic_mr_button_connecting_28_dark = 2131231293;
  public static final int ic_mr_button_connecting_28_light = 2131231294;
  public static final int ic_mr_button_connecting_29_dark = 2131231295;
  public static final int ic_mr_button_connecting_29_light = 2131231296;
  public static final int ic_mr_button_connecting_30_dark = 2131231297;
  public static final int ic_mr_button_connecting_30_light = 2131231298;
  /**
   * After the numbered runs, disabled and disconnected are single dark/light pairs at 2131231299
   * to 2131231302. ic_mr_button_grey, at 2131231303, has no dark or light variant.
   */
  public static final int ic_mr_button_disabled_dark = 2131231299;
  public static final int ic_mr_button_disabled_light = 2131231300;
  public static final int ic_mr_button_disconnected_dark = 2131231301;
  public static final int ic_mr_button_disconnected_light = 2131231302;
  public static final int ic_mr_button_grey = 2131231303;
  /**
   * ic_checked_checkbox (2131231109) and ic_unchecked_checkbox (2131231333) are far apart because
   * ordering follows the full name, not the meaning. Code that toggles between them must hold both
   * ids rather than derive one from the other.
   */
  public static final int ic_unchecked_checkbox = 2131231333;
  public static final int ic_vol_mute = 2131231336;
  /**
   * Dark and light are not always adjacent. Here the dark value is 2131231337 and
   * ic_vol_type_speaker_light is 2131231340, because both speaker_group names sort between them.
   */
  public static final int ic_vol_type_speaker_dark = 2131231337;
  public static final int ic_vol_type_speaker_group_dark = 2131231338;
  public static final int ic_vol_type_speaker_group_light = 2131231339;
  public static final int ic_vol_type_speaker_light = 2131231340;
  public static final int ic_vol_type_tv_dark = 2131231341;
  public static final int ic_vol_type_tv_light = 2131231342;
  /**
   * ic_vol_unmute, at 2131231343, closes the ic_ block. ic_vol_mute is at 2131231336, seven values
   * earlier, with the volume-type entries sorted between them.
   */
  public static final int ic_vol_unmute = 2131231343;
  /**
   * The unnumbered mr_button_ entries pair dark and light variants with _static forms:
   * mr_button_dark 2131231410 and mr_button_dark_static 2131231411, then the light pair at
   * 2131231412 and 2131231413.
   */
  public static final int mr_button_connected_dark = 2131231406;
  public static final int mr_button_connected_light = 2131231407;
  public static final int mr_button_connecting_dark = 2131231408;
  public static final int mr_button_connecting_light = 2131231409;
  public static final int mr_button_dark = 2131231410;
  public static final int mr_button_dark_static = 2131231411;
  public static final int mr_button_light = 2131231412;
  public static final int mr_button_light_static = 2131231413;
  /**
   * Another blank final, set to 2131231414 in the static block, one past mr_button_light_static.
   * Unlike its neighbours it is not inlined into readers, so each read loads it from this class at
   * run time.
   */
  public static final int mr_cast_checkbox;
  public static final int mr_cast_group_seekbar_track = 2131231415;
  /**
   * Blank final set to 2131231416 in the static block, between the two seekbar-track constants at
   * 2131231415 and 2131231417.
   */
  public static final int mr_cast_mute_button;
  public static final int mr_cast_route_seekbar_track = 2131231417;
  public static final int mr_cast_stop = 2131231418;
  public static final int mr_cast_thumb = 2131231419;
  public static final int mr_dialog_close_dark = 2131231420;
  public static final int mr_dialog_close_light = 2131231421;
  /**
   * The two mr_dialog_material_background entries are dark 2131231422 and light 2131231423,
   * directly before the group entries that the static block assigns.
   */
  public static final int mr_dialog_material_background_dark = 2131231422;
  public static final int mr_dialog_material_background_light = 2131231423;
  /**
   * mr_group_collapse and mr_group_expand are both blank finals, set to 2131231424 and 2131231425.
   * Neither may appear where a constant expression is required, such as a case label or an
   * annotation value.
   */
  public static final int mr_group_collapse;
  public static final int mr_group_expand;
  public static final int mr_media_pause_dark = 2131231426;
  public static final int mr_media_pause_light = 2131231427;
  public static final int mr_media_play_dark = 2131231428;
  public static final int mr_media_play_light = 2131231429;
  public static final int mr_media_stop_dark = 2131231430;
  public static final int mr_media_stop_light = 2131231431;
  public static final int mr_vol_type_audiotrack_dark = 2131231432;
  public static final int mr_vol_type_audiotrack_light = 2131231433;
  /**
   * The notification entries are a run of twelve consecutive values, 2131231450 to 2131231461.
   * notify_panel_notification_icon_bg comes last because it sorts after every notification_ name.
   */
  public static final int notification_action_background = 2131231450;
  public static final int notification_bg = 2131231451;
  public static final int notification_bg_low = 2131231452;
  public static final int notification_bg_low_normal = 2131231453;
  public static final int notification_bg_low_pressed = 2131231454;
  public static final int notification_bg_normal = 2131231455;
  public static final int notification_bg_normal_pressed = 2131231456;
  public static final int notification_icon_background = 2131231457;
  public static final int notification_template_icon_bg = 2131231458;
  public static final int notification_template_icon_low_bg = 2131231459;
  public static final int notification_tile_bg = 2131231460;
  public static final int notify_panel_notification_icon_bg = 2131231461;
  /**
   * The tooltip frames close the list at 2131231767 and 2131231768, the highest values in the
   * class. Any id above 2131231768 or below 2131230728 names no field here.
   */
  public static final int tooltip_frame_dark = 2131231767;
  public static final int tooltip_frame_light = 2131231768;
  
  /**
   * Runs once, when the class is first initialized, and must assign every blank final declared
   * above exactly once. Removing a line leaves its field unassigned, and a second assignment to
   * the same field is also rejected; either way the class no longer compiles.
   */
  static
  {
    // Each assigned value fills the slot that name order leaves for it. Here 2131230734 falls
    // between abc_btn_check_to_on_mtrl_000 at 2131230733 and abc_btn_colored_material at
    // 2131230735, so the strictly rising order across all fields still holds.
    abc_btn_check_to_on_mtrl_015 = 2131230734;
    abc_btn_radio_to_on_mtrl_015 = 2131230740;
    // The order of these assignments does not change the result, since each is a plain literal and
    // no field's value depends on another.
    mr_cast_checkbox = 2131231414;
    mr_cast_mute_button = 2131231416;
    // The two group values are assigned here, 2131231424 then 2131231425, matching their declared
    // order and filling the gap between 2131231423 and 2131231426.
    mr_group_collapse = 2131231424;
    mr_group_expand = 2131231425;
  }
}
