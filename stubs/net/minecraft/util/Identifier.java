// Stand-in for Minecraft.
package net.minecraft.util;

public record Identifier(String namespace, String path) {
    public static Identifier ofVanilla(String path) { return new Identifier("minecraft", path); }

    public static Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon), path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new Identifier(namespace, path) : null;
    }

    public String toString() { return this.namespace + ":" + this.path; }
}
