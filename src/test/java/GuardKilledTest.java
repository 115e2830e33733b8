import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 6: the falling rock kills the guard below it; the guard is removed from a crowded layer and play goes on. */
public class GuardKilledTest {
	@Test
	public void guardUnderAFallingRockIsRemoved() {
		Game.cheatToLevel(6);
		Layer objects = Game.map().getLayerByName("Objectfront");
		// A layer of more than 30 sprites, so the removal is checked on a crowded layer and not a
		// small one.
		assertTrue("a crowded layer", objects.allLayerSpritesLength > 30);
		Game.waitFor("the guard removed", 15000, () -> Game.sprite("Guarder_1") == null);
		// Only the first allControlSpritesLength entries count: none may be null, and none may
		// still be Guarder_1.
		for (int i = 0; i < objects.allControlSpritesLength; i++) {
			assertTrue("no hole in the key-driven sprites", objects.allControlSpritesInLayer[i] != null);
			assertTrue(!objects.allControlSpritesInLayer[i].getSpritesName().equals("Guarder_1"));
		}
		Alice alice = Game.alice();
		int x = alice.getWorldX();
		// Holding RIGHT must still move Alice once the guard is gone.
		Game.hold("RIGHT", 500);
		assertTrue("play goes on", alice.getWorldX() > x);
		assertNull(Game.sprite("Guarder_1"));
	}
}
