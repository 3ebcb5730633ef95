package com.pc.android.core.push;

import java.io.Serializable;

/**
 * Stand-in for a Pingcoo push message (none arrives here, see PushClient): its id and the item it
 * announces.
 */
public class PushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;

        public String getName() {
            return name;
        }
    }

    private int id;
    private Item item;

    public int getId() {
        return id;
    }

    public Item getItem() {
        return item;
    }
}
