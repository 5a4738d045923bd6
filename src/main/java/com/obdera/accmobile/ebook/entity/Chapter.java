/*
 * A public-field catalog entry holding Section objects; printOut calls each section's printOut in
 * list order.
 */
package com.obdera.accmobile.ebook.entity;

import java.util.List;

/*
 * 一级目录
 */
public class Chapter {
    public List<Section> Sections;
    public String id;
    public String link;
    public String name;
    public String piece_id;
    public String piece_name;
    public String size;
    public boolean flag;

    public void printOut() {
        // Throws NullPointerException when Sections was never set.
        for (Section section : this.Sections) {
            section.printOut();
        }
    }
}
