/*
 * One course node: its id, its name, and the URL the player streams. Status is the only field with
 * a setter, and PlayVideoActivity sets it to C when the node's playback completes. The class is
 * Serializable.
 */
package com.example.module_video.bean;

import java.io.Serializable;

/**
 * 课程节点 (CourseInfo.NodeList)
 */
public class NodeBean implements Serializable {

    private String NodeId;
    private String NodeName;
    private String OnlineUrl;
    private String Status;//C 已完成

    public String getNodeId() {
        return NodeId;
    }

    public String getNodeName() {
        return NodeName;
    }

    public String getOnlineUrl() {
        return OnlineUrl;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
