// Stand-in for Patchouli's ClientBookRegistry: the page types mods register, by id.
package vazkii.patchouli.client.book;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class ClientBookRegistry {
    public static final ClientBookRegistry INSTANCE = new ClientBookRegistry();

    public final Map<class_2960, Class<? extends BookPage>> pageTypes = new HashMap<>();
}
