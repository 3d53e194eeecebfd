package com.ixrorix.sepcook.tools;

/**
 * Addresses of the agreement pages shipped in the app's assets.
 */
public class Constant {
    /** Registration agreement (用户协议). */
    public static final String ZHUCEXIEYI = "file:///android_asset/zhucexieyi.html";
    /** Privacy policy (隐私政策). */
    public static final String YINSIZHENGCE = "file:///android_asset/yinsizhengce.html";
}
