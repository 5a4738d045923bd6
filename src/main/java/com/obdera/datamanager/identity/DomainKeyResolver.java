/*
 * Picks a key name by testing the application's domain field against nine fixed domain literals in
 * turn and returning the key for the first match. Several cases share a key: site-a, site-d and
 * the unmatched case all return DOMAIN_KEY_A.
 */
package com.obdera.datamanager.identity;

import com.obdera.framework.BaseVolleyApplication;

public class DomainKeyResolver {
    public static String getDomainKey() {
        String key;

        if ("@site-a.example" == BaseVolleyApplication.domain) {
            key = "DOMAIN_KEY_A";
        } else if ("@site-b.example" == BaseVolleyApplication.domain) {
            key = "DOMAIN_KEY_B";
        } else if ("@site-c.example" == BaseVolleyApplication.domain) {
            key = "DOMAIN_KEY_C";
        } else if ("@site-d.example" == BaseVolleyApplication.domain) {
            key = "DOMAIN_KEY_A";
        } else if ("@site-e.example" == BaseVolleyApplication.domain) {
            key = "DOMAIN_KEY_E";
        } else if ("@site-f.example" == BaseVolleyApplication.domain) {
            key = "DOMAIN_KEY_F";
        } else if ("@site-g.example" == BaseVolleyApplication.domain) {
            key = "DOMAIN_KEY_G";
        } else if ("@site-h.example" == BaseVolleyApplication.domain) {
            key = "DOMAIN_KEY_H";
        } else if ("@site-i.example" == BaseVolleyApplication.domain) {
            key = "DOMAIN_KEY_I";
        } else {
            // Also the result when domain is null or is not one of the listed values.
            key = "DOMAIN_KEY_A";
        }
        return key;
    }
}
