/*
 * Wraps the list of guide entries: setData stores the list, and each DataDTO maps one entry's
 * name, description, file type and file URL through Gson. DataDTO is Serializable, so entries can
 * go into an Intent or a Bundle.
 */
package com.valberex.tomato.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the usage guide entries the app loaded (the API answers the list itself).
 */
public class UsageGuideResponse {

    /**
     * Null until setData is called, so the empty instance APP creates gives null here, not an
     * empty list.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("desc")
        private String desc;
        /**
         * 1 = images (fileUrl lists them, comma separated), 2 = a video.
         */
        @SerializedName("fileType")
        private int fileType;
        @SerializedName("fileUrl")
        private String fileUrl;
        // UI state only
        private boolean check;
        /**
         * Neither flag has a SerializedName. Gson still fills them from JSON keys named check or
         * show, and they stay false when those keys are absent.
         */
        private boolean show;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
