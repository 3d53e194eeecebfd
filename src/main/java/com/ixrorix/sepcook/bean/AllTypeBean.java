package com.ixrorix.sepcook.bean;

import java.util.List;

/**
 * Answer of caiputypeall: every recipe type with its name and code.
 */
public class AllTypeBean {
    private String code;
    /**
     * May be null. AllTypeAdapter.setData takes null as an empty list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * typeCode identifies the type; name is only its label.
         */
        private String typeCode;

        public String getName() {
            return name;
        }

        public String getTypeCode() {
            return typeCode;
        }
    }
}
