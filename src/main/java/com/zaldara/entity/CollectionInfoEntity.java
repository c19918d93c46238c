/*
 * Pairs a user name with a list of supply and demand items, each giving its type and id.
 */
package com.zaldara.entity;

import com.zaldara.utils.JsonUtils;

import java.util.List;

/**
 * 功 能：用于保存产品和需求信息对象
 */

public class CollectionInfoEntity extends JsonUtils<CollectionInfoEntity> {

    // 用户名
    private String username;

    // 供求信息
    private List<CollectionInfo> lstResult;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<CollectionInfo> getLstResult() {
        return lstResult;
    }

    public void setLstResult(List<CollectionInfo> lstResult) {
        this.lstResult = lstResult;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing CollectionInfoEntity and is
     * created with outer.new CollectionInfo(); it does not implement Serializable.
     */
    public class CollectionInfo {
        // 供求信息类型
        private String infotype;
        private String infoid;

        public String getInfotype() {
            return infotype;
        }

        public void setInfotype(String infotype) {
            this.infotype = infotype;
        }

        public String getInfoid() {
            return infoid;
        }

        public void setInfoid(String infoid) {
            this.infoid = infoid;
        }

    }

}
