/*
 * Public-field holder for one tab: its label text, a service phone string and a JumpEntity picture
 * list.
 */
package com.kk.user.presentation.store.model;

import com.kk.user.entity.JumpEntity;

import java.util.List;

public class TabsEntity{
    public String tab_txt;
    public String service_tele;
    public List<JumpEntity> pics;
}
