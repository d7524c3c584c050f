package bond.thematic.api.network.packet;

/**
 * Client copy of the stat game rules (gunDamageModifier, lifeStealModifier, regenRate).
 */
public record S2CStatGamerulePacket(double gunDamageModifier, double lifeStealModifier, double regenRate) { }
