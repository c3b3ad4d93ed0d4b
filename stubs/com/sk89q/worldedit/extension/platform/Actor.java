// Stand-in for WorldEdit: who acts (a player).
package com.sk89q.worldedit.extension.platform;

import java.util.UUID;

public interface Actor {
    UUID getUniqueId();
}
