package com.meltara.followup.data.model;

/**
 * Asks for a reset code; type is the channel, "email" or "sms".
 */
public class ResetPasswordBody {
    public String email;
    public String type;

    public ResetPasswordBody(String email, String type) {
        this.email = email;
        this.type = type;
    }
}
