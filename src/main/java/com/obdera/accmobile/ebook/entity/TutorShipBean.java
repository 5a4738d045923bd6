/*
 * Holds a response with a code, a message and a list of course education types, each with an ID,
 * full name, short name and image path. Each class implements Serializable.
 */
package com.obdera.accmobile.ebook.entity;

import java.io.Serializable;
import java.util.List;

public class TutorShipBean implements Serializable {

   private int code;
   private String msg;
   /**
    * The field name starts with a capital letter, and its getter and setter follow that name.
    */
   private List<CourseEduTypeListBean> CourseEduTypeList;

   public int getCode() {
      return code;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public String getMsg() {
      return msg;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public List<CourseEduTypeListBean> getCourseEduTypeList() {
      return CourseEduTypeList;
   }

   public void setCourseEduTypeList(List<CourseEduTypeListBean> CourseEduTypeList) {
      this.CourseEduTypeList = CourseEduTypeList;
   }

   public static class CourseEduTypeListBean implements Serializable {

      private String columnImg;
      private int courseEduID;
      private String courseEduName;
      private String simpleName;

      /**
       * Needed because declaring the four-argument constructor removes the default no-argument
       * one.
       */
      public CourseEduTypeListBean() {

      }

      /**
       * The arguments come in the order ID, name, short name, image, which differs from the field
       * order above.
       */
      public CourseEduTypeListBean(int courseEduID, String courseEduName, String simpleName, String columnImg) {
         this.courseEduID = courseEduID;
         this.courseEduName = courseEduName;
         this.simpleName = simpleName;
         this.columnImg = columnImg;
      }

      public String getColumnImg() {
         return columnImg;
      }

      public void setColumnImg(String columnImg) {
         this.columnImg = columnImg;
      }

      public int getCourseEduID() {
         return courseEduID;
      }

      public void setCourseEduID(int courseEduID) {
         this.courseEduID = courseEduID;
      }

      public String getCourseEduName() {
         return courseEduName;
      }

      public void setCourseEduName(String courseEduName) {
         this.courseEduName = courseEduName;
      }

      public String getSimpleName() {
         return simpleName;
      }

      public void setSimpleName(String simpleName) {
         this.simpleName = simpleName;
      }
   }
}
