/*
 * Two-level option tree: the config holds a list of classifies, and each classify has a key, a
 * title and a list of title/value items. Both lists start empty, and the getters return them as
 * they are, so callers fill or read them in place.
 */
package com.briletec.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The product config classifies (top-level "datas" of /api/product/config).
 */
public class ProductConfig {
    private List<ParamClassify> datas = new ArrayList<>();

    public List<ParamClassify> getDatas() {
        return datas;
    }

    public static class ParamClassify {
        private String key;
        private String title;
        /**
         * There is no setter, so items are added through getSub(), which returns this list itself.
         */
        private List<ParamItem> sub = new ArrayList<>();

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ParamItem> getSub() {
            return sub;
        }
    }

    public static class ParamItem {
        private String title;
        private String value;

        /**
         * Items have no setters, so title and value are fixed after construction.
         */
        public ParamItem(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
