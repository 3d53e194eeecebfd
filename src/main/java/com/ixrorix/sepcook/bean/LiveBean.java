/*
 * Holds the parsed guessLike answer: a code, and data directly as a list, with no wrapping object
 * as in CaiPuFragmentBean. Each entry has an id, a title, a picture address and watchPeoples, an
 * int count.
 */
package com.ixrorix.sepcook.bean;

import java.util.List;

/**
 * Answer of guessLike: related recipes with how many people made them.
 */
public class LiveBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String frontUrl;
        private int watchPeoples;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFrontUrl() {
            return frontUrl;
        }

        public int getWatchPeoples() {
            return watchPeoples;
        }
    }
}
