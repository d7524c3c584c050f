/*
 * Groups three movement handlers. JumpHandler registers a JumpCallback listener that can block
 * jumps for status effects. AcrobaticsHandler runs client-side wall clinging, wall jumping and
 * extra mid-air jumps. HitHandler forwards hit checks to AbilityUtils. AcrobaticsHandler keeps all
 * its state in static fields, so every call shares one set of cling and jump counters.
 * handleWallJumping refreshes the detected walls and the cling timer, and handleDoubleJumping
 * reads that timer to stay idle while clinging; both send small buffers to the server on
 * Constants.FALL_DISTANCE or Constants.WALL_JUMP.
 */
package bond.thematic.api.event;

import bond.thematic.api.callbacks.JumpCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Constants;

import io.netty.buffer.Unpooled;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_746;

public class MovementEventHandler {
    
    public static class JumpHandler {
        
        public static void register() {
            // The listener returns field_5814 to block the jump and field_5811 otherwise. The
            // first check runs before the effect checks, so a class_1657 for which method_7337 or
            // method_7325 holds is never blocked.
            JumpCallback.EVENT.register(prevent -> {
                // 检查是否可以跳跃
                if (prevent instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
                    return class_1269.field_5811;
                }
                
                if (prevent.method_6059(ThematicStatusEffects.SPEED_STUN)) {
                    return class_1269.field_5814;
                }
                
                if (prevent.method_6059(ThematicStatusEffects.FROZEN)) {
                    class_1293 frozenEffect = prevent.method_6112(ThematicStatusEffects.FROZEN);
                    // FROZEN blocks only when its method_5584 value is at least 160; for example
                    // 159 lets the jump through while 160 blocks it.
                    if (frozenEffect != null && frozenEffect.method_5584() >= 160) {
                        return class_1269.field_5814;
                    }
                }
                
                return class_1269.field_5811;
            });
        }
    }
    
    @Environment(EnvType.CLIENT)
    public static class AcrobaticsHandler {
        /**
         * Zero when not clinging. It is set to 1 when a cling starts and is raised only on ticks
         * where vertical speed lies between -0.6 and 0, which later drives the slow slide.
         */
        private static int ticksWallClinged = 0;
        /**
         * Counts consecutive ticks with field_3903 held; a cling can only start while this is 1 to
         * 3.
         */
        private static int ticksKeyDown = 0;
        
        /**
         * Horizontal position stored when a cling starts; the player is pinned to it on each
         * clinging tick, and it is NaN outside a cling.
         */
        private static double clingX = Double.NaN;
        private static double clingZ = Double.NaN;
        /**
         * Height of the last wall jump. MAX_VALUE minus 1.0 rounds back to MAX_VALUE, so after a
         * reset the drop-below check in canWallCling passes for any ordinary height.
         */
        private static double lastJumpY = Double.MAX_VALUE;
        /**
         * Directions where a wall was found on the latest updateWalls call; the set is replaced,
         * not cleared, each time.
         */
        private static Set<class_2350> walls = new HashSet<>();
        /**
         * Copy of walls taken at the last wall jump, so the same walls cannot be clung to again
         * until a new wall appears or the player drops more than a block below lastJumpY.
         */
        private static Set<class_2350> staleWalls = new HashSet<>();
        /**
         * Extra mid-air jumps left, refilled from getMultiJumps.
         */
        private static int jumpCount = 0;
        /**
         * Whether field_3904 was held on the previous double-jump tick, so a held key fires only
         * once.
         */
        private static boolean jumpKey = false;
        
