package e.n.b.a.a;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's access token (Oauth2AccessToken, under the name the app's share
 * code uses). The overloads read or set: a expiry time, b refresh token, c access token, d uid.
 */
public class b_2 {

    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    /** Reads "uid", "access_token", "refresh_token" and "expires_in" (seconds from now). */
    public static b_2 a(Bundle values) {
        b_2 accessToken = new b_2();
        if (values != null) {
            accessToken.uid = values.getString("uid", "");
            accessToken.token = values.getString("access_token", "");
            accessToken.refreshToken = values.getString("refresh_token", "");
            try {
                String expiresIn = values.getString("expires_in");
                if (expiresIn != null && !expiresIn.isEmpty() && !"0".equals(expiresIn)) {
                    accessToken.expiresTime = System.currentTimeMillis()
                            + Long.parseLong(expiresIn) * 1000L;
                }
            } catch (NumberFormatException e) {
                accessToken.expiresTime = 0L;
            }
        }
        return accessToken;
    }

    public long a() {
        return expiresTime;
    }

    public void a(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String b() {
        return refreshToken;
    }

    public void b(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String c() {
        return token;
    }

    public void c(String token) {
        this.token = token;
    }

    public String d() {
        return uid;
    }

    public void d(String uid) {
        this.uid = uid;
    }
}
