package com.ixrorix.sepcook.bean.cpdetail;

import com.ixrorix.sepcook.bean.cpitem.CpDetailBean;

/**
 * Recipe API detail answer: status 0 on success, result is the recipe.
 */
public class CpDetailItemBean {
    /**
     * An int, unlike the backend's string code. 0 means success.
     */
    private int status;
    private String msg;
    /**
     * The recipe itself, the same type the list answers hold.
     */
    private CpDetailBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CpDetailBean getResult() {
        return result;
    }
}
