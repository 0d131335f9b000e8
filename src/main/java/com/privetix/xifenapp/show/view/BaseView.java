package com.privetix.xifenapp.show.view;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * 基础View接口
 */

@SuppressWarnings("unused")
public interface BaseView extends MvpView {
}
