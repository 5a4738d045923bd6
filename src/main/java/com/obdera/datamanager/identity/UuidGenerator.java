/*
 * Returns a new random UUID in its 36-character hyphenated string form.
 */
package com.obdera.datamanager.identity;

import java.util.UUID;

public class UuidGenerator {
    public String newUuid() {
        return UUID.randomUUID().toString();
    }
}
