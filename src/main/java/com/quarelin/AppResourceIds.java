/*
 * Holds integer id constants in one nested class, with no methods and no state beyond the
 * constants themselves. The ids are declared in two ways. One group is blank finals given their
 * values inside a static initializer. The other group, which is most of the class, is initialized
 * at the point of declaration. The two groups draw on one shared numeric range and are interleaved
 * within it. Callers only read the fields, and nothing here is ever mutated after class
 * initialization.
 */
package com.quarelin;

/**
 * View ids of the app's layouts and menus.
 */
public final class AppResourceIds {
    /**
     * Static nested class, so it can be reached as AppResourceIds.ViewIds without an outer
     * instance. Its members behave differently depending on how they are declared, so a maintainer
     * adding or moving an id has to pick a group deliberately. Constants declared with an
     * initializer are inlined by the Java compiler into every class that reads them. The blank
     * finals below are read at run time instead. A new value must not repeat a number held by
     * either group, because a lookup by number could not tell the two names apart.
     */
    public static final class ViewIds {
        /**
         * These blank finals must each be assigned exactly once in the static block at the bottom
         * of this class. A missing or second assignment is a compile error. They are not constant
         * expressions, so they cannot be used as case labels. For example, switch (id) { case
         * ViewIds.login: } does not compile. Callers must compare them with if or equals-style
         * checks. Reading any of them makes the JVM run ViewIds' static initializer first.
         */
        public static final int about_us;
        public static final int ac;
        public static final int account_no;
        public static final int adView;
        public static final int back;
        public static final int cancel;
        public static final int car_color;
        public static final int car_make;
        public static final int car_model;
        public static final int car_number;
        public static final int change_password;
        public static final int city;
        public static final int current;
        public static final int date;
        public static final int days;
        public static final int drawer_layout;
        public static final int email;
        public static final int fabShare;
        public static final int forgot;
        public static final int from;
        public static final int handshake;
        public static final int ifsc_number;
        public static final int ivPhoto;
        public static final int join;
        public static final int kms;
        public static final int login;
		public static final int mProgress;
        public static final int mobile;
        public static final int model_year;
        public static final int name;
        public static final int nav_view;
        public static final int notes;
        public static final int other;
        public static final int otp;
        public static final int password;
        public static final int persons;
        public static final int progressBar;
        public static final int recycler_view;
        public static final int retype_pass;
        public static final int save;
        public static final int saving;
        public static final int send;
        public static final int signup;
        public static final int stop;
        public static final int text;
        public static final int time;
        public static final int to;
        public static final int toolbar;
        public static final int toolbarMain;
        public static final int tvArea;
        public static final int tvDescription;
        public static final int tvEnd;
        public static final int tvKMs;
        public static final int tvMonth;
        public static final int tvName;
        public static final int tvStart;
        public static final int tvTitle;
        public static final int vehicle_type;
        /**
         * Last of the blank-final group. Adding another blank final here also means adding its
         * assignment to the static block.
         */
        public static final int verify;

