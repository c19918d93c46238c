/*
 * Carries a company's search result with its item list: the same top-level company fields as
 * CompanyDetailEntity plus a list of itemsEntiyt entries, each giving a name, a hasChild flag and
 * a supplyListId. Values are plain Strings and the list is returned as set.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功 能：搜索公司之后，点击选项标题出现子公司列表的展示
 */

public class CompnayClassEntity implements Serializable {

    /**
     * Fixed for the outer class only; itemsEntiyt has no declared id, so its computed one changes
     * when that class changes.
     */
    private static final long serialVersionUID = 1L;

    private String nodeIp;
    private String userid;
    private String companyName;
    private String memberTypeId;
    private String mmtAge;
    private String mmtlevel;
    /**
     * Holds the non-static inner class itemsEntiyt, which is Serializable along with its
     * enclosing instance.
     */
    private List<itemsEntiyt> items;

    /**
     * The stored list is returned directly and may be null before setItems runs.
     */
    public List<itemsEntiyt> getItems() {
        return items;
    }

    public void setItems(List<itemsEntiyt> items) {
        this.items = items;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(String memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getMmtAge() {
        return mmtAge;
    }

    public void setMmtAge(String mmtAge) {
        this.mmtAge = mmtAge;
    }

    public String getMmtlevel() {
        return mmtlevel;
    }

    public void setMmtlevel(String mmtlevel) {
        this.mmtlevel = mmtlevel;
    }

    public String getNodeIp() {
        return nodeIp;
    }

    public void setNodeIp(String nodeIp) {
        this.nodeIp = nodeIp;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * An item is created with outer.new itemsEntiyt() and cannot exist without a
     * CompnayClassEntity.
     */
    public class itemsEntiyt implements Serializable {

        // 是否拥有子节点，有的话，点击进入下一层
        private String hasChild;

        // 主营产相关主营产品的具体名字
        private String itemName;

        // 这个主营产品对应的选项id
        private String supplyListId;

        /**
         * hasChild is text, so callers compare it as a string; nothing here turns it into a
         * boolean.
         */
        public String getHasChild() {
            return hasChild;
        }

        public void setHasChild(String hasChild) {
            this.hasChild = hasChild;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getSupplyListId() {
            return supplyListId;
        }

        public void setSupplyListId(String supplyListId) {
            this.supplyListId = supplyListId;
        }
    }
}
