/*
 * Holds user-facing validation and login message strings as mutable public statics. The
 * descriptive names after the numbered ones are aliases of those fields.
 */
package com.obdera.accmobile.account.model;

public class Messages {
    public static String messageEight = "验证码错误";
    public static String messageFive = "信息错误";
    public static String messageFour = "手机号已修改，请重新发送";
    public static String messageNine = "该手机号尚未注册\n或未绑定学员代码";
    public static String messageOne = "请输入用户名";
    public static String messageSeven = "请输入6-15位数字字母组合";
    public static String messageSix = "请输入密码";
    public static String messageThree = "请输入正确手机号/学员代码";
    public static String messageTwo = "请输入正确手机号";
    /**
     * Each alias copies its reference once, when the class is initialized, so reassigning a
     * numbered field later leaves its alias unchanged.
     */
    public static String emptyAccount = messageOne;
    public static String emptyPassword = messageSix;
    public static String invalidPassword = messageSeven;
    public static String invalidPhone = messageTwo;
    public static String invalidVerCode = messageEight;
    public static String verPhoneMismatch = messageFour;
    public static String unboundPhoneMessage = messageNine;
    public static String emptyUnionId = "第三方账号信息为空，请重新授权";
}
