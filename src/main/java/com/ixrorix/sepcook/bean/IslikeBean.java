package com.ixrorix.sepcook.bean;

/**
 * Answer of isLike: whether the user of the token likes the recipe.
 */
public class IslikeBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A boolean, so it stays false whenever it is not set.
         */
        private boolean flag;

        public boolean isFlag() {
            return flag;
        }
    }
}
