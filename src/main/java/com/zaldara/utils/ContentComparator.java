/*
 * Sorts ChatNearEntity items by remote timestamp in ascending order; a null first argument sorts
 * after, and a null second argument sorts before.
 */
package com.zaldara.utils;

import com.zaldara.entity.ChatNearEntity;

import java.util.Comparator;

public class ContentComparator implements Comparator<ChatNearEntity> {

    public int compare(ChatNearEntity me, ChatNearEntity you) {
        if (me == null) {
            return 1;

        }
        if (you == null || !(you instanceof ChatNearEntity)) {
            return -1;
        }
        return me.getRemoteTimetamp().compareTo(you.getRemoteTimetamp());
    }
}
