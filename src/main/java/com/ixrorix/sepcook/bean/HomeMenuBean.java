package com.ixrorix.sepcook.bean;

import java.util.List;

/**
 * Home grid entries, parsed from the built-in JSON: a name and a class id (type).
 */
public class HomeMenuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The class id is kept as text, not as a number.
         */
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
