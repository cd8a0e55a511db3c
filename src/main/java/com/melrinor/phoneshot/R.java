package com.melrinor.phoneshot;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int asus_padfone_2_phone=0x7f020000;
        public static final int asus_padfone_2_phone_rot=0x7f020001;
        public static final int background=0x7f020002;
        public static final int black_button=0x7f020003;
        public static final int blu_dash_3_5=0x7f020004;
        public static final int blu_dash_3_5_rot=0x7f020005;
        public static final int galaxy_nexus=0x7f020006;
        public static final int galaxy_nexus_rot=0x7f020007;
        public static final int google_nexus_4=0x7f020008;
        public static final int google_nexus_4_rot=0x7f020009;
        public static final int google_nexus_7=0x7f02000a;
        public static final int google_nexus_7_rot=0x7f02000b;
        public static final int google_nexus_one=0x7f02000c;
        public static final int google_nexus_one_rot=0x7f02000d;
        public static final int google_nexus_s=0x7f02000e;
        public static final int google_nexus_s_rot=0x7f02000f;
        public static final int htc_inspire=0x7f020010;
        public static final int htc_inspire_rot=0x7f020011;
        public static final int htc_one_x=0x7f020012;
        public static final int htc_one_x_rot=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int iphone_3=0x7f020015;
        public static final int iphone_3_rot=0x7f020016;
        public static final int iphone_4=0x7f020017;
        public static final int iphone_4_rot=0x7f020018;
        public static final int iphone_5=0x7f020019;
        public static final int iphone_5_rot=0x7f02001a;
        public static final int motorola_atrix=0x7f02001b;
        public static final int motorola_atrix_rot=0x7f02001c;
        public static final int nokia_lumia_920_black=0x7f02001d;
        public static final int nokia_lumia_920_black_rot=0x7f02001e;
        public static final int nokia_lumia_920_red=0x7f02001f;
        public static final int nokia_lumia_920_red_rot=0x7f020020;
        public static final int nokia_lumia_920_yellow=0x7f020021;
        public static final int nokia_lumia_920_yellow_rot=0x7f020022;
        public static final int samsung_galaxy_ace=0x7f020023;
        public static final int samsung_galaxy_ace_rot=0x7f020024;
        public static final int samsung_galaxy_gio=0x7f020025;
        public static final int samsung_galaxy_gio_rot=0x7f020026;
        public static final int samsung_galaxy_note=0x7f020027;
        public static final int samsung_galaxy_note_101=0x7f020028;
        public static final int samsung_galaxy_note_101_rot=0x7f020029;
        public static final int samsung_galaxy_note_ii=0x7f02002a;
        public static final int samsung_galaxy_note_ii_gray=0x7f02002b;
        public static final int samsung_galaxy_note_ii_gray_rot=0x7f02002c;
        public static final int samsung_galaxy_note_ii_rot=0x7f02002d;
        public static final int samsung_galaxy_note_rot=0x7f02002e;
        public static final int samsung_galaxy_s=0x7f02002f;
        public static final int samsung_galaxy_s_4_blue=0x7f020030;
        public static final int samsung_galaxy_s_4_blue_rot=0x7f020031;
        public static final int samsung_galaxy_s_ii=0x7f020032;
        public static final int samsung_galaxy_s_ii_pink=0x7f020033;
        public static final int samsung_galaxy_s_ii_pink_rot=0x7f020034;
        public static final int samsung_galaxy_s_ii_rot=0x7f020035;
        public static final int samsung_galaxy_s_ii_white=0x7f020036;
        public static final int samsung_galaxy_s_ii_white_rot=0x7f020037;
        public static final int samsung_galaxy_s_iii=0x7f020038;
        public static final int samsung_galaxy_s_iii_blue=0x7f020039;
        public static final int samsung_galaxy_s_iii_blue_rot=0x7f02003a;
        public static final int samsung_galaxy_s_iii_mini_gray=0x7f02003b;
        public static final int samsung_galaxy_s_iii_mini_gray_rot=0x7f02003c;
        public static final int samsung_galaxy_s_iii_mini_white=0x7f02003d;
        public static final int samsung_galaxy_s_iii_mini_white_rot=0x7f02003e;
        public static final int samsung_galaxy_s_iii_red=0x7f02003f;
        public static final int samsung_galaxy_s_iii_red_rot=0x7f020040;
        public static final int samsung_galaxy_s_iii_rot=0x7f020041;
        public static final int samsung_galaxy_s_rot=0x7f020042;
        public static final int samsung_galaxy_y_black=0x7f020043;
        public static final int samsung_galaxy_y_black_rot=0x7f020044;
        public static final int sony_xperia_s=0x7f020045;
        public static final int sony_xperia_s_rot=0x7f020046;
        public static final int sony_xperia_z_black=0x7f020047;
        public static final int sony_xperia_z_black_rot=0x7f020048;
    }
    public static final class id {
        public static final int FrameLayout1=0x7f070000;
        public static final int RelativeLayout1=0x7f070001;
        public static final int adLayout=0x7f07000a;
        public static final int adView=0x7f07000b;
        public static final int changeModelBtn=0x7f070009;
        public static final int chooseScreenshotBtn=0x7f070003;
        public static final int imgView=0x7f070005;
        public static final int menu_adfree=0x7f07000c;
        public static final int menu_missing=0x7f07000d;
        public static final int menu_moreapps=0x7f07000e;
        public static final int menu_rate=0x7f070010;
        public static final int menu_settings=0x7f070011;
        public static final int menu_share=0x7f07000f;
        public static final int modelLabel=0x7f070004;
        public static final int saveBtn=0x7f070006;
        public static final int separator=0x7f070008;
        public static final int textView1=0x7f070002;
        public static final int textView2=0x7f070007;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_model_list=0x7f030001;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
        public static final int activity_model_list=0x7f060001;
        public static final int activity_name_dialog_fragment=0x7f060002;
    }
    public static final class string {
        public static final int adStr=0x7f040012;
        public static final int app_name=0x7f040000;
        public static final int cancel=0x7f04000d;
        public static final int changeStr=0x7f040006;
        public static final int chooseFilenameStr=0x7f04000e;
        public static final int chooseScrnShot=0x7f040003;
        public static final int colorLabel=0x7f040008;
        public static final int colorStr=0x7f040007;
        public static final int desc=0x7f040011;
        public static final int deviceStr=0x7f040005;
        public static final int hello_world=0x7f040001;
        public static final int menu_adfree=0x7f040013;
        public static final int menu_missing=0x7f040014;
        public static final int menu_moreapps=0x7f040015;
        public static final int menu_rate=0x7f040017;
        public static final int menu_settings=0x7f040002;
        public static final int menu_share=0x7f040016;
        public static final int modelStr=0x7f040004;
        public static final int nameHint=0x7f04000a;
        public static final int prevStr=0x7f040010;
        public static final int saveStr=0x7f040009;
        public static final int signin=0x7f04000c;
        public static final int title_activity_model_list=0x7f04000f;
        public static final int title_activity_name_dialog_fragment=0x7f04000b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
