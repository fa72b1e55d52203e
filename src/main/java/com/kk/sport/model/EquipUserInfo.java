/*
 * Plain holder of the profile values, with getters and setters and no checks, so any int reaches
 * the packet; createUserConfig keeps only one byte of each value except the id.
 */
package com.kk.sport.model;

import java.io.Serializable;

/**
 * The user profile stored on the band: written by BleCommands.createUserConfig and read back from
 * the band's user info answer. The resting heart rate is set as pulse or staticHb.
 */
public class EquipUserInfo implements Serializable {

    private int user_id;
    private int age;
    private int height;
    private int sex;
    /**
     * Kept as a float; createUserConfig sends it as whole units and hundredths and drops anything
     * finer.
     */
    private float weight;
    private int staticHb;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getStaticHb() {
        return staticHb;
    }

    public void setStaticHb(int staticHb) {
        this.staticHb = staticHb;
    }

    public void setPulse(int pulse) {
        // Writes the same field as setStaticHb, so whichever is called last wins.
        this.staticHb = pulse;
    }
}
