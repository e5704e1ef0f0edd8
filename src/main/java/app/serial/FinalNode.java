/*
 * Final Node subclass with no members, passing config and module straight to Node.
 */
package app.serial;

import modules.SerializersModule;

public final class FinalNode extends Node {
    public FinalNode(NodeConfig config, SerializersModule module) {
        super(config, module);
    }
}
