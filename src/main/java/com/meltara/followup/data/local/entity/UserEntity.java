/*
 * Room table row for the signed-in user, filled from a login response plus a push registration id.
 * Room builds rows through the no-argument constructor and the setters. The @Ignore constructor
 * lets app code turn a fresh UserLoginResponse into a row before saving it. The row keeps only the
 * token fields, the company name and the user's contact details; socket_token from the response is
 * not copied.
 */
package com.meltara.followup.data.local.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.meltara.followup.data.model.response.UserLoginResponse;

/**
 * The logged-in user: the login response flattened, plus the push registration id.
 */
@Entity(tableName = "user_table")
public class UserEntity {
    /**
     * Both constructors leave this at 0, which Room's autoGenerate treats as unset, so Room
     * assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String accessToken;
    private String tokenType;
    private String expiresAt;
    private String companyName;
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumberWithoutPrefix;
    private String regId;

    /**
     * Room creates rows through this constructor and then fills each private field through its
     * setter.
     */
    public UserEntity() {
    }

    /**
     * Reads response.company and response.user without null checks, so a response lacking either
     * throws NullPointerException here. For example, user.phone_number is stored unchanged as
     * phoneNumberWithoutPrefix.
     */
    @Ignore
    public UserEntity(UserLoginResponse response, String regId) {
        this.accessToken = response.access_token;
        this.tokenType = response.token_type;
        this.expiresAt = response.expires_at;
        this.companyName = response.company.name;
        this.firstName = response.user.first_name;
        this.lastName = response.user.last_name;
        this.email = response.user.email;
        this.phoneNumberWithoutPrefix = response.user.phone_number;
        this.regId = regId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumberWithoutPrefix() {
        return phoneNumberWithoutPrefix;
    }

    public void setPhoneNumberWithoutPrefix(String phoneNumberWithoutPrefix) {
        this.phoneNumberWithoutPrefix = phoneNumberWithoutPrefix;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }
}
