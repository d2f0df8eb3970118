/*
 * Common entry point: registers all content, then event listeners.
 */
package net.teltelio.onemoneyblock;

import net.fabricmc.api.ModInitializer;

public class OnemoneyblockMod implements ModInitializer {
	@Override
	public void onInitialize() {
		ModRegistration.registerAll();
		ModEvents.register();
	}
}
