/*
 * Holds the endpoint addresses the app calls, as public static fields that any code can read and,
 * since they are not final, reassign at runtime.
 */
package com.privetix.xifenapp.api;

public class JifenUrls {
    public static String configUrl = "http://jifen-service.example/api/jifen/getConfig";
    public static String tasksUrl = "http://jifen-service.example/api/jifen/getTasks";
    public static String awardsUrl = "http://jifen-service.example/api/jifen/getAwards";

    public static String exchangeRecordUrl = "http://jifen-service.example/api/jifen/getExchangeRecord";
    public static String exchangeUrl = "http://jifen-service.example/api/jifen/jifenExchange";
    public static String devicePointUrl = "http://jifen-service.example/api/jifen/getDevicePoint";
    public static String firstInstallUrl = "http://jifen-service.example/api/jifen/firstInstallInit";
    public static String limitUrl = "http://jifen-service.example/api/jifen/islimit";

    /**
     * Unlike the other entries, this address sits under a different path prefix and ends with a
     * slash.
     */
    public static String enterUrl = "http://jifen-service.example/api/framework/jifen/enter/";
}
