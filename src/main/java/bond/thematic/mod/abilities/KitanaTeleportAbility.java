/*
 * Teleports the player up to 100 blocks along their gaze. onPress, on the server, draws the
 * particle ring at the starting point, moves the player with teleportPlayer, draws it again at the
 * arrival point and starts the cooldown. teleportPlayer casts a ray from the eyes and picks the
 * landing block from the face that was hit, or takes the ray's end point when nothing is hit.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.CommonUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5743;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class KitanaTeleportAbility extends ThematicAbility implements IPressableAbility {
	private static final int TELEPORT_DISTANCE = 100;
	public KitanaTeleportAbility(String abilityId, IAbilityLike.AbilityType type) {
		super(abilityId, type);
	}

	public static void teleportPlayer(class_1657 playerEntity)
	{
		class_1937 world = playerEntity.method_37908();

		class_243 startPos = playerEntity.method_19538().method_1031(0, playerEntity.method_18381(playerEntity.method_18376()), 0);
		// The ray ends 100 blocks out along the unit look vector; on a miss, the player lands at
		// the block holding that end point.
		class_243 endPos = startPos.method_1019(playerEntity.method_5720().method_1021(TELEPORT_DISTANCE));

		class_3965 hitResult = world.method_17742(new class_3959(startPos, endPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, playerEntity));
		// A hit on top of a floor block at y = 64 lands at y = 65; a hit on the underside of a
		// ceiling block at y = 70 steps down 2, to y = 68.
		class_2338 targetPos = hitResult.method_17783() == class_239.class_240.field_1332
				? hitResult.method_17777().method_10079(hitResult.method_17780(), hitResult.method_17780() == class_2350.field_11033 ? 2 : 1)
				: hitResult.method_17777();

		// Lands centred on the floor of the free block in front of the hit face; under a ceiling
		// that is two blocks down, so the head stays clear of it.
		playerEntity.method_20620(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5);
	}

	public static void createTeleportEffect(class_1657 player)
	{
		// The (int) cast truncates toward zero, so the roughly forty passes give summonAoE only
		// -2, -1, 0 and 1, with 0 for every i from about -0.9 to 0.9.
		for(float i = -2; i < 2; i = i + 0.1f)
		{
			CommonUtils.summonAoE(player,  new class_5743(new Vector3f(1.f, 0.4f, 1.0f), class_5743.field_28267, 3.0F), (int)i, 5, 2, false, null,0);
		}
	}

	@Override public void press(class_1657 playerEntity, class_1799 armorStack) { onPress(playerEntity, armorStack); }
	@Override public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack)
	{
		if(!player.method_37908().field_9236)
		{
			createTeleportEffect(player);
			teleportPlayer(player);
			createTeleportEffect(player);
			this.setCooldown(player, (int)this.cooldown(player));
		}
	}

	@Override public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack)
	{
		return this.getCooldown(player) <= 0 && !this.isBlocked(player);
	}
}
