// Stand-in for Mojang's brigadier Message: a text that can be read as a plain string.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
