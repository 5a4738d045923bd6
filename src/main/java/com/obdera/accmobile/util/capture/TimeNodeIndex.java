/*
 * Keeps one shared list of timed nodes and maps between node names and times. getTimeByNode
 * returns a node's start time by name, and getNodeByTime returns the node that covers a given
 * time. Until setNodes is called, lookups return 0 or an empty string.
 */
package com.obdera.accmobile.util.capture;

import app.paper.model.TimeNode;
import com.obdera.startup.update.UpdateObserver;

import java.util.List;

public class TimeNodeIndex implements UpdateObserver {
    private static TimeNodeIndex instance;
    private List<TimeNode> nodes;

    public static TimeNodeIndex getInstance() {
        if (instance == null) {
            instance = new TimeNodeIndex();
        }
        return instance;
    }

    public int getTimeByNode(String nodeName) {
        // 按第一个节点名称的长度补齐节点编号的位数
        if(nodes!=null){
            if(nodes.size()>0){
                TimeNode timeNode = nodes.get(0);
                String nodeStr = timeNode.getName();
                // Pads the number to the length of the first node's name. With a first name of
                // node003 and input node3, the difference is 2, so node3 becomes node003. A
                // difference outside 1 to 3 leaves the name unchanged.
                if((nodeStr.length() - nodeName.length()) == 1){
                    nodeName = nodeName.replace("node","node0");
                }else if((nodeStr.length() - nodeName.length()) == 2){
                    nodeName = nodeName.replace("node","node00");
                }else if((nodeStr.length() - nodeName.length()) == 3){
                    nodeName = nodeName.replace("node","node000");
                }
            }

        }
        if (nodes != null) {
            if (nodes.size() > 0) {
                for (TimeNode node : nodes) {
                        //再判断当前节点
                        if (node.getName().equals(nodeName)) {
                            return node.getStartTime();
                        }
                }
            }
        }
        return 0;
    }

    public String getNodeByTime(int time) {
        if (nodes != null) {
            for (TimeNode node : nodes) {
                int start = node.getStartTime();
                int end = node.getEndTime();
                // A node whose end time is 0 matches any time, and the first match in list order
                // wins.
                if ((time >= start && time < end) || end == 0) {
                    return node.getName();
                }
            }
        }
        return "";
    }

    public void setNodes(List<TimeNode> nodes) {
        this.nodes = nodes;
    }

    public List<TimeNode> getNodes() {
        return nodes;
    }

    //重置Instance及节点数据
    public void reset() {
        // The next getInstance call makes a new object; code still holding the old one sees null
        // nodes.
        instance = null;
        nodes = null;
	}
}
