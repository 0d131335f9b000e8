/*
 * Static helpers that build a dialog from a style and a layout and resize its window.
 */
package com.privetix.aipaibase.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 专门管理对话框
 */
public class DialogHelper {

	/**
	 * 根据布局资源id创建对话框
	 */
	public static Dialog createDialog(Context context,int style,int layoutId){
		
		Dialog dialog = new Dialog(context,style);
		dialog.setContentView(layoutId);
		return dialog;
	}
	
	/**
	 * 设置对话框高度
	 */
	public static void setHeight(Dialog dialog,int height){
		// Reads the window attributes, changes one field and writes them back; the change takes
		// effect through setAttributes. Height accepts pixels or a LayoutParams constant.
		Window dialogWindow = dialog.getWindow();  
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.height = height;
        dialogWindow.setAttributes(layoutParams);  
	}
	
	
	/**
	 * 设置对话框宽度
	 */
	public static void setWidth(Dialog dialog,int width){
		// Same read-modify-write as setHeight, applied to width.
		Window dialogWindow = dialog.getWindow();  
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = width;
        dialogWindow.setAttributes(layoutParams);   
	}
}
