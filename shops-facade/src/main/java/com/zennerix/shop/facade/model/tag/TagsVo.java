/*
 * Holds a mutable list of TagVo elements and, as a static nested class, DetailDataBean, which
 * groups a StyleConfigBeanX, a list of CatBean, a list of BannerListBean and an untyped brands
 * list. Each of the five classes gets value semantics from the same pattern: equals takes an
 * identity shortcut, an instanceof test and a reverse canEqual check, then compares fields in
 * declaration order with null-aware equals, while hashCode folds the same fields into a running
 * int with multiplier 59. Because DetailDataBean delegates to its child beans and lists, equality
 * and hashing of a whole bean tree rest on each child's own equals and hashCode. The tags field
 * holds TagVo elements, so DetailDataBean is not reached through it. Instances share no state and
 * need no call order, but a hash reflects the field values at the moment it is computed.
 */
package com.zennerix.shop.facade.model.tag;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok supplies the getter and setter for tags. It skips equals, hashCode and toString because
 * they are written out below.
 */
@Data
public class TagsVo implements Serializable{

    /**
     * May be null. equals, hashCode and toString read it through getTags and handle a null list
     * without throwing, but a null list and an empty list are not equal and hash differently.
     */
    private List<TagVo> tags;




    /**
     * Static, so it holds no reference to any TagsVo and can be built on its own. The nested
     * config types below belong to it.
     */
    public  static class DetailDataBean {

        /**
         * A null key is allowed; equals treats it as matching only another null key, and otherwise
         * compares the text exactly, case included.
         */
        private String key;
        /**
         * A primitive int, so an absent id reads as 0. CatBean keeps its id as a nullable Long
         * instead.
         */
        private int optID;
        /**
         * optType, defaultChildNum and priority are primitive ints with no range checks in their
         * setters, so any value, negative included, is stored as given and added straight into
         * hashCode.
         */
        private int optType;
        /**
         * A primitive boolean, so an unset bean reads false.
         */
        private boolean showAll;
        private int defaultChildNum;
        private String tabName;
        private int priority;
        private String listItemName;
        /**
         * The setter stores the caller's object itself, so later changes made through that
         * reference show up in this bean's equals, hashCode and toString.
         */
        private StyleConfigBeanX styleConfig;
        /**
         * cat and bannerList are stored and returned as the same list objects the caller passed
         * in, so mutating such a list changes this bean's equality and hash without any setter
         * call.
         */
        private List<CatBean> cat;
        private List<BannerListBean> bannerList;
        /**
         * The element type is left open. Equality and hashing rely on whatever equals and hashCode
         * the elements define.
         */
        private List<?> brands;

        public String getKey() {
            return key;
        }

        public int getOptID() {
            return optID;
        }

        public int getOptType() {
            return optType;
        }

        /**
         * Boolean getter named with is, following JavaBean naming for the showAll property.
         */
        public boolean isShowAll() {
            return showAll;
        }

        public int getDefaultChildNum() {
            return defaultChildNum;
        }

        public String getTabName() {
            return tabName;
        }

        public int getPriority() {
            return priority;
        }

        public String getListItemName() {
            return listItemName;
        }

        public StyleConfigBeanX getStyleConfig() {
            return styleConfig;
        }

