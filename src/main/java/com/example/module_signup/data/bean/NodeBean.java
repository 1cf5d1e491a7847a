package com.example.module_signup.data.bean;

/**
 * One node of a course (CourseInfoBean.NodeList); nothing in this part reads its fields.
 */
public class NodeBean {
}
