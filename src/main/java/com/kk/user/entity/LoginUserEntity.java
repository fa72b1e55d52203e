/*
 * Private-field bean with getters and setters that pass values through unchecked, so unset fields
 * stay null.
 */
package com.kk.user.entity;

/**
 * The account name and password kept locally for a silent login.
 */
public class LoginUserEntity {
    private String name;
    private String password;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
