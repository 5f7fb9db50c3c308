/*
 * Client entry point that runs no client-side setup; all behavior lives in the server initializer.
 */
package name.modid;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class WorldObritalClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