        public static void handleWallJumping(class_746 player) {
            if (!AbilityUtils.hasAbility(player, "acrobatics")) return;
            
            // Any of these conditions ends a cling and clears its stored position, jump height and
            // stale walls.
            if (player.method_24828() || player.method_31549().field_7479 ||
                    !player.method_37908().method_8316(player.method_24515()).method_15769() ||
                    player.method_3144()) {
                resetWallClinging();
                return;
            }
            
            // 更新墙壁检测
            updateWalls(player);
            ticksKeyDown = player.field_3913.field_3903 ? ticksKeyDown + 1 : 0;
            
            if (ticksWallClinged < 1) {
                // 开始攀爬
                if (ticksKeyDown > 0 && ticksKeyDown < 4 && !walls.isEmpty() && canWallCling(player)) {
                    player.field_42108.method_48570(2.5F);
                    ticksWallClinged = 1;
                    clingX = player.method_23317();
                    clingZ = player.method_23321();
                    
                    playHitSound(player, getWallPos(player));
                    spawnWallParticle(player, getWallPos(player));
                }
                return;
            }
            
            // 正在攀爬
            if (player.field_3913.field_3903 && !player.method_24828() &&
                    player.method_37908().method_8316(player.method_24515()).method_15769() &&
                    !walls.isEmpty() && player.method_7344().method_7586() >= 1) {
                
                // 固定在墙上
                player.method_23327(clingX, player.method_23318(), clingZ);
                
                // Upward speed is cancelled. A fast fall below -0.6 is slowed by 0.2 per tick, so
                // -0.8 becomes -0.6. Otherwise the player holds still until the counter passes 15,
                // then slides at -0.1.
                double motionY = player.method_18798().method_10214();
                if (motionY > 0) {
                    motionY = 0;
                } else if (motionY < -0.6) {
                    motionY += 0.2;
                    spawnWallParticle(player, getWallPos(player));
                } else if (ticksWallClinged++ > 15) {
                    motionY = -0.1;
                    spawnWallParticle(player, getWallPos(player));
                } else {
                    motionY = 0;
                }
                
                // 发送摔落距离给服务端
                if (player.field_6017 > 2.0F) {
                    player.field_6017 = 0;
                    class_2540 passedData = new class_2540(Unpooled.buffer());
                    passedData.writeFloat((float) (motionY * motionY * 8.0));
                    ClientPlayNetworking.send(Constants.FALL_DISTANCE, passedData);
                }
                
                player.method_18800(0, motionY, 0);
                return;
            }
            
            // 停止攀爬
            ticksWallClinged = 0;
            // Releasing the key while a wall is still detected and field_6250 or field_6212 is
            // non-zero turns the cling into a wall jump. The server is told first, then staleWalls
            // records the walls just used.
            if ((player.field_6250 != 0 || player.field_6212 != 0) &&
                    !player.method_24828() && !walls.isEmpty()) {
                
                player.field_6017 = 0;
                class_2540 passedData = new class_2540(Unpooled.buffer());
                passedData.writeBoolean(true);
                ClientPlayNetworking.send(Constants.WALL_JUMP, passedData);
                performWallJump(player, 0.55F);
                staleWalls = new HashSet<>(walls);
            }
        }
        
        public static void handleDoubleJumping(class_746 player) {
            if (!AbilityUtils.hasAbility(player, "acrobatics", 2)) return;
            
            class_243 pos = player.method_19538();
            class_243 motion = player.method_18798();
            // The box has zero width in x and z and spans from 0.8 of method_18381's value above
            // the feet up to the full method_17682 height.
            class_238 box = new class_238(pos.method_10216(), pos.method_10214() + 
                    player.method_18381(player.method_18376()) * 0.8, pos.method_10215(), 
                    pos.method_10216(), pos.method_10214() + player.method_17682(), pos.method_10215());
            
            // On the ground, while clinging, when method_22345 holds for that box, or under the
            // other listed conditions, jumpCount is refilled and no air jump is made.
            if (player.method_24828() || player.method_37908().method_22345(box) || 
                    ticksWallClinged > 0 || player.method_3144() || player.method_31549().field_7478) {
                jumpCount = getMultiJumps(player);
                return;
            }
            
            if (player.field_3913.field_3904) {
                // An air jump needs a fresh key press, a jump left, vertical speed below 0.333 and
                // method_7586 above 0.
                if (!jumpKey && jumpCount > 0 && motion.method_10214() < 0.333 && 
                        ticksWallClinged < 1 && player.method_7344().method_7586() > 0) {
                    
                    player.method_6043();
                    jumpCount--;
                    player.field_6017 = 0;
                    
                    // 发送摔落距离给服务端
                    class_2540 passedData = new class_2540(Unpooled.buffer());
                    // field_6017 was just set to 0, so the value sent here is always 0.0.
                    passedData.writeFloat(player.field_6017);
                    ClientPlayNetworking.send(Constants.FALL_DISTANCE, passedData);
                }
                jumpKey = true;
            } else {
                jumpKey = false;
            }
        }
        
        /**
         * Refills jumpCount from getMultiJumps without touching any other state.
         */
        public static void resetJumps(class_746 player) {
            jumpCount = getMultiJumps(player);
        }
        
        // 私有辅助方法
        private static void resetWallClinging() {
            ticksWallClinged = 0;
            clingX = Double.NaN;
            clingZ = Double.NaN;
            lastJumpY = Double.MAX_VALUE;
            staleWalls.clear();
        }
        
        /**
         * True when method_8587 returns false or method_22345 returns true for the box.
         */
        private static boolean collides(class_746 player, class_238 box) {
            return !player.method_37908().method_8587(player, box) || 
                    player.method_37908().method_22345(box);
        }
        
        private static void updateWalls(class_746 player) {
            // The base box is 0.002 wide, centred on the player, and as tall as method_5751's
            // value.
            class_238 box = new class_238(player.method_23317() - 0.001, player.method_23318(),
                    player.method_23321() - 0.001, player.method_23317() + 0.001,
                    player.method_23318() + player.method_5751(), player.method_23321() + 0.001);
            
            // The offset is half of method_17681 plus 0.06, widened to 0.1 while clinging so a
            // clinging player keeps finding the wall; a width of 0.6 gives 0.36 or 0.4.
            double dist = player.method_17681() / 2.0F + (ticksWallClinged > 0 ? 0.1 : 0.06);
            class_238[] axes = {
                    box.method_1012(0, 0, dist),
                    box.method_1012(-dist, 0, 0),
                    box.method_1012(0, 0, -dist),
                    box.method_1012(dist, 0, 0)
            };
            
            int wallIndex = 0;
            walls = new HashSet<>();
            for (class_238 axis : axes) {
                // Indices 0 to 3 pair with the four offsets in array order.
                class_2350 direction = class_2350.method_10139(wallIndex++);
                if (collides(player, axis)) {
                    walls.add(direction);
                    player.field_5976 = true;
                }
            }
        }
        
