/*
 * Net arrow that routes its own hits to handleNetCollision. Its item stack shows what it holds: a
 * glint while hasCapturedEntity is true, and a tooltip naming the entity stored under
 * "StoredEntity". Entity hits arrive through onEntityHit, and onCollision returns early on hit
 * type field_1331.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.INetEffect;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.mod.Thematic;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

public class NetArrow extends ThematicArrow implements INetEffect {

    public NetArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public boolean onEntityHit(ThematicArrowEntity projectile, class_1297 attacker, class_3966 entityHitResult) {
        handleNetCollision(projectile, entityHitResult);
        // Always false, whatever handleNetCollision did.
        return false;
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        if (hitResult.method_17783() == class_239.class_240.field_1331) return;
        // handleNetCollision takes a ThematicArrowEntity, so any other colliding entity falls back
        // to handleArrowCollision with the flag false.
        if (entity instanceof ThematicArrowEntity arrowEntity) {
            handleNetCollision(arrowEntity, hitResult);
        } else {
            handleArrowCollision(entity, hitResult, false);
        }
    }

    // === Visual System ===

    @Override
    public boolean hasGlint(class_1799 stack) {
        return hasCapturedEntity(stack);
    }

    @Override
    public void appendTooltip(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The tooltip tries the stored CustomName first, then the "id" type. It adds nothing when
        // StoredEntity is absent, even though hasCapturedEntity is true.
        if (hasCapturedEntity(stack)) {
            class_2487 nbt = stack.method_7969();
            if (nbt != null && nbt.method_10545("StoredEntity")) {
                class_2487 entityTag = nbt.method_10562("StoredEntity");

                // Try to get entity name
                if (entityTag.method_10545("CustomName")) {
                    try {
                        // CustomName is a string parsed by class_2561.class_2562.method_10877. On
                        // success the line is added and the method returns, and on an exception it
                        // logs and falls through to the id lookup.
                        class_2561 name = class_2561.class_2562.method_10877(entityTag.method_10558("CustomName"));
                        tooltip.add(class_2561.method_43471("tooltip.thematic.captured_entity")
                                .method_27693(": ")
                                .method_10852(name)
                                .method_27692(class_124.field_1060));
                        return;
                    } catch (Exception e) {
                        Thematic.LOGGER.warn("Failed to parse CustomName for NetArrow tooltip", e);
                    }
                }

                // Fallback to entity type
                if (entityTag.method_10545("id")) {
                    String id = entityTag.method_10558("id");
                    // An id that method_12829 cannot parse yields null and adds no line.
                    class_2960 identifier = class_2960.method_12829(id);
                    if (identifier != null) {
                        // A registered type shows its translated name from method_5882, and an
                        // unknown id is shown as the raw string.
                        Optional<class_1299<?>> entityTypeOpt = class_1299.method_5898(identifier.toString());
                        if (entityTypeOpt.isPresent()) {
                            class_1299<?> entityType = entityTypeOpt.get();
                            tooltip.add(class_2561.method_43471("tooltip.thematic.captured_entity")
                                    .method_27693(": ")
                                    .method_10852(class_2561.method_43471(entityType.method_5882()))
                                    .method_27692(class_124.field_1060));
                        } else {
                            tooltip.add(class_2561.method_43471("tooltip.thematic.captured_entity")
                                    .method_27693(": ")
                                    .method_10852(class_2561.method_43470(id))
                                    .method_27692(class_124.field_1060));
                        }
                    }
                }
            }
        } else {
            // Shown only when hasCapturedEntity is false, styled with field_1080 rather than the
            // field_1060 used for captured lines.
            tooltip.add(class_2561.method_43471("tooltip.thematic.net_arrow_empty").method_27692(class_124.field_1080));
        }
    }
}
