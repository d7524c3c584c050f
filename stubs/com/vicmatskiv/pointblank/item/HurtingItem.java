// Stand-in for Point Blank's HurtingItem: the item base of its weapons, built from a builder.
package com.vicmatskiv.pointblank.item;

import net.minecraft.class_1792;

public class HurtingItem extends class_1792 {
    protected final Builder<?> builder;

    public HurtingItem(class_1792.class_1793 properties, Builder<?> builder) {
        super(properties);
        this.builder = builder;
    }

    public static class Builder<T extends Builder<T>> {
        protected int maxAmmoCapacity = 1;

        @SuppressWarnings("unchecked")
        public T withMaxAmmoCapacity(int maxAmmoCapacity) {
            this.maxAmmoCapacity = maxAmmoCapacity;
            return (T) this;
        }
    }
}
