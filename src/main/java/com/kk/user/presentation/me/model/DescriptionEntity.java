/*
 * Pairs an index with its text, both kept as strings.
 */
package com.kk.user.presentation.me.model;

public class DescriptionEntity {

    public String index;
    public String text;
}
