/*
 * Response holding a list of strings under qword, with plain accessors; the list is null until
 * setQword is called.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseSearchHistroyEntity extends BaseResponse {

    private List<String> qword;

    public List<String> getQword() {
        return qword;
    }

    public void setQword(List<String> qword) {
        this.qword = qword;
    }

}
