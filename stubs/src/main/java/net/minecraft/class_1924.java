// Stand-in for Minecraft's net.minecraft.world.EntityView: entities found by box, class and predicate, and players.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

public interface class_1924 {
    /** Every entity in the world that is not removed (the stand-in's entity list). */
    List<? extends class_1297> entityList();

    // getOtherEntities: entities touching the box, except one (and its passengers' vehicle is not special-cased).
    default List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            if (entity != except && !entity.method_31481() && entity.method_5829().method_994(box)
                    && (predicate == null || predicate.test(entity))) {
                out.add(entity);
            }
        }
        return out;
    }

    // getEntitiesByClass
    default <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)) {
                T typed = type.cast(entity);
                if (predicate == null || predicate.test(typed)) out.add(typed);
            }
        }
        return out;
    }

    // getNonSpectatingEntities
    default <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, entity -> !entity.method_7325());
    }

    // getPlayers
    List<? extends class_1657> method_18456();

    // getClosestPlayer to a point; a negative distance means no limit. ignoreCreative skips creative players too.
    default class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        return closestPlayer(x, y, z, maxDistance, player -> !player.method_7325() && (!ignoreCreative || !player.method_31549().field_7477));
    }

    // getClosestPlayer to an entity
    default class_1657 method_18460(class_1297 entity, double maxDistance) {
        return closestPlayer(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance,
                player -> !player.method_7325());
    }

    private class_1657 closestPlayer(double x, double y, double z, double maxDistance, Predicate<class_1657> predicate) {
        double best = -1.0;
        class_1657 closest = null;
        for (class_1657 player : method_18456()) {
            if (player.method_31481() || !predicate.test(player)) continue;
            double distance = player.method_5649(x, y, z);
            if ((maxDistance < 0.0 || distance < maxDistance * maxDistance) && (best == -1.0 || distance < best)) {
                best = distance;
                closest = player;
            }
        }
        return closest;
    }
}
