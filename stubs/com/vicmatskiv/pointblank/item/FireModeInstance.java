// Stand-in for Point Blank's FireModeInstance: one fire mode of a gun and its magazine size.
package com.vicmatskiv.pointblank.item;

public class FireModeInstance {
    private final String name;
    private final int maxAmmoCapacity;

    public FireModeInstance(String name, int maxAmmoCapacity) {
        this.name = name;
        this.maxAmmoCapacity = maxAmmoCapacity;
    }

    public String getName() {
        return this.name;
    }

    public int getMaxAmmoCapacity() {
        return this.maxAmmoCapacity;
    }
}
