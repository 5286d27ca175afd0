/*
 * A HashMap with one extra clean-up step. removeEmptyValueItem drops every entry whose value is
 * null or prints as an empty string, so an empty StringBuilder is removed too.
 */
package com.tortenor.applibrary.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

@SuppressWarnings("unchecked")
public class DTO<K, V> extends HashMap<K, V> implements Serializable {

    @Override
    public V put(K objKey, V objValue) {

        return super.put(objKey, objValue);
    }

    /**
     * 移除key中值为空 或者''的 item
     */
    public void removeEmptyValueItem() {
        Iterator<K> iterator = this.keySet().iterator();
        while (iterator.hasNext()) {
            K mKey = iterator.next();
            if(get(mKey)==null || "".equals(String.valueOf(get(mKey)))){
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // key loop runs.
                iterator.remove();
            }
        }
    }
}
