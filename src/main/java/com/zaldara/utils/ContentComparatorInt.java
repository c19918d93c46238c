/*
 * Compares Prices entries by the number before the first '/' in their price text, giving ascending
 * order.
 */
package com.zaldara.utils;

import com.zaldara.entity.ProductInfoEntity;

import java.util.Comparator;

public class ContentComparatorInt implements Comparator<ProductInfoEntity.Prices> {

    public int compare(ProductInfoEntity.Prices me, ProductInfoEntity.Prices you) {
        String priceMe = null;
        String priceYou = null;
        int result = 0;
        int index = me.price.indexOf("/");
        if (index > 0) {
            priceMe = me.price.substring(0, index);
        }
        index = you.price.indexOf("/");
        if (index > 0) {
            priceYou = you.price.substring(0, index);
        }
        // when either price has no "/" part, the comparison below does not run and the order is kept
        if (priceMe != null && priceYou != null) {
            if (Float.parseFloat(priceMe) != Float.parseFloat(priceYou)) {
                // Only the sign is returned: 12.5/kg against 8/kg gives 1, and equal values keep
                // 0.
                result = Float.valueOf(priceMe) - Float.valueOf(priceYou) > 0 ? 1 : -1;
            }
        }
        return result;
    }
}
