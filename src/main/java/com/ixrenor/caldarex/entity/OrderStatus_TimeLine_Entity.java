/*
 * Holds one step of an order's progress: its id, the order it belongs to, a type code, a name and
 * two time values. All of them are kept as Strings with plain getters and setters.
 */
package com.ixrenor.caldarex.entity;

/**
 * 进度条数据实体类
 */
public class OrderStatus_TimeLine_Entity {

    /**
     * "id" : "200",
     * "order_id" : "1470385430162977",
     * "type" : "3",
     * "name" : "待发货",
     * "timelinestr" : "55370",
     * "timeline" : "2016-08-05 16:50"
     */

    private String id;
    private String order_id;
    private String type;
    private String name;
    /**
     * Kept separately from timeline; the sample pairs a plain number with a formatted date-time,
     * and nothing here keeps the two in step.
     */
    private String timelinestr;
    private String timeline;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTimelinestr() {
        return timelinestr;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimelinestr(String timelinestr) {
        this.timelinestr = timelinestr;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }
}
