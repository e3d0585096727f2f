/*
 * Holds the reset token and company id strings from a reset response, each with a getter.
 */
package com.meltara.followup.data.model.response;

public class ResetPasswordResponse {
    public String token;
    public String company_id;

    public String getToken() {
        return token;
    }

    public String getCompany_id() {
        return company_id;
    }
}
