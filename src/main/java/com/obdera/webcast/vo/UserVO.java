package com.obdera.webcast.vo;

/**
 * A user present in the live classroom, known by its user name.
 */
public class UserVO {

    public String userName;
}
