// Stand-in for WorldEdit: one session a player.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.extension.platform.Actor;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SessionManager {
    private final Map<UUID, LocalSession> sessions = new HashMap<>();

    public LocalSession get(Actor owner) {
        // Sessions here never expire or persist, unlike WorldEdit's.
        return sessions.computeIfAbsent(owner.getUniqueId(), id -> new LocalSession());
    }
}
