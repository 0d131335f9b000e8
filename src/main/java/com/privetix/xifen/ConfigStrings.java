package com.privetix.xifen;

/**
 * Decrypts the SDK's encrypted configuration strings.
 */
public final class ConfigStrings {
	public static String decrypt(String encrypted) {
		return StringUtils.decrypt(encrypted, ConfigKeys.secretKey);
	}

	/**
	 * Replaces the search pattern with the replacement in each stored URL and
	 * stores the result encrypted again.
	 */
	protected static void refreshKeys() {
		try {
			String replacement = StringUtils.decrypt(ConfigKeys.replacement, ConfigKeys.secretKey);
			String pattern = StringUtils.decrypt(ConfigKeys.searchPattern, ConfigKeys.secretKey);

			ConfigKeys.urlPrimary = StringUtils.encrypt(StringUtils.decrypt(ConfigKeys.urlPrimary, ConfigKeys.secretKey).replaceAll(pattern, replacement), ConfigKeys.secretKey);

			ConfigKeys.urlSecondary = StringUtils.encrypt(StringUtils.decrypt(ConfigKeys.urlSecondary, ConfigKeys.secretKey).replaceAll(pattern, replacement), ConfigKeys.secretKey);

			ConfigKeys.urlBase = StringUtils.encrypt(StringUtils.decrypt(ConfigKeys.urlBase, ConfigKeys.secretKey).replaceAll(pattern, replacement), ConfigKeys.secretKey);

			ConfigKeys.urlHome = StringUtils.encrypt(StringUtils.decrypt(ConfigKeys.urlHome, ConfigKeys.secretKey).replaceAll(pattern, replacement), ConfigKeys.secretKey);

			ConfigKeys.urlDownload = StringUtils.encrypt(StringUtils.decrypt(ConfigKeys.urlDownload, ConfigKeys.secretKey).replaceAll(pattern, replacement), ConfigKeys.secretKey);

			ConfigKeys.urlAlt = StringUtils.encrypt(StringUtils.decrypt(ConfigKeys.urlAlt, ConfigKeys.secretKey).replaceAll(pattern, replacement), ConfigKeys.secretKey);

			ConfigKeys.urlAlt2 = StringUtils.encrypt(StringUtils.decrypt(ConfigKeys.urlAlt2, ConfigKeys.secretKey).replaceAll(pattern, replacement), ConfigKeys.secretKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected static String getUrlBase() {
		return StringUtils.decrypt(ConfigKeys.urlBase, ConfigKeys.secretKey);
	}

	protected static String getUrlSecondary() {
		return StringUtils.decrypt(ConfigKeys.urlSecondary, ConfigKeys.secretKey);
	}

	public static String getUrlHome() {
		return StringUtils.decrypt(ConfigKeys.urlHome, ConfigKeys.secretKey);
	}

	protected static String getUrlAlt() {
		return StringUtils.decrypt(ConfigKeys.urlAlt, ConfigKeys.secretKey);
	}

	protected static String getUrlAlt2() {
		return StringUtils.decrypt(ConfigKeys.urlAlt2, ConfigKeys.secretKey);
	}

	protected static String getExtraValue() {
		return StringUtils.decrypt(ConfigKeys.extraValue, ConfigKeys.secretKey);
	}

	protected static String getUrlTrack() {
		return StringUtils.decrypt(ConfigKeys.urlTrack, ConfigKeys.secretKey);
	}

	protected static String getReplacement() {
		return StringUtils.decrypt(ConfigKeys.replacement, ConfigKeys.secretKey);
	}

	protected static String getSearchPattern() {
		return StringUtils.decrypt(ConfigKeys.searchPattern, ConfigKeys.secretKey);
	}

	protected static String getExtraCode() {
		return StringUtils.decrypt(ConfigKeys.extraCode, ConfigKeys.secretKey);
	}

	protected static String getExtraKey() {
		return StringUtils.decrypt(ConfigKeys.extraKey, ConfigKeys.secretKey);
	}

	protected static String getSignKey() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getSignSecret() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getApiUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getUploadUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getTokenName() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getTokenValue() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getStatUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getPingUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getLogUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getCrashUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getUpdateUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	public static String getOffersUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getAdUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getAdKey() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getAdSecret() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getAdPlacement() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getShareTitle() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getShareText() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getShareImage() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getShareLink() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getPromoTitle() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getPromoText() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getPromoImage() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getPromoLink() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getPolicyUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getTermsUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	public static String getChannelName() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	public static String getChannelToken() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	public static String getVendorName() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	public static String getVendorId() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getFallbackUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getAdIndexKey() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}

	protected static String getServerUrl() {
		return StringUtils.decrypt("", ConfigKeys.secretKey);
	}
}
