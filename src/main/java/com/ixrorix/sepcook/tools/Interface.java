package com.ixrorix.sepcook.tools;

/**
 * Endpoint paths, joined to the base_url string resource by HpptConnect.
 */
public class Interface {
    // backend, answers {code, message, data}
    public static final String sendCode = "api/user/sendCode";
    /**
     * No leading slash, because HpptConnect appends the path straight to base_url.
     */
    public static final String login = "api/user/login";
    public static final String infoByPhone = "api/user/infoByPhone";
    public static final String rotationChartList = "api/rotationChart/list";
    public static final String caipuListByType = "api/caipu/listByType";
    public static final String caipuListByFixType = "api/caipu/listByFixType";
    public static final String caiputypeall = "api/caipu/typeAll";
    public static final String guessLike = "api/caipu/guessLike";
    /**
     * The like endpoints find the user from the token header that HpptConnect adds.
     */
    public static final String isLike = "api/like/isLike";
    public static final String saveLike = "api/like/saveLike";
    public static final String likeList = "api/like/list";

    // recipe API, answers {status, msg, result}
    public static final String hotCaipu = "recipe/byclass";
    public static final String caipuDetail = "recipe/detail";
    public static final String search = "recipe/search";
}
