/*
 * Holds one volume's name, link, id, size and its chapters; printOut passes the call on to each
 * chapter in list order.
 */
package com.obdera.accmobile.ebook.entity;

import java.util.List;

public class Volume {
    public String name;
    public String link;
    public String id;
    public String size;
    public List<Chapter> Chapters;

    public void printOut() {
        // Chapters must be set before this runs, otherwise the loop throws NullPointerException.
        for (Chapter chapter : Chapters) {
            chapter.printOut();
        }
    }

}
