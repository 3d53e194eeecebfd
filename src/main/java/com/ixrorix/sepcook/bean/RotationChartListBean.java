/*
 * Holds the parsed rotationChartList answer: a code, then data wrapping a list whose entries carry
 * only a picture url.
 */
package com.ixrorix.sepcook.bean;

import java.util.List;

/**
 * Answer of rotationChartList: the banner picture addresses.
 */
public class RotationChartListBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
