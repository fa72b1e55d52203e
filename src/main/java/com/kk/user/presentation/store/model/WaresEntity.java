/*
 * Public-field holder for one ware item; priceString holds the price as a String, not a number.
 */
package com.kk.user.presentation.store.model;

public class WaresEntity {

    public String avatar_pic;
    public String buy_url;
    public String description;
    public int id;
    public String name;
    public String priceString;

}
