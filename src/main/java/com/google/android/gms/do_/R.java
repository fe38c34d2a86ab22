package com.google.android.gms.do_;

public final class R
{
    /**
     * These are compile-time constants, so callers compiled against them hold copied values;
     * changing a value here does not update already compiled code.
     */
    public final static class string
    {
        /**
         * Names are referenced as fields, so renaming one breaks every caller that uses it, while
         * reordering the lines changes nothing.
         */
        public final static int common_google_play_services_enable_button=2131755094;
        public final static int common_google_play_services_enable_text=2131755095;
        public final static int common_google_play_services_enable_title=2131755096;
        public final static int common_google_play_services_install_button=2131755097;
        public final static int common_google_play_services_install_text=2131755098;
        public final static int common_google_play_services_install_title=2131755099;
        public final static int common_google_play_services_notification_channel_name=2131755100;
        public final static int common_google_play_services_notification_ticker=2131755101;
        public final static int common_google_play_services_unsupported_text=2131755103;
        public final static int common_google_play_services_update_button=2131755104;
        public final static int common_google_play_services_update_text=2131755105;
        public final static int common_google_play_services_update_title=2131755106;
        public final static int common_google_play_services_updating_text=2131755107;
        public final static int common_google_play_services_wear_update_text=2131755108;
        public final static int common_open_on_phone=2131755109;
        public final static int common_signin_button_text=2131755110;
        public final static int common_signin_button_text_long=2131755111;
    }

    /**
     * Same rule as above: values are inlined into callers at compile time, so this class and its
     * callers must be built together.
     */
    public final static class drawable
    {
        public final static int common_full_open_on_phone=2131230813;
        public final static int common_google_signin_btn_icon_dark=2131230814;
        public final static int common_google_signin_btn_icon_dark_focused=2131230815;
        public final static int common_google_signin_btn_icon_dark_normal=2131230816;
        public final static int common_google_signin_btn_icon_dark_normal_background=2131230817;
        public final static int common_google_signin_btn_icon_disabled=2131230818;
        public final static int common_google_signin_btn_icon_light=2131230819;
        public final static int common_google_signin_btn_icon_light_focused=2131230820;
        public final static int common_google_signin_btn_icon_light_normal=2131230821;
        public final static int common_google_signin_btn_icon_light_normal_background=2131230822;
        public final static int common_google_signin_btn_text_dark=2131230823;
        public final static int common_google_signin_btn_text_dark_focused=2131230824;
        public final static int common_google_signin_btn_text_dark_normal=2131230825;
        public final static int common_google_signin_btn_text_dark_normal_background=2131230826;
        public final static int common_google_signin_btn_text_disabled=2131230827;
        public final static int common_google_signin_btn_text_light=2131230828;
        public final static int common_google_signin_btn_text_light_focused=2131230829;
        public final static int common_google_signin_btn_text_light_normal=2131230830;
        public final static int common_google_signin_btn_text_light_normal_background=2131230831;
        public final static int googleg_disabled_color_18=2131230849;
        public final static int googleg_standard_color_18=2131230850;
    }
}
