package com.ixrorix.sepcook.bean;

/**
 * Backend answer whose data is not read: only code and message.
 */
public class BaseBean {
    /**
     * A string, unlike the recipe API's int status. SendCodeBean's answer uses "1000" for success.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
