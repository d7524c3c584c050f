/*
 * Holds one suit-bench recipe and checks it against an inventory: matches totals each ingredient's
 * item across all slots against the required count, and craft then removes those counts slot by
 * slot before handing back a fresh copy of the result. fromJson builds it from parsed JSON,
 * resolving items through ItemRegistry. Stacks are copied on every read, so callers cannot change
 * the recipe through them.
 */
package bond.thematic.api.registries.recipe;

import bond.thematic.api.registries.item.ItemRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;

/**
 * A suit-bench recipe (type thematic:suit_bench): the stacks a bench must hold, counted over all of
 * its slots, and the suit they make. JSON form:
 * {"type": "thematic:suit_bench", "group": "...", "ingredients": [{"item": "...", "count": 4}], "result": {"item": "..."}}
 */
public class SuitRecipe {
    private final class_2960 id;
    private final String group;
    private final List<class_1799> ingredients;
    private final class_1799 result;

    public SuitRecipe(class_2960 id, String group, List<class_1799> ingredients, class_1799 result) {
        this.id = id;
        this.group = group;
        // List.copyOf fixes the list, so later changes to the caller's list do not reach the
        // recipe; it throws on a null element.
        this.ingredients = List.copyOf(ingredients);
        this.result = result;
    }

    public class_2960 getId() {
        return id;
    }

    public String getGroup() {
        return group;
    }

    public List<class_1799> getIngredients() {
        List<class_1799> copies = new ArrayList<>();
        for (class_1799 ingredient : ingredients) copies.add(ingredient.method_7972());
        return copies;
    }

    public class_1799 getOutput() {
        return result.method_7972();
    }

    /**
     * Counts, not stacks, are compared: 4 of an item needed and slots holding 3 and 2 give 5,
     * which matches. Only the item is compared, so NBT on the stacks is ignored.
     */
    public boolean matches(class_1263 inventory) {
        for (class_1799 ingredient : ingredients) {
            if (count(inventory, ingredient.method_7909()) < ingredient.method_7947()) return false;
        }
        return true;
    }

    /**
     * Takes the ingredients out of the inventory and returns the suit; an inventory that does not
     * match is left alone and gets the empty stack.
     */
    public class_1799 craft(class_1263 inventory) {
        // Checking first keeps a failed craft from taking only part of the ingredients.
        if (!matches(inventory)) return class_1799.field_8037;
        for (class_1799 ingredient : ingredients) {
            int left = ingredient.method_7947();
            // Stops once the count is met: with 4 needed and slots of 3 and 2, the first slot
            // gives 3, left becomes 1, and the second gives 1, leaving 1 there.
            for (int slot = 0; slot < inventory.method_5439() && left > 0; slot++) {
                if (inventory.method_5438(slot).method_31574(ingredient.method_7909())) {
                    left -= inventory.method_5434(slot, left).method_7947();
                }
            }
        }
        // Marks the inventory changed once, after all removals.
        inventory.method_5431();
        return getOutput();
    }

    private static int count(class_1263 inventory, class_1792 item) {
        int total = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(item)) total += stack.method_7947();
        }
        return total;
    }

    public static SuitRecipe fromJson(class_2960 id, JsonObject json) {
        List<class_1799> ingredients = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("ingredients")) {
            ingredients.add(stack(element.getAsJsonObject()));
        }
        // An empty list would match every inventory, since matches loops over nothing and returns
        // true, so such a recipe is rejected.
        if (ingredients.isEmpty()) throw new IllegalArgumentException("Suit recipe " + id + " has no ingredients");
        String group = json.has("group") ? json.get("group").getAsString() : "";
        return new SuitRecipe(id, group, ingredients, stack(json.getAsJsonObject("result")));
    }

    private static class_1799 stack(JsonObject json) {
        // Parsing gives null for a malformed id, which the next line turns into the same error as
        // an unknown item.
        class_2960 itemId = class_2960.method_12829(json.get("item").getAsString());
        class_1792 item = itemId == null ? null : ItemRegistry.getItem(itemId);
        if (item == null || item == class_1802.field_8162) throw new IllegalArgumentException("Unknown item " + json.get("item").getAsString());
        return new class_1799(item, json.has("count") ? json.get("count").getAsInt() : 1);
    }
}
