// Stand-in for the one-tap phone login SDK's token result (sign-in services are not rebuilt here);
// fastjson fills it from the SDK's JSON text.
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
