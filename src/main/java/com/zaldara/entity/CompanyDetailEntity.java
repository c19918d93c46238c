/*
 * Models a company's search-detail data as a tree of beans. Top-level identity and membership
 * fields sit beside a detailInfoEntity, holding registration and contact data plus a list of
 * phoneEntity entries, and a BasicInfoEntity, holding an introduction and a list of imageUrlEntity
 * entries. Every nested type is a non-static inner class implementing Serializable, so writing any
 * nested object also writes its enclosing objects up to this class. Values are stored as Strings
 * without conversion.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功 能：用于搜索后，点击产品和需求信息加载选项时的获取数据的封装
 */

public class CompanyDetailEntity implements Serializable {

    /**
     * Only this outer class fixes its serialVersionUID; the inner classes get one computed from
     * their structure, so editing them breaks reading earlier serialized data.
     */
    private static final long serialVersionUID = 1L;

    private String nodeIp;
    private String userid;
    private String companyName;
    private String memberTypeId;
    private String mmtAge;
    private String mmtlevel;
    /**
     * Either nested object stays null until its setter runs, so readers should check before
     * reaching into it.
     */
    private detailInfoEntity detailInfo;
    private BasicInfoEntity basicInfo;

    public BasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns the stored inner object itself, so changes made through it show up in this entity.
     */
    public detailInfoEntity getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(detailInfoEntity detailInfo) {
        this.detailInfo = detailInfo;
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
     * 搜索详情——基本信息
     */
    public class detailInfoEntity implements Serializable {
        // 地址
        private String address;

        // 注册资本
        private String capital;

        // 负责人、联系人
        private String contactPeople;

        // 成立时间
        private String createDate;

        // 性别
        private String gender;

        // 交易主体
        private String industry;

        // 主营产品
        private String majorProducts;

        // 公司性质
        private String pattern;

        // 电话
        private List<phoneEntity> phone;

        // 企业人数
        private String position;

        // 法定代表人
        private String representative;

        // 供求信息
        private String supplyInfo;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Capital is kept as text exactly as received; parse it before comparing or summing.
         */
        public String getCapital() {
            return capital;
        }

        public void setCapital(String capital) {
            this.capital = capital;
        }

        public String getContactPeople() {
            return contactPeople;
        }

        public void setContactPeople(String contactPeople) {
            this.contactPeople = contactPeople;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getMajorProducts() {
            return majorProducts;
        }

        public void setMajorProducts(String majorProducts) {
            this.majorProducts = majorProducts;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        /**
         * Returns the stored list itself, so a caller that edits it edits this entity; null until
         * setPhone is called.
         */
        public List<phoneEntity> getPhone() {
            return phone;
        }

        public void setPhone(List<phoneEntity> phone) {
            this.phone = phone;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getRepresentative() {
            return representative;
        }

        public void setRepresentative(String representative) {
            this.representative = representative;
        }

        public String getSupplyInfo() {
            return supplyInfo;
        }

        public void setSupplyInfo(String supplyInfo) {
            this.supplyInfo = supplyInfo;
        }

        /**
         * Nested two levels deep: each phoneEntity holds its detailInfoEntity, which holds the
         * CompanyDetailEntity, and all three are written when one phone entry is serialized;
         * creating one needs an existing detailInfoEntity.
         */
        public class phoneEntity implements Serializable {

            // 联系方式类型：电话、联系人等
            private String name;

            // 联系方式空间类型：介绍、认证、就是空字符串
            private String type;

            // 联系方式值：电话号码等
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * 搜索页面详情界面的基本信息
     */
    public class BasicInfoEntity implements Serializable {
        // 公司简介
        private String companyIntroduce;

        // 图片
        private List<imageUrlEntity> imageUrl;

        public String getCompanyIntroduce() {
            return companyIntroduce;
        }

        public void setCompanyIntroduce(String companyIntroduce) {
            this.companyIntroduce = companyIntroduce;
        }

        /**
         * As with getPhone, the list is shared, not copied, and may be null.
         */
        public List<imageUrlEntity> getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(List<imageUrlEntity> imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Like phoneEntity, an instance depends on its enclosing BasicInfoEntity and
         * CompanyDetailEntity, which travel with it when serialized.
         */
        public class imageUrlEntity implements Serializable {

            // 显示的图片
            private String companyMPicUrl;

            // 图片的地址
            private String companyPicUrl;

            // 当前图片的备注
            private String fileNotesp;

            // 该公司共有多少张图片需要显示
            private String picShow;

            public String getCompanyMPicUrl() {
                return companyMPicUrl;
            }

            public void setCompanyMPicUrl(String companyMPicUrl) {
                this.companyMPicUrl = companyMPicUrl;
            }

            public String getCompanyPicUrl() {
                return companyPicUrl;
            }

            public void setCompanyPicUrl(String companyPicUrl) {
                this.companyPicUrl = companyPicUrl;
            }

            public String getFileNotesp() {
                return fileNotesp;
            }

            public void setFileNotesp(String fileNotesp) {
                this.fileNotesp = fileNotesp;
            }

            /**
             * picShow is a count held as text; convert it before doing arithmetic with it.
             */
            public String getPicShow() {
                return picShow;
            }

            public void setPicShow(String picShow) {
                this.picShow = picShow;
            }
        }
    }

}
