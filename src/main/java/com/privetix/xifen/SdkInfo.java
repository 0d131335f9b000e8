package com.privetix.xifen;

/**
 * Identifies the SDK to the crash reporter; a report is only sent when one is given.
 */
public class SdkInfo {
}
