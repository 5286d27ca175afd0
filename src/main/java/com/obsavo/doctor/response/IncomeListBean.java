package com.obsavo.doctor.response;

import java.util.List;

/**
 * 收入明细分页。
 */
public class IncomeListBean {
    private boolean HasNextPage;
    private List<ItemsBean> Items;

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.HasNextPage = hasNextPage;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        this.Items = items;
    }

    public static class ItemsBean {
    }
}
