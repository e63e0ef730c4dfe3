package dev.selredex.spark;

/** One node's part in the flow of energy between nodes. */
public enum SparkRole {
    /** Produces energy. */
    SOURCE,
    /** Buffers energy between sources and consumers. */
    STORAGE,
    /** Spends energy. */
    CONSUMER;

    /** The flow direction: source feeds storage/consumer, storage feeds consumers. */
    public boolean feeds(SparkRole other) {
        // Nothing feeds a source and a consumer feeds nothing, so energy can never flow in a loop.
        return switch (this) {
            case SOURCE -> other != SOURCE;
            case STORAGE -> other == CONSUMER;
            case CONSUMER -> false;
        };
    }
}
