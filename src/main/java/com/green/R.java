package com.green;

public final class R {
    public static final class anim {
        public static final int translate_right_hide=0x7f040000;
        public static final int translate_right_show=0x7f040001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int barcode_aim=0x7f020000;
        public static final int bg_type1001=0x7f020001;
        public static final int bg_type1002=0x7f020002;
        public static final int bg_type2001=0x7f020003;
        public static final int btn_01=0x7f020004;
        public static final int btn_02=0x7f020005;
        public static final int btn_03=0x7f020006;
        public static final int btn_04=0x7f020007;
        public static final int btn_05=0x7f020008;
        public static final int btn_06=0x7f020009;
        public static final int btn_07=0x7f02000a;
        public static final int btn_search=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int icon_512=0x7f02000e;
        public static final int intro=0x7f02000f;
        public static final int rolling01=0x7f020010;
        public static final int rolling04=0x7f020011;
        public static final int rolling_img_01=0x7f020012;
        public static final int rolling_img_02=0x7f020013;
        public static final int rolling_img_03=0x7f020014;
        public static final int rolling_img_04=0x7f020015;
        public static final int rolling_img_05=0x7f020016;
        public static final int rolling_img_06=0x7f020017;
        public static final int search_bg=0x7f020018;
        public static final int search_input_bg=0x7f020019;
        public static final int top_bg_alpha=0x7f02001a;
        public static final int top_logo=0x7f02001b;
    }
    public static final class id {
        public static final int action_settings=0x7f09001a;
        public static final int main_img_btn_menu01=0x7f090008;
        public static final int main_img_btn_menu02=0x7f09000a;
        public static final int main_img_btn_menu03=0x7f09000c;
        public static final int main_img_btn_menu04=0x7f09000e;
        public static final int main_img_btn_menu05=0x7f090010;
        public static final int main_img_btn_menu06=0x7f090012;
        public static final int main_img_btn_menu07=0x7f090014;
        public static final int main_img_btnsearch=0x7f090006;
        public static final int main_img_toplogo=0x7f090002;
        public static final int main_input_search=0x7f090004;
        public static final int main_line_bottom01=0x7f090016;
        public static final int main_llay_btn_menu01=0x7f090007;
        public static final int main_llay_btn_menu02=0x7f090009;
        public static final int main_llay_btn_menu03=0x7f09000b;
        public static final int main_llay_btn_menu04=0x7f09000d;
        public static final int main_llay_btn_menu05=0x7f09000f;
        public static final int main_llay_btn_menu06=0x7f090011;
        public static final int main_llay_btn_menu07=0x7f090013;
        public static final int main_llay_searchbar=0x7f090003;
        public static final int main_llay_searchbtn_bg=0x7f090005;
        public static final int main_rlay_pager=0x7f090000;
        public static final int main_rlay_searchbar_bg=0x7f090001;
        public static final int main_txt_bottom01=0x7f090015;
        public static final int main_txt_bottom02=0x7f090017;
        public static final int main_txt_bottom03=0x7f090018;
        public static final int webview=0x7f090019;
    }
    public static final class layout {
        public static final int activity_intro=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_main_pager1=0x7f030002;
        public static final int activity_main_pager2=0x7f030003;
        public static final int activity_main_pager3=0x7f030004;
        public static final int activity_main_pager4=0x7f030005;
        public static final int activity_main_pager5=0x7f030006;
        public static final int activity_webview=0x7f030007;
        public static final int layout_zbar_overlay=0x7f030008;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int barcode_desc=0x7f060004;
        public static final int hello_world=0x7f060003;
        public static final int img=0x7f060002;
        public static final int url_ecomoney=0x7f06000c;
        public static final int url_green_barcode=0x7f06000f;
        public static final int url_green_contact=0x7f06000d;
        public static final int url_green_gwpi=0x7f06000a;
        public static final int url_green_map=0x7f06000b;
        public static final int url_green_notice=0x7f060009;
        public static final int url_green_prod_intro=0x7f060008;
        public static final int url_green_search=0x7f060007;
        public static final int url_green_sitemap=0x7f06000e;
        public static final int url_kids_list=0x7f060015;
        public static final int url_main=0x7f060005;
        public static final int url_maintenance=0x7f060006;
        public static final int url_prod_job=0x7f060012;
        public static final int url_prod_region=0x7f060011;
        public static final int url_prod_theme=0x7f060013;
        public static final int url_prod_use=0x7f060010;
        public static final int url_tend_list=0x7f060014;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
