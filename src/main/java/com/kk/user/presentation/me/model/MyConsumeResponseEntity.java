/*
 * Holds a purchase-record response: a status code, a message and a list of ResBean rows. Each row
 * describes one purchase with display strings, ids, a type and a nested MyOrderItemEntity. Unlike
 * the public-field entities around it, every field here is private behind a getter and setter
 * pair, so callers read and change the data only through those methods. OrderDetailInfoBean,
 * nested inside ResBean, groups order-level payment strings. ResBean itself keeps its order detail
 * as a MyOrderItemEntity.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class MyConsumeResponseEntity extends BaseResponse {
    /**
     * code and msg start as 0 and null until a setter or the response data fills them.
     */
    private int code;
    private String msg;
    /**
     * res starts null. setRes stores the caller's list reference without copying, so later changes
     * to that list show up through getRes.
     */
    private List<ResBean> res;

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

    public List<ResBean> getRes() {
        return res;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    /**
     * One purchase row. Every field is private, starts as null or 0, and is reached only through
     * the accessor pairs below.
     */
    public static class ResBean {
        /**
         * buy_time and buy_time_str are separate strings. Nothing here derives one from the other,
         * so both must be set for them to agree.
         */
        private String buy_time;
        private String buy_time_str;
        private String name;
        private String statusMsg;
        private String avatar;
        /**
         * payfee1 is kept as text, so this class does no rounding or number formatting.
         */
        private String payfee1;


        private String cardUuid;
        private int order_id;
        /**
         * type is stored exactly as given. No value is checked or mapped anywhere in this class.
         */
        private int type;
        /**
         * Order detail for this row. The getter and setter pass the MyOrderItemEntity reference
         * through unchanged.
         */
        private MyOrderItemEntity orderDetailInfo;

        public MyOrderItemEntity getOrderDetailInfo() {
            return orderDetailInfo;
        }

        public void setOrderDetailInfo(MyOrderItemEntity orderDetailInfo) {
            this.orderDetailInfo = orderDetailInfo;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }


        public String getBuy_time() {
            return buy_time;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public String getBuy_time_str() {
            return buy_time_str;
        }

        public void setBuy_time_str(String buy_time_str) {
            this.buy_time_str = buy_time_str;
        }


        public String getCardUuid() {
            return cardUuid;
        }

        public void setCardUuid(String cardUuid) {
            this.cardUuid = cardUuid;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getPayfee1() {
            return payfee1;
        }

        public void setPayfee1(String payfee1) {
            this.payfee1 = payfee1;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }




        /**
         * Groups payment data for one order: order and payment identifiers, a pay time, two fee
         * strings and two phone strings, each with a plain accessor pair. Because the class is
         * static, it can be created without an enclosing ResBean instance.
         */
        public static class OrderDetailInfoBean {
            private String order_uuid;
            private String pay_time;
            private String payfee1;
            private String payfee2;
            private String payment_no;
            private String service_tele;
            private String tele;

            public String getOrder_uuid() {
                return order_uuid;
            }

            public void setOrder_uuid(String order_uuid) {
                this.order_uuid = order_uuid;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getPayfee1() {
                return payfee1;
            }

            public void setPayfee1(String payfee1) {
                this.payfee1 = payfee1;
            }

            public String getPayfee2() {
                return payfee2;
            }

            public void setPayfee2(String payfee2) {
                this.payfee2 = payfee2;
            }

            public String getPayment_no() {
                return payment_no;
            }

            public void setPayment_no(String payment_no) {
                this.payment_no = payment_no;
            }

            public String getService_tele() {
                return service_tele;
            }

            public void setService_tele(String service_tele) {
                this.service_tele = service_tele;
            }

            public String getTele() {
                return tele;
            }

            public void setTele(String tele) {
                this.tele = tele;
            }
        }
    }
}
