/*
 * Holds the parsed likeList answer: code and message, then data wrapping a list of liked recipes.
 * Each entry has an id, a title, a picture address and a likePeoples count. The nesting is the
 * same as CaiPuFragmentBean's, with the extra count per entry.
 */
package com.ixrorix.sepcook.bean;

import java.util.List;

/**
 * Answer of likeList: the recipes the user of the token likes.
 */
public class LikeBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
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
            private int id;
            private String title;
            private String frontUrl;
            /**
             * The count is an int, so an entry that never gets a value reads as 0, not null.
             */
            private int likePeoples;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFrontUrl() {
                return frontUrl;
            }

            public int getLikePeoples() {
                return likePeoples;
            }
        }
    }
}