        /**
         * From here on every field has a constant initializer, which makes it a compile-time
         * constant under the Java language rules. Such values are copied into the bytecode of each
         * caller. If one of these numbers changes, any class that reads it must be recompiled, or
         * it keeps the old value. They can be used as switch case labels, and reading them does
         * not trigger class initialization.
         */
        public static final int action0 = 2131296265;
        public static final int action_bar = 2131296266;
        public static final int action_bar_activity_content = 2131296267;
        public static final int action_bar_container = 2131296268;
        public static final int action_bar_root = 2131296269;
        public static final int action_bar_spinner = 2131296270;
        public static final int action_bar_subtitle = 2131296271;
        public static final int action_bar_title = 2131296272;
        public static final int action_container = 2131296273;
        public static final int action_context_bar = 2131296274;
        public static final int action_divider = 2131296275;
        public static final int action_image = 2131296276;
        public static final int action_logout = 2131296277;
        public static final int action_menu_divider = 2131296278;
        public static final int action_menu_presenter = 2131296279;
        public static final int action_mode_bar = 2131296280;
        public static final int action_mode_bar_stub = 2131296281;
        public static final int action_mode_close_button = 2131296282;
        public static final int action_notification = 2131296283;
        public static final int action_text = 2131296284;
        public static final int actions = 2131296285;
        public static final int activity_chooser_view_content = 2131296286;
        /**
         * The numbers jump from 2131296286 (activity_chooser_view_content) to 2131296288 here. The
         * missing 2131296287 is not free, because the static block assigns it to adView. Check
         * both groups before reusing any number that looks unused.
         */
        public static final int add = 2131296288;
        public static final int adjust_height = 2131296289;
        public static final int adjust_width = 2131296290;
        public static final int alertTitle = 2131296291;
        public static final int all = 2131296292;
        public static final int always = 2131296293;
        public static final int async = 2131296294;
        public static final int auto = 2131296295;
        public static final int barrier = 2131296297;
        public static final int beginning = 2131296298;
        public static final int blocking = 2131296299;
        public static final int bottom = 2131296300;
        public static final int browser_actions_header_text = 2131296301;
        public static final int browser_actions_menu_item_icon = 2131296302;
        public static final int browser_actions_menu_item_text = 2131296303;
        public static final int browser_actions_menu_items = 2131296304;
        public static final int browser_actions_menu_view = 2131296305;
        public static final int buttonPanel = 2131296306;
        public static final int cancel_action = 2131296308;
        /**
         * Another gap: cancel_action is 2131296308 and center is 2131296313. The values in between
         * go to car_color, car_make, car_model and car_number in the static block, in name order.
         */
        public static final int center = 2131296313;
        public static final int center_horizontal = 2131296314;
        public static final int center_vertical = 2131296315;
        public static final int chains = 2131296316;
        public static final int checkbox = 2131296318;
        public static final int chronometer = 2131296319;
        public static final int clip_horizontal = 2131296321;
        public static final int clip_vertical = 2131296322;
        public static final int collapseActionView = 2131296323;
        public static final int contact_us = 2131296324;
        public static final int container = 2131296325;
        public static final int content = 2131296326;
        public static final int contentPanel = 2131296327;
        public static final int coordinator = 2131296328;
        public static final int custom = 2131296330;
        public static final int customPanel = 2131296331;
        public static final int dark = 2131296332;
        public static final int decor_content_parent = 2131296335;
        public static final int default_activity_button = 2131296336;
        public static final int description = 2131296337;
        public static final int design_bottom_sheet = 2131296338;
        public static final int design_menu_item_action_area = 2131296339;
        public static final int design_menu_item_action_area_stub = 2131296340;
        public static final int design_menu_item_text = 2131296341;
        public static final int design_navigation_view = 2131296342;
        public static final int dimensions = 2131296343;
        public static final int direct = 2131296344;
        public static final int disableHome = 2131296345;
        public static final int edit_query = 2131296347;
        public static final int end = 2131296349;
        public static final int end_padder = 2131296350;
        public static final int enterAlways = 2131296351;
        public static final int enterAlwaysCollapsed = 2131296352;
        public static final int error = 2131296353;
        public static final int exitUntilCollapsed = 2131296354;
        public static final int expand_activities_button = 2131296355;
        public static final int expanded_menu = 2131296356;
        public static final int fill = 2131296358;
        public static final int fill_horizontal = 2131296359;
        public static final int fill_vertical = 2131296360;
        public static final int filled = 2131296361;
        public static final int fixed = 2131296362;
        public static final int forever = 2131296363;
        public static final int frame_container = 2131296365;
        public static final int ghost_view = 2131296367;
        public static final int gone = 2131296368;
        public static final int group_divider = 2131296369;
        public static final int groups = 2131296370;
        public static final int home = 2131296372;
        public static final int homeAsUp = 2131296373;
        public static final int icon = 2131296374;
        public static final int icon_group = 2131296375;
        public static final int icon_only = 2131296376;
        public static final int ifRoom = 2131296377;
        public static final int image = 2131296379;
        public static final int imageView = 2131296380;
        public static final int imageView2 = 2131296381;
        public static final int info = 2131296382;
        public static final int invisible = 2131296383;
        public static final int italic = 2131296384;
        public static final int item_touch_helper_previous_elevation = 2131296385;
        public static final int labeled = 2131296389;
        public static final int largeLabel = 2131296390;
        public static final int layout = 2131296391;
        public static final int left = 2131296392;
        public static final int light = 2131296393;
        public static final int line1 = 2131296394;
        public static final int line3 = 2131296395;
        public static final int listMode = 2131296396;
        public static final int list_item = 2131296397;
        public static final int masked = 2131296400;
        public static final int media_actions = 2131296401;
        public static final int message = 2131296402;
        public static final int middle = 2131296403;
        public static final int mini = 2131296404;
        public static final int more_info = 2131296407;
        public static final int mtrl_child_content_container = 2131296408;
        public static final int mtrl_internal_children_alpha_tag = 2131296409;
        public static final int multiply = 2131296410;
        /**
         * These names sit together in one consecutive run, 2131296412 through 2131296418.
         * nav_view, at 2131296419, is the next value but is assigned in the static block, so a
         * switch over these can cover the nav_ constants here but not nav_view.
         */
        public static final int nav_about = 2131296412;
        public static final int nav_add_trip = 2131296413;
        public static final int nav_contact = 2131296414;
        public static final int nav_help = 2131296415;
        public static final int nav_home = 2131296416;
        public static final int nav_profile = 2131296417;
        public static final int nav_trips = 2131296418;
        public static final int navigation_header_container = 2131296420;
        public static final int never = 2131296421;
        /**
         * nonAc (2131296422) and none (2131296423) are neighbours in both name and value. Renaming
         * a field here does not change its number, so code that stored the number keeps working.
         */
        public static final int nonAc = 2131296422;
        public static final int none = 2131296423;
        public static final int normal = 2131296424;
        public static final int notification_background = 2131296426;
        public static final int notification_main_column = 2131296427;
        public static final int notification_main_column_container = 2131296428;
        public static final int outline = 2131296431;
        public static final int packed = 2131296432;
        public static final int parallax = 2131296433;
        public static final int parent = 2131296434;
        public static final int parentPanel = 2131296435;
        public static final int parent_matrix = 2131296436;
        public static final int percent = 2131296438;
        public static final int pin = 2131296440;
        public static final int progress_circular = 2131296442;
        public static final int progress_horizontal = 2131296443;
        public static final int radio = 2131296444;
        public static final int right = 2131296447;
        public static final int right_icon = 2131296448;
        public static final int right_side = 2131296449;
        public static final int save_image_matrix = 2131296451;
        public static final int save_non_transition_alpha = 2131296452;
        public static final int save_scale_type = 2131296453;
        public static final int screen = 2131296455;
        public static final int scroll = 2131296456;
        public static final int scrollIndicatorDown = 2131296457;
        public static final int scrollIndicatorUp = 2131296458;
        public static final int scrollView = 2131296459;
        public static final int scrollable = 2131296460;
        public static final int search_badge = 2131296461;
        public static final int search_bar = 2131296462;
        public static final int search_button = 2131296463;
        public static final int search_close_btn = 2131296464;
        public static final int search_edit_frame = 2131296465;
        public static final int search_go_btn = 2131296466;
        public static final int search_mag_icon = 2131296467;
        public static final int search_plate = 2131296468;
        public static final int search_src_text = 2131296469;
        public static final int search_voice_btn = 2131296470;
        public static final int select_dialog_listview = 2131296471;
        public static final int selected = 2131296472;
        public static final int short_description = 2131296474;
        public static final int shortcut = 2131296475;
        public static final int showCustom = 2131296476;
        public static final int showHome = 2131296477;
        public static final int showTitle = 2131296478;
        public static final int smallLabel = 2131296480;
        public static final int snackbar_action = 2131296481;
        public static final int snackbar_text = 2131296482;
        public static final int snap = 2131296483;
        public static final int snapMargins = 2131296484;
        public static final int spacer = 2131296485;
        public static final int split_action_bar = 2131296486;
        public static final int spread = 2131296487;
        public static final int spread_inside = 2131296488;
        public static final int src_atop = 2131296489;
        public static final int src_in = 2131296490;
        public static final int src_over = 2131296491;
        public static final int standard = 2131296492;
        public static final int start = 2131296493;
        public static final int status = 2131296494;
        public static final int status_bar_latest_event_content = 2131296495;
        public static final int stretch = 2131296497;
        public static final int submenuarrow = 2131296498;
        public static final int submit_area = 2131296499;
        public static final int tabMode = 2131296500;
        public static final int tag_transition_group = 2131296501;
        public static final int tag_unhandled_key_event_manager = 2131296502;
        public static final int tag_unhandled_key_listeners = 2131296503;
        public static final int text2 = 2131296505;
        public static final int textSpacerNoButtons = 2131296506;
        public static final int textSpacerNoTitle = 2131296507;
        public static final int textStart = 2131296508;
        public static final int text_input_password_toggle = 2131296509;
        public static final int textinput_counter = 2131296510;
        public static final int textinput_error = 2131296511;
        public static final int textinput_helper_text = 2131296512;
        /**
         * Around here the sequence is split across groups again. time is 2131296513 and to,
         * toolbar and toolbarMain are 2131296517 to 2131296519 in the static block, while title,
         * titleDividerNoCustom, title_template and top fill 2131296514 to 2131296516 and
         * 2131296520 as constants.
         */
        public static final int title = 2131296514;
        public static final int titleDividerNoCustom = 2131296515;
        public static final int title_template = 2131296516;
        public static final int top = 2131296520;
        public static final int topPanel = 2131296521;
        public static final int touch_outside = 2131296522;
        public static final int transition_current_scene = 2131296523;
        public static final int transition_layout_save = 2131296524;
        public static final int transition_position = 2131296525;
        public static final int transition_scene_layoutid_cache = 2131296526;
        public static final int transition_transform = 2131296527;
        /**
         * uniform (2131296536) follows tvTitle (2131296535), the last of the tv-prefixed ids
         * assigned in the static block. So the run 2131296528 to 2131296535 belongs entirely to
         * blank finals.
         */
        public static final int uniform = 2131296536;
        public static final int unlabeled = 2131296537;
        public static final int up = 2131296538;
        public static final int useLogo = 2131296539;
        public static final int view = 2131296542;
        public static final int view_offset_helper = 2131296543;
        public static final int visible = 2131296544;
        public static final int wide = 2131296545;
        public static final int withText = 2131296546;
        public static final int wrap = 2131296547;
        public static final int wrap_content = 2131296548;

