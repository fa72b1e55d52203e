/*
 * Response model with a numeric code, a message and a res payload of two PricesEntity lists. It
 * holds no logic: each getter returns its field and each setter overwrites it.
 */
package com.kk.user.api;

import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.resources.net.BaseResponse;

import java.util.List;

public class PriceQueryResult extends BaseResponse {
    private int code;
    private String msg;
    private PriceLists res;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PriceLists getRes() {
        return res;
    }

    public void setRes(PriceLists res) {
        this.res = res;
    }

    /**
     * Payload of res that keeps otherList and showList as separate fields. Neither list is
     * initialized here, so both stay null until their setters are called.
     */
    public static class PriceLists {
        private List<PricesEntity> otherList;
        private List<PricesEntity> showList;

        public List<PricesEntity> getOtherList() {
            return otherList;
        }

        public void setOtherList(List<PricesEntity> otherList) {
            this.otherList = otherList;
        }

        public List<PricesEntity> getShowList() {
            return showList;
        }

        public void setShowList(List<PricesEntity> showList) {
            this.showList = showList;
        }
    }
}
