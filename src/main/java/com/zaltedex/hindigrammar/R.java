package com.zaltedex.hindigrammar;

public final class R {

    public static final class anim {
        public static final int marks_anim = 2130772007;
        public static final int zoom_splash = 2130772011;
        private anim() {
        }
    }


    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903043;
        public static final int rightarray = 2130903044;
        public static final int wrongarray = 2130903045;
        private array() {
        }
    }


    public static final class color {
        public static final int accent = 2131099673;
        public static final int accent_dark = 2131099674;
        public static final int black = 2131099683;
        public static final int blue = 2131099684;
        public static final int divider = 2131099754;
        public static final int green = 2131099759;
        public static final int green2 = 2131099760;
        public static final int ic_launcher_background = 2131099763;
        public static final int icons = 2131099764;
        public static final int primary = 2131100390;
        public static final int primary_dark = 2131100391;
        public static final int primary_light = 2131100394;
        public static final int primary_text = 2131100397;
        public static final int red = 2131100402;
        public static final int secondary_text = 2131100405;
        public static final int skyblue = 2131100410;
        public static final int transparent = 2131100419;
        public static final int white = 2131100420;
        public static final int windowBackground = 2131100421;
        private color() {
        }
    }


    public static final class dimen {
        public static final int margin_16dp = 2131165705;
        public static final int marginbetween = 2131165706;
        public static final int marginbig = 2131165707;
        public static final int marginnormal = 2131165708;
        public static final int marginsmall = 2131165709;
        public static final int marginverysmall = 2131165710;
        public static final int textbig = 2131165959;
        public static final int textnormal = 2131165960;
        private dimen() {
        }
    }


    public static final class drawable {
        public static final int ansright = 2131230842;
        public static final int apphinlogo = 2131230843;
        public static final int b_e = 2131230846;
        public static final int b_f = 2131230847;
        public static final int b_profile = 2131230848;
        public static final int b_sh = 2131230849;
        public static final int bggg = 2131230850;
        public static final int bggg2 = 2131230851;
        public static final int button_custom_blue = 2131230860;
        public static final int button_custom_dark_blue = 2131230861;
        public static final int button_custom_green = 2131230862;
        public static final int button_custom_plan = 2131230863;
        public static final int button_custom_qu = 2131230864;
        public static final int button_custom_qu_green = 2131230865;
        public static final int button_custom_qu_red = 2131230866;
        public static final int button_custom_red = 2131230867;
        public static final int button_custom_simple = 2131230868;
        public static final int button_design = 2131230869;
        public static final int button_gray = 2131230870;
        public static final int button_green_small = 2131230871;
        public static final int button_install = 2131230872;
        public static final int button_simple = 2131230873;
        public static final int button_simple_new = 2131230874;
        public static final int button_transparent = 2131230875;
        public static final int circle_shape = 2131230876;
        public static final int circlered = 2131230877;
        public static final int circlered_dark = 2131230878;
        public static final int daymode = 2131230898;
        public static final int gradient_bg = 2131230906;
        public static final int hindi_logo = 2131230907;
        public static final int hindi_logo_left = 2131230908;
        public static final int hindiappbanner = 2131230909;
        public static final int human_voice = 2131230910;
        public static final int human_voice_mute = 2131230911;
        public static final int ic_agenda = 2131230912;
        public static final int ic_apps = 2131230913;
        public static final int ic_baseline_cancel_24 = 2131230915;
        public static final int ic_baseline_check_circle_24 = 2131230916;
        public static final int ic_baseline_close_24 = 2131230917;
        public static final int ic_baseline_emoji_events_24 = 2131230918;
        public static final int ic_baseline_keyboard_return_24 = 2131230919;
        public static final int ic_baseline_list_24 = 2131230920;
        public static final int ic_blackboard = 2131230921;
        public static final int ic_book_new = 2131230922;
        public static final int ic_cat = 2131230923;
        public static final int ic_chat = 2131230924;
        public static final int ic_checkit = 2131230925;
        public static final int ic_daymode = 2131230928;
        public static final int ic_dotbold = 2131230929;
        public static final int ic_exam = 2131230930;
        public static final int ic_launcher_background = 2131230932;
        public static final int ic_launcher_foreground = 2131230933;
        public static final int ic_menu_back = 2131230937;
        public static final int ic_menu_forward = 2131230938;
        public static final int ic_menu_share = 2131230939;
        public static final int ic_namaste = 2131230944;
        public static final int ic_next_new = 2131230945;
        public static final int ic_notattempted = 2131230946;
        public static final int ic_note2 = 2131230947;
        public static final int ic_notes = 2131230948;
        public static final int ic_notes3 = 2131230949;
        public static final int ic_noti = 2131230950;
        public static final int ic_notification = 2131230951;
        public static final int ic_play_store = 2131230952;
        public static final int ic_refresh = 2131230953;
        public static final int ic_resource_new = 2131230954;
        public static final int ic_right = 2131230955;
        public static final int ic_right_circle = 2131230956;
        public static final int ic_search = 2131230957;
        public static final int ic_share_button = 2131230959;
        public static final int ic_share_button_home = 2131230960;
        public static final int ic_smallcircle = 2131230961;
        public static final int ic_sort = 2131230962;
        public static final int ic_test_s = 2131230963;
        public static final int ic_tick = 2131230964;
        public static final int ic_tick_gray = 2131230965;
        public static final int ic_tick_green = 2131230966;
        public static final int ic_tickgreen = 2131230967;
        public static final int ic_twotone_home_24 = 2131230968;
        public static final int ic_wrong = 2131230969;
        public static final int ic_wrong_circle = 2131230970;
        public static final int ic_wrongdark = 2131230971;
        public static final int ma = 2131230983;
        public static final int mb = 2131230994;
        public static final int mc = 2131230995;
        public static final int me = 2131230996;
        public static final int mn = 2131230997;
        public static final int mute = 2131231035;
        public static final int nightmode = 2131231037;
        public static final int placeholder = 2131231050;
        public static final int quhead_button = 2131231051;
        public static final int resulthead = 2131231052;
        public static final int sound = 2131231053;
        private drawable() {
        }
    }


    public static final class font {
        public static final int hind = 2131296256;
        private font() {
        }
    }


    public static final class id {

        public static final int LinearLayout1 = 2131361797;
        public static final int RelativeLayout1 = 2131361800;

        public static final int a21 = 2131361808;
        public static final int aaa = 2131361809;
        public static final int abc = 2131361810;
        public static final int abcd = 2131361811;
        public static final int about = 2131361812;
        public static final int activitybutton = 2131361866;
        public static final int adView = 2131361867;
        public static final int ad_view_container = 2131361868;
        public static final int adnew = 2131361872;
        public static final int answer = 2131361879;
        public static final int apps = 2131361880;

        public static final int arrow1 = 2131361882;
        public static final int bbb = 2131361891;
        public static final int bottombar = 2131361896;
        public static final int bt1 = 2131361903;
        public static final int bt2 = 2131361904;
        public static final int bt3 = 2131361905;
        public static final int btt1 = 2131361906;
        public static final int btt2 = 2131361907;
        public static final int button10 = 2131361908;
        public static final int button11 = 2131361909;
        public static final int button4 = 2131361910;
        public static final int button5 = 2131361911;
        public static final int button6 = 2131361912;
        public static final int button7 = 2131361913;
        public static final int buttonNext = 2131361914;

        public static final int button_card = 2131361916;
        public static final int card1 = 2131361918;
        public static final int card2 = 2131361919;
        public static final int card3 = 2131361920;
        public static final int card4 = 2131361921;
        public static final int card5 = 2131361922;
        public static final int card9 = 2131361923;
        public static final int cardview = 2131361924;
        public static final int cardviewtest = 2131361925;
        public static final int catdetail = 2131361926;
        public static final int categorylist = 2131361927;
        public static final int catimg = 2131361928;
        public static final int catname = 2131361929;
        public static final int catsno = 2131361930;
        public static final int cattotalqu = 2131361931;

        public static final int checkpass = 2131361941;
        public static final int chipGroup = 2131361942;

        public static final int code = 2131361949;

        public static final int contact = 2131361953;
        public static final int content = 2131361955;

        public static final int d1 = 2131361965;
        public static final int d2 = 2131361966;
        public static final int d3 = 2131361967;
        public static final int d4 = 2131361968;
        public static final int d5 = 2131361969;
        public static final int d6 = 2131361970;


        public static final int date = 2131361972;

        public static final int daymodecard = 2131361974;
        public static final int des = 2131361980;
        public static final int detail = 2131361986;
        public static final int detail_text = 2131361987;
        public static final int done = 2131361995;
        public static final int dotlist = 2131361996;

        public static final int dsaf = 2131362004;
        public static final int ed1 = 2131362008;
        public static final int f = 2131362020;
        public static final int filter_spinner = 2131362026;
        public static final int footer = 2131362035;
        public static final int fullalert = 2131362038;
        public static final int h1 = 2131362048;
        public static final int header = 2131362049;
        public static final int heading = 2131362051;
        public static final int headingtopic = 2131362052;
        public static final int headingtv = 2131362053;
        public static final int home_button = 2131362057;
        public static final int humanvoice = 2131362059;
        public static final int ic1 = 2131362060;
        public static final int ic2 = 2131362061;
        public static final int ic3 = 2131362062;
        public static final int ic4 = 2131362063;
        public static final int ic5 = 2131362064;
        public static final int ic8 = 2131362065;
        public static final int id = 2131362069;
        public static final int imageView = 2131362074;
        public static final int imageView1 = 2131362075;
        public static final int imageView2 = 2131362076;
        public static final int imageView4 = 2131362077;
        public static final int imageView8 = 2131362078;
        public static final int imageViewlogo = 2131362079;
        public static final int imagedot = 2131362080;
        public static final int imageview = 2131362081;
        public static final int img = 2131362082;
        public static final int img_layout = 2131362083;
        public static final int internet = 2131362086;
        public static final int internetlayout = 2131362087;

        public static final int ju = 2131362093;

        public static final int kj = 2131362096;
        public static final int l3 = 2131362097;

        public static final int ldetail = 2131362100;

        public static final int leftbox = 2131362103;

        public static final int line = 2131362106;
        public static final int linear = 2131362109;
        public static final int linearLayout1 = 2131362110;
        public static final int linearlayout = 2131362111;

        public static final int listView1 = 2131362113;

        public static final int loadbox = 2131362115;
        public static final int loadmoreprogressBar = 2131362116;
        public static final int lonez = 2131362117;
        public static final int m = 2131362118;
        public static final int main = 2131362120;
        public static final int mainlayout = 2131362121;
        public static final int mainqu = 2131362122;
        public static final int mheading = 2131362148;
        public static final int mwter = 2131362182;
        public static final int name = 2131362183;
        public static final int newa = 2131362192;
        public static final int newqc = 2131362193;
        public static final int newtext = 2131362194;
        public static final int next = 2131362195;

        public static final int nightmodecard = 2131362196;

        public static final int no = 2131362197;
        public static final int nodatabox = 2131362199;
        public static final int nointernetbox = 2131362200;

        public static final int noqubox = 2131362202;

        public static final int notext = 2131362204;

        public static final int opta = 2131362210;
        public static final int optb = 2131362211;
        public static final int optc = 2131362212;
        public static final int optd = 2131362213;

        public static final int pageimg = 2131362217;
        public static final int pagertabstrip = 2131362218;
        public static final int para = 2131362219;

        public static final int parcentbox = 2131362221;
        public static final int parcticetest = 2131362222;

        public static final int passtab = 2131362227;

        public static final int percentView = 2131362233;

        public static final int previous = 2131362239;
        public static final int progress = 2131362240;
        public static final int progressBar = 2131362241;
        public static final int progressBar2 = 2131362242;
        public static final int progressBar3 = 2131362243;

        public static final int progressbarlayout = 2131362246;
        public static final int qu = 2131362247;
        public static final int qu_img = 2131362248;
        public static final int qu_layout = 2131362249;
        public static final int questionno = 2131362250;
        public static final int quizname = 2131362251;
        public static final int qunuma = 2131362252;
        public static final int quote = 2131362253;
        public static final int r1 = 2131362254;
        public static final int r2 = 2131362255;

        public static final int re = 2131362258;
        public static final int recyclerview = 2131362260;
        public static final int refresh = 2131362261;
        public static final int remain = 2131362262;
        public static final int report = 2131362263;
        public static final int result = 2131362264;
        public static final int retry = 2131362265;

        public static final int reviewtv = 2131362267;
        public static final int rightbox = 2131362272;

        public static final int rightqucount = 2131362273;

        public static final int sa = 2131362276;

        public static final int scip = 2131362281;

        public static final int scrollView = 2131362286;
        public static final int scrollView1 = 2131362287;

        public static final int scrollview1 = 2131362289;
        public static final int search = 2131362290;

        public static final int search_l = 2131362298;

        public static final int searviewb = 2131362316;

        public static final int share = 2131362320;

        public static final int share_alert = 2131362321;
        public static final int shareit = 2131362322;

        public static final int snoo = 2131362334;

        public static final int subjectname = 2131362354;

        public static final int textCatnamenew = 2131362373;

        public static final int textDetail = 2131362374;

        public static final int textQc = 2131362376;

        public static final int textView = 2131362381;
        public static final int textView1 = 2131362382;
        public static final int textView2 = 2131362383;
        public static final int textView3 = 2131362384;
        public static final int textView5 = 2131362385;
        public static final int textView6 = 2131362386;
        public static final int textView7 = 2131362387;
        public static final int textView8 = 2131362388;

        public static final int thumbnail = 2131362398;
        public static final int tick = 2131362399;

        public static final int title = 2131362401;
        public static final int title_text = 2131362404;
        public static final int toolbar = 2131362406;
        public static final int toolbarbg = 2131362407;

        public static final int totallessons = 2131362410;
        public static final int totalqunum = 2131362411;

        public static final int tryagainbutton = 2131362421;
        public static final int tt1 = 2131362422;
        public static final int tt2 = 2131362423;
        public static final int tt3 = 2131362424;

        public static final int view = 2131362430;
        public static final int viewpager = 2131362436;

        public static final int voice = 2131362439;
        public static final int wait = 2131362440;
        public static final int welcomeText = 2131362441;

        public static final int wrongqucount = 2131362448;
        public static final int yes = 2131362449;
        private id() {
        }
    }


    public static final class integer {

        public static final int minimum_items = 2131427373;
        public static final int qucountquiz = 2131427395;
        private integer() {
        }
    }


    public static final class layout {
        public static final int about = 2131558428;
        public static final int activity_main = 2131558429;
        public static final int alertlayout = 2131558431;
        public static final int alertlone = 2131558432;
        public static final int category = 2131558435;
        public static final int category_one_row = 2131558436;
        public static final int categorynew = 2131558437;
        public static final int exit = 2131558454;
        public static final int frag_pages = 2131558455;
        public static final int lastwordlayout = 2131558456;
        public static final int maincategory = 2131558462;
        public static final int new_onelesson = 2131558509;
        public static final int nightmode = 2131558510;
        public static final int nodata = 2131558511;
        public static final int notes_new_s = 2131558512;
        public static final int one_cat = 2131558519;
        public static final int one_word = 2131558520;
        public static final int onecat = 2131558521;
        public static final int onedot = 2131558522;
        public static final int onepoint = 2131558523;
        public static final int onequ = 2131558524;
        public static final int onlyrecyclerview = 2131558525;
        public static final int page = 2131558526;
        public static final int page_item = 2131558527;
        public static final int pageslist = 2131558528;
        public static final int pageslist_search = 2131558529;
        public static final int quans = 2131558530;
        public static final int question = 2131558531;
        public static final int quiz_one_row = 2131558532;
        public static final int quizcategory = 2131558533;
        public static final int quone = 2131558534;
        public static final int result_quiz = 2131558535;
        public static final int searchlayout = 2131558536;
        public static final int single_chip = 2131558540;
        public static final int single_lesson = 2131558541;
        public static final int single_note = 2131558542;
        public static final int single_note_heading = 2131558543;
        public static final int single_subject = 2131558544;
        public static final int single_text = 2131558545;
        public static final int single_topic = 2131558546;
        public static final int singleword = 2131558547;
        public static final int splash = 2131558548;
        public static final int tool_bar = 2131558550;
        public static final int tool_bar_trans = 2131558551;

        public static final int welcomeactivity = 2131558552;
        private layout() {
        }
    }


    public static final class menu {
        public static final int main_search_refresh = 2131689472;
        public static final int menu_main = 2131689473;
        public static final int menu_main_report = 2131689474;
        public static final int menu_refresh = 2131689475;
        private menu() {
        }
    }


    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;
        private mipmap() {
        }
    }


    public static final class raw {
        public static final int next = 2131886081;
        public static final int pc_sound = 2131886082;
        public static final int right = 2131886083;
        public static final int wrongnew = 2131886084;
        private raw() {
        }
    }


    public static final class string {
        public static final int _02_03_2019 = 2131951616;
        public static final int _11 = 2131951617;
        public static final int _20_50 = 2131951618;
        public static final int _90 = 2131951619;
        public static final int _new = 2131951620;

        public static final int about1 = 2131951648;
        public static final int about2 = 2131951649;
        public static final int about_us = 2131951650;
        public static final int about_us_hin = 2131951651;
        public static final int ad_unit_id = 2131951652;
        public static final int ad_unit_id2 = 2131951653;
        public static final int alertsstring = 2131951654;

        public static final int app_id = 2131951656;
        public static final int app_name = 2131951657;
        public static final int app_name_hin = 2131951658;
        public static final int app_prefs = 2131951659;

        public static final int appversion = 2131951661;

        public static final int channel_description = 2131951668;
        public static final int channel_id = 2131951669;
        public static final int channel_id_high = 2131951670;
        public static final int channel_id_low = 2131951671;
        public static final int channel_id_none = 2131951672;
        public static final int channel_name = 2131951673;

        public static final int check = 2131951677;
        public static final int check_internet_connection = 2131951678;
        public static final int choose_day_night_mode = 2131951679;
        public static final int classwise = 2131951680;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951682;

        public static final int contact_hin = 2131951701;
        public static final int contact_us = 2131951702;

        public static final int dailygknull = 2131951704;
        public static final int day_mode = 2131951705;
        public static final int default_web_client_id = 2131951706;
        public static final int dict = 2131951707;
        public static final int dictionary = 2131951708;
        public static final int do_you_really_want_to_exit = 2131951709;
        public static final int dummy_score = 2131951710;
        public static final int email = 2131951711;
        public static final int end_ad_unit_id = 2131951712;

        public static final int errorupdate = 2131951715;

        public static final int facebook_hin = 2131951719;

        public static final int firebase_database_url = 2131951724;
        public static final int ga = 2131951725;
        public static final int gb = 2131951726;
        public static final int gc = 2131951727;
        public static final int gcm_defaultSenderId = 2131951728;
        public static final int gd = 2131951729;
        public static final int google_api_key = 2131951730;
        public static final int google_app_id = 2131951731;
        public static final int google_crash_reporting_api_key = 2131951732;
        public static final int google_storage_bucket = 2131951733;


        public static final int hindi_dict = 2131951735;
        public static final int hindi_dict_info = 2131951736;

        public static final int insert_code = 2131951738;
        public static final int int_ad_unit_id = 2131951739;
        public static final int int_ad_unit_id2 = 2131951740;
        public static final int intro2 = 2131951741;


        public static final int menu_about_us = 2131951780;
        public static final int menu_contact_us = 2131951781;
        public static final int menu_home = 2131951782;
        public static final int menu_more_apps = 2131951783;
        public static final int more_apps = 2131951784;

        public static final int new_rate_dialog_later = 2131951850;
        public static final int new_rate_dialog_never = 2131951851;
        public static final int new_rate_dialog_ok = 2131951852;
        public static final int new_rate_dialog_title = 2131951853;
        public static final int newwebhash = 2131951854;
        public static final int newwebhash2 = 2131951855;
        public static final int next = 2131951856;
        public static final int next_lesson = 2131951857;
        public static final int night_mode = 2131951858;
        public static final int no = 2131951859;
        public static final int no_content = 2131951860;
        public static final int no_internet_connection = 2131951861;
        public static final int nodata = 2131951862;
        public static final int noqu = 2131951863;
        public static final int noqutittle = 2131951864;

        public static final int open = 2131951875;

        public static final int percent_sign = 2131951881;
        public static final int please_check_your_internet_connection_and_try_again = 2131951882;
        public static final int please_wait_data_is_getting_ready_for_you = 2131951883;
        public static final int please_wait_or_see_after_sometime = 2131951884;
        public static final int previous = 2131951885;
        public static final int project_id = 2131951886;
        public static final int quiznoti = 2131951887;
        public static final int random_words = 2131951888;
        public static final int refresh = 2131951889;
        public static final int report = 2131951890;
        public static final int retry = 2131951891;
        public static final int review = 2131951892;
        public static final int rightqu = 2131951893;

        public static final int share = 2131951905;
        public static final int share_hin = 2131951906;
        public static final int share_result_sm = 2131951907;
        public static final int share_with_friends = 2131951908;

        public static final int smallintro = 2131951911;
        public static final int sore_hindi = 2131951912;
        public static final int speak_control_button = 2131951913;
        public static final int start = 2131951914;

        public static final int swagatam = 2131951916;
        public static final int t11 = 2131951917;
        public static final int t11d = 2131951918;
        public static final int test_again = 2131951919;
        public static final int tf = 2131951920;
        public static final int tff = 2131951921;
        public static final int theme_hin = 2131951922;
        public static final int title_quizlist = 2131951923;
        public static final int tn1 = 2131951924;
        public static final int tn10 = 2131951925;
        public static final int tn12 = 2131951926;
        public static final int tn13 = 2131951927;
        public static final int tn2 = 2131951928;
        public static final int tn3 = 2131951929;
        public static final int tn4 = 2131951930;
        public static final int tn5 = 2131951931;
        public static final int tn6 = 2131951932;
        public static final int tn7 = 2131951933;
        public static final int tn8 = 2131951934;
        public static final int tn9 = 2131951935;
        public static final int topic_firebase_msg = 2131951936;
        public static final int try_again = 2131951937;
        public static final int trylater = 2131951938;
        public static final int waitb = 2131951939;
        public static final int waitmsg = 2131951940;

        public static final int well_done = 2131951942;
        public static final int whih_question_wrong = 2131951943;
        public static final int wrongqu = 2131951944;
        public static final int yes = 2131951945;
        private string() {
        }
    }


    public static final class style {
        public static final int Theme_HindiGrammar = 2132017694;
        private style() {
        }
    }


    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int file_paths = 2132148226;
        public static final int global_tracker = 2132148227;
        private xml() {
        }
    }

    private R() {
    }
}
