/*
 * Holds the parsed infoByPhone answer: code and message at the top, and in data the account's id,
 * avatar address, nickname and three totals. The totals are strings, not numbers, so any
 * arithmetic on them needs them parsed first. An unset id reads as 0, and an unset object field
 * reads as null.
 */
package com.ixrorix.sepcook.bean;

/**
 * Answer of infoByPhone: the account of a phone that has logged in.
 */
public class InfoByPhoneBean {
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
        private int id;
        private String avatar;
        private String nickname;
        private String totalLikeOpus;
        private String totalLikes;
        private String totalOpus;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTotalLikeOpus() {
            return totalLikeOpus;
        }

        public String getTotalLikes() {
            return totalLikes;
        }

        public String getTotalOpus() {
            return totalOpus;
        }
    }
}
