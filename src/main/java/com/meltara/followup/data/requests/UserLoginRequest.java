package com.meltara.followup.data.requests;

/**
 * Body of login (all three fields) and logout (only reg_id, the push token, which may be null).
 */
public class UserLoginRequest {
    public String email;
    public String password;
    public String reg_id;

    public UserLoginRequest(String email, String password, String regId) {
        this.email = email;
        this.password = password;
        this.reg_id = regId;
    }

    public UserLoginRequest(String regId) {
        this.reg_id = regId;
    }

    public String getRegId() {
        return reg_id;
    }
}
