/*
 * Holds a parsed recipe list answer: a code at the top, and data wrapping the list. Each entry has
 * an id, a title and a picture address, frontUrl. Only getters are present, so the values come
 * from whatever fills the private fields.
 */
package com.ixrorix.sepcook.bean;

import java.util.List;

/**
 * Answer of caipuListByType and caipuListByFixType: a list of recipes (id, title, picture).
 */
public class CaiPuFragmentBean {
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
            /**
             * The field is an int, so an entry that never gets a value reads as 0.
             */
            private int id;
            private String title;
            private String frontUrl;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFrontUrl() {
                return frontUrl;
            }
        }
    }
}
