/*
 * Contract for storing and reading a logged-in flag and a socket token string.
 */
package com.meltara.followup.data.prefs;

public interface Configs {

    void setIsLoggedIn(boolean isLogged);
    boolean isLoggedIn();

    void setSocketToken(String token);
    String getSocketToken();

}
