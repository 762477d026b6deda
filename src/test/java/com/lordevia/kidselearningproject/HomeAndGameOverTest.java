/*
 * Robolectric tests of the home screen's three tiles and of the GameOver screen, which is started
 * with a "Name" extra that selects its background.
 */
package com.lordevia.kidselearningproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.lordevia.animals.MainLearnAnimalActivity;
import com.lordevia.animals_brids_kids_e_learning.R;
import com.lordevia.birds.MainLearnBirdsActivity;
import com.lordevia.drawing.MainDrawingActivity;
import com.lordevia.gameovers.GameOver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAndGameOverTest {

	@Before
	public void setUp() {
		Screens.audio();
	}

	@Test
	public void eachHomeTileOpensItsSection() {
		MainActivity home = Screens.start(MainActivity.class);
		// tiles[i] must start sections[i]; the two arrays keep the same order.
		int[] tiles = { R.id.animal, R.id.birds, R.id.paint };
		Class<?>[] sections = { MainLearnAnimalActivity.class, MainLearnBirdsActivity.class,
				MainDrawingActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			assertEquals(sections[i], Screens.next(home).getClass());
		}
	}

	private static GameOver gameOver(String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOver.class);
		intent.putExtra("Name", name);
		// setup takes the screen through onResume before it is returned.
		return Robolectric.buildActivity(GameOver.class, intent).setup().get();
	}

	private static int backgroundColour(Activity screen) {
		// The background of a named game over is a bitmap, and its corner pixel stands for its
		// colour.
		return ((BitmapDrawable) screen.findViewById(R.id.gameover).getBackground()).getBitmap()
				.getPixel(0, 0);
	}

	@Test
	public void gameOverClosesOnATapAndItsNamePicksTheBackground() {
		GameOver animal = gameOver("Animal");
		GameOver bird = gameOver("Bird");
		// The newest player, from the Bird screen, plays yay_snd.
		assertEquals(R.raw.yay_snd, Screens.lastPlayer().getSourceResId());
		// Each known name gives its own colour.
		assertEquals(0xFFC8E6C9, backgroundColour(animal));
		assertEquals(0xFFBBDEFB, backgroundColour(bird));
		// A name with no background of its own leaves a plain ColorDrawable.
		assertTrue(gameOver("Other").findViewById(R.id.gameover)
				.getBackground() instanceof ColorDrawable);

		animal.findViewById(R.id.back).performClick();
		assertTrue(animal.isFinishing());
	}
}
