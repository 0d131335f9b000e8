/*
 * Option values for launching a web view, filled from a Builder. The constructor copies the
 * builder's four fields once, so later changes to that builder do not reach an object already
 * built. A null builder is replaced by one that holds the defaults: pull-to-refresh on, right
 * button on, reload-on-resume off and a default base URL.
 */
package com.privetix.aipaibase.webViewModule.launcher;

import com.privetix.aipaibase.webViewModule.listener.WebViewOptions;

public class WebViewSettings implements WebViewOptions {

	private boolean canPull;
	private boolean showRightButton;
	private boolean reloadOnResume;
	private String baseUrl;

	private Builder builder;

	public WebViewSettings(Builder builder) {
		// Passing null gives the default settings.
		if (builder == null) {
			builder = new Builder();
		}

		this.builder = builder;
		copyFrom(this.builder);
	}

	private void copyFrom(Builder builder) {
		if (builder != null) {
			this.builder = builder;

			this.canPull = this.builder.canPull;
			this.showRightButton = this.builder.showRightButton;
			this.reloadOnResume = this.builder.reloadOnResume;
			this.baseUrl = this.builder.baseUrl;
		}
	}

	@Override
	public boolean isCanPull() {
		return canPull;
	}

	@Override
	public boolean isShowRightButton() {
		return showRightButton;
	}

	@Override
	public boolean isReloadOnResume() {
		return reloadOnResume;
	}

	@Override
	public String getBaseUrl() {
		return baseUrl;
	}

	public static final class Builder {

		/**
		 * These initial values are what any option keeps when its setter is not called before
		 * build.
		 */
		private boolean canPull = true;
		private boolean showRightButton = true;
		private boolean reloadOnResume = false;
		private String baseUrl = "http://m.videoportal.example";

		/**
		 * 是否可以下拉刷新
		 *
		 * @param canPull 可以下拉刷新
		 * @return
		 */
		public Builder setCanPull(boolean canPull) {
			this.canPull = canPull;
			return this;
		}

		/**
		 * 是否显示有侧按钮
		 *
		 * @param showRightButton 是否显示有侧按钮
		 * @return
		 */
		public Builder setShowRightButton(boolean showRightButton) {
			this.showRightButton = showRightButton;
			return this;
		}

		/**
		 * 加载页面的url
		 *
		 * @param baseUrl 页面url
		 * @return
		 */
		public Builder setBaseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
			return this;
		}

		/**
		 * Each call returns a new settings object that holds the builder's current values.
		 */
		public WebViewOptions build() {
			return new WebViewSettings(this);
		}
	}
}
