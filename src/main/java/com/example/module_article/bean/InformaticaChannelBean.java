/*
 * Holds one channel record with an id, a code, names, a status, a parent id and an image. None of
 * the shown code uses it. The last four fields are typed only as Object or List<?>, so whatever
 * fills them decides their real contents, and readers must check types before using them. toString
 * prints every field for logging or debugging.
 */
package com.example.module_article.bean;

import java.util.List;

public class InformaticaChannelBean {

  private int Id;
  private String Code;
  private String Name;
  private String NickName;
  private String Status;
  /**
   * ParentId is a plain int, so a record with no parent id reads as 0, not null.
   */
  private int ParentId;
  private String Img;
  /**
   * Both fields are typed as Object, so callers get no element or shape guarantee and must cast at
   * run time.
   */
  private Object CourseChannelList;
  private Object CourseChannel1;
  /**
   * The wildcard List<?> lets these lists be read only as Object elements, and no typed element
   * can be added to them.
   */
  private List<?> PortalChannel;
  private List<?> PlatFormCourseChannel;

  public int getId() {
    return Id;
  }

  public void setId(int Id) {
    this.Id = Id;
  }

  public String getCode() {
    return Code;
  }

  public void setCode(String Code) {
    this.Code = Code;
  }

  public String getName() {
    return Name;
  }

  public void setName(String Name) {
    this.Name = Name;
  }

  public String getNickName() {
    return NickName;
  }

  public void setNickName(String NickName) {
    this.NickName = NickName;
  }

  public String getStatus() {
    return Status;
  }

  public void setStatus(String Status) {
    this.Status = Status;
  }

  public int getParentId() {
    return ParentId;
  }

  public void setParentId(int ParentId) {
    this.ParentId = ParentId;
  }

  public String getImg() {
    return Img;
  }

  public void setImg(String Img) {
    this.Img = Img;
  }

  public Object getCourseChannelList() {
    return CourseChannelList;
  }

  public void setCourseChannelList(Object CourseChannelList) {
    this.CourseChannelList = CourseChannelList;
  }

  public Object getCourseChannel1() {
    return CourseChannel1;
  }

  public void setCourseChannel1(Object CourseChannel1) {
    this.CourseChannel1 = CourseChannel1;
  }

  public List<?> getPortalChannel() {
    return PortalChannel;
  }

  public void setPortalChannel(List<?> PortalChannel) {
    this.PortalChannel = PortalChannel;
  }

  public List<?> getPlatFormCourseChannel() {
    return PlatFormCourseChannel;
  }

  public void setPlatFormCourseChannel(List<?> PlatFormCourseChannel) {
    this.PlatFormCourseChannel = PlatFormCourseChannel;
  }

  @Override
  public String toString() {
    // String concatenation turns a null field into the text "null", and the lists and Objects
    // print through their own toString.
    return "InformaticaChannelBean{" +
        "Id=" + Id +
        ", Code='" + Code + '\'' +
        ", Name='" + Name + '\'' +
        ", NickName='" + NickName + '\'' +
        ", Status='" + Status + '\'' +
        ", ParentId=" + ParentId +
        ", Img='" + Img + '\'' +
        ", CourseChannelList=" + CourseChannelList +
        ", CourseChannel1=" + CourseChannel1 +
        ", PortalChannel=" + PortalChannel +
        ", PlatFormCourseChannel=" + PlatFormCourseChannel +
        '}';
  }
}
