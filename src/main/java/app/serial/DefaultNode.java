/*
 * Final Node subclass that adds nothing, passing config and module straight to Node.
 */
package app.serial;

import modules.SerializersModule;

public final class DefaultNode extends Node {
    public DefaultNode(NodeConfig config, SerializersModule module) {
        super(config, module);
    }
}
