/*
 * Holds the parsed login answer: code and message, and in data the token, username and nickname.
 * HpptConnect sends whatever is stored under "token" as a request header.
 */
package com.ixrorix.sepcook.bean;

/**
 * Answer of login: the token and names of the user on success.
 */
public class LoginBean {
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
        private String token;
        private String username;
        private String nickname;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
