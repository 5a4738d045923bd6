/*
 * Holds a two-level list of record dates. Each DateEntity has a year string and a list of
 * MonthEntity, and each MonthEntity holds monthTime and yearTime strings. Callers walk the outer
 * date list and then each month list, and must check each one for null, since none is filled by
 * default.
 */
package com.obdera.accmobile.school.entity.gson;

import java.util.List;

public class RecordDateEntity {

    /**
     * An int, so it reads 0 when it was never set.
     */
    private int code;
    private String msg;

    private List<DateEntity> date;

    public int getCode() {
        return code;
    }

    public List<DateEntity> getDate() {
        return date;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDate(List<DateEntity> date) {
        this.date = date;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DateEntity {
        private String year;

        private List<MonthEntity> month;

        public List<MonthEntity> getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public void setMonth(List<MonthEntity> month) {
            this.month = month;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public static class MonthEntity {
            private String monthTime;
            /**
             * Stored on its own; nothing ties it to the enclosing DateEntity's year, so the two
             * may differ.
             */
            private String yearTime;

            public String getMonthTime() {
                return monthTime;
            }

            public String getYearTime() {
                return yearTime;
            }

            public void setMonthTime(String monthTime) {
                this.monthTime = monthTime;
            }

            public void setYearTime(String yearTime) {
                this.yearTime = yearTime;
            }
        }
    }
}
