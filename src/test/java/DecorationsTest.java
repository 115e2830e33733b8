/*
 * Samples three level 5 decorations for two seconds, then compares the bird's X, the insect's
 * places and the plant's position with where they started. It also counts a colour on the screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Level 5: the decorations are drawn; the bird flies across, the insect jitters, the plant stands still. */
public class DecorationsTest {
	@Test
	public void decorationsFlyJitterAndStand() {
		Game.cheatToLevel(5);
		Sprites bird = Game.sprite("bird_1");
		Sprites insect = Game.sprite("insect_1");
		Sprites plant = Game.sprite("flower_1");
		int birdX = bird.getWorldX(), plantX = plant.getWorldX(), plantY = plant.getWorldY();
		Set<Integer> insectPlaces = new HashSet<>();
		for (int i = 0; i < 40; i++) {
			// Packing the position as X times 1000 plus Y gives one key per place, provided Y
			// stays within 0 to 999. More than two keys in 40 samples counts as jitter.
			insectPlaces.add(insect.getWorldX() * 1000 + insect.getWorldY());
			Game.sleep(50);
		}
		assertNotEquals("the bird flies", birdX, bird.getWorldX());
		assertTrue("the insect jitters", insectPlaces.size() > 2);
		assertEquals(plantX, plant.getWorldX());
		assertEquals(plantY, plant.getWorldY());
		// This counts pixels of that colour over the whole 240 by 320 screen.
		assertTrue("drawn", Game.count(0xe0e080, 0, 0, 240, 320) > 100);
	}
}