        /**
         * Declared last but holding the lowest numbers in the class, 2131296256 to 2131296261. For
         * constants, declaration order has no effect on value or on initialization order. These
         * can be moved freely within the class without changing behaviour.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296259;
        public static final int SHIFT = 2131296260;
        public static final int SYM = 2131296261;

        static {
            // 2131296262 directly follows SYM (2131296261), so the blank finals continue the same
            // numeric sequence the constants use rather than a separate range.
            about_us = 2131296262;
            ac = 2131296263;
            account_no = 2131296264;
            adView = 2131296287;
            back = 2131296296;
            cancel = 2131296307;
            car_color = 2131296309;
            car_make = 2131296310;
            car_model = 2131296311;
            car_number = 2131296312;
            change_password = 2131296317;
            city = 2131296320;
            current = 2131296329;
            date = 2131296333;
            days = 2131296334;
            drawer_layout = 2131296346;
            email = 2131296348;
            fabShare = 2131296357;
            forgot = 2131296364;
            from = 2131296366;
            handshake = 2131296371;
            ifsc_number = 2131296378;
            ivPhoto = 2131296386;
            join = 2131296387;
            kms = 2131296388;
            login = 2131296398;
            // mProgress is assigned 2131296399, between list_item (2131296397, constant) and
            // masked (2131296400, constant). login takes 2131296398 one line above.
            mProgress = 2131296399;
            mobile = 2131296405;
            model_year = 2131296406;
            name = 2131296411;
            nav_view = 2131296419;
            notes = 2131296425;
            other = 2131296429;
            otp = 2131296430;
            password = 2131296437;
            persons = 2131296439;
            progressBar = 2131296441;
            // recycler_view and retype_pass take 2131296445 and 2131296446. radio (2131296444) and
            // right (2131296447) bracket them in the constant group, which is another place where
            // a reused number would collide.
            recycler_view = 2131296445;
            retype_pass = 2131296446;
            save = 2131296450;
            saving = 2131296454;
            send = 2131296473;
            signup = 2131296479;
            stop = 2131296496;
            // text (2131296504) sits between textStart's neighbour tabMode group and text2
            // (2131296505). Only text2 can serve as a case label; text must be compared at run
            // time.
            text = 2131296504;
            time = 2131296513;
            to = 2131296517;
            toolbar = 2131296518;
            toolbarMain = 2131296519;
            tvArea = 2131296528;
            tvDescription = 2131296529;
            tvEnd = 2131296530;
            tvKMs = 2131296531;
            tvMonth = 2131296532;
            tvName = 2131296533;
            tvStart = 2131296534;
            tvTitle = 2131296535;
            vehicle_type = 2131296540;
            // verify takes 2131296541, between vehicle_type (2131296540, just above) and view
            // (2131296542, constant). It is the last assignment, and completing this block
            // finishes initialization of ViewIds.
            verify = 2131296541;
        }
    }
}
