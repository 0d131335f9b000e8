package com.privetix.kit_impl_3rd;

public final class R {
    public static final class attr {
        public static final int chalk_header_duration = 2130772226;
        public static final int chalk_header_max_height = 2130772224;
        public static final int chalk_header_min_height = 2130772225;
    }

    public static final class color {
        public static final int black = 2131623970;
        public static final int color_out_line = 2131624030;
        public static final int dark_gray = 2131624033;
        public static final int dialog_message_color = 2131624054;
        public static final int dialog_title_color = 2131624055;
        public static final int light_gray = 2131624101;
        public static final int white = 2131624228;
    }

    public static final class dimen {
        public static final int buttontoast_hover = 2131297520;
        public static final int buttontoast_x_padding = 2131297452;
        public static final int cardtoast_margin = 2131297521;
        public static final int dialog_message = 2131297560;
        public static final int dialog_title = 2131297561;
        public static final int out_line_height = 2131297595;
        public static final int toast_hover = 2131297620;
    }

    public static final class drawable {
        public static final int background_kitkat_black = 2130837592;
        public static final int background_kitkat_blue = 2130837593;
        public static final int background_kitkat_gray = 2130837594;
        public static final int background_kitkat_green = 2130837595;
        public static final int background_kitkat_orange = 2130837596;
        public static final int background_kitkat_purple = 2130837597;
        public static final int background_kitkat_red = 2130837598;
        public static final int background_kitkat_white = 2130837599;
        public static final int background_standard_black = 2130837600;
        public static final int background_standard_blue = 2130837601;
        public static final int background_standard_gray = 2130837602;
        public static final int background_standard_green = 2130837603;
        public static final int background_standard_orange = 2130837604;
        public static final int background_standard_purple = 2130837605;
        public static final int background_standard_red = 2130837606;
        public static final int background_standard_white = 2130837607;
        public static final int border_popup = 2130837621;
        public static final int dialog_btn_cancel = 2130837654;
        public static final int dialog_btn_confirm = 2130837655;
        public static final int dialog_btn_no = 2130837656;
        public static final int icon_dark_edit = 2130837782;
        public static final int icon_dark_exit = 2130837783;
        public static final int icon_dark_info = 2130837784;
        public static final int icon_dark_redo = 2130837785;
        public static final int icon_dark_refresh = 2130837786;
        public static final int icon_dark_save = 2130837787;
        public static final int icon_dark_share = 2130837788;
        public static final int icon_dark_undo = 2130837789;
        public static final int icon_light_edit = 2130837795;
        public static final int icon_light_exit = 2130837796;
        public static final int icon_light_info = 2130837797;
        public static final int icon_light_redo = 2130837798;
        public static final int icon_light_refresh = 2130837799;
        public static final int icon_light_save = 2130837800;
        public static final int icon_light_share = 2130837801;
        public static final int icon_light_undo = 2130837802;
        public static final int selector_kitkat_square_undobutton = 2130837994;
        public static final int selector_kitkat_undobutton = 2130837995;
        public static final int selector_undobutton = 2130838010;
        public static final int shape_kitkat_square_undobarfocused = 2130838052;
        public static final int shape_kitkat_square_undobarselected = 2130838053;
        public static final int shape_kitkat_undobarfocused = 2130838054;
        public static final int shape_kitkat_undobarselected = 2130838055;
        public static final int shape_undobarfocused = 2130838066;
        public static final int shape_undobarselected = 2130838067;
    }

    public static final class id {
        public static final int alertTitleLabel = 2131689799;
        public static final int btnNo = 2131689802;
        public static final int btnYes = 2131689801;
        public static final int btn_cancel = 2131689758;
        public static final int btn_no = 2131689757;
        public static final int btn_yes = 2131689756;
        public static final int button = 2131690171;
        public static final int card_container = 2131689807;
        public static final int checkbox = 2131689598;
        public static final int divider = 2131690170;
        public static final int messageLabel = 2131689800;
        public static final int message_textview = 2131690169;
        public static final int popProgressbar = 2131689764;
        public static final int popTextLabel = 2131689765;
        public static final int progress_bar = 2131690172;
        public static final int root_layout = 2131690168;
        public static final int topContent = 2131689763;
        public static final int txt_message = 2131689754;
        public static final int txt_title = 2131689753;
        public static final int view_content = 2131689755;
        public static final int view_foot = 2131689759;
    }

    public static final class layout {
        public static final int dialog_msgalert = 2130968651;
        public static final int dialog_progress = 2130968653;
        public static final int dialog_with_checkbox = 2130968657;
        public static final int dummy_layout = 2130968659;
        public static final int superactivitytoast_button = 2130968768;
        public static final int superactivitytoast_progresscircle = 2130968769;
        public static final int superactivitytoast_progresshorizontal = 2130968770;
        public static final int supercardtoast = 2130968771;
        public static final int supercardtoast_button = 2130968772;
        public static final int supercardtoast_progresscircle = 2130968773;
        public static final int supercardtoast_progresshorizontal = 2130968774;
        public static final int supertoast = 2130968775;
    }

    public static final class string {
        public static final int alert_error = 2131230762;
        public static final int alert_tip = 2131230763;
        public static final int alert_worn = 2131230764;
        public static final int app_name = 2131230879;
        public static final int cancel = 2131230885;
        public static final int connect_server_fail = 2131230915;
        public static final int connect_timeout = 2131230916;
        public static final int no = 2131230961;
        public static final int page_not_found = 2131230965;
        public static final int yes = 2131231114;
    }

    public static final class style {
        public static final int DefaultRootLayout = 2131361849;
        public static final int DefaultText = 2131361850;
        public static final int DialogButton = 2131362004;
        public static final int DialogButton_Cancel = 2131362005;
        public static final int DialogButton_Confirm = 2131362006;
        public static final int DialogButton_NO = 2131362007;
        public static final int SuperActivityToast_Button_Button = 2131361851;
        public static final int SuperActivityToast_Button_Divider = 2131361852;
        public static final int SuperActivityToast_Button_RootLayout = 2131361853;
        public static final int SuperActivityToast_Button_TextView = 2131361854;
        public static final int SuperActivityToast_ProgressHorizontal_ProgressBar = 2131361855;
        public static final int SuperActivityToast_ProgressHorizontal_RootLayout = 2131361856;
        public static final int SuperActivityToast_ProgressHorizontal_TextView = 2131361857;
        public static final int SuperActivityToast_Progress_ProgressBar = 2131361858;
        public static final int SuperActivityToast_Progress_TextView = 2131361859;
        public static final int SuperCardToast_Button_RootLayout = 2131361860;
    }

    public static final class styleable {
        public static final int[] HeaderScrollView = { 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226 };
        public static final int HeaderScrollView_chalk_header_duration = 5;
        public static final int HeaderScrollView_chalk_header_max_height = 3;
        public static final int HeaderScrollView_chalk_header_min_height = 4;
    }
}
