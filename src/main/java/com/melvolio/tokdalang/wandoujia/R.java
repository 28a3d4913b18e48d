package com.melvolio.tokdalang.wandoujia;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int action_settings=0x7f070003;
        public static final int btnBilling=0x7f070000;
        public static final int notification_content=0x7f070002;
        public static final int notification_img=0x7f070001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int main_menu_item=0x7f030001;
        public static final int notification_message_pic=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f060000;
    }
    public static final class raw {
        public static final int opening_sound=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int facebook_app_id=0x7f050002;
        public static final int g_class_name=0x7f050000;
        public static final int google_app_id=0x7f050003;
    }
}
