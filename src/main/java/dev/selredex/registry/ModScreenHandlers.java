/*
 * Registers five screen handler types when the class initializes. SPARK_KILN and SPARK_CELL use
 * constructor references. The three node types share NodeScreenHandler and are built by node,
 * which passes each handler its own registered type so that one class can serve all three.
 */
package dev.selredex.registry;

import dev.selredex.Selredex;
import dev.selredex.screen.NodeScreenHandler;
import dev.selredex.screen.SparkCellScreenHandler;
import dev.selredex.screen.SparkKilnScreenHandler;

import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModScreenHandlers {
    /**
     * The factory gets the sync id and inventory when a screen of this type is opened.
     */
    public static final class_3917<SparkKilnScreenHandler> SPARK_KILN =
            class_2378.method_10230(class_7923.field_41187, Selredex.id("spark_kiln"),
                    new class_3917<>(SparkKilnScreenHandler::new, class_7701.field_40182));

    public static final class_3917<SparkCellScreenHandler> SPARK_CELL =
            class_2378.method_10230(class_7923.field_41187, Selredex.id("spark_cell"),
                    new class_3917<>(SparkCellScreenHandler::new, class_7701.field_40182));

    /**
     * Each call to node registers a separate type under its own name.
     */
    public static final class_3917<NodeScreenHandler> CRANK_COIL = node("crank_coil");
    public static final class_3917<NodeScreenHandler> STORM_COLLECTOR = node("storm_collector");
    public static final class_3917<NodeScreenHandler> ARC_LAMP = node("arc_lamp");

    private ModScreenHandlers() {}

    private static class_3917<NodeScreenHandler> node(String name) {
        // The factory needs the registered handler type itself, so it reads it from a
        // holder that is filled right after registration.
        java.util.concurrent.atomic.AtomicReference<class_3917<NodeScreenHandler>> self =
                new java.util.concurrent.atomic.AtomicReference<>();
        // Each call makes its own holder, so each node type's lambda sees only its own type. The
        // lambda reads self when it runs, not when it is created, so it gets the value stored by
        // set here.
        self.set(class_2378.method_10230(class_7923.field_41187, Selredex.id(name),
                new class_3917<>((syncId, inventory) -> new NodeScreenHandler(self.get(), syncId),
                        class_7701.field_40182)));
        // Returns the same instance the factory will read later.
        return self.get();
    }

    /**
     * Calling this empty method forces the class to initialize, and that registers all five types.
     */
    public static void init() {}
}
