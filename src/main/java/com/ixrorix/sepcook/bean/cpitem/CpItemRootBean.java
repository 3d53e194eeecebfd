package com.ixrorix.sepcook.bean.cpitem;

import java.util.List;

/**
 * Recipe API list answer: status 0 on success; result holds the page count and the recipes.
 */
public class CpItemRootBean {
    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Number of pages, not of recipes.
         */
        private int total;
        /**
         * The recipes of this one page only.
         */
        private List<CpDetailBean> list;

        /**
         * A total of 5 means five pages, not five recipes.
         */
        public int getTotal() {
            return total;
        }

        public List<CpDetailBean> getList() {
            return list;
        }
    }
}
