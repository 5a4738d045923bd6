package com.obdera.accmobile.ebook.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The filters of the book-city category screen: one group a filter row (class, kind, format),
 * each with the choices it offers.
 */
public class CityClassifyScreenBean implements Serializable {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One filter row (its title) and its choices.
     */
    public static class DataBean implements Serializable {

        private String title;
        private List<TypesBean> types;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        /**
         * One choice of a filter row: the id sent with the book request and the label shown.
         */
        public static class TypesBean implements Serializable {

            private String ID;
            private String name;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