        /**
         * Returns the stored list itself, or null when none was set or null was passed, so
         * iterating the result without a null check can throw NullPointerException.
         */
        public List<CatBean> getCat() {
            return cat;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<?> getBrands() {
            return brands;
        }

        /**
         * Setters assign without validation, null included; nothing is recomputed, and the new
         * value is simply read by the next getter, equals, hashCode or toString call.
         */
        public void setKey(String key) {
            this.key = key;
        }

        public void setOptID(int optID) {
            this.optID = optID;
        }

        public void setOptType(int optType) {
            this.optType = optType;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }

        public void setDefaultChildNum(int defaultChildNum) {
            this.defaultChildNum = defaultChildNum;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setListItemName(String listItemName) {
            this.listItemName = listItemName;
        }

        public void setStyleConfig(StyleConfigBeanX styleConfig) {
            this.styleConfig = styleConfig;
        }

        public void setCat(List<CatBean> cat) {
            this.cat = cat;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public void setBrands(List<?> brands) {
            this.brands = brands;
        }

        /**
         * Compares every field in declaration order, and two nullable fields count as equal when
         * both are null. A field added to the class must also go into hashCode and toString, or
         * equal beans could hash differently.
         */
        @Override
        public boolean equals(Object o) {
            // Identity shortcut: a bean equals itself before any field is read, which also spares
            // the list comparisons below.
            if (o == this) return true;
            // instanceof is false for null, so equals(null) returns false here instead of
            // throwing.
            if (!(o instanceof DetailDataBean)) return false;
            // The cast cannot fail because the instanceof test above passed.
            final DetailDataBean other = (DetailDataBean) o;
            // Asking the other object lets a subclass that overrides canEqual refuse equality with
            // this class, which keeps equals symmetric.
            if (!other.canEqual(this)) return false;
            // key is read through its getter, so a subclass overriding getKey changes what is
            // compared.
            final Object this$key = this.getKey();
            final Object other$key = other.getKey();
            if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
            // Primitive fields are compared with != directly; optID, optType, showAll and
            // defaultChildNum need no null handling.
            if (this.getOptID() != other.getOptID()) return false;
            if (this.getOptType() != other.getOptType()) return false;
            if (this.isShowAll() != other.isShowAll()) return false;
            if (this.getDefaultChildNum() != other.getDefaultChildNum()) return false;
            final Object this$tabName = this.getTabName();
            final Object other$tabName = other.getTabName();
            // tabName and listItemName follow the same null-aware pattern as key.
            if (this$tabName == null ? other$tabName != null : !this$tabName.equals(other$tabName)) return false;
            if (this.getPriority() != other.getPriority()) return false;
            final Object this$listItemName = this.getListItemName();
            final Object other$listItemName = other.getListItemName();
            if (this$listItemName == null ? other$listItemName != null : !this$listItemName.equals(other$listItemName))
                return false;
            // Delegates to StyleConfigBeanX.equals, so two separately built configs holding the
            // same seven strings match.
            final Object this$styleConfig = this.getStyleConfig();
            final Object other$styleConfig = other.getStyleConfig();
            if (this$styleConfig == null ? other$styleConfig != null : !this$styleConfig.equals(other$styleConfig))
                return false;
            // Delegates to the list's own equals, which in turn calls CatBean.equals for each pair
            // of elements.
            final Object this$cat = this.getCat();
            final Object other$cat = other.getCat();
            // List equality is order-sensitive, so the same cats in a different order make the
            // beans unequal.
            if (this$cat == null ? other$cat != null : !this$cat.equals(other$cat)) return false;
            final Object this$bannerList = this.getBannerList();
            final Object other$bannerList = other.getBannerList();
            // Each BannerListBean pair is compared with BannerListBean.equals, position by
            // position.
            if (this$bannerList == null ? other$bannerList != null : !this$bannerList.equals(other$bannerList))
                return false;
            final Object this$brands = this.getBrands();
            final Object other$brands = other.getBrands();
            if (this$brands == null ? other$brands != null : !this$brands.equals(other$brands)) return false;
            // Reached only when no field differed.
            return true;
        }

        /**
         * Any DetailDataBean or subclass instance passes; a subclass that adds fields has to
         * override this together with equals and hashCode to keep equality symmetric.
         */
        protected boolean canEqual(Object other) {
            return other instanceof DetailDataBean;
        }

        /**
         * Uses exactly the fields equals checks, so equal beans hash alike. A null field adds 43,
         * and int overflow just wraps around. Every field is mutable, so changing one after the
         * bean is stored as a HashMap key or HashSet member leaves it under its old hash.
         */
        @Override
        public int hashCode() {
            // Same multiplier and null value as the sibling beans' hashCode methods.
            final int PRIME = 59;
            int result = 1;
            final Object $key = this.getKey();
            // Example: a null key takes the result from 1 to 1*59+43 = 102.
            result = result * PRIME + ($key == null ? 43 : $key.hashCode());
            // Ints are added unchanged; continuing the example with optID 3 gives 102*59+3 = 6021.
            result = result * PRIME + this.getOptID();
            result = result * PRIME + this.getOptType();
            // 79 and 97 differ, so true and false add different amounts.
            result = result * PRIME + (this.isShowAll() ? 79 : 97);
            result = result * PRIME + this.getDefaultChildNum();
            final Object $tabName = this.getTabName();
            // tabName and listItemName contribute String hashes, which depend only on their text.
            result = result * PRIME + ($tabName == null ? 43 : $tabName.hashCode());
            result = result * PRIME + this.getPriority();
            final Object $listItemName = this.getListItemName();
            result = result * PRIME + ($listItemName == null ? 43 : $listItemName.hashCode());
            final Object $styleConfig = this.getStyleConfig();
            // Uses StyleConfigBeanX.hashCode, consistent with the delegation in equals.
            result = result * PRIME + ($styleConfig == null ? 43 : $styleConfig.hashCode());
            final Object $cat = this.getCat();
            // By the List contract the list hash combines element hashes in order, so it changes
            // when a cat is added, removed, reordered or altered.
            result = result * PRIME + ($cat == null ? 43 : $cat.hashCode());
            final Object $bannerList = this.getBannerList();
            result = result * PRIME + ($bannerList == null ? 43 : $bannerList.hashCode());
            final Object $brands = this.getBrands();
            // brands contributes through its elements' own hashCode, matching how equals compares
            // them.
            result = result * PRIME + ($brands == null ? 43 : $brands.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Nested beans and lists print through their own toString, and null fields print as
            // "null".
            return "TagsVo.DetailDataBean(key=" + this.getKey() + ", optID=" + this.getOptID() + ", optType=" + this.getOptType() + ", showAll=" + this.isShowAll() + ", defaultChildNum=" + this.getDefaultChildNum() + ", tabName=" + this.getTabName() + ", priority=" + this.getPriority() + ", listItemName=" + this.getListItemName() + ", styleConfig=" + this.getStyleConfig() + ", cat=" + this.getCat() + ", bannerList=" + this.getBannerList() + ", brands=" + this.getBrands() + ")";
        }

        /**
         * Display settings for a DetailDataBean. All seven fields are plain strings compared as
         * text.
         */
        public static class StyleConfigBeanX {

            /**
             * No format is checked on these strings; empty, null or any other text is stored as
             * given.
             */
            private String selectedBgURL;
            private String unSelectedBgURL;
            private String selectedColor;
            private String unSelectedColor;
            private String bannerURL;
            private String titleColor;
            private String viewAllColor;

            public String getSelectedBgURL() {
                return selectedBgURL;
            }

            public String getUnSelectedBgURL() {
                return unSelectedBgURL;
            }

            public String getSelectedColor() {
                return selectedColor;
            }

            public String getUnSelectedColor() {
                return unSelectedColor;
            }

            public String getBannerURL() {
                return bannerURL;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public String getViewAllColor() {
                return viewAllColor;
            }

            public void setSelectedBgURL(String selectedBgURL) {
                this.selectedBgURL = selectedBgURL;
            }

            public void setUnSelectedBgURL(String unSelectedBgURL) {
                this.unSelectedBgURL = unSelectedBgURL;
            }

            public void setSelectedColor(String selectedColor) {
                this.selectedColor = selectedColor;
            }

            public void setUnSelectedColor(String unSelectedColor) {
                this.unSelectedColor = unSelectedColor;
            }

            public void setBannerURL(String bannerURL) {
                this.bannerURL = bannerURL;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            public void setViewAllColor(String viewAllColor) {
                this.viewAllColor = viewAllColor;
            }

            /**
             * Null-aware comparison of all seven strings; a single differing field is enough to
             * return false.
             */
            @Override
            public boolean equals(Object o) {
                // A config equals itself at once, without reading its strings.
                if (o == this) return true;
                // Rejects null and objects of other types, so a DetailDataBean never equals its
                // own StyleConfigBeanX.
                if (!(o instanceof StyleConfigBeanX)) return false;
                final StyleConfigBeanX other = (StyleConfigBeanX) o;
                // Same symmetric canEqual check as in DetailDataBean.
                if (!other.canEqual(this)) return false;
                // String.equals compares exact text, so URLs or colors that differ only in case or
                // whitespace make the configs unequal.
                final Object this$selectedBgURL = this.getSelectedBgURL();
                final Object other$selectedBgURL = other.getSelectedBgURL();
                if (this$selectedBgURL == null ? other$selectedBgURL != null : !this$selectedBgURL.equals(other$selectedBgURL))
                    return false;
                final Object this$unSelectedBgURL = this.getUnSelectedBgURL();
                final Object other$unSelectedBgURL = other.getUnSelectedBgURL();
                if (this$unSelectedBgURL == null ? other$unSelectedBgURL != null : !this$unSelectedBgURL.equals(other$unSelectedBgURL))
                    return false;
                final Object this$selectedColor = this.getSelectedColor();
                final Object other$selectedColor = other.getSelectedColor();
                if (this$selectedColor == null ? other$selectedColor != null : !this$selectedColor.equals(other$selectedColor))
                    return false;
                final Object this$unSelectedColor = this.getUnSelectedColor();
                final Object other$unSelectedColor = other.getUnSelectedColor();
                if (this$unSelectedColor == null ? other$unSelectedColor != null : !this$unSelectedColor.equals(other$unSelectedColor))
                    return false;
                final Object this$bannerURL = this.getBannerURL();
                final Object other$bannerURL = other.getBannerURL();
                if (this$bannerURL == null ? other$bannerURL != null : !this$bannerURL.equals(other$bannerURL))
                    return false;
                final Object this$titleColor = this.getTitleColor();
                final Object other$titleColor = other.getTitleColor();
                if (this$titleColor == null ? other$titleColor != null : !this$titleColor.equals(other$titleColor))
                    return false;
                final Object this$viewAllColor = this.getViewAllColor();
                final Object other$viewAllColor = other.getViewAllColor();
                if (this$viewAllColor == null ? other$viewAllColor != null : !this$viewAllColor.equals(other$viewAllColor))
                    return false;
                // Reached only when all seven strings matched.
                return true;
            }

            /**
             * Accepts StyleConfigBeanX and its subclasses.
             */
            protected boolean canEqual(Object other) {
                return other instanceof StyleConfigBeanX;
            }

            /**
             * Hashes the same seven strings equals compares, in the same order, with 43 standing
             * in for each null.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $selectedBgURL = this.getSelectedBgURL();
                // Example: with all seven fields null the result runs 1, 102, then 102*59+43 =
                // 6061, and keeps multiplying by 59 and adding 43 for the remaining five fields.
                result = result * PRIME + ($selectedBgURL == null ? 43 : $selectedBgURL.hashCode());
                final Object $unSelectedBgURL = this.getUnSelectedBgURL();
                result = result * PRIME + ($unSelectedBgURL == null ? 43 : $unSelectedBgURL.hashCode());
                final Object $selectedColor = this.getSelectedColor();
                result = result * PRIME + ($selectedColor == null ? 43 : $selectedColor.hashCode());
                final Object $unSelectedColor = this.getUnSelectedColor();
                result = result * PRIME + ($unSelectedColor == null ? 43 : $unSelectedColor.hashCode());
                final Object $bannerURL = this.getBannerURL();
                result = result * PRIME + ($bannerURL == null ? 43 : $bannerURL.hashCode());
                final Object $titleColor = this.getTitleColor();
                result = result * PRIME + ($titleColor == null ? 43 : $titleColor.hashCode());
                final Object $viewAllColor = this.getViewAllColor();
                result = result * PRIME + ($viewAllColor == null ? 43 : $viewAllColor.hashCode());
                return result;
            }

            @Override
            public String toString() {
                // Strings print without quotes, so a null field and the text null look the same in
                // this output.
                return "TagsVo.DetailDataBean.StyleConfigBeanX(selectedBgURL=" + this.getSelectedBgURL() + ", unSelectedBgURL=" + this.getUnSelectedBgURL() + ", selectedColor=" + this.getSelectedColor() + ", unSelectedColor=" + this.getUnSelectedColor() + ", bannerURL=" + this.getBannerURL() + ", titleColor=" + this.getTitleColor() + ", viewAllColor=" + this.getViewAllColor() + ")";
            }
        }

        /**
         * Category entry held in DetailDataBean.cat. Unlike the parent bean, its optID is a Long
         * and may be null.
         */
        public static class CatBean {

            private String key;
            /**
             * Boxed, so setOptID accepts null and 0L stays a distinct, real id.
             */
            private Long optID;
            private int optType;
            private String optName;
            /**
             * priority, like optType, is a primitive int with no range check.
             */
            private int priority;
            /**
             * By JavaBean naming, the property exposed by isHightlight and setHightlight is
             * "hightlight", not the field name.
             */
            private boolean isHightlight;
            private String imgUrl;

            public String getKey() {
                return key;
            }

            /**
             * Returns the Long as stored; unboxing a null result into a long in the caller throws
             * NullPointerException.
             */
            public Long getOptID() {
                return optID;
            }

            public int getOptType() {
                return optType;
            }

            public String getOptName() {
                return optName;
            }

            public int getPriority() {
                return priority;
            }

            public boolean isHightlight() {
                return isHightlight;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * Setters assign without checks; setOptID accepts null, which equals and hashCode both
             * handle.
             */
            public void setKey(String key) {
                this.key = key;
            }

            public void setOptID(Long optID) {
                this.optID = optID;
            }

            public void setOptType(int optType) {
                this.optType = optType;
            }

            public void setOptName(String optName) {
                this.optName = optName;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            /**
             * The parameter shares the field's name, so the this qualifier is what makes the
             * assignment reach the field instead of the parameter.
             */
            public void setHightlight(boolean isHightlight) {
                this.isHightlight = isHightlight;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            @Override
            public boolean equals(Object o) {
                // Same shape as DetailDataBean.equals: identity, type, reverse canEqual, then
                // fields in declaration order.
                if (o == this) return true;
                if (!(o instanceof CatBean)) return false;
                final CatBean other = (CatBean) o;
                if (!other.canEqual(this)) return false;
                final Object this$key = this.getKey();
                final Object other$key = other.getKey();
                // A null key matches only another null key.
                if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
                final Object this$optID = this.getOptID();
                final Object other$optID = other.getOptID();
                // The Long values are compared with equals, not ==, so two ids with the same value
                // match even when they are separate Long objects.
                if (this$optID == null ? other$optID != null : !this$optID.equals(other$optID)) return false;
                // optType, priority and the highlight flag are compared as primitives with !=.
                if (this.getOptType() != other.getOptType()) return false;
                final Object this$optName = this.getOptName();
                final Object other$optName = other.getOptName();
                if (this$optName == null ? other$optName != null : !this$optName.equals(other$optName)) return false;
                if (this.getPriority() != other.getPriority()) return false;
                if (this.isHightlight() != other.isHightlight()) return false;
                final Object this$imgUrl = this.getImgUrl();
                final Object other$imgUrl = other.getImgUrl();
                // imgUrl is checked last, so a pair differing only there still reads every earlier
                // field first.
                if (this$imgUrl == null ? other$imgUrl != null : !this$imgUrl.equals(other$imgUrl)) return false;
                return true;
            }

            /**
             * Accepts CatBean and its subclasses.
             */
            protected boolean canEqual(Object other) {
                return other instanceof CatBean;
            }

            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $key = this.getKey();
                // Example: a null key gives 102 here; with optID 7L, whose Long hash is 7, the
                // next step gives 102*59+7 = 6025.
                result = result * PRIME + ($key == null ? 43 : $key.hashCode());
                final Object $optID = this.getOptID();
                // A null optID adds 43, and a present one adds the hash of its long value.
                result = result * PRIME + ($optID == null ? 43 : $optID.hashCode());
                result = result * PRIME + this.getOptType();
                final Object $optName = this.getOptName();
                result = result * PRIME + ($optName == null ? 43 : $optName.hashCode());
                result = result * PRIME + this.getPriority();
                // Same 79/97 split as showAll in DetailDataBean.
                result = result * PRIME + (this.isHightlight() ? 79 : 97);
                final Object $imgUrl = this.getImgUrl();
                result = result * PRIME + ($imgUrl == null ? 43 : $imgUrl.hashCode());
                return result;
            }

            @Override
            public String toString() {
                // The label uses the field name isHightlight, not the property name.
                return "TagsVo.DetailDataBean.CatBean(key=" + this.getKey() + ", optID=" + this.getOptID() + ", optType=" + this.getOptType() + ", optName=" + this.getOptName() + ", priority=" + this.getPriority() + ", isHightlight=" + this.isHightlight() + ", imgUrl=" + this.getImgUrl() + ")";
            }
        }

        /**
         * Banner entry. Its id field is named optionID, not optID as in the sibling beans.
         */
        public static class BannerListBean {

            /**
             * A primitive int, so a banner with no id set reads 0, and two such banners compare
             * equal on this field.
             */
            private int optionID;
            private String imgUrl;
            private String linkUrl;

            public int getOptionID() {
                return optionID;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            /**
             * No range check; negative ids are stored and hashed as given.
             */
            public void setOptionID(int optionID) {
                this.optionID = optionID;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof BannerListBean)) return false;
                final BannerListBean other = (BannerListBean) o;
                if (!other.canEqual(this)) return false;
                // The int id is compared first, so banners with different ids fail before either
                // URL is read.
                if (this.getOptionID() != other.getOptionID()) return false;
                final Object this$imgUrl = this.getImgUrl();
                final Object other$imgUrl = other.getImgUrl();
                // URLs are compared as exact text, with null matching only null.
                if (this$imgUrl == null ? other$imgUrl != null : !this$imgUrl.equals(other$imgUrl)) return false;
                final Object this$linkUrl = this.getLinkUrl();
                final Object other$linkUrl = other.getLinkUrl();
                if (this$linkUrl == null ? other$linkUrl != null : !this$linkUrl.equals(other$linkUrl)) return false;
                return true;
            }

            /**
             * Accepts BannerListBean and its subclasses.
             */
            protected boolean canEqual(Object other) {
                return other instanceof BannerListBean;
            }

            /**
             * Example: optionID 5 with both URLs null gives 1*59+5 = 64, then 64*59+43 = 3819,
             * then 3819*59+43 = 225364.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                result = result * PRIME + this.getOptionID();
                final Object $imgUrl = this.getImgUrl();
                result = result * PRIME + ($imgUrl == null ? 43 : $imgUrl.hashCode());
                final Object $linkUrl = this.getLinkUrl();
                result = result * PRIME + ($linkUrl == null ? 43 : $linkUrl.hashCode());
                return result;
            }

            @Override
            public String toString() {
                // Null URLs print as null, without quotes.
                return "TagsVo.DetailDataBean.BannerListBean(optionID=" + this.getOptionID() + ", imgUrl=" + this.getImgUrl() + ", linkUrl=" + this.getLinkUrl() + ")";
            }
        }
    }

    /**
     * TagVo declares no equals of its own, so its elements compare by identity. Two TagsVo holding
     * separately built but identical tag trees are therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut before the list is touched.
        if (o == this) return true;
        if (!(o instanceof TagsVo)) return false;
        final TagsVo other = (TagsVo) o;
        // Same reverse canEqual check as the nested beans.
        if (!other.canEqual(this)) return false;
        final Object this$tags = this.getTags();
        final Object other$tags = other.getTags();
        // By the List contract, equal lists need the same size and pairwise equal elements in the
        // same order.
        if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags)) return false;
        return true;
    }

    /**
     * Accepts TagsVo and its subclasses.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TagsVo;
    }

    /**
     * Example: tags null gives 1*59+43 = 102. An empty list hashes to 1, giving 1*59+1 = 60.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $tags = this.getTags();
        // The only input to the hash is the tags list, matching the single field equals compares.
        result = result * PRIME + ($tags == null ? 43 : $tags.hashCode());
        return result;
    }

    /**
     * TagVo's Lombok toString prints each element and its subTags, so output size grows with the
     * whole tree.
     */
    @Override
    public String toString() {
        // Reads tags through its getter; a null list prints as tags=null.
        return "TagsVo(tags=" + this.getTags() + ")";
    }
}
