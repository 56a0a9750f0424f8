// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {}

    public static class Properties {
        public static Properties of() { return new Properties(); }

        /**
         * Copies nothing; Minecraft copies the source's settings.
         */
        public static Properties m_60926_(BlockBehaviour behaviour) { return new Properties(); }
    }
}
