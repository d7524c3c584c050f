// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the code plays, under vanilla ids.
// The code names none of them, so each id is inferred from where it is played.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14550 = register("item.elytra.flying");
    public static final class_3414 field_14559 = register("block.anvil.use");
    public static final class_3414 field_14581 = register("block.wood.break");
    public static final class_3414 field_14591 = register("block.water.ambient");
    public static final class_3414 field_14600 = register("entity.arrow.shoot");
    public static final class_3414 field_14601 = register("block.wool.place");
    public static final class_3414 field_14627 = register("entity.enderman.stare");
    public static final class_3414 field_14667 = register("block.note_block.hat");
    public static final class_3414 field_14675 = register("block.wood.hit");
    public static final class_3414 field_14698 = register("item.trident.throw");
    public static final class_3414 field_14703 = register("block.chest.open");
    public static final class_3414 field_14706 = register("entity.player.attack.sweep");
    public static final class_3414 field_14709 = register("entity.generic.drink");
    public static final class_3414 field_14717 = register("item.trident.return");
    public static final class_3414 field_14738 = register("item.book.page_turn");
    public static final class_3414 field_14765 = register("item.crossbow.shoot");
    public static final class_3414 field_14803 = register("entity.ravager.roar");
    public static final class_3414 field_14833 = register("entity.iron_golem.repair");
    public static final class_3414 field_14858 = register("entity.experience_orb.pickup");
    public static final class_3414 field_14862 = register("item.armor.equip_iron");
    public static final class_3414 field_14865 = register("entity.lightning_bolt.thunder");
    public static final class_3414 field_14879 = register("entity.player.attack.knockback");
    public static final class_3414 field_14883 = register("item.armor.equip_generic");
    public static final class_3414 field_14896 = register("block.beacon.activate");
    public static final class_3414 field_14914 = register("entity.player.attack.nodamage");
    public static final class_3414 field_14917 = register("entity.firework_rocket.large_blast");
    public static final class_3414 field_14927 = register("item.trident.hit");
    public static final class_3414 field_14956 = register("entity.lightning_bolt.impact");
    public static final class_3414 field_14959 = register("entity.iron_golem.hurt");
    public static final class_3414 field_14964 = register("entity.enderman.teleport");
    public static final class_3414 field_14967 = register("entity.enderman.ambient");
    public static final class_3414 field_14982 = register("block.chest.locked");
    public static final class_3414 field_15001 = register("entity.snowball.throw");
    public static final class_3414 field_15016 = register("entity.player.attack.strong");
    public static final class_3414 field_15026 = register("block.grindstone.use");
    public static final class_3414 field_15081 = register("entity.splash_potion.break");
    public static final class_6880.class_6883<class_3414> field_15114 = registerReference("block.note_block.harp");
    public static final class_3414 field_15115 = register("entity.player.hurt");
    public static final class_3414 field_15151 = register("entity.arrow.hit");
    public static final class_3414 field_15152 = register("entity.generic.explode");
    public static final class_3414 field_15163 = register("entity.wither.shoot");
    public static final class_3414 field_15175 = register("entity.villager.yes");
    public static final class_3414 field_15213 = register("item.trident.hit_ground");
    public static final class_3414 field_15215 = register("item.firecharge.use");
    public static final class_3414 field_15233 = register("block.note_block.bell");
    public static final class_3414 field_15237 = register("entity.generic.splash");
    public static final class_3414 field_15239 = register("entity.fishing_bobber.throw");
    public static final class_6880.class_6883<class_3414> field_17266 = registerReference("event.raid.horn");
    public static final class_3414 field_19199 = register("block.beacon.deactivate");
    public static final class_3414 field_19344 = register("block.barrel.close");
    public static final class_3414 field_20605 = register("entity.bee.loop");
    public static final class_3414 field_21076 = register("entity.ravager.attack");
    public static final class_3414 field_23116 = register("block.respawn_anchor.charge");
    public static final class_3414 field_26947 = register("block.candle.place");
    public static final class_3414 field_27853 = register("entity.blaze.shoot");

    public class_3417() { }

    private static class_3414 register(String id) {
        return class_2378.method_10230(class_7923.field_41172, new class_2960(id), class_3414.method_47908(new class_2960(id)));
    }

    private static class_6880.class_6883<class_3414> registerReference(String id) {
        return ((class_2370<class_3414>) class_7923.field_41172).method_47983(register(id));
    }
}
