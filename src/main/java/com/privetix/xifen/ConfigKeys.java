package com.privetix.xifen;

/**
 * Encrypted configuration values and the key that decrypts them.
 */
public final class ConfigKeys {
	protected static String secretKey = "30201624";
	protected static String urlBase = "P4c16Roz4mY4QQN_Xe_ZK4PNBA-jYAQCQGmZgKnR5d8=";
	protected static String urlHome = "P4c16Roz4mZzdGxy2HZuvTH7z_87FEqbVUDJHourkPs=";
	protected static String urlAlt = urlBase;
	protected static String urlAlt2 = urlBase;
	protected static String urlDownload = "P4c16Roz4mZzdGxy2HZuvdsXJCA8aVAp";
	protected static String urlPrimary = "coBJgqvGqp_rbH_A0HMLfQ==";
	protected static String urlSecondary = "rncCQ3kXlb4KOoG0y3ZDCQ==";
	protected static String urlTrack = "41NYzmcKJ7h880g6xhm3yWeoSMN6ShqgU8Ti_MQHo1O6qEjGqgdyflEM5vuvypvj";
	protected static String reservedKey = "13XYQYw38Atb14VNQDsmsg==";
	protected static String reservedCode = "UDUsJ5sX8Ys=";
	/** Replacement text used by {@link ConfigStrings#refreshKeys()}. */
	protected static String replacement = "nwFpWCRgfYQ=";
	/** Regular expression replaced by {@link ConfigStrings#refreshKeys()}. */
	protected static String searchPattern = "nIWCkC3whyk=";
	protected static String extraCode = "2IEGXV56E2E=";
	protected static String extraValue = "rcRmU2xfR0U=";
	protected static String reservedToken = "hEDwUlleKK-9XrfwNIQ0pw==";
	protected static String extraKey = "n8CUCPEzeLc=";
	protected static String reservedValue = "41NYzmcKJ7h0qpcqA7JwDyrz8t_l1yI-oYh4Alw1Swo=";
}
