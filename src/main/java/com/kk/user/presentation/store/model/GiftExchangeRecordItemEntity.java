/*
 * Plain public-field holder with no methods, used as the element type of
 * ResponseGiftExchangeRecordEntity.gifts.
 */
package com.kk.user.presentation.store.model;

public class GiftExchangeRecordItemEntity {

    public long gift_log_id;
    public String exchange_time;
    public String gift_name;
    public String gift_pic;
    public String mail_name;
    public String mail_tele;
    public String address;
    public long points;

}
