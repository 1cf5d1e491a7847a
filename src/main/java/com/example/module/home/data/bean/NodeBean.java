package com.example.module.home.data.bean;

/**
 * 课程节点; home reads none of its fields.
 */
public class NodeBean {
}
