/*
 * One account summary entry: title, tab and count as strings, plus a description title and a list
 * of DescriptionEntity items.
 */
package com.kk.user.presentation.me.model;

import java.util.List;

public class MyAccountEntity {
    public String title;
    public String tab;
    public String count;
    public String description_title;
    public List<DescriptionEntity> description_text;
}
