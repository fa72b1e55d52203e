/*
 * Response holding banks as a plain list of strings.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class BankListResponseEntity extends BaseResponse {

    public List<String> banks;
}
