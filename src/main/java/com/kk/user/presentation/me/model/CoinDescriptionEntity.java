/*
 * Holds coin_description_text as a list of DescriptionEntity.
 */
package com.kk.user.presentation.me.model;

import java.util.List;

public class CoinDescriptionEntity {

    public List<DescriptionEntity> coin_description_text;
}
