/*
 * Order entry of MyAccountRespEntity: a picture string, a description title and a list of
 * DescriptionEntity lines.
 */
package com.kk.user.presentation.me.model;

import java.util.List;

public class MyAccountOrderEntity {
    public String picture;
    public String description_title;
    public List<DescriptionEntity> description_text;
}
