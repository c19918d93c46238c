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
        // priceYou is never filled, so the comparison below never runs and the order is kept
        if (priceMe != null && priceYou != null) {
            if (Float.valueOf(priceMe) != Float.valueOf(priceYou)) {
                result = Float.valueOf(priceMe) - Float.valueOf(priceYou) > 0 ? 1 : -1;
            }
        }
        return result;
    }
}
