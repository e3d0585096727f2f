/*
 * Login result holding the token details, socket token, company and user. UserEntity copies most
 * of it into a stored row, but socket_token is not copied and is read here through getSocketToken.
 */
package com.meltara.followup.data.model.response;

/**
 * Result of login and logout. expires_at is kept as the string the server sends.
 */
public class UserLoginResponse {
    public String access_token;
    public String token_type;
    public String expires_at;
    public String socket_token;
    public CompanyInformation company;
    public UserModel user;

    /**
     * Stores each argument as given without checks, so null values pass straight through.
     */
    public UserLoginResponse(String accessToken, String tokenType, String expiresAt, String socketToken,
                             CompanyInformation company, UserModel user) {
        this.access_token = accessToken;
        this.token_type = tokenType;
        this.expires_at = expiresAt;
        this.socket_token = socketToken;
        this.company = company;
        this.user = user;
    }

    public String getSocketToken() {
        return socket_token;
    }
}
