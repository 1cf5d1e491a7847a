/*
 * Result of the pioneer index request. PioneerIndexDataSource parses the response's Data object
 * into it and passes it to the view unchanged. It holds a Total and a list of VanTypeListBean
 * entries, each with a name, a description and an int value.
 */
package com.example.module_article.bean;

import java.util.List;

public class PioneerIndexInfo {

    private int Total;
    private List<VanTypeListBean> VanTypeList;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<VanTypeListBean> getVanTypeList() {
        return VanTypeList;
    }

    public void setVanTypeList(List<VanTypeListBean> VanTypeList) {
        this.VanTypeList = VanTypeList;
    }

    /**
     * The class is static, so instances can be made without an outer PioneerIndexInfo, which a
     * parser that builds entries one by one needs.
     */
    public static class VanTypeListBean {

        private String Name;
        private String Describe;
        private int Value;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public int getValue() {
            return Value;
        }

        public void setValue(int Value) {
            this.Value = Value;
        }
    }
}
