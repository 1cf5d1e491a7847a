/*
 * Groups a list of schedule entries with a TrainingScheduleModel and exposes both through plain
 * accessors.
 */
package com.example.module.home.teachschedule.bean;

import java.util.List;

public class TrainingScheduleBean {
    private List<TrainingScheduleChildrenListBean> ListData;
    private TrainingScheduleModel Model;

    public List<TrainingScheduleChildrenListBean> getListData() {
        return ListData;
    }

    public void setListData(List<TrainingScheduleChildrenListBean> listData) {
        ListData = listData;
    }

    public TrainingScheduleModel getModel() {
        return Model;
    }

    public void setModel(TrainingScheduleModel model) {
        Model = model;
    }

    /**
     * Prints the list through List.toString, which calls each entry's own toString, so the output
     * expands the whole entry tree.
     */
    @Override
    public String toString() {
        return "TrainingScheduleBean{" +
                "ListData=" + ListData +
                ", Model=" + Model +
                '}';
    }
}
