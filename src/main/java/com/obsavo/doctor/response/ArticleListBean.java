/*
 * Describes one page of an article listing: paging counters plus a list of ItemsBean entries. Each
 * entry holds an article's texts, flags and counts, and a kind string and a label string for each
 * platform. Values are only stored and returned. Nothing computes TotalPages from TotalCount and
 * PageSize, and nothing checks that Items has at most PageSize entries, so callers get whatever
 * was set. The class does not implement Serializable.
 */
package com.obsavo.doctor.response;

import java.util.List;

public class ArticleListBean {

    /**
     * Kept beside PageIndex, but this class sets and reads the two independently, with no link
     * between them.
     */
    private int IndexFrom;
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    /**
     * Null until setItems runs, so code that reads a page must handle a null list as well as an
     * empty one.
     */
    private List<ItemsBean> Items;

    public int getIndexFrom() {
        return IndexFrom;
    }

    /**
     * Each parameter in this class shares the field's exact name, so the this prefix is what makes
     * the assignment reach the field. Without it the parameter would be assigned to itself and the
     * field would stay at its default.
     */
    public void setIndexFrom(int IndexFrom) {
        this.IndexFrom = IndexFrom;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * A static nested class, so entries can be created without an ArticleListBean instance and
     * hold no reference to one.
     */
    public static class ItemsBean {

        /**
         * Id, Status, Sequence and the time fields are strings, so no numeric or date parsing
         * happens here; compared as strings, "10" sorts before "9".
         */
        private String Id;
        private String Title;
        private String SubTitle;
        private String ImageUrl;
        private String Keywords;
        private String Status;
        private boolean IsMainNews;
        private String MainImageUrl;
        private String Sequence;
        private String Author;
        private String JobPost;
        private String Remark;
        /**
         * Primitive booleans default to false, so an entry whose flags were never set reads as not
         * main news, with NeedMoney false and all three Platform flags false.
         */
        private boolean NeedMoney;
        /**
         * Counts are ints that start at zero, and only the setters change them.
         */
        private int ReadCount;
        private String CreateTime;
        private int ReplyCount;
        private int ReplyLikeCount;
        /**
         * There is one boolean per platform, each paired with the Kind_ and Labels_ strings of the
         * same suffix. The pairs are independent, so a Kind_ value can be set while its Platform
         * flag is false.
         */
        private boolean Platform_PC;
        private boolean Platform_User;
        private boolean Platform_Doctor;
        private String Kind_PC;
        private String Labels_PC;
        private String Kind_User;
        private String Labels_User;
        private String Kind_Doctor;
        private String Labels_Doctor;
        private String UpdateTime;
        /**
         * Stored as text; nothing here checks that it is a URL.
         */
        private String DetailH5Url;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getKeywords() {
            return Keywords;
        }

        public void setKeywords(String Keywords) {
            this.Keywords = Keywords;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        /**
         * The name is "is" plus the full field name, giving isIsMainNews; bean introspection
         * derives the property name isMainNews from it.
         */
        public boolean isIsMainNews() {
            return IsMainNews;
        }

        public void setIsMainNews(boolean IsMainNews) {
            this.IsMainNews = IsMainNews;
        }

        public String getMainImageUrl() {
            return MainImageUrl;
        }

        public void setMainImageUrl(String MainImageUrl) {
            this.MainImageUrl = MainImageUrl;
        }

        public String getSequence() {
            return Sequence;
        }

        public void setSequence(String Sequence) {
            this.Sequence = Sequence;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getJobPost() {
            return JobPost;
        }

        public void setJobPost(String JobPost) {
            this.JobPost = JobPost;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public boolean isNeedMoney() {
            return NeedMoney;
        }

        public void setNeedMoney(boolean NeedMoney) {
            this.NeedMoney = NeedMoney;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(int ReplyCount) {
            this.ReplyCount = ReplyCount;
        }

        public int getReplyLikeCount() {
            return ReplyLikeCount;
        }

        public void setReplyLikeCount(int ReplyLikeCount) {
            this.ReplyLikeCount = ReplyLikeCount;
        }

        /**
         * Bean introspection turns isPlatform_PC into the property platform_PC, keeping the
         * underscore.
         */
        public boolean isPlatform_PC() {
            return Platform_PC;
        }

        public void setPlatform_PC(boolean Platform_PC) {
            this.Platform_PC = Platform_PC;
        }

        public boolean isPlatform_User() {
            return Platform_User;
        }

        public void setPlatform_User(boolean Platform_User) {
            this.Platform_User = Platform_User;
        }

        public boolean isPlatform_Doctor() {
            return Platform_Doctor;
        }

        public void setPlatform_Doctor(boolean Platform_Doctor) {
            this.Platform_Doctor = Platform_Doctor;
        }

        public String getKind_PC() {
            return Kind_PC;
        }

        public void setKind_PC(String Kind_PC) {
            this.Kind_PC = Kind_PC;
        }

        public String getLabels_PC() {
            return Labels_PC;
        }

        public void setLabels_PC(String Labels_PC) {
            this.Labels_PC = Labels_PC;
        }

        public String getKind_User() {
            return Kind_User;
        }

        public void setKind_User(String Kind_User) {
            this.Kind_User = Kind_User;
        }

        public String getLabels_User() {
            return Labels_User;
        }

        public void setLabels_User(String Labels_User) {
            this.Labels_User = Labels_User;
        }

        public String getKind_Doctor() {
            return Kind_Doctor;
        }

        public void setKind_Doctor(String Kind_Doctor) {
            this.Kind_Doctor = Kind_Doctor;
        }

        public String getLabels_Doctor() {
            return Labels_Doctor;
        }

        public void setLabels_Doctor(String Labels_Doctor) {
            this.Labels_Doctor = Labels_Doctor;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getDetailH5Url() {
            return DetailH5Url;
        }

        public void setDetailH5Url(String DetailH5Url) {
            this.DetailH5Url = DetailH5Url;
        }
    }
}
