/*
 * Client-side entry point with an empty initializer, since all kit handling is done by the server
 * commands.
 */
package DrariTra.draritra_kits.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Draritra_kitsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Everything is on server side
	}
}
