/*
 * Result of a shake request, filled by Parser.parseShakePhone. shakeCode decides which detail
 * group is set: 3 fills username through location from the nested value, 4 fills author,
 * teacherWord and country, and other codes leave both groups null.
 */
package com.obdera.accmobile.home.entity;

public class ShakeBean {

  public static final int SHAKE_CODE_QUESTION = 1;  //随机问一问
  public static final int SHAKE_CODE_COIN = 2;      //摇一摇得金币
  public static final int SHAKE_CODE_NEIGHBOUR = 3; //摇一摇加好友
  public static final int SHAKE_CODE_TECHSAY = 4;   //摇一摇技巧
  public static final int SHAKE_CODE_STUDYCARD = 5; //摇一摇学习名片
  public static final int SHAKE_CODE_EMPTY = 6;     //都不属于前面的，应该没用，备用的


  public int code;
  public String msg;
  public int shakeCode;
  public String value;

  public String username;
  public String iconUrl;
  public String createtime;
  public String userid;
  public boolean enable;
  public String longitude;
  public String latitude;
  public String fullname;
  public String gender;
  public String location;


  public String author;
  public String teacherWord;
  public String country;
}
