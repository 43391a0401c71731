/*
 * Maps a JSON document holding a root list and a detail list onto nested beans, then prints one
 * SQL insert line per root entry to standard output. fastjson fills each bean through the setters
 * Lombok generates from @Data and the no-argument constructors. Detail entries carry style
 * settings, category lists and banner lists. main reads only the root list's id, name and
 * priority.
 */
package com.zennerix.shop.common.utils;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

@Data
public class Tags {

    /**
     * main calls size() on this list directly, so the parsed JSON must supply it.
     */
    private List<RootDataBean> rootData;
    private List<DetailDataBean> detailData;

    @NoArgsConstructor
    @Data
    public static class RootDataBean {

        private String key;
        private int optID;
        private int optType;
        private String optName;
        private int priority;
        private boolean isHightlight;
        private String selectedImg;
        private String unselectedImg;
        private String listItemName;
        private StyleConfigBean styleConfig;

        @NoArgsConstructor
        @Data
        public static class StyleConfigBean {

            private String selectedBgURL;
            private String unSelectedBgURL;
            private String selectedColor;
            private String unSelectedColor;
            private String bannerURL;
            private String titleColor;
            private String viewAllColor;
        }
    }

    @NoArgsConstructor
    @Data
    public static class DetailDataBean {

        private String key;
        private int optID;
        private int optType;
        private boolean showAll;
        private int defaultChildNum;
        private String tabName;
        private int priority;
        private String listItemName;
        private StyleConfigBeanX styleConfig;
        /**
         * Each category entry has the same shape as a root entry, with an image URL in place of
         * the selected and unselected images.
         */
        private List<CatBean> cat;
        private List<BannerListBean> bannerList;
        /**
         * The wildcard element type gives no bean class for these entries.
         */
        private List<?> brands;

        @NoArgsConstructor
        @Data
        public static class StyleConfigBeanX {

            private String selectedBgURL;
            private String unSelectedBgURL;
            private String selectedColor;
            private String unSelectedColor;
            private String bannerURL;
            private String titleColor;
            private String viewAllColor;
        }


        @NoArgsConstructor
        @Data
        public static class CatBean {

            private String key;
            /**
             * Boxed Long, unlike the int ids elsewhere, so an id absent from the JSON stays null
             * instead of becoming 0.
             */
            private Long optID;
            private int optType;
            private String optName;
            private int priority;
            private boolean isHightlight;
            private String imgUrl;
        }

        @NoArgsConstructor
        @Data
        public static class BannerListBean {

            private int optionID;
            private String imgUrl;
            private String linkUrl;
        }
    }

    /**
     * Reads the tag JSON file and prints an insert statement for each root tag.
     */
    public static void main(String[] args) throws IOException {
        String url = "/Users/devuser/IdeaProjects/shops/shops-dal/src/main/java/com/zennerix/shop/dal/mapper/a.json";
        Tags tags = JSONObject.parseObject(new FileInputStream(url), Tags.class);
        RootDataBean rootDataBean;
        // Walks the root entries in JSON order, so the printed inserts keep that order.
        for (int i = 0; i < tags.rootData.size(); i++) {
            rootDataBean = tags.rootData.get(i);
            // parentId is fixed at 0 and visible at 1, and the name goes inside quotes as read;
            // for example optID 12, optName Shoes and priority 3 print values(12, 0, 'Shoes', '',
            // 1, 3);
            System.out.println(String.format(
                    "insert tag (id, parentId, name, imageUrl, visible, `order`) values(%s, %s, '%s', '%s', %s, %s);",
                    rootDataBean.optID, 0, rootDataBean.optName, "", 1, rootDataBean.priority));
        }

    }
}
