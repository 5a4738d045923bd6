/*
 * Gives one lazily created instance and, through it, one lazily created list of string maps shared
 * by all callers.
 */
package com.obdera.accmobile.ebook.entity.join_shopping_car;

import java.util.ArrayList;
import java.util.HashMap;

public class TemporaryShoppingCar {
    private static TemporaryShoppingCar temporaryShoppingCar;

    private TemporaryShoppingCar() {
    }

    public static TemporaryShoppingCar getInstance() {
        if (temporaryShoppingCar == null) {
            temporaryShoppingCar = new TemporaryShoppingCar();
        }
        return temporaryShoppingCar;
    }

    /**
     * Static, so every call returns the same list, and its contents last as long as the class
     * stays loaded.
     */
    private static ArrayList<HashMap<String, String>> temporaryList;

    public ArrayList<HashMap<String, String>> getTemporaryList() {
        if (temporaryList == null) {
            temporaryList = new ArrayList<>();
        }
        return temporaryList;
    }
}
