/*
 * Serializable user record: a numeric id, token and phone, then identity and profile answers such
 * as city, education, job, income, housing, car, insurance and credit. Every field is a long or a
 * String, so Java serialization carries the token along with the rest.
 */
package com.briletec.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
    /**
     * id is a long and reads 0 when never set.
     */
    private long id;
    private String token;
    private String phone;
    private String realName;
    private String cardId;
    private String cityName;
    /**
     * Profile answers are plain Strings. The class attaches no meaning to their values and does
     * not check them.
     */
    private String education;
    private String jobType;
    private String income;
    private String incomeType;
    private String socialSecurity;
    private String accFound;
    private String quota;
    private String house;
    private String car;
    private String hasSuccessDebit;
    private String insurance;
    private String credit;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEducation() {
        return education;
    }

    public String getJobType() {
        return jobType;
    }

    public String getIncome() {
        return income;
    }

    public String getIncomeType() {
        return incomeType;
    }

    public String getSocialSecurity() {
        return socialSecurity;
    }

    public String getAccFound() {
        return accFound;
    }

    public String getQuota() {
        return quota;
    }

    public String getHouse() {
        return house;
    }

    public String getCar() {
        return car;
    }

    public String getHasSuccessDebit() {
        return hasSuccessDebit;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getCredit() {
        return credit;
    }
}
