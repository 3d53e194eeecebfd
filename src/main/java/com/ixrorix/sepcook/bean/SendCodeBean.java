package com.ixrorix.sepcook.bean;

/**
 * Answer of sendCode: code "1000" when the code was sent, otherwise a message.
 */
public class SendCodeBean extends BaseBean {
}
