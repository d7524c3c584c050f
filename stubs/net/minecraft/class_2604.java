// Stand-in for Minecraft's EntitySpawnS2CPacket (class_2604): an entity's id, type and position.
package net.minecraft;

/**
 * Keeps no UUID, rotation or velocity, unlike Minecraft's.
 */
public class class_2604 implements class_2596<class_2602> {
    private final int id;
    private final class_1299<?> type;
    private final class_243 pos;

    public class_2604(class_1297 entity) {
        this.id = entity.method_5628();
        this.type = entity.method_5864();
        this.pos = entity.method_19538();
    }
}
