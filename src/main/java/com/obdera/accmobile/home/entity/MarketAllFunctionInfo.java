package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * The groups of the "all functions" page: each category has an id (0 the common functions, 1 the
 * discount ones) and the name shown above its functions.
 */
public class MarketAllFunctionInfo implements Serializable {

    public static class MarketCategory implements Serializable {
        private int id;
        private String name;

        public MarketCategory(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