        private static boolean canWallCling(class_746 player) {
            if (player.method_6101() || player.method_18798().method_10214() > 0.1 ||
                    player.method_7344().method_7586() < 1) {
                return false;
            }
            
            // A collision 0.8 below the current box means the player is too close to the floor to
            // start a cling.
            if (collides(player, player.method_5829().method_989(0, -0.8, 0))) {
                return false;
            }
            
            // Having dropped more than 1.0 below the last wall jump allows clinging to any wall,
            // even a stale one.
            if (player.method_23318() < lastJumpY - 1.0) {
                return true;
            }
            
            // Otherwise at least one current wall must be absent from staleWalls. An empty walls
            // set also fails, since containsAll of an empty set is true.
            return !staleWalls.containsAll(walls);
        }
        
        private static class_2350 getClingDirection() {
            // With several walls the choice follows HashSet iteration order; with none it falls
            // back to field_11036.
            return walls.isEmpty() ? class_2350.field_11036 : walls.iterator().next();
        }
        
        private static class_2338 getWallPos(class_746 player) {
            return player.method_24515().method_10093(getClingDirection());
        }
        
        private static void performWallJump(class_746 player, float up) {
            // With up = 0.55, each pressed axis gets 0.3025. With both pressed the normalizer is
            // about 1.435, giving about 0.434 per axis; with only forward pressed it gives about
            // 0.482. The vertical part is not normalized.
            float strafe = Math.signum(player.field_6212) * up * up;
            float forward = Math.signum(player.field_6250) * up * up;
            float normalizer = 1.0F / class_3532.method_15355(strafe * strafe + up * up + forward * forward);
            
            strafe *= normalizer;
            forward *= normalizer;
            // 0.017453292 converts degrees to radians. The rotated push is scaled by 0.45 and
            // added to the current horizontal motion.
            float sinYaw = class_3532.method_15374(player.method_5791() * 0.017453292F) * 0.45F;
            float cosYaw = class_3532.method_15362(player.method_5791() * 0.017453292F) * 0.45F;
            
            // Vertical speed is up plus 0.125 per level, where the level is method_5578 plus one;
            // a method_5578 of 0 gives 0.55 + 0.125 = 0.675.
            int jumpBoostLevel = 0;
            class_1293 jumpBoostEffect = player.method_6112(ThematicStatusEffects.field_5913);
            if (jumpBoostEffect != null) {
                jumpBoostLevel = jumpBoostEffect.method_5578() + 1;
            }
            
            class_243 motion = player.method_18798();
            player.method_18800(motion.method_10216() + (strafe * cosYaw - forward * sinYaw), 
                    up + jumpBoostLevel * 0.125, 
                    motion.method_10215() + (forward * cosYaw + strafe * sinYaw));
            
            // canWallCling compares the player's height against this value to allow re-clinging
            // after a drop.
            lastJumpY = player.method_23318();
            playBreakSound(player, getWallPos(player));
            spawnWallParticle(player, getWallPos(player));
        }
        
        private static void playHitSound(class_746 player, class_2338 blockPos) {
            class_2680 blockState = player.method_37908().method_8320(blockPos);
            class_2498 soundType = blockState.method_26204().method_9573(blockState);
            player.method_5783(soundType.method_10596(), soundType.method_10597() * 0.25F, 
                    soundType.method_10599());
        }
        
        private static void playBreakSound(class_746 player, class_2338 blockPos) {
            class_2680 blockState = player.method_37908().method_8320(blockPos);
            class_2498 soundType = blockState.method_26204().method_9573(blockState);
            player.method_5783(soundType.method_10593(), soundType.method_10597() * 0.5F, 
                    soundType.method_10599());
        }
        
        private static void spawnWallParticle(class_746 player, class_2338 blockPos) {
            class_2680 blockState = player.method_37908().method_8320(blockPos);
            // No particle is spawned when the block's method_26217 is field_11455. Otherwise the
            // particle moves down and away from the cling direction.
            if (blockState.method_26217() != class_2464.field_11455) {
                class_243 pos = player.method_19538();
                class_2382 motion = getClingDirection().method_10163();
                player.method_37908().method_8406(
                        new class_2388(class_2398.field_11217, blockState),
                        pos.method_10216(), pos.method_10214(), pos.method_10215(),
                        motion.method_10263() * -1.0, -1.0, motion.method_10260() * -1.0
                );
            }
        }
        
        /**
         * Returns two air jumps at acrobatics level 3 and one otherwise.
         */
        private static int getMultiJumps(class_746 player) {
            if (AbilityUtils.hasAbility(player, "acrobatics", 3)) {
                return 2;
            }
            return 1;
        }
    }
    
    public static class HitHandler {
        
        public static boolean canHit(class_1657 attacker, class_1657 victim) {
            return AbilityUtils.canHit(attacker, victim);
        }

        public static void registerHitEvents() {

        }
    }
}
