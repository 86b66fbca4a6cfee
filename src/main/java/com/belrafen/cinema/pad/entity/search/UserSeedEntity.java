/*
 * Holds a user's phone string and seed count; the count is an int, so an unset value reads as 0.
 */
package com.belrafen.cinema.pad.entity.search;

public class UserSeedEntity {

    private String phone;
    private int pumpkin_seed; //用户剩余南瓜籽数量

    public String getPhone() {
        return phone;
    }

    public int getPumpkin_seed() {
        return pumpkin_seed;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPumpkin_seed(int pumpkin_seed) {
        this.pumpkin_seed = pumpkin_seed;
    }
}
