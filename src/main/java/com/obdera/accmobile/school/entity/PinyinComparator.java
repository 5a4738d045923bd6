package com.obdera.accmobile.school.entity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Student> {

    /**
     * Orders students whose first pinyin letter is A–Z ahead of all others, and sorts letter-led
     * students by full pinyin. Throws if either pinyin string is null or empty.
     */
    private int sort(Student o1, Student o2) {
        char firstChar = o1.getFirstPinYin().toUpperCase().charAt(0);
        char secondChar = o2.getFirstPinYin().toUpperCase().charAt(0);
        // 是否字母
        if (firstChar >= 65 && firstChar <= 90) {
            // 是否字母
            if (secondChar >= 65 && secondChar <= 90) {
                return o1.getPinYin().compareTo(o2.getPinYin());
            } else {
                // o1 starts with a letter and o2 does not, so o1 sorts first.
                return -1;
            }
        } else {
            // o1 does not start with a letter; it sorts after o2 only when o2 does start with one,
            // and two such students compare as equal.
            if (secondChar >= 65 && secondChar <= 90) {
                return 1;
            }
            return 0;
        }
    }

    @Override
    public int compare(Student o1, Student o2) {
        // Calling compare(a, b) and then compare(b, a) on two non-letter students returns 0 both
        // times, in line with the Comparator sign contract.
        return sort(o1, o2);
    }

}
