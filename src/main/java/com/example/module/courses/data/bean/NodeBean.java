package com.example.module.courses.data.bean;

import java.io.Serializable;

/**
 * One node of a course (CourseInfo.NodeList); nothing in this part reads its fields.
 */
public class NodeBean implements Serializable {
}
