package com.welretra.kit;

public final class R {
	public static final class attr {
		public static final int chalk_header_duration = 2130772226;
		public static final int chalk_header_max_height = 2130772224;
		public static final int chalk_header_min_height = 2130772225;
	}
	public static final class color {
		public static final int color_out_line = 2131624030;
		public static final int dialog_message_color = 2131624054;
		public static final int dialog_title_color = 2131624055;
	}
	public static final class dimen {
		public static final int dialog_message = 2131297560;
		public static final int dialog_title = 2131297561;
		public static final int out_line_height = 2131297595;
	}
	public static final class drawable {
		public static final int border_popup = 2130837621;
		public static final int dialog_btn_cancel = 2130837654;
		public static final int dialog_btn_confirm = 2130837655;
		public static final int dialog_btn_no = 2130837656;
	}
	public static final class id {
		public static final int btnNo = 2131689802;
		public static final int btnYes = 2131689801;
		public static final int btn_cancel = 2131689758;
		public static final int btn_no = 2131689757;
		public static final int btn_yes = 2131689756;
		public static final int checkbox = 2131689598;
		public static final int view_content = 2131689755;
		public static final int view_foot = 2131689759;
		public static final int txt_message = 2131689754;
		public static final int txt_title = 2131689753;
		public static final int alertTitleLabel = 2131689799;
		public static final int messageLabel = 2131689800;
		public static final int popProgressbar = 2131689764;
		public static final int popTextLabel = 2131689765;
		public static final int topContent = 2131689763;
	}
	public static final class layout {
		public static final int dialog_msgalert = 2130968651;
		public static final int dialog_progress = 2130968653;
		public static final int dialog_with_checkbox =  2130968657;
	}
	public static final class string {
		public static final int page_not_found = 2131230965;
		public static final int cancel = 2131230885;
		public static final int no = 2131230961;
		public static final int yes = 2131231114;
		public static final int connect_server_fail = 2131230915;
		public static final int connect_timeout = 2131230916;
		public static final int alert_error = 2131230762;
		public static final int alert_tip = 2131230763;
		public static final int alert_worn = 2131230764;
	}
	public static final class style {
		public static final int DialogButton = 2131362004;
		public static final int DialogButton_Cancel = 2131362005;
		public static final int DialogButton_Confirm = 2131362006;
		public static final int DialogButton_NO = 2131362007;
	}
	public static final class styleable {
		public static final int[] HeaderScrollView = { 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226};
		public static final int HeaderScrollView_chalk_header_max_height = 3;
		public static final int HeaderScrollView_chalk_header_min_height = 4;
		public static final int HeaderScrollView_chalk_header_duration = 5;
	}
}
