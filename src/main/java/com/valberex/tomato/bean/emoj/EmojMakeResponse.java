/*
 * Gson model whose props hold one page of records and its size and total counters. RecordsBean has
 * setters and is Serializable because AllListActivity also builds records itself from another
 * endpoint, marks each "default", and returns one in an Intent extra.
 */
package com.valberex.tomato.bean.emoj;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of tomemoj/emoj/make: one page of the faces, expressions or props that go with an emoji.
 */
public class EmojMakeResponse {
    private PropsBean props;

    public PropsBean getProps() {
        return props;
    }

    public static class PropsBean {
        /**
         * Boxed Integers, so a counter absent from the JSON reads as null rather than 0.
         */
        private Integer size;
        private Integer total;
        private List<RecordsBean> records;

        public Integer getSize() {
            return size;
        }

        public Integer getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * type "default" is a record to pick; any other type is a label that opens the whole list.
         */
        public static class RecordsBean implements Serializable {
            private String imageUrl;
            /**
             * AllListActivity sets "default" on every record it builds, so all of them are
             * pickable rather than labels.
             */
            private String type;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
